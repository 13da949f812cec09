/*
 * RecyclerView adapter that shows a given number of promo cards and lets PromosPresenter fill each
 * row through the PromoItemView interface its holder implements. The presenter's view pushes the
 * count with setItemCount, which rebinds everything. Each bind calls presenter.bindPromo, which
 * calls back the holder's setters for title, description, barcode, icon and click behavior.
 */
package promos;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardItemBinding;

import app.ui.install.AnalyticsEvent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import ua.com.soltetec.driver.utils.DimensionUtils;
import ua.com.soltetec.driver.utils.HtmlParser;
import ua.com.soltetec.driver.utils.QrCodeBitmap;

public class PromoListAdapter extends RecyclerView.Adapter {

    private PromosPresenter presenter;
    private Context context;
    /**
     * Starts at zero, so no rows show until setItemCount is called. bindPromo indexes the
     * presenter's list by position, so this count must not exceed that list's size.
     */
    private int itemCount = 0;

    public PromoListAdapter(Context context, PromosPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void bindItem(PromoViewHolder holder, int position) {
        presenter.bindPromo(holder, position);
    }

    @Override
    public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromoViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setItemCount(int count) {
        itemCount = count;
        // This is a full refresh with no per-item change tracking.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only builds PromoViewHolder, so the
        // cast holds.
        bindItem((PromoViewHolder) holder, position);
    }

    class PromoViewHolder extends RecyclerView.ViewHolder implements PromosPresenter.PromosView.PromoItemView {

        final CardItemBinding binding;

        public PromoViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setTitle(String title) {
            // The title goes into the binding's descriptionText view, and setDescription writes
            // into titleText.
            binding.descriptionText.setText(title);
        }

        @Override
        public void setIconRes(int resId) {
            binding.contentRow.setBackgroundResource(resId);
        }

        @Override
        public void setDescription(String description, String carNumber, String carModel, String carBrand) {
            // Placeholders are replaced literally and null car fields become empty. For example,
            // "Car {$carNumber}" with carNumber "AA1234" gives "Car AA1234", and with null gives
            // "Car ".
            description = description.replace("{$carNumber}", carNumber == null ? "" : carNumber)
                    .replace("{$carModel}", carModel == null ? "" : carModel)
                    .replace("{$carBrand}", carBrand == null ? "" : carBrand);
            // The text is parsed as HTML, and LinkMovementMethod makes any links in it tappable.
            binding.titleText.setText(HtmlParser.instance.toSpanned(description));
            binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        @Override
        public void setBarcode(boolean display, String code, BarcodeFormat format) {
            if (!display) {
                binding.iconImage.setVisibility(View.GONE);
                return;
            }

            // Missing code or format hides the image.
            if (code == null || format == null) {
                binding.iconImage.setVisibility(View.GONE);
                return;
            }

            // The third size argument is dp(56) and the fourth is the display width less dp(140).
            // An IllegalArgumentException or WriterException from encoding hides the image instead
            // of failing the bind.
            try {
                binding.iconImage.setImageBitmap(QrCodeBitmap.encodeBitmap(code, format, DimensionUtils.dp(56), ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - DimensionUtils.dp(140), QrCodeBitmap.DEFAULT_MARGIN, Color.BLACK, Color.WHITE));
                binding.iconImage.setVisibility(View.VISIBLE);
            } catch (IllegalArgumentException | WriterException e) {
                binding.iconImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void setClickable(boolean clickable) {
            if (clickable) {
                // A click builds an AnalyticsEvent with a fixed name and shows its dialog using
                // the clicked view's context.
                binding.contentRow.setOnClickListener(v -> new AnalyticsEvent("legacy_promos_list_banner_clicked").showDialog(v.getContext()));
            } else {
                // Clearing the listener matters because holders are recycled and would otherwise
                // keep an earlier row's click behavior.
                binding.contentRow.setOnClickListener(null);
            }
        }
    }

}
