/*
 * Photo field view built on OrderInfoBinding: a title, a description, a placeholder icon, a loaded
 * image and choice, delete and retry buttons. Title, description, placeholder and subtitle can
 * come from XML attributes at construction. The hasImage flag is set by setImage and setImageUrl
 * and cleared by reset. applyDeleteEnabled reads that flag, so the delete button is enabled only
 * when the view is enabled and an image is present. showState switches between a normal layout
 * with the choice button and a warning layout with the retry button and a status text.
 */
package ua.com.soltetec.driver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.ui.binding.OrderInfoBinding;

import java.io.File;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.utils.DimensionUtils;
import ua.com.soltetec.driver.utils.ImageLoader;

public class PhotoFieldView extends FrameLayout {

    private OrderInfoBinding binding;
    /**
     * Shared by the image setters, reset and applyDeleteEnabled; it gates the delete button no
     * matter what enabled value is passed in.
     */
    private boolean hasImage = false;

    private int accentColor;
    private int disabledColor;

    public PhotoFieldView(Context context) {
        this(context, null);
    }

    public PhotoFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void applyChoiceEnabled(boolean enabled) {
        binding.buttonOrderInfoAccept.setEnabled(enabled);
        binding.buttonOrderInfoAccept.setTextColor(enabled ? accentColor : disabledColor);
    }

    private void applyDeleteEnabled(boolean enabled) {
        // e.g. setLoading(false) with no image passes enabled = true, but the delete button stays
        // disabled because hasImage is false.
        boolean active = enabled && hasImage;
        binding.buttonOrderInfoUndo.setEnabled(active);
        binding.buttonOrderInfoUndo.setTextColor(active ? accentColor : disabledColor);
    }

    private void applyRetryEnabled(boolean enabled) {
        binding.orderInfoTime6.setEnabled(enabled);
        binding.orderInfoTime6.setTextColor(enabled ? accentColor : disabledColor);
    }

    private void initAttributes(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = OrderInfoBinding.inflate(inflater, this, true);

        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        // Takes the resolved data word of colorAccent as a color int; button text switches between
        // this color and disabledColor.
        accentColor = typedValue.data;

        disabledColor = ContextCompat.getColor(getContext(), R.color.black_4);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoFieldView, 0, 0);
        try {
            // Styleable indices as the code uses them: 3 feeds the title, 0 the description, 1 the
            // placeholder resource (0 means none) and 2 the subtitle flag, which defaults to
            // hidden.
            String title = a.getString(3);
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }

            String description = a.getString(0);
            if (!TextUtils.isEmpty(description)) {
                setDescription(description);
            }

            int image = a.getResourceId(1, 0);
            if (image != 0) {
                setImageHolder(image);
            }

            boolean showSubtitle = a.getBoolean(2, false);
            setSubtitleVisible(showSubtitle);
        } finally {
            a.recycle();
        }

        // hasImage is still false here, so the delete button starts disabled.
        applyDeleteEnabled(hasImage);
    }

    public void reset() {
        hasImage = false;
        // Returns to the normal, non-warning layout before the image is hidden and delete is
        // disabled.
        showState(false, "");
        binding.orderInfoImagePaymentType.setVisibility(View.GONE);
        applyDeleteEnabled(hasImage);
    }

    public void setImage(String imagePath) {
        // A null path only clears the flag; the image view's visibility and the delete button are
        // left as they were.
        if (imagePath != null) {
            hasImage = true;

            File imageFile = new File(imagePath);
            ImageLoader.INSTANCE
                    .load(null, imageFile, binding.orderInfoImagePaymentType, DimensionUtils.toPx(56), true, true, null, 0, 0);

            binding.orderInfoImagePaymentType.setVisibility(View.VISIBLE);
            applyDeleteEnabled(hasImage);
        } else {
            hasImage = false;
        }
    }

    public void setImageHolder(int holderImage) {
        binding.orderInfoIconId.setImageResource(holderImage);
    }

    public void setImageUrl(String imageId) {
        if (imageId != null) {
            hasImage = true;

            // The image id and the fixed size string are turned into a URL by
            // DriverRequest.ImageRef; the image is loaded by URL, not from a file.
            DriverRequest.ImageRef imageRef = new DriverRequest.ImageRef(imageId, "128x128");
            String imageUrl = imageRef.buildUrl();

            ImageLoader.INSTANCE
                    .load(imageUrl, null, binding.orderInfoImagePaymentType, DimensionUtils.toPx(56), true, true, null, 0, 0);

            binding.orderInfoImagePaymentType.setVisibility(View.VISIBLE);
            applyDeleteEnabled(hasImage);
        } else {
            hasImage = false;
        }
    }

    public void setLoading(boolean loading) {
        binding.orderInfoPaymentTypeFrame.setVisibility(loading ? View.VISIBLE : View.GONE);
        // While loading, all three buttons are disabled; once loading ends, delete comes back only
        // if an image is present.
        setEnabledState(!loading);
    }

    private void setEnabledState(boolean enabled) {
        applyDeleteEnabled(enabled);
        applyChoiceEnabled(enabled);
        applyRetryEnabled(enabled);
    }

    public void setOnChoiceClickListener(OnClickListener choiceClickListener) {
        // The wrapper hands this view, not the inner button, to the listener, and calls it
        // unconditionally, so the listener must be non-null.
        binding.buttonOrderInfoAccept.setOnClickListener(v -> choiceClickListener.onClick(this));
    }

    public void setOnDeleteClickListener(OnClickListener deleteClickListener) {
        binding.buttonOrderInfoUndo.setOnClickListener(v -> deleteClickListener.onClick(this));
    }

    public void setOnPhotoClickListener(OnClickListener photoClickListener) {
        binding.orderInfoFrameIcon.setOnClickListener(v -> photoClickListener.onClick(this));
    }

    public void setOnRetryClickListener(OnClickListener retryClickListener) {
        binding.orderInfoTime6.setOnClickListener(v -> retryClickListener.onClick(this));
    }

    public void setSubtitleVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the subtitle's space in the layout when hidden.
        binding.orderInfoTime.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        binding.orderInfoTimeText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setDescription(String description) {
        binding.orderInfoDate.setText(description);
    }

    public void setTitle(String title) {
        binding.orderInfoCity.setText(title);
    }

    public void showState(boolean warning, String status) {
        binding.buttonOrderInfoAccept.setVisibility(warning ? View.GONE : View.VISIBLE);
        binding.orderInfoTime6.setVisibility(warning ? View.VISIBLE : View.GONE);
        binding.orderInfoDetailsLayout.setVisibility(warning ? View.VISIBLE : View.GONE);
        binding.orderInfoDate.setVisibility(warning ? View.GONE : View.VISIBLE);
        binding.orderInfoPaymentTypeText.setVisibility(warning ? View.VISIBLE : View.GONE);

        if (warning) {
            // In the normal state the status text is not cleared, only hidden.
            binding.orderInfoPaymentTypeText.setText(status);
        }
    }
}
