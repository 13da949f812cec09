/*
 * Binds the views of the driver_layout resource to typed final fields, so callers reach them
 * without doing their own lookups. A caller either gets an instance from inflate, which builds the
 * view tree and passes it to bind, or calls bind directly on a tree it already holds. bind finds
 * each child by id in a fixed order and throws at the first one that is absent. The root must be a
 * SwipeRefreshLayout, and it is kept twice: as the private rootView for getRoot and as the public
 * refreshLayout. After construction an instance only holds references and performs no further
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.AdvancedRatingIndicator;
import ua.com.soltetec.driver.ui.view.AppCornersLayout;
import ua.com.soltetec.driver.ui.view.RobotoCheckBox;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

/**
 * Every field is final and set once in the private constructor, so instances can only come from
 * bind. Each field is non-null, because bind throws rather than pass a null lookup result.
 */
public final class DriverLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object as refreshLayout, since both come from
   * casting the view given to bind.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AdvancedRatingIndicator ratingIndicator;

  @NonNull
  public final RobotoTextView titleText;

  @NonNull
  public final RobotoTextView subtitleText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RobotoCheckBox checkBox;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final RobotoTextView priceText;

  @NonNull
  public final RobotoTextView distanceText;

  @NonNull
  public final RobotoTextView durationText;

  @NonNull
  public final LinearLayout footerLeft;

  @NonNull
  public final LinearLayout footerMiddle;

  @NonNull
  public final LinearLayout footerRight;

  @NonNull
  public final RobotoTextView statusText;

  @NonNull
  public final AppCornersLayout cornersLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AdvancedRatingIndicator secondRatingIndicator;

  @NonNull
  public final RobotoTextView nameText;

  @NonNull
  public final RobotoTextView phoneText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RobotoTextView nameLabel;

  @NonNull
  public final RobotoTextView cityText;

  @NonNull
  public final RobotoTextView streetText;

  @NonNull
  public final RobotoTextView houseText;

  @NonNull
  public final RobotoTextView entranceText;

  @NonNull
  public final RobotoTextView floorText;

  @NonNull
  public final RobotoTextView apartmentText;

  @NonNull
  public final RobotoTextView commentText;

  @NonNull
  public final RobotoTextView priceValueText;

  @NonNull
  public final RobotoTextView refreshLayoutSecondary;

  /**
   * This field is not looked up by id. bind fills it by casting the root, so it refers to the same
   * view as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CardView cardViewSecondary;

  @NonNull
  public final AppCompatImageView iconImageSecondary;

  @NonNull
  public final LinearLayoutCompat compatToolbar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RobotoTextView badgeText;

  @NonNull
  public final RobotoTextView countText;

  /**
   * Only stores references. Most parameters share the RobotoTextView type, so a swapped pair in
   * the call at the end of bind would still compile but wire the wrong view. Keep this order and
   * that call in step.
   */
  private DriverLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AdvancedRatingIndicator ratingIndicator, @NonNull RobotoTextView titleText,
      @NonNull RobotoTextView subtitleText, @NonNull LinearLayout headerContainer,
      @NonNull CardView cardView, @NonNull RobotoCheckBox checkBox,
      @NonNull LinearLayout infoContainer, @NonNull RobotoTextView priceText,
      @NonNull RobotoTextView distanceText, @NonNull RobotoTextView durationText,
      @NonNull LinearLayout footerLeft, @NonNull LinearLayout footerMiddle,
      @NonNull LinearLayout footerRight, @NonNull RobotoTextView statusText,
      @NonNull AppCornersLayout cornersLayout, @NonNull AppCompatImageView iconImage,
      @NonNull AdvancedRatingIndicator secondRatingIndicator, @NonNull RobotoTextView nameText,
      @NonNull RobotoTextView phoneText, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull RobotoTextView nameLabel,
      @NonNull RobotoTextView cityText, @NonNull RobotoTextView streetText,
      @NonNull RobotoTextView houseText, @NonNull RobotoTextView entranceText,
      @NonNull RobotoTextView floorText, @NonNull RobotoTextView apartmentText,
      @NonNull RobotoTextView commentText, @NonNull RobotoTextView priceValueText,
      @NonNull RobotoTextView refreshLayoutSecondary, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull CardView cardViewSecondary, @NonNull AppCompatImageView iconImageSecondary,
      @NonNull LinearLayoutCompat compatToolbar, @NonNull FrameLayout frameContainer,
      @NonNull RobotoTextView badgeText, @NonNull RobotoTextView countText) {
    this.rootView = rootView;
    this.ratingIndicator = ratingIndicator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerContainer = headerContainer;
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.infoContainer = infoContainer;
    this.priceText = priceText;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.footerLeft = footerLeft;
    this.footerMiddle = footerMiddle;
    this.footerRight = footerRight;
    this.statusText = statusText;
    this.cornersLayout = cornersLayout;
    this.iconImage = iconImage;
    this.secondRatingIndicator = secondRatingIndicator;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.nameLabel = nameLabel;
    this.cityText = cityText;
    this.streetText = streetText;
    this.houseText = houseText;
    this.entranceText = entranceText;
    this.floorText = floorText;
    this.apartmentText = apartmentText;
    this.commentText = commentText;
    this.priceValueText = priceValueText;
    this.refreshLayoutSecondary = refreshLayoutSecondary;
    this.refreshLayout = refreshLayout;
    this.cardViewSecondary = cardViewSecondary;
    this.iconImageSecondary = iconImageSecondary;
    this.compatToolbar = compatToolbar;
    this.frameContainer = frameContainer;
    this.badgeText = badgeText;
    this.countText = countText;
  }

  /**
   * Narrows the interface's View return type to SwipeRefreshLayout through a covariant override,
   * so callers get the concrete root without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false so that LayoutInflater returns the layout's own root
   * rather than parent, which is the view bind needs. parent still supplies the layout params.
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static DriverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.driver_layout, parent, false);
    if (attachToParent) {
      // Adding the view after inflation gives the same tree as attaching during inflate. It also
      // keeps root, not parent, as the value passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds the required ids, not only one built by inflate.
   * ViewBindings.findChildViewById searches below rootView and never matches rootView itself. A
   * missing id ends in NullPointerException. A found view of another type, or a root that is not a
   * SwipeRefreshLayout, ends in ClassCastException at the assignment or cast.
   */
  @NonNull
  public static DriverLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that failed. The code
    // after the block reads it to build the message.
    int id;
    // Each null result breaks out of this block to the throw below. The block's only normal exit
    // is the return at its end, so control reaches the lines after the block only when a lookup
    // has failed.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the message names the
      // earliest one. For example, if both titleText and cityText are missing, only titleText is
      // reported.
      id = R.id.ratingIndicator;
      AdvancedRatingIndicator ratingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ratingIndicator == null) {
        break missingId;
      }

      id = R.id.titleText;
      RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkBox;
      RobotoCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.priceText;
      RobotoTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.distanceText;
      RobotoTextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.durationText;
      RobotoTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.footerLeft;
      LinearLayout footerLeft = ViewBindings.findChildViewById(rootView, id);
      if (footerLeft == null) {
        break missingId;
      }

      id = R.id.footerMiddle;
      LinearLayout footerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (footerMiddle == null) {
        break missingId;
      }

      id = R.id.footerRight;
      LinearLayout footerRight = ViewBindings.findChildViewById(rootView, id);
      if (footerRight == null) {
        break missingId;
      }

      id = R.id.statusText;
      RobotoTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.cornersLayout;
      AppCornersLayout cornersLayout = ViewBindings.findChildViewById(rootView, id);
      if (cornersLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This second AdvancedRatingIndicator is distinct from ratingIndicator. Each has its own id,
      // and both must be present.
      id = R.id.secondRatingIndicator;
      AdvancedRatingIndicator secondRatingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondRatingIndicator == null) {
        break missingId;
      }

      id = R.id.nameText;
      RobotoTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      RobotoTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      RobotoTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.cityText;
      RobotoTextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.streetText;
      RobotoTextView streetText = ViewBindings.findChildViewById(rootView, id);
      if (streetText == null) {
        break missingId;
      }

      id = R.id.houseText;
      RobotoTextView houseText = ViewBindings.findChildViewById(rootView, id);
      if (houseText == null) {
        break missingId;
      }

      id = R.id.entranceText;
      RobotoTextView entranceText = ViewBindings.findChildViewById(rootView, id);
      if (entranceText == null) {
        break missingId;
      }

      id = R.id.floorText;
      RobotoTextView floorText = ViewBindings.findChildViewById(rootView, id);
      if (floorText == null) {
        break missingId;
      }

      id = R.id.apartmentText;
      RobotoTextView apartmentText = ViewBindings.findChildViewById(rootView, id);
      if (apartmentText == null) {
        break missingId;
      }

      id = R.id.commentText;
      RobotoTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.priceValueText;
      RobotoTextView priceValueText = ViewBindings.findChildViewById(rootView, id);
      if (priceValueText == null) {
        break missingId;
      }

      id = R.id.refreshLayoutSecondary;
      RobotoTextView refreshLayoutSecondary = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutSecondary == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById skips rootView
      // itself. The cast comes midway, after thirty lookups, so a root of another type throws
      // ClassCastException only if every earlier id was found.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // Id lookups resume after the root cast. cardViewSecondary is a separate CardView from
      // cardView, found under its own id.
      id = R.id.cardViewSecondary;
      CardView cardViewSecondary = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSecondary == null) {
        break missingId;
      }

      id = R.id.iconImageSecondary;
      AppCompatImageView iconImageSecondary = ViewBindings.findChildViewById(rootView, id);
      if (iconImageSecondary == null) {
        break missingId;
      }

      id = R.id.compatToolbar;
      LinearLayoutCompat compatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (compatToolbar == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.badgeText;
      RobotoTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // This is the last required id. Only when it is found does control reach the return below.
      id = R.id.countText;
      RobotoTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // rootView is cast again here, yielding the same object already held as refreshLayout. The
      // arguments follow the constructor's parameter order one for one.
      return new DriverLayoutBinding((SwipeRefreshLayout) rootView, ratingIndicator, titleText,
          subtitleText, headerContainer, cardView, checkBox, infoContainer, priceText, distanceText,
          durationText, footerLeft, footerMiddle, footerRight, statusText, cornersLayout, iconImage,
          secondRatingIndicator, nameText, phoneText, recyclerView, scrollView, nameLabel, cityText,
          streetText, houseText, entranceText, floorText, apartmentText, commentText,
          priceValueText, refreshLayoutSecondary, refreshLayout, cardViewSecondary,
          iconImageSecondary, compatToolbar, frameContainer, badgeText, countText);
    }
    // Reached only through a break. getResourceName turns the failed numeric id into its full
    // resource name, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
