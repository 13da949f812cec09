/*
 * Binds an existing view tree with a LinearLayout root that holds a RecyclerView and an
 * empty-state text view. Only bind is provided, so the caller inflates or obtains the root itself.
 * bind casts the root, finds the two children and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class RecyclerListBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken from the root cast at the start of bind.
   */
  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final RobotoTextView emptyView;

  private RecyclerListBinding(LinearLayout rootView, LinearLayout container,
      RecyclerView recyclerView, RobotoTextView emptyView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding bind(View rootView) {
    // This cast runs before the labeled block, so a root that is not a LinearLayout throws
    // ClassCastException before either child id is checked.
    LinearLayout container = (LinearLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked after recycler, so if both are absent the message names recycler.
      id = R.id.empty_state;
      RobotoTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new RecyclerListBinding((LinearLayout) rootView, container, recyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
