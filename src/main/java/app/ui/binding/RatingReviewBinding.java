/*
 * Binds the rating-review layout, whose root is a LinearLayout, to typed fields for its nine
 * required children. inflate creates the tree, attaches it to the parent only on request, and
 * delegates to bind. bind looks up each ID in a fixed order and either returns a fully filled
 * binding or throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class RatingReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutMain;

  /**
   * A plain View, so only View methods such as visibility or background are available through this
   * field without a cast.
   */
  @NonNull
  public final View lineRanl;

  @NonNull
  public final RobotoTextView ratingsTitleDate;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final RobotoTextView textLeft;

  /**
   * Declared as LinearLayout, not a text view, so text cannot be set on it directly. The rating
   * bar and score texts are separate fields.
   */
  @NonNull
  public final LinearLayout textRight;

  @NonNull
  public final RatingBar textRightRating;

  @NonNull
  public final RobotoTextView textRightRatingScore;

  @NonNull
  public final RobotoTextView textRightRatingScoreCount;

  /**
   * Private, so instances come only from bind after all nine lookups have succeeded. The
   * constructor stores references without checking them.
   */
  private RatingReviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutMain, @NonNull View lineRanl,
      @NonNull RobotoTextView ratingsTitleDate, @NonNull LinearLayout rightColumn,
      @NonNull RobotoTextView textLeft, @NonNull LinearLayout textRight,
      @NonNull RatingBar textRightRating, @NonNull RobotoTextView textRightRatingScore,
      @NonNull RobotoTextView textRightRatingScoreCount) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.lineRanl = lineRanl;
    this.ratingsTitleDate = ratingsTitleDate;
    this.rightColumn = rightColumn;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.textRightRating = textRightRating;
    this.textRightRatingScore = textRightRatingScore;
    this.textRightRatingScoreCount = textRightRatingScoreCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here. Callers pass a parent, which may be null only when
   * attachToParent is false, because a null parent with true fails at addView.
   */
  @NonNull
  public static RatingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rating_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root. The cast happens only at construction, after
   * all nine lookups succeed, so a wrong root type with every child present fails there with
   * ClassCastException.
   */
  @NonNull
  public static RatingReviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks out of this block with id set to the missing child's ID; only a
    // complete pass returns from inside it.
    missingId: {
      id = R.id.layoutMain;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.line_ranl;
      View lineRanl = ViewBindings.findChildViewById(rootView, id);
      if (lineRanl == null) {
        break missingId;
      }

      id = R.id.ratingsTitleDate;
      RobotoTextView ratingsTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (ratingsTitleDate == null) {
        break missingId;
      }

      id = R.id.right_column;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.textLeft;
      RobotoTextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.textRight;
      LinearLayout textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.textRightRating;
      RatingBar textRightRating = ViewBindings.findChildViewById(rootView, id);
      if (textRightRating == null) {
        break missingId;
      }

      id = R.id.textRightRatingScore;
      RobotoTextView textRightRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (textRightRatingScore == null) {
        break missingId;
      }

      id = R.id.textRightRatingScoreCount;
      RobotoTextView textRightRatingScoreCount = ViewBindings.findChildViewById(rootView, id);
      if (textRightRatingScoreCount == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. ratingsTitleDate, textLeft,
      // textRightRatingScore and textRightRatingScoreCount are all RobotoTextView, so swapping any
      // two would still compile.
      return new RatingReviewBinding((LinearLayout) rootView, layoutMain, lineRanl,
          ratingsTitleDate, rightColumn, textLeft, textRight, textRightRating, textRightRatingScore,
          textRightRatingScoreCount);
    }
    // id names the lookup that failed. For example, if only right_column is absent, layoutMain,
    // line_ranl and ratingsTitleDate were found first and the message ends with right_column's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
