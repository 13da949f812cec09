/*
 * Text field that holds an optional date, and optionally a time, chosen through system picker
 * dialogs. Touching the field opens a date picker seeded from the calendar field. In date-only
 * mode the choice is reported at once; otherwise a 24-hour time picker follows and the listener is
 * called only after the time is set. setDate is the single place that replaces the calendar,
 * updates the shown text in the format matching the mode, and clears any error shown.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.SpinnerInputBinding;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import ua.com.soltetec.driver.core.models.ProfileByGroups;

public final class DatePickerFieldView extends FrameLayout implements ErrorDisplay {
	private final SpinnerInputBinding binding;
	private Function1 listener;
	/**
	 * Starts as true from the constructor and decides both the display format and whether choosing
	 * a date is followed by a time picker.
	 */
	private boolean onlyDate;
	private Date date;
	/**
	 * Never null. It mirrors date, or holds the current time when date is null, and is used to
	 * seed both pickers.
	 */
	private Calendar calendar;
	private String hint;

	public DatePickerFieldView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
		this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	private static final void getDatePickerDialog$lambda$1(DatePickerFieldView view, DatePicker picker, int year, int month, int dayOfMonth) {
			Intrinsics.checkNotNullParameter(view, "this$0");
			Calendar calendar = view.calendar;
			// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The picker's month is
			// zero-based, as is Calendar.MONTH, so it is copied as is.
			calendar.set(1, year);
			calendar.set(2, month);
			calendar.set(5, dayOfMonth);
			// setDate swaps in a new Calendar built from this time, so the reads below go through
			// view.calendar and see the new instance with the same time.
			view.setDate(view.calendar.getTime());
			if(view.onlyDate) {
					Function1 listener = view.listener;
					if(listener != null) {
							Date time = view.calendar.getTime();
							Intrinsics.checkNotNullExpressionValue(time, "calendarForPicker.time");
							listener.invoke(time);
					}
			} else {
					view.getTimePickerDialog().show();
			}

	}

	private static final void getTimePickerDialog$lambda$2(DatePickerFieldView view, TimePicker picker, int hour, int minute) {
			Intrinsics.checkNotNullParameter(view, "this$0");
			Calendar calendar = view.calendar;
			// Fields 11 and 12 are HOUR_OF_DAY and MINUTE. The date chosen earlier is kept,
			// because setDate rebuilt the calendar from it.
			calendar.set(11, hour);
			calendar.set(12, minute);
			view.setDate(view.calendar.getTime());
			Function1 listener = view.listener;
			if(listener != null) {
					Date time = view.calendar.getTime();
					Intrinsics.checkNotNullExpressionValue(time, "calendarForPicker.time");
					listener.invoke(time);
			}

	}

	private static final boolean onFinishInflate$lambda$4(DatePickerFieldView view, View touched, MotionEvent event) {
		Intrinsics.checkNotNullParameter(view, "this$0");
		// Action 1 is ACTION_UP, so each complete tap opens a new dialog. Returning false leaves
		// the event unconsumed for the field's own handling.
		if(event.getAction() == 1) {
			DatePickerDialog dialog = view.getDatePickerDialog();
			dialog.show();
		}
		return false;
	}

	@Override
	public void showError(String error) {
		Intrinsics.checkNotNullParameter(error, "error");
		TextInputLayout layout = this.binding.inputLayout;
		layout.setErrorEnabled(true);
		layout.setError((CharSequence)error);
	}

	public final Date getDate() {
			return this.date;
	}


	public final String getHint() {
			return this.hint;
	}

	private DatePickerDialog getDatePickerDialog() {
			return new DatePickerDialog(this.getContext(), (picker, year, month, dayOfMonth) -> {
					getDatePickerDialog$lambda$1(this, picker, year, month, dayOfMonth);
			}, this.calendar.get(1), this.calendar.get(2), this.calendar.get(5));
	}

	private TimePickerDialog getTimePickerDialog() {
			return new TimePickerDialog(this.getContext(), (picker, hour, minute) -> {
					getTimePickerDialog$lambda$2(this, picker, hour, minute);
			}, this.calendar.get(11), this.calendar.get(12), true);
	}

	/**
	 * A null value empties the text while the calendar falls back to the current time, so the
	 * pickers open on today.
	 */
	public final void setDate(Date value) {
			this.date = value;
			Calendar instance = Calendar.getInstance();
			if(value != null) {
					instance.setTime(value);
			}

			this.calendar = instance;
			ProfileByGroups.Group.Item.Companion companion = ProfileByGroups.Group.Item.Companion;
			DateFormat format;
			if(this.onlyDate) {
					format = companion.getDateFormat();
			} else {
					format = companion.getTIMESTAMP_FORMAT();
			}

			this.binding.spinner.setText(value != null?format.format(value):null);
			TextInputLayout layout = this.binding.inputLayout;
			// Any new value, including null, removes an error that showError enabled.
			if(layout.isErrorEnabled()) {
					layout.setErrorEnabled(false);
					layout.setError((CharSequence)null);
			}

	}


	public final void setHint(String value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.hint = value;
		this.binding.inputLayout.setHint((CharSequence)value);
	}


	public final void setOnSelectDateListener(Function1 listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		this.listener = listener;
	}


	public final void setOnlyDate(boolean onlyDate) {
		this.onlyDate = onlyDate;
		// Re-applies the current date so the text is reformatted for the new mode.
		this.setDate(this.date);
	}

	public DatePickerFieldView(Context context) {
		this(context, null, 0);
	}

	public DatePickerFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater inflater = LayoutInflater.from(context);
		SpinnerInputBinding inflated = SpinnerInputBinding.inflate(inflater, this, true);
		Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
		this.binding = inflated;
		Calendar calendar = Calendar.getInstance();
		this.calendar = calendar;
		this.onlyDate = true;
		this.hint = "";
		this.setHint("");
		// Runs after setHint, once the binding exists, so the field starts empty with no error.
		this.setDate((Date)null);
		this.binding.spinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public final boolean onTouch(View view, MotionEvent event) {
				return onFinishInflate$lambda$4(DatePickerFieldView.this, view, event);
			}
		});
	}
}
