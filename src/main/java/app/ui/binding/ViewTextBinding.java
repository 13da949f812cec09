/*
 * Binds a single text view that a layout inflates into a parent supplied by the caller. inflate
 * adds the layout's views to the parent and calls bind on it. bind finds the text view by id or
 * throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class ViewTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView labelText;

  private ViewTextBinding(@NonNull View rootView, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout's children are inflated straight into the parent, which becomes the root.
  @NonNull
  public static ViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check throws with the message
    // parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTextBinding bind(@NonNull View rootView) {
    // Only one child is needed, so a missing view throws directly without a labelled block, and
    // rootView is stored as given without a cast.
    int id = R.id.view_text_label_text;
    AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
    if (labelText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewTextBinding(rootView, labelText);
  }
}
