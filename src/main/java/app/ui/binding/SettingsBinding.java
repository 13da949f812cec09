/*
 * Collects the settings screen's rows, labels and switches, plus a nested bar binding, into one
 * object with final public fields. inflate builds R.layout.settings and calls bind. bind walks a
 * fixed list of ids and stops at the first child it cannot find, throwing NullPointerException
 * that names that id. Otherwise it passes everything positionally to the private constructor. No
 * method here reads or changes the views' state; the class only holds references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root returned by getRoot. It is rootView cast to LinearLayout in bind, not found by id.
   */
  private final android.widget.LinearLayout rootLayout;

  /**
   * titleText is read from id settings_title_text, whereas titleRow uses title_row. Only some ids
   * carry the settings_ prefix, so check the id in bind rather than the field name when changing
   * one.
   */
  public final ua.com.soltetec.driver.ui.view.RobotoTextView titleText;

  public final android.widget.LinearLayout titleRow;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView soundLabel;

  public final android.widget.LinearLayout soundRow;

  /**
   * Each switch field is typed SwitchCompat. A different widget under the matching id fails the
   * cast in bind.
   */
  public final androidx.appcompat.widget.SwitchCompat soundSwitch;

  public final androidx.appcompat.widget.SwitchCompat helpSwitch;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView helpLabel;

  public final android.widget.LinearLayout helpRow;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView nightModeLabel;

  public final android.widget.LinearLayout nightModeRow;

  public final androidx.appcompat.widget.SwitchCompat nightModeSwitch;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView regionLabel;

  public final android.widget.LinearLayout regionRow;

  public final androidx.appcompat.widget.SwitchCompat vibrationSwitch;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView vibrationLabel;

  public final android.widget.LinearLayout vibrationRow;

  /**
   * subtitleText and subtitleRow come from settings_subtitle_text and settings_subtitle_row. These
   * are separate ids from the subtitle and subtitle_row used by the summary binding.
   */
  public final ua.com.soltetec.driver.ui.view.RobotoTextView subtitleText;

  public final android.widget.LinearLayout subtitleRow;

  /**
   * accountRow, logoutRow and accountSwitch are three independent lookups. bind does not check
   * that any of them sits inside another.
   */
  public final android.widget.LinearLayout accountRow;

  public final android.widget.LinearLayout logoutRow;

  public final androidx.appcompat.widget.SwitchCompat accountSwitch;

  /**
   * footerRow uses the prefixed id settings_footer_row, while footerSwitch uses the unprefixed
   * footer_switch.
   */
  public final android.widget.LinearLayout footerRow;

  public final androidx.appcompat.widget.SwitchCompat footerSwitch;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView languageLabel;

  public final android.widget.LinearLayout languageRow;

  public final androidx.appcompat.widget.SwitchCompat notifySwitch;

  public final androidx.appcompat.widget.SwitchCompat autoStartSwitch;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView versionText;

  public final android.widget.LinearLayout versionRow;

  /**
   * Not a view but a nested binding, built by passing the view with id toolbar to
   * ButtonBarBinding.bind.
   */
  public final ButtonBarBinding includedBar;

  /**
   * tariffRow and autoAcceptSwitch are the last two lookups in bind, made after the nested bar
   * binding is already built.
   */
  public final android.widget.LinearLayout tariffRow;

  public final androidx.appcompat.widget.SwitchCompat autoAcceptSwitch;

  /**
   * Takes every view positionally. Many parameters share a type (LinearLayout rows, RobotoTextView
   * labels, SwitchCompat switches), so a swapped pair in the call from bind would compile and
   * silently bind the wrong view to a field. Adding a view means extending the fields, this
   * parameter list, the assignments and the call in bind together.
   */
  private SettingsBinding(@NonNull android.widget.LinearLayout rootLayout,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView titleText,
      @NonNull android.widget.LinearLayout titleRow,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView soundLabel,
      @NonNull android.widget.LinearLayout soundRow,
      @NonNull androidx.appcompat.widget.SwitchCompat soundSwitch,
      @NonNull androidx.appcompat.widget.SwitchCompat helpSwitch,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView helpLabel,
      @NonNull android.widget.LinearLayout helpRow,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView nightModeLabel,
      @NonNull android.widget.LinearLayout nightModeRow,
      @NonNull androidx.appcompat.widget.SwitchCompat nightModeSwitch,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView regionLabel,
      @NonNull android.widget.LinearLayout regionRow,
      @NonNull androidx.appcompat.widget.SwitchCompat vibrationSwitch,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView vibrationLabel,
      @NonNull android.widget.LinearLayout vibrationRow,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView subtitleText,
      @NonNull android.widget.LinearLayout subtitleRow, @NonNull android.widget.LinearLayout accountRow,
      @NonNull android.widget.LinearLayout logoutRow,
      @NonNull androidx.appcompat.widget.SwitchCompat accountSwitch,
      @NonNull android.widget.LinearLayout footerRow,
      @NonNull androidx.appcompat.widget.SwitchCompat footerSwitch,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView languageLabel,
      @NonNull android.widget.LinearLayout languageRow,
      @NonNull androidx.appcompat.widget.SwitchCompat notifySwitch,
      @NonNull androidx.appcompat.widget.SwitchCompat autoStartSwitch,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView versionText,
      @NonNull android.widget.LinearLayout versionRow,
      @NonNull ButtonBarBinding includedBar,
      @NonNull android.widget.LinearLayout tariffRow,
      @NonNull androidx.appcompat.widget.SwitchCompat autoAcceptSwitch) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.titleRow = titleRow;
    this.soundLabel = soundLabel;
    this.soundRow = soundRow;
    this.soundSwitch = soundSwitch;
    this.helpSwitch = helpSwitch;
    this.helpLabel = helpLabel;
    this.helpRow = helpRow;
    this.nightModeLabel = nightModeLabel;
    this.nightModeRow = nightModeRow;
    this.nightModeSwitch = nightModeSwitch;
    this.regionLabel = regionLabel;
    this.regionRow = regionRow;
    this.vibrationSwitch = vibrationSwitch;
    this.vibrationLabel = vibrationLabel;
    this.vibrationRow = vibrationRow;
    this.subtitleText = subtitleText;
    this.subtitleRow = subtitleRow;
    this.accountRow = accountRow;
    this.logoutRow = logoutRow;
    this.accountSwitch = accountSwitch;
    this.footerRow = footerRow;
    this.footerSwitch = footerSwitch;
    this.languageLabel = languageLabel;
    this.languageRow = languageRow;
    this.notifySwitch = notifySwitch;
    this.autoStartSwitch = autoStartSwitch;
    this.versionText = versionText;
    this.versionRow = versionRow;
    this.includedBar = includedBar;
    this.tariffRow = tariffRow;
    this.autoAcceptSwitch = autoAcceptSwitch;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the order decides the error. With both sound_row and
      // region_label absent, bind stops at sound_row and never reaches region_label.
      id = R.id.settings_title_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_row;
      android.widget.LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.sound_label;
      ua.com.soltetec.driver.ui.view.RobotoTextView soundLabel = ViewBindings.findChildViewById(rootView, id);
      if (soundLabel == null) {
        break missingId;
      }

      id = R.id.sound_row;
      android.widget.LinearLayout soundRow = ViewBindings.findChildViewById(rootView, id);
      if (soundRow == null) {
        break missingId;
      }

      // A view under this id that is not a SwitchCompat fails the implicit cast at the assignment
      // with ClassCastException, not with the missing-view message. The same holds for every typed
      // lookup below.
      id = R.id.sound_switch;
      androidx.appcompat.widget.SwitchCompat soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.help_switch;
      androidx.appcompat.widget.SwitchCompat helpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (helpSwitch == null) {
        break missingId;
      }

      id = R.id.help_label;
      ua.com.soltetec.driver.ui.view.RobotoTextView helpLabel = ViewBindings.findChildViewById(rootView, id);
      if (helpLabel == null) {
        break missingId;
      }

      id = R.id.help_row;
      android.widget.LinearLayout helpRow = ViewBindings.findChildViewById(rootView, id);
      if (helpRow == null) {
        break missingId;
      }

      id = R.id.night_mode_label;
      ua.com.soltetec.driver.ui.view.RobotoTextView nightModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (nightModeLabel == null) {
        break missingId;
      }

      id = R.id.night_mode_row;
      android.widget.LinearLayout nightModeRow = ViewBindings.findChildViewById(rootView, id);
      if (nightModeRow == null) {
        break missingId;
      }

      id = R.id.night_mode_switch;
      androidx.appcompat.widget.SwitchCompat nightModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nightModeSwitch == null) {
        break missingId;
      }

      id = R.id.region_label;
      ua.com.soltetec.driver.ui.view.RobotoTextView regionLabel = ViewBindings.findChildViewById(rootView, id);
      if (regionLabel == null) {
        break missingId;
      }

      id = R.id.region_row;
      android.widget.LinearLayout regionRow = ViewBindings.findChildViewById(rootView, id);
      if (regionRow == null) {
        break missingId;
      }

      id = R.id.vibration_switch;
      androidx.appcompat.widget.SwitchCompat vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      id = R.id.vibration_label;
      ua.com.soltetec.driver.ui.view.RobotoTextView vibrationLabel = ViewBindings.findChildViewById(rootView, id);
      if (vibrationLabel == null) {
        break missingId;
      }

      id = R.id.vibration_row;
      android.widget.LinearLayout vibrationRow = ViewBindings.findChildViewById(rootView, id);
      if (vibrationRow == null) {
        break missingId;
      }

      // Each findChildViewById searches from rootView, not from the row found just before. A label
      // is therefore found wherever it sits in the tree, and nothing checks that it lies inside
      // the row with the matching name.
      id = R.id.settings_subtitle_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.settings_subtitle_row;
      android.widget.LinearLayout subtitleRow = ViewBindings.findChildViewById(rootView, id);
      if (subtitleRow == null) {
        break missingId;
      }

      id = R.id.account_row;
      android.widget.LinearLayout accountRow = ViewBindings.findChildViewById(rootView, id);
      if (accountRow == null) {
        break missingId;
      }

      id = R.id.logout_row;
      android.widget.LinearLayout logoutRow = ViewBindings.findChildViewById(rootView, id);
      if (logoutRow == null) {
        break missingId;
      }

      id = R.id.account_switch;
      androidx.appcompat.widget.SwitchCompat accountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accountSwitch == null) {
        break missingId;
      }

      id = R.id.settings_footer_row;
      android.widget.LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.footer_switch;
      androidx.appcompat.widget.SwitchCompat footerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (footerSwitch == null) {
        break missingId;
      }

      id = R.id.language_label;
      ua.com.soltetec.driver.ui.view.RobotoTextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.language_row;
      android.widget.LinearLayout languageRow = ViewBindings.findChildViewById(rootView, id);
      if (languageRow == null) {
        break missingId;
      }

      id = R.id.notify_switch;
      androidx.appcompat.widget.SwitchCompat notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.auto_start_switch;
      androidx.appcompat.widget.SwitchCompat autoStartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoStartSwitch == null) {
        break missingId;
      }

      id = R.id.version_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.version_row;
      android.widget.LinearLayout versionRow = ViewBindings.findChildViewById(rootView, id);
      if (versionRow == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View and wrapped by ButtonBarBinding.bind at once,
      // before tariff_row and auto_accept_switch are checked. If either of those is then missing,
      // the nested binding just made is dropped when the exception is thrown.
      id = R.id.toolbar;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      ButtonBarBinding binding_includedBar = ButtonBarBinding.bind(includedBar);

      id = R.id.tariff_row;
      android.widget.LinearLayout tariffRow = ViewBindings.findChildViewById(rootView, id);
      if (tariffRow == null) {
        break missingId;
      }

      id = R.id.auto_accept_switch;
      androidx.appcompat.widget.SwitchCompat autoAcceptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoAcceptSwitch == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. binding_includedBar sits between
      // versionRow and tariffRow, and any reorder of same-typed arguments compiles without error.
      return new SettingsBinding((android.widget.LinearLayout) rootView, titleText, titleRow,
          soundLabel, soundRow, soundSwitch, helpSwitch, helpLabel, helpRow, nightModeLabel,
          nightModeRow, nightModeSwitch, regionLabel, regionRow, vibrationSwitch, vibrationLabel,
          vibrationRow, subtitleText, subtitleRow, accountRow, logoutRow, accountSwitch,
          footerRow, footerSwitch, languageLabel, languageRow, notifySwitch, autoStartSwitch,
          versionText, versionRow, binding_includedBar, tariffRow, autoAcceptSwitch);
    }
    // Reached only through a break, with id still holding the failing lookup. After a break at
    // version_row, for example, the message ends in id/version_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
