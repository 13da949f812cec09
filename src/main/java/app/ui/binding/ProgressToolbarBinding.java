/*
 * Binds the progress_toolbar layout: inflate builds the tree from the layout and passes it to
 * bind, which checks eight child ids in order and builds the binding from them. The root is a
 * FrameLayout and is exposed twice, through getRoot and as the public frame field. bind takes
 * frame from the root cast rather than from a lookup. A missing child ends binding with a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ProgressToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. Because it is public, it gives direct field access to the root.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RobotoTextView title;

  @NonNull
  public final RobotoTextView subtitle;

  @NonNull
  public final RobotoTextView description;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout footer;

  private ProgressToolbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull LinearLayout list, @NonNull ImageView image, @NonNull RobotoTextView title,
      @NonNull RobotoTextView subtitle, @NonNull RobotoTextView description,
      @NonNull ProgressBar progress, @NonNull Toolbar toolbar, @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.frame = frame;
    this.list = list;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.progress = progress;
    this.toolbar = toolbar;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent and false applies layout parameters from the parent without
    // attaching. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    FrameLayout frame = (FrameLayout) rootView;
    // The root cast above happens before any lookup. A root that is not a FrameLayout therefore
    // fails with a ClassCastException rather than the missing-view error.
    int id;
    missingId: {
      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress_toolbar_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      RobotoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      RobotoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // value_view is stored as the description field, so the field name and the id differ. The
      // error message reports the resource id name.
      id = R.id.value_view;
      RobotoTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress_toolbar_footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Both rootView and frame get the root. Every other field comes from one of the eight
      // successful lookups.
      return new ProgressToolbarBinding((FrameLayout) rootView, frame, list, image, title,
          subtitle, description, progress, toolbar, footer);
    }
    // For example, a layout with every child except progress reaches here with id set to
    // R.id.progress, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
