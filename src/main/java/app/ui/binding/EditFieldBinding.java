/*
 * Wraps the edit-field layout, whose root is a LinearLayout, and exposes its one required
 * RobotoEditText child as a typed field. inflate builds the view tree and hands it to bind. bind
 * finds the child and either returns a complete binding or throws a NullPointerException naming
 * the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoEditText;

public final class EditFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoEditText editText;

  private EditFieldBinding(@NonNull LinearLayout rootView, @NonNull RobotoEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The view is added afterwards only when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.edit_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The edit text is looked up under R.id.customerRatingCount, so the layout must give the
      // RobotoEditText that ID or bind throws.
      id = R.id.customerRatingCount;
      RobotoEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new EditFieldBinding((LinearLayout) rootView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
