/*
 * Binds the main screen's CoordinatorLayout root, its content frame and a nested bar binding. Both
 * inflate overloads build R.layout.main and call bind. bind checks content_frame first, then finds
 * the toolbar view and wraps it with ButtonBarBinding.bind. The nested binding therefore exists
 * before this object is constructed, and a missing content_frame is reported ahead of a missing
 * toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class MainBinding implements androidx.viewbinding.ViewBinding {
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

  public final ButtonBarBinding includedBar;

  public final android.widget.FrameLayout contentFrame;

  private MainBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout,
      @NonNull ButtonBarBinding includedBar,
      @NonNull android.widget.FrameLayout contentFrame) {
    this.rootLayout = rootLayout;
    this.includedBar = includedBar;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attach. With no parent, the inflater creates no layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflate is always detached. attachToParent is honoured by the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.content_frame;
      android.widget.FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar lookup only checks that some view with that id exists, typed as plain View.
      // What that view must contain is left to ButtonBarBinding.bind.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      ButtonBarBinding binding_includedBar = ButtonBarBinding.bind(includedBar);

      // A root that is not a CoordinatorLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new MainBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
          binding_includedBar, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
