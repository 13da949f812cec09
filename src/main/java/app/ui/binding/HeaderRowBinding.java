/*
 * Wraps a row layout whose root is a LinearLayout, exposing ten required children as final fields.
 * bind looks each child up by ID in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names it. The private constructor is called only when every lookup
 * succeeds. OrderCardBinding.bind uses this class for its header child, so a missing view here
 * aborts binding of the whole order card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class HeaderRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RobotoTextView titleText;

  public final LinearLayout row;

  public final RobotoTextView subtitleText;

  public final AppCompatImageView icon;

  /**
   * Looked up as a plain View, so a view of any type with this ID satisfies the check.
   */
  public final View divider;

  public final RobotoTextView labelText;

  public final RobotoTextView captionText;

  public final RobotoTextView valueText;

  public final LinearLayout footerRow;

  public final AppCompatImageView arrowIcon;

  private HeaderRowBinding(LinearLayout rootView, RobotoTextView titleText,
      LinearLayout row, RobotoTextView subtitleText,
      AppCompatImageView icon, View divider,
      RobotoTextView labelText, RobotoTextView captionText,
      RobotoTextView valueText, LinearLayout footerRow, AppCompatImageView arrowIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.row = row;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.divider = divider;
    this.labelText = labelText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.footerRow = footerRow;
    this.arrowIcon = arrowIcon;
  }

  // Root view of the binding.
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No view is cast to LinearLayout until the final return. A root of another type therefore
   * passes all lookups and fails only there, with a ClassCastException.
   */
  public static HeaderRowBinding bind(View rootView) {
    // Updated before each lookup so that, after a break, it holds the first missing ID.
    int id;
    missingId: {
      id = R.id.title_text;
      RobotoTextView titleText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The view with ID first_item is stored in the row field, so search by that ID when editing
      // the layout.
      id = R.id.first_item;
      LinearLayout row = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.header_row_subtitle_text;
      RobotoTextView subtitleText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label_text;
      RobotoTextView labelText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      RobotoTextView captionText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.value_text;
      RobotoTextView valueText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.footer_row;
      LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      return new HeaderRowBinding((LinearLayout) rootView, titleText, row, subtitleText, icon,
          divider, labelText, captionText, valueText, footerRow, arrowIcon);
    }
    // Example: with every view found except caption_text, the break leaves id equal to
    // R.id.caption_text, and the message ends with that resource's full name; label_text and the
    // views before it are already known to exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
