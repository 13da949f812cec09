/*
 * Gives typed access to a coordinator-based screen layout: a content column, a banner, a progress
 * bar, a list and a swipe-refresh container. inflate creates the layout from its resource and
 * passes the root to bind. bind looks up the five children in a fixed order and stops at the first
 * one missing, throwing a NullPointerException that names its resource. The root object is stored
 * twice, as rootView and as coordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.NewAppBanner;

public final class CoordinatorRefreshBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NewAppBanner bannerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private CoordinatorRefreshBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull NewAppBanner bannerView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bannerView = bannerView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. The root joins the parent in the
    // next step, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.coordinator_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorRefreshBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // For example, a layout with content_layout and app_banner but no progress_bar breaks out at
    // the third lookup, so id still holds R.id.progress_bar when the message is built.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.app_banner;
      NewAppBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after four lookups succeed, so a root that holds those children but is not a
      // CoordinatorLayout fails here with a ClassCastException instead of the missing-view
      // message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new CoordinatorRefreshBinding(coordinatorLayout, contentLayout, bannerView,
          progressBar, recyclerView, coordinatorLayout, refreshLayout);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
