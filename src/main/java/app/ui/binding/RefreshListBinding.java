/*
 * Gives typed access to a pull-to-refresh list whose SwipeRefreshLayout root holds a coordinator
 * layout, a RecyclerView, a progress bar, a content layout and a message text. inflate builds
 * R.layout.refresh_list and calls bind. bind finds the five children by id and throws
 * NullPointerException naming the first absent id. Otherwise it builds the object. The root is
 * exposed twice, through getRoot and through the public refreshLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootLayout;

  public final android.widget.ProgressBar progressBar;

  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final android.widget.RelativeLayout contentLayout;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView messageText;

  /**
   * Holds the very same object as the private root, set from rootView in bind and never looked up
   * by id, so either reference can be used.
   */
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  private RefreshListBinding(@NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootLayout,
      @NonNull android.widget.ProgressBar progressBar,
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @NonNull android.widget.RelativeLayout contentLayout,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView messageText,
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so parent only contributes layout params. attachToParent true requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The content layout uses the prefixed id refresh_list_content_layout; the other ids here
      // carry no prefix.
      id = R.id.refresh_list_content_layout;
      android.widget.RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The view under id progress must be a ProgressBar in this layout. Another widget type fails
      // with ClassCastException at this assignment instead of taking the missing-view path.
      id = R.id.progress;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root needs no lookup because it is rootView itself. It is cast here for the
      // refreshLayout argument and again inline for the private root. A root of another type
      // throws ClassCastException before the constructor runs.
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView;

      return new RefreshListBinding((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView,
          progressBar, coordinatorLayout, recyclerView, contentLayout, messageText, rootLayout);
    }
    // Reached only through a break. id still holds the failing lookup, so a missing recycler_view
    // gives a message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
