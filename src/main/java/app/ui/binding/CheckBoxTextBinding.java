/*
 * Wraps the check_box_text layout and keeps typed references to its check box and its text view,
 * so callers do not repeat lookups. inflate builds the view tree and passes it to bind. bind finds
 * both children by id and throws if either one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoCheckBox;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class CheckBoxTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RobotoCheckBox checkBox;

  public final RobotoTextView text;

  private CheckBoxTextBinding(ConstraintLayout rootView, RobotoCheckBox checkBox,
      RobotoTextView text) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CheckBoxTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The tree is always inflated unattached; the parent only supplies layout parameters. It is
    // then added by hand when attachToParent is true, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.check_box_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckBoxTextBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_box;
      RobotoCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The text field is bound through the subtitle_text id, not an id named after this layout.
      id = R.id.subtitle_text;
      RobotoTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both children must be found before the root is cast, so an absent child is reported before
      // a root of the wrong type.
      return new CheckBoxTextBinding((ConstraintLayout) rootView, checkBox, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
