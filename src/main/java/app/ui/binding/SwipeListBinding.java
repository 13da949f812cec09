/*
 * Gives typed access to a swipe-refresh list: a SwipeRefreshLayout root containing a content
 * frame, a RecyclerView, an empty-state container with its text, an error text and a progress
 * frame. inflate builds R.layout.swipe_list and calls bind. bind finds the six children by id and
 * throws NullPointerException naming the first missing id. Otherwise it constructs the instance.
 * The root appears both as the private field behind getRoot and as the public refreshLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class SwipeListBinding implements androidx.viewbinding.ViewBinding {
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootLayout;

  public final android.widget.FrameLayout contentFrame;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView emptyText;

  public final android.widget.LinearLayout emptyContainer;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView errorText;

  /**
   * progressFrame is the view under id progress and must be a FrameLayout here. The refresh list
   * binding expects a ProgressBar under the same id name, so the two layouts cannot be bound with
   * each other's class.
   */
  public final android.widget.FrameLayout progressFrame;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Same object as the root, assigned from the cast rootView in bind rather than looked up by id.
   */
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  private SwipeListBinding(@NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootLayout,
      @NonNull android.widget.FrameLayout contentFrame,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView emptyText,
      @NonNull android.widget.LinearLayout emptyContainer,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView errorText,
      @NonNull android.widget.FrameLayout progressFrame,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.emptyText = emptyText;
    this.emptyContainer = emptyContainer;
    this.errorText = errorText;
    this.progressFrame = progressFrame;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. attachToParent true requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.swipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The content frame uses the prefixed id swipe_list_content_frame, which is distinct from
      // the unprefixed content_frame in the main layout.
      id = R.id.swipe_list_content_frame;
      android.widget.FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The empty text uses the prefixed id swipe_list_empty_text, while its container uses
      // empty_container. Both are looked up from the root independently, so nothing checks that
      // the text sits inside the container.
      id = R.id.swipe_list_empty_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_container;
      android.widget.LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.error_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.progress;
      android.widget.FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      // The list comes from id recycler, not from the recycler_view id used by the refresh list
      // layout.
      id = R.id.recycler;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast once into a local for the refreshLayout argument and again inline for the private
      // root, both giving the same instance. A root that is not a SwipeRefreshLayout throws
      // ClassCastException here, before the constructor runs.
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView;

      return new SwipeListBinding((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView,
          contentFrame, emptyText, emptyContainer, errorText, progressFrame, recyclerView,
          rootLayout);
    }
    // Reached only through a break. id still holds the failing lookup, so a missing error_text
    // gives a message ending in id/error_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
