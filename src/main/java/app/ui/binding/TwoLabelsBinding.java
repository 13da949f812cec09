/*
 * Binds two text views from the two_labels_view layout, whose views are inflated straight into a
 * required parent rather than under a root of their own. inflate attaches the content to parent
 * and then binds parent itself, so getRoot returns that parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class TwoLabelsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RobotoTextView firstText;

  @NonNull
  public final RobotoTextView secondText;

  private TwoLabelsBinding(@NonNull View rootView, @NonNull RobotoTextView firstText,
      @NonNull RobotoTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check rejects a null parent before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind then searches all of parent and not
    // only the newly added views.
    inflater.inflate(R.layout.two_labels_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TwoLabelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.firstText;
      RobotoTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      RobotoTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // No cast is made here: rootView is kept as a plain View, so a root of any view type that
      // holds both ids is accepted.
      return new TwoLabelsBinding(rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
