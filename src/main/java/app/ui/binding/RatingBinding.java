/*
 * Inflates the rating_indicator layout and binds its two logo images, its rating indicator view
 * and two text views, keeping the LinearLayout root. Both inflate overloads end in bind, which
 * looks up five ids in order and throws on the first absent one. Four of the five field names
 * differ from their ids. For example, applicationLogo comes from ratingApplicationLogo, textRating
 * from ratingText and textRatingLabel from ratingTextLabel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.AdvancedRatingIndicator;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class RatingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView applicationLogo;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final AdvancedRatingIndicator ratingIndicator;

  @NonNull
  public final RobotoTextView textRating;

  @NonNull
  public final RobotoTextView textRatingLabel;

  private RatingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView applicationLogo, @NonNull ImageView imageLogo,
      @NonNull AdvancedRatingIndicator ratingIndicator,
      @NonNull RobotoTextView textRating, @NonNull RobotoTextView textRatingLabel) {
    this.rootView = rootView;
    this.applicationLogo = applicationLogo;
    this.imageLogo = imageLogo;
    this.ratingIndicator = ratingIndicator;
    this.textRating = textRating;
    this.textRatingLabel = textRatingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root that bind casts; with true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.rating_indicator, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If ratingIndicator is missing, the first two lookups succeed, id holds ratingIndicator when
    // the break reaches the throw, and the two text lookups are skipped.
    missingId: {
      id = R.id.ratingApplicationLogo;
      ImageView applicationLogo = ViewBindings.findChildViewById(rootView, id);
      if (applicationLogo == null) {
        break missingId;
      }

      id = R.id.ratingImageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.ratingIndicator;
      AdvancedRatingIndicator ratingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ratingIndicator == null) {
        break missingId;
      }

      id = R.id.ratingText;
      RobotoTextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.ratingTextLabel;
      RobotoTextView textRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (textRatingLabel == null) {
        break missingId;
      }

      return new RatingBinding((LinearLayout) rootView, applicationLogo, imageLogo,
          ratingIndicator, textRating, textRatingLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
