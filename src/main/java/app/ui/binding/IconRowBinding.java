/*
 * Binds the icon_row layout. inflate builds a tree with a LinearLayout root and passes it to bind.
 * bind finds five required children by id in order and returns a binding holding them plus the
 * root. If a lookup returns null, the chain of checks stops at that id and bind throws with the
 * id's resource name rather than returning a partly filled binding.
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

public final class IconRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RobotoTextView title;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final RobotoTextView subtitle;

  private IconRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout container, @NonNull RobotoTextView title,
      @NonNull AppCompatImageView image, @NonNull LinearLayout body,
      @NonNull RobotoTextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.image = image;
    this.body = body;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attaching is deferred, so with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.icon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // tried.
    missingId: {
      id = R.id.icon_row_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_row_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_row_title;
      RobotoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon_row_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // body is the root itself, not a child, so this step cannot fail, and its place between
      // lookups does not change which id gets reported.
      LinearLayout body = (LinearLayout) rootView;

      id = R.id.icon_row_subtitle;
      RobotoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so body and getRoot() return the same
      // LinearLayout.
      return new IconRowBinding((LinearLayout) rootView, icon, container, title, image, body,
          subtitle);
    }
    // Reached only when a required child view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named; if both title and subtitle are absent,
    // the message reports icon_row_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
