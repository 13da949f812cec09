/*
 * Inflates the fragment_main_tabs layout and binds its floating buttons, map view, banner and tab
 * layout to fields whose names differ from both their ids and the constructor parameters. The
 * three-argument inflate inflates without attaching, adds the root to parent on request, and hands
 * it to bind. bind checks six ids in order and throws on the first missing one. The frame field is
 * not looked up by id: it is the FrameLayout root itself, so frame and getRoot refer to the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.statistic.statisticmap.StatisticMapView;
import ua.com.soltetec.driver.ui.view.NewAppBanner;

public final class MainTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final FloatingActionButton refreshButton;

  @NonNull
  public final StatisticMapView mapView;

  @NonNull
  public final FloatingActionButton locateButton;

  @NonNull
  public final NewAppBanner appBanner;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Parameter names follow the layout ids while the fields use other names; for example, fabAdd is
   * stored as addButton and placeForTabFragment as frame.
   */
  private MainTabsBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fabAdd,
      @NonNull FloatingActionButton fabRefresh, @NonNull StatisticMapView mapStatistic,
      @NonNull FloatingActionButton myLocation, @NonNull NewAppBanner newVersionPanel,
      @NonNull FrameLayout placeForTabFragment, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.addButton = fabAdd;
    this.refreshButton = fabRefresh;
    this.mapView = mapStatistic;
    this.locateButton = myLocation;
    this.appBanner = newVersionPanel;
    this.frame = placeForTabFragment;
    this.tabLayout = tabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the new root instead of parent, which
    // is what bind needs; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_main_tabs, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fab_refresh;
      FloatingActionButton fabRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fabRefresh == null) {
        break missingId;
      }

      id = R.id.map_statistic;
      StatisticMapView mapStatistic = ViewBindings.findChildViewById(rootView, id);
      if (mapStatistic == null) {
        break missingId;
      }

      id = R.id.my_location;
      FloatingActionButton myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.new_version_panel;
      NewAppBanner newVersionPanel = ViewBindings.findChildViewById(rootView, id);
      if (newVersionPanel == null) {
        break missingId;
      }

      // This is a cast of the root itself, not a lookup, so a root that is not a FrameLayout
      // throws ClassCastException here, before tabs is checked.
      FrameLayout placeForTabFragment = (FrameLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new MainTabsBinding((FrameLayout) rootView, fabAdd, fabRefresh, mapStatistic,
          myLocation, newVersionPanel, placeForTabFragment, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
