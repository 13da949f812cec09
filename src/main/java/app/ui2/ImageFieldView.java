/*
 * Form field that shows an image in a card together with a title. The image is in one of three
 * display states. The placeholder state uses a tinted resource, centred inside. The in-progress
 * state loads a local file while a progress frame is visible. The path state loads from a path
 * with the frame hidden. Both loaded states remove the tint and crop to fill. showError marks the
 * card with a themed foreground, which resetImage, setImageInProgress and setImagePath clear when
 * they switch state. The view becomes clickable only once a click listener is set through the
 * Function0 overload.
 */
package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import app.ui.binding.ImageCardBinding;

import java.io.File;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.utils.ImageLoader;
import ua.com.soltetec.driver.utils.ThemeAttrs;
import ua.com.soltetec.driver.utils.DimensionUtils;

public final class ImageFieldView extends FrameLayout implements ErrorDisplay {
	private final ImageCardBinding binding;
	/**
	 * When null, the built-in photo placeholder drawable is used in its place.
	 */
	private Integer placeholder;
	private String title;
	private String description;

	public ImageFieldView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
			this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	private static final void setOnClickListener$lambda$4$lambda$3(Function0 listener, View view) {
			Intrinsics.checkNotNullParameter(listener, "$listener");
			listener.invoke();
	}

	public final void resetImage() {
			View progress = this.binding.frame;
			Intrinsics.checkNotNullExpressionValue(progress, "binding.imageInProgress");
			progress.setVisibility(View.GONE);
			this.binding.card.setForeground(null);
			ImageView image = (ImageView)this.binding.image;
			// The placeholder is tinted with the theme's main text colour and scaled without
			// cropping, unlike a loaded image.
			image.setImageTintList(ColorStateList.valueOf(ThemeAttrs.resolveAttrData(image.getContext(), R.attr.main_text_color)));
			image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			Integer placeholder = this.placeholder;
			if(placeholder != null) {
					image.setImageResource(placeholder.intValue());
			} else {
					image.setImageResource(R.drawable.ic_photo_placeholder);
			}

	}

	@Override
	public void showError(String error) {
			Intrinsics.checkNotNullParameter(error, "error");
			this.binding.card.setForeground(ThemeAttrs.resolveAttrDrawable(this.getContext(), R.attr.card_foreground));
	}

	public final String getDescription() {
		return this.description;
	}


	public final Integer getPlaceholder() {
		return this.placeholder;
	}


	public final String getTitle() {
		return this.title;
	}


	public final void setDescription(String description) {
		this.description = description;
	}


	public final void setImageInProgress(File file) {
			Intrinsics.checkNotNullParameter(file, "file");
			View progress = this.binding.frame;
			Intrinsics.checkNotNullExpressionValue(progress, "binding.imageInProgress");
			// Shows the progress frame over the image while a local file is loading. The file is
			// loaded at a size of 64 dp converted to pixels, and no path is passed.
			progress.setVisibility(View.VISIBLE);
			this.binding.card.setForeground(null);
			ImageView image = (ImageView)this.binding.image;
			// The tint is removed so that loaded image colours are not overridden by the
			// placeholder tint.
			image.setImageTintList((ColorStateList)null);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader loader = ImageLoader.INSTANCE;
			Intrinsics.checkNotNullExpressionValue(image, "this");
			ImageLoader.load$default(loader, (String)null, file, image, DimensionUtils.dpToPx(64), false, false, null, 0, 0, 497, (Object)null);
	}

	public final void setImagePath(String path) {
			Intrinsics.checkNotNullParameter(path, "path");
			View progress = this.binding.frame;
			Intrinsics.checkNotNullExpressionValue(progress, "binding.imageInProgress");
			// Hides any progress frame left by setImageInProgress before loading from the path,
			// with no file and no size.
			progress.setVisibility(View.GONE);
			this.binding.card.setForeground(null);
			ImageView image = (ImageView)this.binding.image;
			image.setImageTintList((ColorStateList)null);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader loader = ImageLoader.INSTANCE;
			Intrinsics.checkNotNullExpressionValue(image, "this");
			ImageLoader.load$default(loader, path, (File)null, image, (java.lang.Integer)null, false, false, null, 0, 0, 506, (Object)null);
	}


	/**
	 * Overloads View.setOnClickListener with a no-argument callback. The ripple foreground,
	 * clickability and focusability are added only here, because the constructor turns them off.
	 */
	public final void setOnClickListener(Function0 listener) {
			Intrinsics.checkNotNullParameter(listener, "listener");
			this.setForeground(AppCompatResources.getDrawable(this.getContext(), R.drawable.field_foreground));
			this.setClickable(true);
			this.setFocusable(true);
			this.setOnClickListener((view) -> {
					setOnClickListener$lambda$4$lambda$3(listener, view);
			});
	}

	public final void setOnDeleteClickListener(Function0 listener) {
			Intrinsics.checkNotNullParameter(listener, "listener");
	}


	public final void setPlaceholder(Integer placeholder) {
			// Stores the resource and shows it at once with the placeholder tint and scaling, even
			// if an image was loaded before.
			this.placeholder = placeholder;
			ImageView image = (ImageView)this.binding.image;
			image.setImageTintList(ColorStateList.valueOf(ThemeAttrs.resolveAttrData(image.getContext(), R.attr.main_text_color)));
			image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			if(placeholder != null) {
					image.setImageResource(placeholder.intValue());
			} else {
					image.setImageResource(R.drawable.ic_photo_placeholder);
			}

	}


	public final void setTitle(String value) {
			Intrinsics.checkNotNullParameter(value, "value");
			this.title = value;
			this.binding.text.setText((CharSequence)value);
	}

	public ImageFieldView(Context context) {
		this(context, null, 0);
	}

	public ImageFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			LayoutInflater inflater = LayoutInflater.from(context);
			ImageCardBinding inflated = ImageCardBinding.inflate(inflater, this, true);
			Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
			this.binding = inflated;
			this.title = "";
			// Not clickable or focusable until a listener is set, and the background is removed so
			// only the card is drawn.
			this.setClickable(false);
			this.setFocusable(false);
			this.setBackground(null);
			this.setTitle("");
			this.setDescription((String)null);
			View progress = this.binding.frame;
			Intrinsics.checkNotNullExpressionValue(progress, "binding.imageInProgress");
			// The progress frame starts hidden. No placeholder is applied here, so the image shows
			// what the layout provides until one of the image setters runs.
			progress.setVisibility(View.GONE);
	}
}
