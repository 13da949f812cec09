package ua.com.soltetec.driver.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.UUID;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    // Default-arguments bridge for load(): each set bit of mask selects the default value of one parameter
    public static void load$default(ImageLoader imageLoader, String url, File file, ImageView imageView,
            Integer requestSize, boolean skipMemoryCache, boolean withCrop, Integer placeholder,
            int topBorderColor, int bottomBorderColor, int mask, Object marker) {
        // A set mask bit replaces the passed argument: 0x1 url, 0x2 file, 0x8 requestSize, 0x10
        // skipMemoryCache (true), 0x20 withCrop (true), 0x40 placeholder, 0x80 and 0x100 the
        // corner radii (0). Bit 0x4 is not read, so imageView is always passed through.
        imageLoader.load((mask & 1) != 0 ? null : url, (mask & 2) != 0 ? null : file, imageView,
                (mask & 8) != 0 ? null : requestSize, (mask & 0x10) != 0 ? true : skipMemoryCache,
                (mask & 0x20) != 0 ? true : withCrop, (mask & 0x40) != 0 ? null : placeholder,
                (mask & 0x80) != 0 ? 0 : topBorderColor, (mask & 0x100) != 0 ? 0 : bottomBorderColor);
    }

    /**
     * Loads from url when given, otherwise from file; throws IllegalArgumentException when both
     * are null. topBorderColor and bottomBorderColor are corner radii in pixels for the top and
     * bottom corners; only strictly positive values round the corners.
     */
    public final void load(String url, File file, ImageView imageView, Integer requestSize,
            boolean skipMemoryCache, boolean withCrop, Integer placeholder,
            int topBorderColor, int bottomBorderColor) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Picasso picasso = Picasso.get();
        RequestCreator picassoLoader;
        // url wins over file when both are non-null.
        if (url != null) {
            picassoLoader = picasso.load(url);
        } else if (file != null) {
            picassoLoader = picasso.load(file);
        } else {
            throw new IllegalArgumentException("Path or file must be provided");
        }
        if (requestSize != null) {
            // The same value is used for width and height, giving a square request size.
            picassoLoader.resize(requestSize, requestSize);
        } else if (withCrop) {
            // Without a size the crop takes the view's own (Picasso refuses a crop with neither).
            picassoLoader.fit();
        }
        if (skipMemoryCache) {
            picassoLoader.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, com.squareup.picasso.MemoryPolicy.NO_STORE);
        }
        if (withCrop) {
            picassoLoader.centerCrop();
        }
        if (placeholder != null) {
            picassoLoader.placeholder(placeholder);
        }
        // A radius of 0 or any negative int leaves the corners square; the top corners are rounded
        // before the bottom ones.
        if (topBorderColor > 0) {
            picassoLoader.transform(new RoundedCornersTransformation(topBorderColor, 0, RoundedCornersTransformation.CornerType.TOP));
        }
        if (bottomBorderColor > 0) {
            picassoLoader.transform(new RoundedCornersTransformation(bottomBorderColor, 0, RoundedCornersTransformation.CornerType.BOTTOM));
        }
        picassoLoader.into(imageView);
    }

    /**
     * Loads the image for the given url into the imageView, cropped to a centered circle.
     * Does not use any placeholder drawable while waiting for the image to load.
     *
     * @param url       url to get the image
     * @param imageView to which image will be set
     */
    public final void loadCircle(String url, ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Picasso.get().load(url)
                .transform(new CircleTransform())
                .into(imageView);
    }

    /**
     * Loads the image for the given url into the imageView, cropped to a centered circle.
     * Displays the given drawable while waiting for the image to load.
     *
     * @param url         url to get the image from
     * @param imageView   to which image will be loaded
     * @param placeholder drawable shown while waiting for the image to load
     */
    public final void loadCirclePlaceholder(String url, ImageView imageView, Drawable placeholder) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(placeholder, "placeholder");
        Picasso.get().load(url)
                .placeholder(placeholder)
                .transform(new CircleTransform())
                .into(imageView);
    }

    /**
     * Crops a bitmap to its centered square and draws it as an anti-aliased circle.
     */
    public static final class CircleTransform implements Transformation {
        private final String cacheKey;

        public CircleTransform() {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
            // A random key makes every instance cache separately, so two equal transforms never
            // share a cached result.
            this.cacheKey = uuid;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Intrinsics.checkNotNullParameter(source, "source");
            int size = Math.min(source.getWidth(), source.getHeight());

            // Centered square: a 300x200 source gives size 200 with the crop starting at x=50,
            // y=0.
            Bitmap source2 = Bitmap.createBitmap(source,
                    (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            Intrinsics.checkNotNullExpressionValue(source2, "createBitmap(source, x, y, size, size)");

            // The source config is read before the source may be recycled; ARGB_8888 is used when
            // the config is null.
            Bitmap.Config config = source.getConfig() != null
                    ? source.getConfig()
                    : Bitmap.Config.ARGB_8888;
            Intrinsics.checkNotNull(config);
            Intrinsics.checkNotNullExpressionValue(config, "if (source.config != nul\u2026e Bitmap.Config.ARGB_8888");
            // createBitmap may return the same object when no crop is needed; the source is
            // recycled only when it is a new bitmap, so the shader still has live pixels.
            if (!Intrinsics.areEqual(source2, source)) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, config);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(size, size, config)");

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = (float) size / 2f;
            canvas.drawCircle(r, r, r, paint);
            // The intermediate square is recycled only after drawing, because the shader reads it
            // during drawCircle.
            source2.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            return this.cacheKey;
        }
    }
}
