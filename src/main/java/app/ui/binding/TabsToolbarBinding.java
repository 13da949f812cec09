/*
 * Binds the tabs_toolbar layout: a coordinator root holding a TabLayout, a ViewPager and a
 * Toolbar. Both inflate overloads end in bind, which checks tabs, pager and toolbar in that order
 * and throws naming the first absent id. The one-argument overload uses no parent and leaves the
 * root unattached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class TabsToolbarBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final TabLayout tabs;

  public final ViewPager pager;

  public final Toolbar toolbar;

  private TabsToolbarBinding(CoordinatorLayout rootView, TabLayout tabs, ViewPager pager,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static TabsToolbarBinding inflate(LayoutInflater inflater) {
    // With a null parent and a false flag, the root gets no parent layout parameters and is not
    // added to any view.
    return inflate(inflater, null, false);
  }

  public static TabsToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added only when attachToParent is true; a true flag needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.tabs_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabsToolbarBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Check order decides the message: if pager and toolbar are both absent, the exception names
      // pager.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout passes all three lookups and then throws
      // ClassCastException here.
      return new TabsToolbarBinding((CoordinatorLayout) rootView, tabs, pager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
