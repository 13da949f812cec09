/*
 * Wraps the settings_list layout: a LinearLayout root holding a toolbar and ten rows, each row
 * exposed with some mix of a check box, an icon and a text view. inflate builds the tree and hands
 * it to bind. bind first wraps the toolbar child in ToolbarBinding, then looks up the 26 row views
 * by ID, from row one to row ten. The first lookup that finds nothing ends the labeled block, and
 * its ID is reported in a NullPointerException. Only when every view is found is the root cast and
 * stored with the toolbar binding and the row views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class SettingsListBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Nested binding over the child with ID toolbar, built before any row is checked.
   */
  public final ToolbarBinding toolbar;

  /**
   * Rows one, eight, nine and ten each pair a LinearLayout with a CheckBox and a text view. The
   * other rows hold an icon, plus a text view for rows three and six.
   */
  public final LinearLayout rowOne;

  public final CheckBox checkOne;

  public final RobotoTextView textOne;

  public final LinearLayout rowTwo;

  public final AppCompatImageView iconTwo;

  public final LinearLayout rowThree;

  public final AppCompatImageView iconThree;

  public final RobotoTextView textThree;

  public final LinearLayout rowFour;

  public final AppCompatImageView iconFour;

  public final LinearLayout rowFive;

  public final AppCompatImageView iconFive;

  public final LinearLayout rowSix;

  public final AppCompatImageView iconSix;

  public final RobotoTextView textSix;

  public final LinearLayout rowSeven;

  public final AppCompatImageView iconSeven;

  public final LinearLayout rowEight;

  public final CheckBox checkEight;

  public final RobotoTextView textEight;

  public final LinearLayout rowNine;

  public final CheckBox checkNine;

  public final RobotoTextView textNine;

  public final LinearLayout rowTen;

  public final CheckBox checkTen;

  public final RobotoTextView textTen;

  /**
   * Private, so instances come only from bind, which passes views in the same row order as the
   * fields.
   */
  private SettingsListBinding(LinearLayout rootView, ToolbarBinding toolbar,
      LinearLayout rowOne, CheckBox checkOne, RobotoTextView textOne,
      LinearLayout rowTwo, AppCompatImageView iconTwo,
      LinearLayout rowThree, AppCompatImageView iconThree, RobotoTextView textThree,
      LinearLayout rowFour, AppCompatImageView iconFour,
      LinearLayout rowFive, AppCompatImageView iconFive,
      LinearLayout rowSix, AppCompatImageView iconSix, RobotoTextView textSix,
      LinearLayout rowSeven, AppCompatImageView iconSeven,
      LinearLayout rowEight, CheckBox checkEight, RobotoTextView textEight,
      LinearLayout rowNine, CheckBox checkNine, RobotoTextView textNine,
      LinearLayout rowTen, CheckBox checkTen, RobotoTextView textTen) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rowOne = rowOne;
    this.checkOne = checkOne;
    this.textOne = textOne;
    this.rowTwo = rowTwo;
    this.iconTwo = iconTwo;
    this.rowThree = rowThree;
    this.iconThree = iconThree;
    this.textThree = textThree;
    this.rowFour = rowFour;
    this.iconFour = iconFour;
    this.rowFive = rowFive;
    this.iconFive = iconFive;
    this.rowSix = rowSix;
    this.iconSix = iconSix;
    this.textSix = textSix;
    this.rowSeven = rowSeven;
    this.iconSeven = iconSeven;
    this.rowEight = rowEight;
    this.checkEight = checkEight;
    this.textEight = textEight;
    this.rowNine = rowNine;
    this.checkNine = checkNine;
    this.textNine = textNine;
    this.rowTen = rowTen;
    this.checkTen = checkTen;
    this.textTen = textTen;
  }

  // Root view of the binding.
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then passed to addView.
   * With false, the inflated tree is returned detached, with layout parameters drawn from parent.
   */
  public static SettingsListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a LinearLayout containing every ID checked below. The cast happens
   * only in the final return, so a wrong root type passes all lookups and fails there with a
   * ClassCastException.
   */
  public static SettingsListBinding bind(View rootView) {
    // Assigned before each lookup so that, after a break, it names the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound before any row, so a missing child inside the toolbar throws before any row ID is
      // checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The rows of one to four and the text views of rows one and three use IDs prefixed with
      // settings_list_. Every other view here uses a short ID such as check_one or row_five, so
      // match IDs exactly when editing the layout.
      id = R.id.settings_list_row_one;
      LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      // The CheckBox is only found by ID here; its checked state is neither read nor set during
      // binding.
      id = R.id.check_one;
      CheckBox checkOne = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkOne == null) {
        break missingId;
      }

      id = R.id.settings_list_text_one;
      RobotoTextView textOne = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.settings_list_row_two;
      LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.settings_list_row_three;
      LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.icon_three;
      AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.settings_list_text_three;
      RobotoTextView textThree = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.settings_list_row_four;
      LinearLayout rowFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.icon_four;
      AppCompatImageView iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.row_five;
      LinearLayout rowFive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.icon_five;
      AppCompatImageView iconFive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.row_six;
      LinearLayout rowSix = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = R.id.icon_six;
      AppCompatImageView iconSix = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.text_six;
      RobotoTextView textSix = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.row_seven;
      LinearLayout rowSeven = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowSeven == null) {
        break missingId;
      }

      id = R.id.icon_seven;
      AppCompatImageView iconSeven = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      // Rows eight to ten share one shape: the row, its check box and its text view, checked in
      // that order.
      id = R.id.row_eight;
      LinearLayout rowEight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowEight == null) {
        break missingId;
      }

      id = R.id.check_eight;
      CheckBox checkEight = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkEight == null) {
        break missingId;
      }

      id = R.id.text_eight;
      RobotoTextView textEight = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.row_nine;
      LinearLayout rowNine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowNine == null) {
        break missingId;
      }

      id = R.id.check_nine;
      CheckBox checkNine = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkNine == null) {
        break missingId;
      }

      id = R.id.text_nine;
      RobotoTextView textNine = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.row_ten;
      LinearLayout rowTen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowTen == null) {
        break missingId;
      }

      id = R.id.check_ten;
      CheckBox checkTen = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkTen == null) {
        break missingId;
      }

      id = R.id.text_ten;
      RobotoTextView textTen = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      // Java accepts a swap between two arguments of the same type, so keep this list in the
      // constructor's parameter order.
      return new SettingsListBinding((LinearLayout) rootView, binding_toolbar, rowOne, checkOne,
          textOne, rowTwo, iconTwo, rowThree, iconThree, textThree, rowFour, iconFour, rowFive,
          iconFive, rowSix, iconSix, textSix, rowSeven, iconSeven, rowEight, checkEight, textEight,
          rowNine, checkNine, textNine, rowTen, checkTen, textTen);
    }
    // Example: if every view through row_nine is found but check_nine is absent, id holds
    // R.id.check_nine, and the message ends with its full resource name; text_nine and all of row
    // ten go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
