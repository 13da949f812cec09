/*
 * Binds an existing summary view tree: a LinearLayoutCompat root with a title row, a subtitle row
 * and five more text views. Unlike the other bindings it has no inflate method, so callers must
 * already hold the root view and pass it to bind. bind finds each child by id in order and throws
 * NullPointerException naming the first one missing. Otherwise it builds the object through the
 * private constructor, and every field stays fixed from then on.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class SummaryBinding implements androidx.viewbinding.ViewBinding {
  /**
   * rootView cast to LinearLayoutCompat. A root of any other class makes bind throw
   * ClassCastException after all lookups succeed.
   */
  private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

  /**
   * subtitleText and subtitleRow come from the unprefixed ids subtitle and subtitle_row. The title
   * pair uses summary_title_text and summary_title_row instead.
   */
  public final ua.com.soltetec.driver.ui.view.RobotoTextView subtitleText;

  public final android.widget.LinearLayout subtitleRow;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView titleText;

  public final android.widget.LinearLayout titleRow;

  /**
   * dateText and amountText come from the unprefixed ids date_text and amount_text. valueText,
   * labelText and statusText come from summary_value_text, summary_label_text and
   * summary_status_text.
   */
  public final ua.com.soltetec.driver.ui.view.RobotoTextView dateText;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView amountText;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView valueText;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView labelText;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView statusText;

  /**
   * All nine children are RobotoTextView or LinearLayout. The argument order in the call from bind
   * is therefore all that ties each view to its field, and the compiler cannot catch a swap.
   */
  private SummaryBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootLayout,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView subtitleText,
      @NonNull android.widget.LinearLayout subtitleRow,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView titleText,
      @NonNull android.widget.LinearLayout titleRow,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView dateText,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView amountText,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView valueText,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView labelText,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView statusText) {
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.subtitleRow = subtitleRow;
    this.titleText = titleText;
    this.titleRow = titleRow;
    this.dateText = dateText;
    this.amountText = amountText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the child not found. A missing
      // date_text, for example, leaves id at R.id.date_text, and the message ends in id/date_text.
      id = R.id.subtitle;
      ua.com.soltetec.driver.ui.view.RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.subtitle_row;
      android.widget.LinearLayout subtitleRow = ViewBindings.findChildViewById(rootView, id);
      if (subtitleRow == null) {
        break missingId;
      }

      id = R.id.summary_title_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.summary_title_row;
      android.widget.LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.date_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.summary_value_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.summary_label_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.summary_status_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast and the object built only after all nine lookups have succeeded.
      return new SummaryBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, subtitleText,
          subtitleRow, titleText, titleRow, dateText, amountText, valueText, labelText, statusText);
    }
    // Reached only through a break from the block above. getResourceName turns the id left in
    // place into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
