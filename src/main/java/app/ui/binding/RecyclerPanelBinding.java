/*
 * Inflates the fragment_recycle_panel layout and binds seven descendant views found by id, plus
 * one field, overlayFrame, that is the root itself. inflate inflates detached, adds the root to
 * parent when asked, and passes it to bind. bind looks the seven ids up in order and throws on the
 * first missing one. Both rootView and overlayFrame therefore hold the same FrameLayout, and
 * getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.AppCornersLayout;
import ua.com.soltetec.driver.ui.view.ButtonDriver;

public final class RecyclerPanelBinding implements ViewBinding {
  /**
   * The same object as overlayFrame, since both come from casting the view given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCornersLayout copyHistoryOrder;

  @NonNull
  public final ButtonDriver mActualOrder;

  @NonNull
  public final AppCornersLayout mCancel;

  @NonNull
  public final TextView mEmptyText;

  @NonNull
  public final ButtonDriver mHistory;

  @NonNull
  public final RecyclerView mOrderList;

  @NonNull
  public final FrameLayout overlayFrame;

  private RecyclerPanelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull AppCornersLayout copyHistoryOrder, @NonNull ButtonDriver mActualOrder,
      @NonNull AppCornersLayout mCancel, @NonNull TextView mEmptyText,
      @NonNull ButtonDriver mHistory, @NonNull RecyclerView mOrderList,
      @NonNull FrameLayout overlayFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.copyHistoryOrder = copyHistoryOrder;
    this.mActualOrder = mActualOrder;
    this.mCancel = mCancel;
    this.mEmptyText = mEmptyText;
    this.mHistory = mHistory;
    this.mOrderList = mOrderList;
    this.overlayFrame = overlayFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root; with true it would return parent, and
    // bind would cast and search parent instead.
    View root = inflater.inflate(R.layout.fragment_recycle_panel, parent, false);
    // parent must be non-null when this is true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order. For example, if mCancel and mOrderList are both missing,
    // contentFrame, copyHistoryOrder and mActualOrder succeed, the break happens at mCancel with
    // id set to it, and mOrderList is never searched.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.copyHistoryOrder;
      AppCornersLayout copyHistoryOrder = ViewBindings.findChildViewById(rootView, id);
      if (copyHistoryOrder == null) {
        break missingId;
      }

      id = R.id.mActualOrder;
      ButtonDriver mActualOrder = ViewBindings.findChildViewById(rootView, id);
      if (mActualOrder == null) {
        break missingId;
      }

      id = R.id.mCancel;
      AppCornersLayout mCancel = ViewBindings.findChildViewById(rootView, id);
      if (mCancel == null) {
        break missingId;
      }

      id = R.id.mEmptyText;
      TextView mEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyText == null) {
        break missingId;
      }

      id = R.id.mHistory;
      ButtonDriver mHistory = ViewBindings.findChildViewById(rootView, id);
      if (mHistory == null) {
        break missingId;
      }

      id = R.id.mOrderList;
      RecyclerView mOrderList = ViewBindings.findChildViewById(rootView, id);
      if (mOrderList == null) {
        break missingId;
      }

      // The root layout itself serves as the overlay frame.
      FrameLayout overlayFrame = (FrameLayout) rootView;

      // Because overlayFrame comes from a cast and not a lookup, a root that is not a FrameLayout
      // throws ClassCastException only after all seven ids were found.
      return new RecyclerPanelBinding((FrameLayout) rootView, contentFrame, copyHistoryOrder,
          mActualOrder, mCancel, mEmptyText, mHistory, mOrderList, overlayFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
