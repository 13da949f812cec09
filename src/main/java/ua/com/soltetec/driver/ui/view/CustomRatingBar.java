/*
 * Shows a row of star images for a float rating in quarter steps and lets a touch set a whole-star
 * rating. The constructor reads the attributes first, then builds five shared bitmaps from one
 * tinted star drawable: empty, quarter, half, three-quarter and full. It also adds one image view
 * per star. Each star then shows the bitmap chosen from the rating minus the star's index. Touch
 * input and both setRating overloads change the rating and call updateStars, which reassigns every
 * star's bitmap, so the bitmaps must exist before any rating change.
 */
package ua.com.soltetec.driver.ui.view;

import app.di.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import ua.com.soltetec.driver.R;

public class CustomRatingBar extends LinearLayout {

    /**
     * Child image views in left-to-right order, so index i is star i; sized to starCount in
     * initStars.
     */
    private ImageView[] starViews;

    private int starCount;
    private float starPadding;
    private int starTint;

    /**
     * Built once per view and shared: the same Bitmap instance is set on every star that needs
     * that fill.
     */
    private Bitmap emptyStar, quarterStar, halfStar, threeQuarterStar, fullStar;
    private int highlightColor;

    private int starSize;
    /**
     * Star i shows full once rating - i is above 0.75; negative or zero values show all stars
     * empty.
     */
    private float rating = 0;

    private boolean readOnly;

    public interface OnRatingBarChangeListener {
    }

    ;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initStars, which uses the star count, size, padding and both colours
        // read here.
        readAttributes(attrs, context);
        initStars();
    }

    private void onRatingChanged(boolean fromUser) {
    }

    /**
     * Divides x by the integer width of one star and rounds. Example: width 300 with 5 stars gives
     * 60 px per star; x = 130 gives 2.17, so 2, and x = 150 gives 2.5, so 3. A negative result
     * becomes 1. Zero stays 0, and a touch past the last star can return starCount or more, which
     * bitmapForStar shows as all full.
     */
    private int starAt(float x) {
        int i = Math.round(x / (getWidth() / starCount));
        return i < 0 ? 1 : i;
    }

    private void initStars() {
        Drawable d = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.bg_star_filled_default);
        // SRC_ATOP keeps the drawable's alpha and replaces its colours with starTint.
        d.setColorFilter(starTint, PorterDuff.Mode.SRC_ATOP);
        // Insets the star by starPadding on every side inside a starSize square.
        d.setBounds((int) starPadding, (int) starPadding, starSize - (int) starPadding, starSize - (int) starPadding);

        Paint p = new Paint();
        p.setColor(highlightColor);
        // With SRC_ATOP the highlight rectangles below only colour pixels the star already covers,
        // so the transparent corners stay clear.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        fullStar = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas fullStarcanvas = new Canvas(fullStar);
        d.draw(fullStarcanvas);
        fullStarcanvas.drawRect(new Rect(0, 0, starSize, starSize), p);

        emptyStar = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(emptyStar));

        quarterStar = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas quarterStarCanvas = new Canvas(quarterStar);
        d.draw(quarterStarCanvas);
        // The fill's right edge is the padding plus a fraction of the inner width. Example:
        // starSize 40 and padding 4 leave an inner width of 32, so the quarter edge is 4 + 8 = 12,
        // the half edge is 20 and the three-quarter edge is 28.
        quarterStarCanvas.drawRect(new Rect(0, 0, (int) (starPadding + (starSize - 2 * starPadding) * 0.25), starSize), p);

        halfStar = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas halfStarCanvas = new Canvas(halfStar);
        d.draw(halfStarCanvas);
        halfStarCanvas.drawRect(new Rect(0, 0, (int) (starPadding + (starSize - 2 * starPadding) * 0.50), starSize), p);

        threeQuarterStar = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas threeQuarterStarCanvas = new Canvas(threeQuarterStar);
        d.draw(threeQuarterStarCanvas);
        threeQuarterStarCanvas.drawRect(new Rect(0, 0, (int) (starPadding + (starSize - 2 * starPadding) * 0.75), starSize), p);

        starViews = new ImageView[starCount];

        // Views are added in index order, so child order in the layout matches starViews.
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new AppCompatImageView(getContext());
            // Every star starts out showing the bitmap for the current rating, until
            // updateStars or setRating runs.
            imageView.setImageBitmap(bitmapForStar(i));

            starViews[i] = imageView;
            addView(imageView);
        }
    }

    private void readAttributes(AttributeSet attrs, Context context) {
        // Attribute indices: 0 read-only, 1 highlight colour, 2 star count (default 5), 3 padding,
        // 4 size (default 30 px), 5 tint. Both colours are read as resource references and
        // resolved through ContextCompat.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.attrSet59);

        starCount = a.getInt(2, 5);
        starPadding = a.getDimension(3, 0);
        starSize = (int) a.getDimension(4, 30);
        highlightColor = androidx.core.content.ContextCompat.getColor(context, a.getResourceId(1, android.R.color.holo_blue_light));
        starTint = androidx.core.content.ContextCompat.getColor(context, a.getResourceId(5, android.R.color.black));
        readOnly = a.getBoolean(0, false);

        a.recycle();
    }

    /**
     * Rounds a partial star up to the next quarter step. Example: with rating 2.3, stars 0 and 1
     * have offsets 2.3 and 1.3 and are full. Star 2 has 0.3 and gets the half star, and star 3 has
     * -0.7 and is empty.
     */
    private Bitmap bitmapForStar(int i) {
        float offset = rating - i;

        if (offset <= 0) {
            return emptyStar;
        }
        if (offset <= 0.25f) {
            return quarterStar;
        }
        if (offset <= 0.5) {
            return halfStar;
        }
        if (offset <= 0.75) {
            return threeQuarterStar;
        }

        return fullStar;
    }

    /**
     * Reapplies the bitmaps from the current rating; each rating change must be followed by this
     * call.
     */
    private void updateStars() {
        for (int i = 0; i < starCount; i++) {
            ImageView iv = starViews[i];
            iv.setImageBitmap(bitmapForStar(i));
        }
    }

    public float getRating() {
        return rating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // In read-only mode events go straight to LinearLayout and the rating never changes.
        if (readOnly) {
            return super.onTouchEvent(ev);
        }
        // DOWN and MOVE both set the rating to a whole star index from starAt, so touch never
        // gives a fractional rating. Stars are redrawn only when the value changes, and UP and
        // CANCEL leave the rating as it is.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float oldRating = rating;
                this.rating = starAt(ev.getX());
                if (rating != oldRating) {
                    updateStars();
                    onRatingChanged(true);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float oldRating = rating;
                this.rating = starAt(ev.getX());
                if (rating != oldRating) {
                    updateStars();
                    onRatingChanged(true);
                }
                break;
            }
        }
        // The super result decides delivery: a view that is not clickable returns false on DOWN,
        // and the rest of that gesture's events then go elsewhere.
        return super.onTouchEvent(ev);
    }

    /**
     * Fractional ratings are kept as given and shown in quarter steps by bitmapForStar.
     */
    public void setRating(float rating) {
        this.rating = rating;
        updateStars();
        onRatingChanged(false);
    }

    public void setRating(long rating) {
        // The long is cast to int before being stored, so a value outside the int range wraps.
        this.rating = (int) rating;
        updateStars();
        onRatingChanged(false);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {

    }
}
