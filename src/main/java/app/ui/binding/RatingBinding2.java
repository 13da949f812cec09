/*
 * Binds the rating_2 layout: a title text, an AdvancedRatingIndicator and a subtitle text under a
 * LinearLayout root. Callers get a binding from the one-argument inflate, the three-argument
 * inflate, or bind on an existing root. All three paths end in bind, which builds the object only
 * when every child is present.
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
import ua.com.soltetec.driver.ui.view.AdvancedRatingIndicator;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class RatingBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView titleText;

  @NonNull
  public final AdvancedRatingIndicator ratingIndicator;

  @NonNull
  public final RobotoTextView subtitleText;

  private RatingBinding2(@NonNull LinearLayout rootView, @NonNull RobotoTextView titleText,
      @NonNull AdvancedRatingIndicator ratingIndicator, @NonNull RobotoTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.ratingIndicator = ratingIndicator;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout_
    // attributes on the layout's root element are not applied. The returned root is detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only addView attaches the root, and only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rating_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.rating_2_title_text;
      RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rating_indicator;
      AdvancedRatingIndicator ratingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ratingIndicator == null) {
        break missingId;
      }

      id = R.id.rating_2_subtitle_text;
      RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The ids used here carry the rating_2_ prefix,
      // except rating_indicator.
      return new RatingBinding2((LinearLayout) rootView, titleText, ratingIndicator, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
