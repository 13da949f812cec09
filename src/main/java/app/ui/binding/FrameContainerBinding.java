/*
 * Holds the coordinator root of the frame_container layout and the frame found under
 * content_frame. The one-argument inflate delegates with no parent, so the tree gets no parent
 * layout parameters and is never attached. bind then checks the single child and builds the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class FrameContainerBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final FrameLayout container;

  private FrameContainerBinding(CoordinatorLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FrameContainerBinding inflate(LayoutInflater inflater) {
    // With a null parent and a false flag, the root receives no layout parameters from a parent
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  public static FrameContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameContainerBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise this cast throws ClassCastException even
      // though content_frame was found.
      return new FrameContainerBinding((CoordinatorLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
