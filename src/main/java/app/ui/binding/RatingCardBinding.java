/*
 * Binds the rating_card layout: name, title, date and comment texts, an AppCornersLayout, an image
 * and an AdvancedRatingIndicator. inflate builds the layout, and bind finds the seven children in
 * a fixed order and passes them, with the LinearLayout root, to the private constructor. An absent
 * id stops the lookups and throws instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.AdvancedRatingIndicator;
import ua.com.soltetec.driver.ui.view.AppCornersLayout;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class RatingCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView commentText;

  @NonNull
  public final AppCornersLayout imageCorners;

  /**
   * avatarImage and imageCorners are found separately by id, so bind does not check how the two
   * are nested in the layout.
   */
  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final RobotoTextView dateText;

  @NonNull
  public final AdvancedRatingIndicator ratingIndicator;

  @NonNull
  public final RobotoTextView nameText;

  @NonNull
  public final RobotoTextView titleText;

  private RatingCardBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView commentText, @NonNull AppCornersLayout imageCorners,
      @NonNull AppCompatImageView avatarImage, @NonNull RobotoTextView dateText,
      @NonNull AdvancedRatingIndicator ratingIndicator, @NonNull RobotoTextView nameText,
      @NonNull RobotoTextView titleText) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.imageCorners = imageCorners;
    this.avatarImage = avatarImage;
    this.dateText = dateText;
    this.ratingIndicator = ratingIndicator;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach. The root gets no layout params from a parent and stays
    // detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only builds layout params from the parent. The root joins the parent solely
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rating_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The order below decides which id is reported when more than one is absent: comment_text is
      // checked first and the title text last.
      id = R.id.comment_text;
      RobotoTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.image_corners;
      AppCornersLayout imageCorners = ViewBindings.findChildViewById(rootView, id);
      if (imageCorners == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // From here on the ids carry the rating_card_ prefix, while the first three do not. The
      // field names drop the prefix.
      id = R.id.rating_card_date_text;
      RobotoTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.rating_card_rating_indicator;
      AdvancedRatingIndicator ratingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ratingIndicator == null) {
        break missingId;
      }

      id = R.id.rating_card_name_text;
      RobotoTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rating_card_title_text;
      RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All seven children are non-null at this point. The cast needs the root to be a
      // LinearLayout.
      return new RatingCardBinding((LinearLayout) rootView, commentText, imageCorners, avatarImage,
          dateText, ratingIndicator, nameText, titleText);
    }
    // id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
