/*
 * Provides typed fields for a frame layout that holds an image, a linear container, a ripple view,
 * a compat linear layout and two text views. Both entry points end in bind. inflate builds the
 * view tree from its resource and passes the root on, and bind resolves the six children by id in
 * a fixed order. A null result from any lookup stops the search and becomes a NullPointerException
 * whose message carries the resource name of that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RippleEffectView;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class FrameRippleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RippleEffectView rippleView;

  @NonNull
  public final LinearLayoutCompat compatLayout;

  @NonNull
  public final RobotoTextView primaryText;

  @NonNull
  public final RobotoTextView secondaryText;

  private FrameRippleBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout container, @NonNull RippleEffectView rippleView,
      @NonNull LinearLayoutCompat compatLayout, @NonNull RobotoTextView primaryText,
      @NonNull RobotoTextView secondaryText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.rippleView = rippleView;
    this.compatLayout = compatLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRippleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and the root is attached below only when
    // asked. A true flag with a null parent therefore ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.frame_ripple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameRippleBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // With image_view present but frame_ripple_container absent, the block is left at the second
    // check and the error names frame_ripple_container, so the later ids are never looked up.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.frame_ripple_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ripple_view;
      RippleEffectView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.compat_layout;
      LinearLayoutCompat compatLayout = ViewBindings.findChildViewById(rootView, id);
      if (compatLayout == null) {
        break missingId;
      }

      id = R.id.primary_text;
      RobotoTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      // secondaryText is taken from the view with id subtitle_text.
      RobotoTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a FrameLayout then
      // throws a ClassCastException.
      return new FrameRippleBinding((FrameLayout) rootView, imageView, container, rippleView,
          compatLayout, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
