/*
 * Wraps the constraint_card layout, whose FrameLayout root holds a ConstraintLayout, an ImageView
 * and two RobotoTextView labels. inflate builds the view tree and passes its root to bind. bind
 * looks up each child by ID and either returns a holder of final view references or throws
 * NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ConstraintCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Filled from the view with ID pin.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Filled from the view with ID label_view.
   */
  @NonNull
  public final RobotoTextView subtitle;

  @NonNull
  public final RobotoTextView title;

  private ConstraintCardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView icon,
      @NonNull RobotoTextView subtitle, @NonNull RobotoTextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so that parent still supplies the root's
    // layout params and inflate returns the new root, not parent, which is what bind needs.
    View root = inflater.inflate(R.layout.constraint_card, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after any break it names the absent view; lookups run
    // title, subtitle, icon, constraint layout, and only the first missing one is reported.
    int id;
    missingId: {
      id = R.id.constraint_card_title;
      RobotoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.label_view;
      RobotoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.pin;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ConstraintCardBinding((FrameLayout) rootView, constraintLayout, icon, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
