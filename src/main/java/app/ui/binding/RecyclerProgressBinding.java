/*
 * Binds the recycler_progress layout: a FrameLayout root holding an empty-state view, a progress
 * bar, a recycler list and a toolbar view, which is bound in turn through ToolbarBinding. inflate
 * creates the tree and passes it to bind. bind checks the four ids in order and fails on the first
 * one not found with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class RecyclerProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The nested binding for the toolbar view, giving typed access to the children it binds.
   */
  @NonNull
  public final ToolbarBinding contentPanel;

  private RecyclerProgressBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull LinearLayout emptyState, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler, @NonNull ToolbarBinding contentPanel) {
    this.rootView = rootView;
    this.frame = frame;
    this.emptyState = emptyState;
    this.progress = progress;
    this.recycler = recycler;
    this.contentPanel = contentPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerProgressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    FrameLayout frame = (FrameLayout) rootView;
    // frame is the root itself, cast above, so rootView and frame end up as the same object.
    int id;
    missingId: {
      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up as a plain View and wrapped by ToolbarBinding.bind only once it
      // is known to exist.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ToolbarBinding bindingContentPanel = ToolbarBinding.bind(content);

      return new RecyclerProgressBinding((FrameLayout) rootView, frame, emptyState, progress,
          recycler, bindingContentPanel);
    }
    // id holds the last id assigned before the break, so the message names the first child not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
