/*
 * Wraps the profile_stats layout, whose root is a LinearLayout holding four text-and-row pairs and
 * a toolbar child. inflate builds the tree and passes it to bind. bind looks up each child by ID
 * in order, wraps the toolbar child with ToolbarBinding, and throws a NullPointerException naming
 * the first ID not found. The root is cast and the private constructor called only after all nine
 * lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ProfileStatsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RobotoTextView textOne;

  public final LinearLayout rowOne;

  public final RobotoTextView textTwo;

  public final LinearLayout rowTwo;

  public final RobotoTextView textThree;

  public final LinearLayout rowThree;

  public final RobotoTextView textFour;

  public final LinearLayout rowFour;

  /**
   * Bound from the view with ID toolbar, not from a view with a footer ID.
   */
  public final ToolbarBinding footer;

  private ProfileStatsBinding(LinearLayout rootView, RobotoTextView textOne,
      LinearLayout rowOne, RobotoTextView textTwo,
      LinearLayout rowTwo, RobotoTextView textThree,
      LinearLayout rowThree, RobotoTextView textFour,
      LinearLayout rowFour, ToolbarBinding footer) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.rowOne = rowOne;
    this.textTwo = textTwo;
    this.rowTwo = rowTwo;
    this.textThree = textThree;
    this.rowThree = rowThree;
    this.textFour = textFour;
    this.rowFour = rowFour;
    this.footer = footer;
  }

  // Root view of the binding.
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. The layout is inflated without attaching
   * and then added explicitly, so the binding's root is the inflated view, not parent.
   */
  public static ProfileStatsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileStatsBinding bind(View rootView) {
    // Reassigned before each lookup so the error path can name the first missing ID.
    int id;
    missingId: {
      id = R.id.text_one;
      RobotoTextView textOne = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      RobotoTextView textTwo = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      RobotoTextView textThree = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.row_three;
      LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      RobotoTextView textFour = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.row_four;
      LinearLayout rowFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // This nested bind runs last, so its own missing-ID error can surface only after all eight
      // text and row views here are found.
      ToolbarBinding binding_footer = ToolbarBinding.bind(footer);

      return new ProfileStatsBinding((LinearLayout) rootView, textOne, rowOne, textTwo, rowTwo,
          textThree, rowThree, textFour, rowFour, binding_footer);
    }
    // Example: if text_three is absent, the block breaks with id equal to R.id.text_three, and the
    // message ends with its full resource name; row_three and the later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
