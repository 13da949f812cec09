/*
 * Form field made of an inflated checkbox and a text label. A click anywhere on the view flips the
 * checked flag through setChecked, which updates both the flag and the checkbox. The callback from
 * setOnCheckListener is attached to the checkbox's own change listener, so it fires whenever the
 * checkbox state changes, including changes made by setChecked.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;

import app.ui.binding.CheckBoxTextBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import ua.com.soltetec.driver.R;

public final class CheckableFieldView extends FrameLayout implements ErrorDisplay {
	private final CheckBoxTextBinding binding;
	private boolean checked;
	private String title;

	public CheckableFieldView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
		// Takes defaults chosen by bits of the mask. Bit 2 nulls attrs and bit 4 zeroes
		// defStyleAttr, so a mask of 6 behaves like the one-argument constructor.
		this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	private static final void setOnCheckListener$lambda$2$lambda$0(CheckableFieldView view, View clicked) {
			Intrinsics.checkNotNullParameter(view, "this$0");
			// Toggles from the stored flag rather than from the checkbox, so that flag must stay
			// in step with the checkbox through setChecked.
			view.setChecked(!view.checked);
	}

	private static final void setOnCheckListener$lambda$2$lambda$1(Function1 listener, CompoundButton button, boolean isChecked) {
			Intrinsics.checkNotNullParameter(listener, "$listener");
			listener.invoke(isChecked);
	}

	@Override
    public void showError(String error) {
			Intrinsics.checkNotNullParameter(error, "error");
	}


	public final String getTitle() {
			return this.title;
	}


	public final void setChecked(boolean checked) {
			this.checked = checked;
			this.binding.checkBox.setChecked(checked);
	}


	public final void setOnCheckListener(Function1 listener) {
			Intrinsics.checkNotNullParameter(listener, "listener");
			// Only one listener is kept, because a new call replaces the checkbox's previous
			// change listener.
			this.binding.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
					setOnCheckListener$lambda$2$lambda$1(listener, button, isChecked);
			});
	}


	public final void setTitle(String value) {
			Intrinsics.checkNotNullParameter(value, "value");
			this.title = value;
			this.binding.text.setText((CharSequence)value);
	}

	public CheckableFieldView(Context context) {
		this(context, null, 0);
	}

	public CheckableFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			LayoutInflater inflater = LayoutInflater.from(context);
			CheckBoxTextBinding inflated = CheckBoxTextBinding.inflate(inflater, this, true);
			Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
			// The binding must be assigned before setChecked and setTitle below, because both
			// write to its views.
			this.binding = inflated;
			this.title = "";
			this.setChecked(false);
			this.setTitle("");
			this.setForeground(AppCompatResources.getDrawable(context, R.drawable.field_foreground));
			this.setClickable(true);
			this.setFocusable(true);
			// Makes the whole frame toggle on click, with a foreground drawable and focusability,
			// so the row acts as one control.
			this.setOnClickListener((view) -> {
					setOnCheckListener$lambda$2$lambda$0(this, view);
			});
	}
}
