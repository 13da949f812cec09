/*
 * Wraps an already inflated navigation drawer tree: the DrawerLayout root plus a content frame, a
 * main and a secondary NavigationView, a header layout, a toggle switch and a banner. Only bind is
 * offered, so the caller inflates the layout elsewhere and passes its root. The root is cast to
 * DrawerLayout before any child lookup, and that one object is stored as both rootView and the
 * public drawer field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.NewAppBanner;

public final class DrawerNavigationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final NewAppBanner appBanner;

  @NonNull
  public final FrameLayout content;

  /**
   * Refers to the same object as rootView; both are set from the single cast in bind.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final NavigationView secondaryNavigation;

  @NonNull
  public final SwitchCompat toggle;

  private DrawerNavigationBinding(@NonNull DrawerLayout rootView, @NonNull NewAppBanner appBanner,
      @NonNull FrameLayout content, @NonNull DrawerLayout drawer,
      @NonNull LinearLayout headerLayout, @NonNull NavigationView navigationView,
      @NonNull NavigationView secondaryNavigation, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.appBanner = appBanner;
    this.content = content;
    this.drawer = drawer;
    this.headerLayout = headerLayout;
    this.navigationView = navigationView;
    this.secondaryNavigation = secondaryNavigation;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The drawer is the root itself, so it is taken by a cast rather than a lookup, since
      // findChildViewById searches only below the given view. This cast runs first, so a root of
      // any other type throws ClassCastException before any id is checked.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // Children are searched in the order content, navigation view, header, toggle, secondary
      // navigation, banner. The first absent one leaves its id in id and ends the block, and only
      // that id appears in the exception.
      id = R.id.content_frame;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.drawer_navigation_header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.secondary_navigation;
      NavigationView secondaryNavigation = ViewBindings.findChildViewById(rootView, id);
      if (secondaryNavigation == null) {
        break missingId;
      }

      id = R.id.app_banner;
      NewAppBanner appBanner = ViewBindings.findChildViewById(rootView, id);
      if (appBanner == null) {
        break missingId;
      }

      // drawer is passed twice, filling both rootView and the drawer field with one object.
      return new DrawerNavigationBinding(drawer, appBanner, content, drawer, headerLayout,
          navigationView, secondaryNavigation, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
