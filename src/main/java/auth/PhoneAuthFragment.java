/*
 * Drives the phone sign-in screen as the view half of a presenter pair: taps on the phone field,
 * buttons and dialogs go to PhoneAuthPresenter, and the presenter calls back through the
 * PhoneAuthView methods to show the SMS, call or Telegram code panel, errors, countdowns and
 * country choices. showPhoneInput connects a Play services credentials client, and onConnected
 * then offers a saved credential, a resolution screen (request code 10) or the phone-number hint
 * picker (request code 11); onActivityResult fills the phone field from whichever returns. A
 * four-character code is submitted automatically by whichever text watcher the last shown panel
 * attached. Two handlers and two countdown timers hold pending work, and onDestroyView stops all
 * of it after detaching from the presenter.
 */
package auth;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import app.ui.BaseFragment;
import app.di.BooleanConstants;
import app.ui.binding.PhoneInputBinding;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

import ua.com.soltetec.countrydata.Country;
import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.AuthType;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.ui.view.PhoneEditText;
import ua.com.soltetec.driver.utils.DrawableTarget;
import ua.com.soltetec.driver.utils.AnimatedDrawableUtils;
import ua.com.soltetec.driver.utils.ThemeAttrs;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneAuthFragment extends BaseFragment<PhoneInputBinding> implements PhoneAuthPresenter.PhoneAuthView, GoogleApiClient.ConnectionCallbacks {

	/**
	 * Package-private so PhoneAuthFragmentInjector can assign it; it must be set before
	 * onViewCreated, which calls attachView on it.
	 */
	PhoneAuthPresenter presenter;
	private GoogleApiClient    credentialsClient = null;

	/**
	 * Carries the delayed country reload posted by showCountriesLoadError; clearPhoneFields drops
	 * anything pending on it.
	 */
	private       Handler      resendHandler;
	/**
	 * Carries the delayed status polls posted by startUpdateAuthStatus; hideAuthProgress drops
	 * anything pending on it.
	 */
	private       Handler      codeHandler;
	/**
	 * Null until the first startSameMethodTimer; its finish brings the resend button back through
	 * hideSmsInfo.
	 */
	private CountDownTimer     resendTimer;
	/**
	 * Countdown from startOtherMethodTimer; its finish decides through hideCallInfo whether the
	 * other-method button shows again.
	 */
	private CountDownTimer     callTimer;
	/**
	 * Seeded with the presenter's checked index, so confirming the country dialog without a tap
	 * keeps the current country.
	 */
	private       int          selectedIndex;
	/**
	 * Holds the label text of the chosen method, not an AuthType; the confirm button maps it back
	 * by comparing with the same string resources.
	 */
	private       String       selectedAuthType;
	/**
	 * Nothing in this class assigns it, so it stays 0, matching the first entry that
	 * selectedAuthType defaults to.
	 */
	private       int          checkedItem;
	private AlertDialog authTypeDialog;
	/**
	 * Kept for the fragment's lifetime; set in onAttach and not cleared in onDestroyView.
	 */
	private MainActivity activity;
	/**
	 * Empty until showCountrySelected supplies a URL; while empty, tapping the conditions link
	 * does nothing.
	 */
	private String             termsUrl          = "";
	private       AlertDialog verificationDialog;
	private Credential         credential;
	/**
	 * Submits through the Telegram path; showTelegramSent attaches it and removes smsCodeWatcher,
	 * so the two watchers are swapped rather than both acting.
	 */
	private final TextWatcher  telegramCodeWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Any edit clears the previous error under the code field.
			clearCodeError();
		}

		@Override
		public void afterTextChanged(Editable s) {

			// Submits only at exactly four characters; pasting "12345" gives length 5 and nothing
			// is sent, while deleting back to four would submit.
			if (binding.includedLayout.codeEditText.getText().length() == 4) {
				if (presenter.validateCode(binding.includedLayout.codeEditText.getText().toString())) {
					presenter.submitPhone(binding.phoneEditText.getPhone(), binding.includedLayout.codeEditText.getText().toString(), binding.checkBox.isChecked(), AuthType.Telegram);
				}
			}
		}
	};
	/**
	 * Same gate as telegramCodeWatcher but submits as AuthType.Sms; showSmsSent attaches it and
	 * removes the Telegram watcher.
	 */
	private final TextWatcher  smsCodeWatcher      = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			clearCodeError();
		}

		@Override
		public void afterTextChanged(Editable s) {

			if (binding.includedLayout.codeEditText.getText().length() == 4) {
				if (presenter.validateCode(binding.includedLayout.codeEditText.getText().toString())) {
					presenter.submitPhone(binding.phoneEditText.getPhone(), binding.includedLayout.codeEditText.getText().toString(), binding.checkBox.isChecked(), AuthType.Sms);
				}
			}
		}
	};
	/**
	 * Starts a drawable's animation as soon as it finishes loading, so an icon set before it was
	 * ready still plays.
	 */
	private final DrawableTarget drawableCallback  = new DrawableTarget() {
		@Override
		public void onDrawableLoaded(Drawable drawable) {
			AnimatedDrawableUtils.startAnimation(drawable, null);
		}
	};

	public PhoneAuthFragment() {
	}

	private void showSuccessState() {
		// Stops the animation started by showFailureState before swapping the image, using the
		// same callback that started it.
		AnimatedDrawableUtils.stopAnimation(binding.includedLayout.phoneIcon.getDrawable(), drawableCallback);
		binding.includedLayout.phoneIcon.setImageResource(R.drawable.ic_phone_checked);
		// Tinted with the theme's secondary text colour, whereas the failure state uses the danger
		// colour attribute.
		binding.includedLayout.phoneIcon.setImageTintList(ColorStateList.valueOf(ThemeAttrs.resolveAttrData(getContext(), android.R.attr.textColorSecondary)));
		binding.includedLayout.userIcon.setImageResource(R.drawable.ic_user_bold);
		// The call button, which asks the presenter for a call code, appears only here; the
		// failure state hides it.
		binding.includedLayout.callButton.setVisibility(View.VISIBLE);
		binding.includedLayout.statusErrorText.setVisibility(View.GONE);
		binding.includedLayout.statusSubtitleText.setVisibility(View.VISIBLE);
		binding.includedLayout.statusSubtitleText.setText(getString(R.string.auth_verify_code_subtitle));
	}

	private void showFailureState() {
		binding.includedLayout.phoneIcon.setImageResource(R.drawable.ic_phone_erased);
		binding.includedLayout.phoneIcon.setImageTintList(ColorStateList.valueOf(ThemeAttrs.resolveAttrData(getContext(), R.attr.dangerTextColor)));
		// The animation starts only while the fragment is attached; the icon and text changes
		// around it happen either way.
		if (isAdded()) {
			AnimatedDrawableUtils.startAnimation(binding.includedLayout.phoneIcon.getDrawable(), drawableCallback);
		}
		binding.includedLayout.userIcon.setImageResource(R.drawable.ic_user_error);
		binding.includedLayout.callButton.setVisibility(View.GONE);
		binding.includedLayout.statusErrorText.setVisibility(View.VISIBLE);
		// The error text takes app_auth_message as its format argument.
		binding.includedLayout.statusErrorText.setText(getString(R.string.auth_verify_code_error_subtitle, getString(R.string.app_auth_message)));
		binding.includedLayout.statusSubtitleText.setVisibility(View.VISIBLE);
		binding.includedLayout.statusSubtitleText.setText(getString(R.string.auth_verify_code_failure));
	}

	public static PhoneAuthFragment newInstance() {
		return new PhoneAuthFragment();
	}

	/**
	 * Fills the phone field from a stored credential; if the number cannot be parsed the field is
	 * left as it was, and the credential's password (the saved code), when not null, still goes
	 * into the code field.
	 */
	private void onCredentialRetrieved(Credential credential) {
		try {
			this.credential = credential;
			// With region "" the parser has no default country, so only ids carrying a leading
			// plus sign parse; just the national part is kept because the dial code is shown
			// separately through setDial.
			binding.phoneEditText.setPhone(String.valueOf(PhoneNumberUtil.getInstance().parse(credential.getId(), "").getNationalNumber()));
		} catch (NumberParseException e) {

		}
		String userName = credential.getPassword();
		if (userName != null) {
			binding.includedLayout.codeEditText.setText(userName);
		}
	}

	private void requestPhoneHint() {
		// Does nothing until showPhoneInput has built the client.
		if (credentialsClient != null) {
			final HintRequest hintRequest = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
			PendingIntent     intent      = com.google.android.gms.auth.api.Auth.CredentialsApi.getHintPickerIntent(credentialsClient, hintRequest);
			try {
				// Request code 11 is the value onActivityResult checks to read the picked number.
				activity.startIntentSenderForResult(intent.getIntentSender(), 11, null, 0, 0, 0);
			} catch (IntentSender.SendIntentException ignored) {

			}
		}
	}

	private void setupListeners() {

		binding.driverButton.setOnClickListener(v -> {
			// Starts the Play services SMS retriever before the code is requested; the resend
			// button below repeats the request without restarting it.
			com.google.android.gms.auth.api.phone.SmsRetriever.getClient(activity).startSmsRetriever();
			presenter.requestDefaultAuth(binding.phoneEditText.getPhone(), binding.checkBox.isChecked());
		});

		binding.includedLayout.resendButton.setOnClickListener(v -> presenter.requestDefaultAuth(binding.phoneEditText.getPhone(), binding.checkBox.isChecked()));

		binding.includedLayout.changePhoneButton.setOnClickListener(v -> {
			// Clearing first makes the panel reopen empty; setCodePanelVisible(false) also cancels
			// pending status polls and moves focus back to the phone field.
			binding.includedLayout.codeEditText.setText("");
			setCodePanelVisible(false);
			hideAuthProgress();
		});

		// Asks for a call-based code with the same phone and checkbox state as the SMS request.
		binding.includedLayout.callButton.setOnClickListener(v -> presenter.requestCallCode(binding.phoneEditText.getPhone(), binding.checkBox.isChecked()));

		binding.includedLayout.otherMethodButton.setOnClickListener(v -> presenter.updateAuthMethods());

		binding.phoneEditText.setCallback(new PhoneEditText.PhoneCallback() {
			@Override
			public void onPhoneChanged() {
				// Every edit of the phone makes the presenter reset its view state.
				presenter.resetViewState();
			}

			@Override
			public void onDoneClick() {
			}

			@Override
			public void onCountryIconClick() {
				presenter.showCountryPicker();
			}
		});
	}

	/**
	 * Showing animates only on a change from hidden, so repeated calls from the show...Sent
	 * methods don't replay the slide; hiding also cancels pending status polls.
	 */
	private void setCodePanelVisible(boolean visible) {
		if (visible) {
			if (binding.includedLayout.codePanel.getVisibility() != View.VISIBLE) {
				binding.includedLayout.codePanel.setVisibility(View.VISIBLE);
				YoYo.with(Techniques.SlideInUp)
					.duration(250)
					.playOn(binding.includedLayout.codePanel);
			}
		} else {
			hideAuthProgress();
			binding.includedLayout.codePanel.setVisibility(View.GONE);
			binding.phoneEditText.requestInputFocus();
		}
	}

	@Override
	public void showMessageRes(int resId) {
		// Resource messages appear as the code field's error, unlike showError, which uses a
		// toast.
		binding.includedLayout.codeInputLayout.setError(getString(resId));
	}

	@Override
	public void setAuthMethodsEnabled(boolean smsEnabled, boolean callEnabled, boolean telegramEnabled) {

		// Dismisses an earlier dialog so repeated calls leave at most one on screen.
		if (authTypeDialog != null) {
			authTypeDialog.dismiss();
		}
		// Rows keep the order SMS, call, Telegram and only enabled methods appear; with SMS and
		// Telegram enabled there are two rows and SMS is preselected.
		List<String> authTypeList = new ArrayList<>();
		if (smsEnabled) {
			authTypeList.add(getString(R.string.auth_sms));
		}
		if (callEnabled) {
			authTypeList.add(getString(R.string.auth_call));
		}
		if (telegramEnabled) {
			authTypeList.add(getString(R.string.auth_telegram));
		}
		final String[] authTypes = authTypeList.toArray(new String[authTypeList.size()]);
		if (authTypes.length > 0) {
			selectedAuthType = authTypes[0];
		} else {
			// With no method enabled the dialog has no rows, and confirming still sends an SMS
			// code because the default is the SMS label.
			selectedAuthType = getString(R.string.auth_sms);
		}

		authTypeDialog = new AlertDialog.Builder(activity)
				.setNegativeButton(R.string.option_cancel, (dialogInterface, i) -> authTypeDialog.dismiss())
				.setSingleChoiceItems(authTypes, checkedItem, (dialogInterface, i) -> selectedAuthType = authTypes[i])
				.setPositiveButton(R.string.option_confirm, (dialogInterface, i) -> {
					// Matching is by localized label, so the three labels must differ or one
					// confirm would send more than one request.
					if (selectedAuthType.equals(getString(R.string.auth_sms))) {
						presenter.sendAuthCode(binding.phoneEditText.getPhone(), binding.checkBox.isChecked(), AuthType.Sms);
					}
					if (selectedAuthType.equals(getString(R.string.auth_call))) {
						presenter.sendAuthCode(binding.phoneEditText.getPhone(), binding.checkBox.isChecked(), AuthType.Call);
					}
					if (selectedAuthType.equals(getString(R.string.auth_telegram))) {
						presenter.sendAuthCode(binding.phoneEditText.getPhone(), binding.checkBox.isChecked(), AuthType.Telegram);
					}
					authTypeDialog.dismiss();
				})
				.create();

		authTypeDialog.show();

	}

	@Override
	public void clearCodeError() {
		binding.includedLayout.codeInputLayout.setError("");
	}

	@Override
	public void initViews() {
		// Runs the same injection call as onAttach.
		DriverApplication.getAppComponent()
			.injectWalletRepository(this);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hint text is the legal text, a space, then the conditions text made clickable over its
		// whole length.
		SpannableStringBuilder str1 = new SpannableStringBuilder(getContext().getString(R.string.auth_legal));
		SpannableStringBuilder str2 = new SpannableStringBuilder(getContext().getString(R.string.auth_get_phone_hint_conditions));
		str2.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				if (termsUrl.isEmpty()) {
					return;
				}
				// Opens the URL stored by showCountrySelected with a standard VIEW intent.
				getActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(termsUrl)));
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				// Keeps the default link drawing but drops the underline.
				ds.setUnderlineText(false);
			}
		}, 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.hintText.setText(str1.append(' ').append(str2));
		// LinkMovementMethod is what lets the span receive taps; the transparent highlight hides
		// the tap background.
		binding.hintText.setMovementMethod(LinkMovementMethod.getInstance());
		binding.hintText.setHighlightColor(Color.TRANSPARENT);
		setupListeners();
		// Handlers are created before attachView, so any call the presenter makes while attaching
		// finds them set.
		resendHandler = new Handler();
		codeHandler = new Handler();
		presenter.attachView(this);
	}

	@Override
	public void showCallScreen(String phone, boolean verified, boolean visible) {
		// When visible is false only the panel is hidden and nothing else changes.
		setCodePanelVisible(visible);
		if (visible) {
			binding.includedLayout.titleText.setText(R.string.call_verification_title);
			binding.includedLayout.messageText.setText(R.string.call_this_number);
			binding.includedLayout.phoneText.setText(phone);
			binding.includedLayout.callButton.setVisibility(View.GONE);
			binding.includedLayout.callStatusLayout.setVisibility(View.VISIBLE);
			binding.includedLayout.callHintLayout.setVisibility(View.VISIBLE);
			// Call verification shows the status and hint rows instead of the code field and
			// resend controls.
			binding.includedLayout.codeInputLayout.setVisibility(View.GONE);
			binding.includedLayout.resendButton.setVisibility(View.GONE);
			binding.includedLayout.resendTimerText.setVisibility(View.GONE);
			// verified picks the state; false shows the erased phone icon and error text and hides
			// the call button.
			if (!verified) {
				showFailureState();
				return;
			}
			showSuccessState();
		}
	}

	@Override
	public void showPhoneErrorRes(int resId) {
		binding.phoneEditText.showErrorResource(resId);
	}

	@Override
	public void hideSmsInfo() {
		if (resendTimer != null) {
			resendTimer.cancel();
		}
		binding.includedLayout.resendTimerText.setVisibility(View.GONE);
		binding.includedLayout.resendButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void showSmsSent(String phone, boolean visible) {
		setCodePanelVisible(visible);
		if (visible) {
			binding.includedLayout.titleText.setText(R.string.enter_code);
			binding.includedLayout.messageText.setText(R.string.sms_code_sent);
			// Clearing happens while the previous watcher may still be attached, which is harmless
			// because an empty field never passes the four-character check.
			binding.includedLayout.codeEditText.setText("");
			binding.includedLayout.phoneText.setText(phone);
			binding.includedLayout.codeInputLayout.setVisibility(View.VISIBLE);
			binding.includedLayout.codeEditText.focusInput();
			binding.includedLayout.callButton.setVisibility(View.GONE);
			binding.includedLayout.callStatusLayout.setVisibility(View.GONE);
			binding.includedLayout.statusErrorText.setVisibility(View.GONE);
			binding.includedLayout.statusSubtitleText.setVisibility(View.GONE);
			binding.includedLayout.callHintLayout.setVisibility(View.GONE);
			// After this swap a four-character code goes out as AuthType.Sms.
			binding.includedLayout.codeEditText.removeTextChangedListener(telegramCodeWatcher);
			binding.includedLayout.codeEditText.addTextChangedListener(smsCodeWatcher);
		}
	}

	@Override
	public void showPhoneInput() {
		// Connects once and reports back through this class's callbacks, including onConnected.
		credentialsClient = new GoogleApiClient.Builder(activity).addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API, new com.google.android.gms.auth.api.credentials.CredentialsOptions.Builder().forceEnableSaveDialog().build()).addConnectionCallbacks(this).build();
		credentialsClient.connect();
	}

	@Override
	public void hideAuthProgress() {
		// A null token matches every pending callback and message, so all queued status polls are
		// removed.
		codeHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void setPhoneMaxLength(int maxLength) {
		// Replaces any existing input filters with a single length limit.
		binding.phoneEditText.setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}

	@Override
	public void showTelegramSent(String phone, boolean visible) {
		setCodePanelVisible(visible);
		if (visible) {
			binding.includedLayout.titleText.setText(R.string.enter_code);
			binding.includedLayout.codeInputLayout.setVisibility(View.VISIBLE);
			binding.includedLayout.phoneText.setText(phone);
			binding.includedLayout.codeEditText.setText("");
			binding.includedLayout.codeEditText.focusInput();
			binding.includedLayout.callButton.setVisibility(View.GONE);
			binding.includedLayout.callStatusLayout.setVisibility(View.GONE);
			binding.includedLayout.statusErrorText.setVisibility(View.GONE);
			binding.includedLayout.statusSubtitleText.setVisibility(View.GONE);
			binding.includedLayout.callHintLayout.setVisibility(View.GONE);
			// The Telegram panel has no resend controls, unlike the SMS panel.
			binding.includedLayout.resendButton.setVisibility(View.GONE);
			binding.includedLayout.resendTimerText.setVisibility(View.GONE);
			binding.includedLayout.codeEditText.removeTextChangedListener(smsCodeWatcher);
			binding.includedLayout.codeEditText.addTextChangedListener(telegramCodeWatcher);
			SpannableStringBuilder message = new SpannableStringBuilder(getString(R.string.telegram_code_message));
			SpannableStringBuilder botLink = new SpannableStringBuilder(getString(R.string.auth_telegram));
			SpannableStringBuilder suffix  = new SpannableStringBuilder(getString(R.string.telegram_code_suffix));
			botLink.setSpan(new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					String botName;
					// The bot name depends on the production build flag and is used in both links
					// below.
					if (BooleanConstants.IS_PRODUCTION) {
						botName = "example_live_helper";
					} else {
						botName = "example_test_helper";
					}
					// The app scheme is tried first; the web link is the fallback.
					Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=" + botName));
					Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/" + botName));
					// Falls back to the web link when the Telegram app cannot open the bot
					try {
						requireActivity().startActivity(appIntent);
					} catch (Exception e) {
						requireActivity().startActivity(webIntent);
					}
				}

				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}
			}, 0, botLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Reads message, space, bot link, space, suffix, with only the bot name clickable.
			binding.includedLayout.messageText.setText(message.append(' ').append(botLink).append(' ').append(suffix));
			binding.includedLayout.messageText.setMovementMethod(LinkMovementMethod.getInstance());
			binding.includedLayout.messageText.setHighlightColor(Color.TRANSPARENT);
		}
	}

	@Override
	public void showError(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onConnectionSuspended(int i) {
	}

	@Override
	public void showErrorRes(int resId) {
		Context context = activity;
		// Before onAttach the activity is null, so the string comes from the application instance
		// instead.
		showError((context == null ? DriverApplication.getInstance() : context).getString(resId));
	}

	@Override
	public void setProgressVisible(boolean show) {
		binding.driverButton.setLoading(show);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; any other result for request code 10 falls to the hint picker
		// below.
		if (resultCode == -1) {
			if (requestCode == 11) {
				Credential hint = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
				PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
				try {
					// A plus sign is prepended so the hint id parses with no default region; on
					// failure the phone field stays unchanged.
					Phonenumber.PhoneNumber number = phoneUtil.parse("+" + hint.getId(), "");
					binding.phoneEditText.setPhone(String.valueOf(number.getNationalNumber()));
				} catch (NumberParseException ignored) {

				}
			} else if (requestCode == 10) {
				// Result of the resolution started from onConnected with request code 10.
				onCredentialRetrieved((Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential"));
			}
		} else if (requestCode == 10) {
			requestPhoneHint();
		}
	}

	@Override
	public void showCountryList(String[] items, int checked) {
		// Replaces any country dialog still open.
		if (verificationDialog != null) {
			verificationDialog.dismiss();
		}
		selectedIndex = checked;
		verificationDialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.choose_verification_method)
				.setNegativeButton(R.string.option_cancel, (dialogInterface, i) -> verificationDialog.dismiss())
				.setSingleChoiceItems(items, checked, (dialogInterface, i) -> selectedIndex = i)
				.setPositiveButton(R.string.option_confirm, (dialogInterface, i) -> {
					// Only confirm reports a choice; cancel leaves the country as it was.
					presenter.setSelectedCountry(selectedIndex);
					verificationDialog.dismiss();
				})
				.create();

		verificationDialog.show();
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the host is any other activity.
		activity = (MainActivity) context;
		DriverApplication.getAppComponent()
			.injectWalletRepository(this);
	}

	@Override
	public void fillCode(String code) {
		// Setting the text runs the attached watcher, so a four-character code is submitted right
		// away.
		binding.includedLayout.codeEditText.setText(code);
	}

	@Override
	public void clearPhoneError() {
		binding.phoneEditText.clearError();
	}

	@Override
	public void showCountrySelected(String dial, Country country, String termsUrl) {
		binding.phoneEditText.setDial(dial);
		binding.phoneEditText.setCountryIcon(country.getFlagResId(requireContext()));
		// Kept for the conditions link built in onViewCreated.
		this.termsUrl = termsUrl;
	}

	@Override
	public void startSameMethodTimer(int millisInFuture, int countDownInterval) {

		// The resend button stays hidden until the countdown finishes.
		binding.includedLayout.resendButton.setVisibility(View.GONE);
		binding.includedLayout.resendTimerText.setVisibility(View.VISIBLE);
		resendTimer = new CountDownTimer(millisInFuture, countDownInterval) {
			@Override
			public void onTick(long l) {
				if (isAdded()) {
					// l / 1000 truncates: with 59999 ms left it shows 59; ticks after detaching
					// are skipped, as getString needs an attached fragment.
					binding.includedLayout.resendTimerText.setText(getString(R.string.auth_send_sms_wait, String.valueOf(l / 1000)));
				}
			}

			@Override
			public void onFinish() {
				hideSmsInfo();
			}
		};
		resendTimer.start();
	}

	@Override
	public void startUpdateAuthStatus(String mRequestId, int i) {
		// Polling delay grows with the attempt number, but is never shorter than three seconds
		long mcs = (long) ((3000 * i) * 0.1);
		long requestDelay = mcs < 3000 ? 3000 : mcs;
		// The phone is read when the poll runs, and hideAuthProgress removes the poll if the panel
		// closes first.
		codeHandler.postDelayed(() -> presenter.verifyCode(binding.phoneEditText.getPhone(), mRequestId), requestDelay);
	}

	@Override
	public void hideCallInfo() {
		if (callTimer != null) {
			callTimer.cancel();
		}
            // Shows the other-method button only while the presenter still has some method to
            // offer.
            binding.includedLayout.otherMethodButton.setVisibility(presenter.hasAnyAuthMethod() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void clearPhoneFields() {
		// Drops any pending country reload posted by showCountriesLoadError.
		resendHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void setSubmitEnabled(boolean isEnabled) {
		binding.includedLayout.codeEditText.setEnabled(isEnabled);
	}

	@Override
	public void onDestroyView() {
		// Disconnects, detaches, clears both handlers and cancels both timers before super, so no
		// queued work runs against this view after it is gone.
		if (credentialsClient != null) {
			credentialsClient.disconnect();
		}
		presenter.detachView(this);
		clearPhoneFields();
		hideAuthProgress();
		if (resendTimer != null) {
			resendTimer.cancel();
		}
		if (callTimer != null) {
			callTimer.cancel();
		}
		super.onDestroyView();
	}

	@Override
	public PhoneInputBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
		return PhoneInputBinding.inflate(inflater, container, false);
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {
		if (credentialsClient != null) {
			try {
				// Requests saved credentials with password sign-in support; any exception here is
				// swallowed below.
				com.google.android.gms.auth.api.Auth.CredentialsApi.request(credentialsClient, new CredentialRequest.Builder().setPasswordLoginSupported(true).build())
					.setResultCallback(result -> {
						Status status = result.getStatus();
						if (status.isSuccess()) {
							LayoutInflater inflater = LayoutInflater.from(activity);
							// Inflated with no parent because the dialog takes it through setView.
							View           view     = inflater.inflate(R.layout.item_phone_spinner_toolbar, null);
							TextView       phone    = view.findViewById(R.id.textPhone);
							TextView       title    = view.findViewById(R.id.textTitle);
							phone.setText(result.getCredential()
								.getName());
							title.setText(R.string.dialog_title_have_auth_phone);
							new AlertDialog.Builder(activity, R.style.Theme_Dialog)
								.setView(view)
								.setPositiveButton(R.string.button_continue, (dialog, which) -> onCredentialRetrieved(result.getCredential()))
								.setNegativeButton(R.string.button_no, (dialog, which) -> requestPhoneHint())
								.create()
								.show();
						} else {
							// RESOLUTION_REQUIRED opens the system picker, reported back as
							// request code 10; any other failure goes straight to the hint picker.
							if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
								try {
									status.startResolutionForResult(activity, 10);
								} catch (IntentSender.SendIntentException ignored) {

								}
							} else {
								requestPhoneHint();
							}
						}
					});
			} catch (Exception ignored) {

			}
		}
	}

	@Override
	public void hideSubmitButton() {
		// Shakes the container only while the checkbox is unchecked; with it checked the call has
		// no visible effect.
		if (!binding.checkBox.isChecked()) {
			YoYo.with(Techniques.Shake)
				.playOn(binding.relativeContainer);
		}
	}

	@Override
	public void showCountriesLoadError() {
		// Retries after two seconds; each reported failure schedules one more retry.
		resendHandler.postDelayed(() -> presenter.loadCountries(), 2000);
	}

	@Override
	public void setPhoneEditable(boolean isEnabled) {
            // Toggles the main driver button, not the phone field.
            binding.driverButton.setEnabled(isEnabled);
	}

	@Override
	public void setAuthButtonsEnabled(boolean isEnabled) {
		// Toggles the phone field itself.
		binding.phoneEditText.setEnabled(isEnabled);
	}

	@Override
	public void startOtherMethodTimer(int millisInFuture, int countDownInterval) {
		// The button stays hidden for the whole countdown; ticks do nothing and only the finish
		// acts.
		binding.includedLayout.otherMethodButton.setVisibility(View.GONE);
		callTimer = new CountDownTimer(millisInFuture, countDownInterval) {
			@Override
			public void onTick(long l) {

			}

			@Override
			public void onFinish() {
				hideCallInfo();
			}
		};
		callTimer.start();
	}
}
