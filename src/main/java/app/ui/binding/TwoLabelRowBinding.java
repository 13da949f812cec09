/*
 * Gives typed access to the two_label_row layout: a LinearLayout root with two text views, two
 * image views and an inner container. inflate builds the tree and calls bind. bind resolves the
 * five children by id in order and throws naming the first one it cannot find. The root itself
 * also fills the body field.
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
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class TwoLabelRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView titleView;

  @NonNull
  public final RobotoTextView subtitleView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Same object as the root returned by getRoot, since bind assigns it by casting rather than by a
   * lookup.
   */
  @NonNull
  public final LinearLayout body;

  private TwoLabelRowBinding(@NonNull LinearLayout rootView, @NonNull RobotoTextView titleView,
      @NonNull RobotoTextView subtitleView, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout container, @NonNull AppCompatImageView image,
      @NonNull LinearLayout body) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.icon = icon;
    this.container = container;
    this.image = image;
    this.body = body;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params without attaching; with attachToParent true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.two_label_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLabelRowBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a break leaves the failing id available for the
    // message.
    int id;
    missingId: {
      id = R.id.two_label_row_title_view;
      RobotoTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.two_label_row_subtitle_view;
      RobotoTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.two_label_row_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.two_label_row_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.two_label_row_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // body is the root itself, not a looked-up child, so this step cannot break out of the
      // block.
      LinearLayout body = (LinearLayout) rootView;

      // The root is cast a second time for rootView; body and getRoot() therefore return the same
      // LinearLayout.
      return new TwoLabelRowBinding((LinearLayout) rootView, titleView, subtitleView, icon,
          container, image, body);
    }
    // Reached only when a required child view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if both two_label_row_icon and two_label_row_image are absent, bind stops at
    // the icon and only its name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
