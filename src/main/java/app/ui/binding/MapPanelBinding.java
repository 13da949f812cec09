/*
 * Binds the views of the map_panel layout, whose root is a ConstraintLayout, to typed fields. It
 * uses the same path as the other bindings here: inflate builds the tree, and bind looks up each
 * id in order and throws, naming the first one absent. Several fields are filled from ids whose
 * names differ from the field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.CustomRatingBar;
import ua.com.soltetec.driver.ui.view.RobotoCheckBox;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class MapPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RobotoTextView titleText;

  @NonNull
  public final RobotoCheckBox checkBox;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RobotoTextView subtitleText;

  @NonNull
  public final CustomRatingBar ratingBar;

  @NonNull
  public final RobotoTextView countText;

  /**
   * Stores references only. Three parameters share RobotoTextView, so the order must match the
   * call in bind.
   */
  private MapPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout frameLayout, @NonNull RobotoTextView titleText,
      @NonNull RobotoCheckBox checkBox, @NonNull Guideline guideline,
      @NonNull AppCompatImageView iconImage, @NonNull RobotoTextView subtitleText,
      @NonNull CustomRatingBar ratingBar, @NonNull RobotoTextView countText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.checkBox = checkBox;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.ratingBar = ratingBar;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.map_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The title, checkbox, icon and subtitle fields are read from panel-prefixed ids. When
      // changing the layout, search by these id names rather than by field names.
      id = R.id.panelTitleText;
      RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.panelCheckBox;
      RobotoCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.panelIconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.panelSubtitleText;
      RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The rating bar is found under the id secondRatingIndicator and typed as CustomRatingBar. A
      // view with that id of any other type throws ClassCastException at this assignment.
      id = R.id.secondRatingIndicator;
      CustomRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // countText is read from the id nameText, so any change to that id in the layout must be
      // made here.
      id = R.id.nameText;
      RobotoTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root cast happens only at this return. A root that is
      // not a ConstraintLayout therefore fails after all nine lookups have succeeded.
      return new MapPanelBinding((ConstraintLayout) rootView, imageView, frameLayout, titleText,
          checkBox, guideline, iconImage, subtitleText, ratingBar, countText);
    }
    // Runs only after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
