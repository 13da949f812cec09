/*
 * Builds its whole view in code, with no layout file: a black FrameLayout holding a ViewPager and
 * a bottom caption. newInstance packs the lists, start position and mode into the arguments
 * Bundle. onCreateView reads them back and gives the pager an adapter that makes one ImageView per
 * item. showTitle keeps the caption in step with the selected page.
 */
package gallery;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.ArrayList;

import ua.com.soltetec.driver.utils.ImageLoader;
import ua.com.soltetec.driver.utils.QrCodeBitmap;

/**
 * Full-screen pager over photos (image URLs) or QR codes (the texts to encode), starting at the
 * given position; the page's title, where one is given, shows under it. Null lists show nothing.
 */
public class PhotoGalleryFragment extends Fragment {

    /**
     * Width and height in pixels of each generated QR bitmap, so every code renders as a 600 by
     * 600 square.
     */
    private static final int QR_SIZE = 600;

    /**
     * Putting everything into the arguments Bundle lets the fragment be re-created with the same
     * pages after a configuration change.
     */
    public static PhotoGalleryFragment newInstance(ArrayList images, ArrayList titles, int position, boolean isQr) {
        PhotoGalleryFragment fragment = new PhotoGalleryFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("images", images);
        args.putStringArrayList("titles", titles);
        args.putInt("position", position);
        args.putBoolean("is_qr", isQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was made without newInstance or setArguments.
        Bundle args = requireArguments();
        ArrayList<String> images = args.getStringArrayList("images");
        ArrayList<String> titles = args.getStringArrayList("titles");
        boolean isQr = args.getBoolean("is_qr");

        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        TextView title = new TextView(requireContext());
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        // These padding values are raw pixels, not density-independent units.
        title.setPadding(16, 16, 16, 16);

        ViewPager pager = new ViewPager(requireContext());
        // A generated id lets the pager save and restore its state.
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // With no image list the pager has no pages, so instantiateItem never reads from
                // the null list.
                return images != null ? images.size() : 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object returned by instantiateItem is the ImageView itself, so identity
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String item = images.get(position);
                if (isQr) {
                    try {
                        Bitmap qr = QrCodeBitmap.encodeBitmap(item, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                                QrCodeBitmap.DEFAULT_MARGIN, Color.BLACK, Color.WHITE);
                        image.setImageBitmap(qr);
                    } catch (WriterException e) {
                        // If encoding fails, the page stays blank instead of crashing the pager.
                        image.setImageDrawable(null);
                    }
                } else if (item != null) {
                    ImageLoader.INSTANCE.load(item, null, image, null, false, false, null, 0, 0);
                }
                // The adapter must add its own page view to the container; destroyItem removes the
                // same view.
                parent.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(title, titles, position);
            }
        });
        int position = args.getInt("position");
        // false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(position, false);
        // onPageSelected fires only when the page changes, so starting at position 0 would never
        // set the caption; this call covers the first page shown.
        showTitle(title, titles, position);

        // The pager is added before the caption, so the caption is drawn over the bottom of the
        // pager.
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private static void showTitle(TextView title, ArrayList<String> titles, int position) {
        // Any position outside the titles list gives null; for example, with two titles position 2
        // hides the caption, and an empty title hides it too.
        String text = titles != null && position >= 0 && position < titles.size() ? titles.get(position) : null;
        title.setText(text);
        title.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
