/*
 * Binds the toolbar_frame layout: a LinearLayout root with a FrameLayout and a nested view whose
 * id is toolbar, wrapped in its own ToolbarBinding. bind finds the frame first, then the toolbar
 * view, and builds the nested binding from it before creating this holder. A missing view throws
 * an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class ToolbarFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested ToolbarBinding rather than the toolbar view; the toolbar's own children are
   * reached through it.
   */
  @NonNull
  public final ToolbarBinding contentBinding;

  @NonNull
  public final FrameLayout frame;

  private ToolbarFrameBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding contentBinding, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.frame = frame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so bind receives this layout's root; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_container;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is only passed on to ToolbarBinding.bind, which builds
      // the typed nested holder.
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_contentBinding = ToolbarBinding.bind(contentBinding);

      // The root cast runs after the nested binding is built, so a non-LinearLayout root fails
      // only at this point.
      return new ToolbarFrameBinding((LinearLayout) rootView, binding_contentBinding, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
