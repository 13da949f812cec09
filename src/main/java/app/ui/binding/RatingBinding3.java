/*
 * Wraps the rating_3 layout, a LinearLayout root holding two RobotoTextView labels, an inner
 * LinearLayout and a RatingBar. inflate builds the tree and passes the root to bind. bind resolves
 * the four children in order and throws NullPointerException naming the first missing ID instead
 * of returning a partial holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class RatingBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with ID phone_text.
   */
  @NonNull
  public final RobotoTextView title;

  @NonNull
  public final RobotoTextView subtitle;

  /**
   * An inner view with ID linear_layout, distinct from the LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RatingBar ratingBar;

  private RatingBinding3(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView title, @NonNull RobotoTextView subtitle,
      @NonNull LinearLayout linearLayout, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.linearLayout = linearLayout;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it identifies the missing view; title
      // is checked first, then subtitle, linear_layout and rating_bar.
      id = R.id.phone_text;
      RobotoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rating_3_subtitle;
      RobotoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RatingBinding3((LinearLayout) rootView, title, subtitle,
          linearLayout, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
