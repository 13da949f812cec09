/*
 * Binds twenty-eight typed views of the coordinator_screen_2 layout to public final fields. Among
 * them are a toolbar, two tab rows, a view pager, two panels, four frames, seven texts and four
 * ButtonDriver buttons. inflate builds the layout and passes its root to bind. bind looks up
 * twenty-seven children by id, takes the root itself as the twenty-eighth, and hands them to the
 * private constructor in one fixed order. If any lookup fails, no binding is made and an exception
 * names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.FiltersBadgeView;
import ua.com.soltetec.driver.ui.view.NewAppBanner;
import ua.com.soltetec.driver.ui.view.NonSwipeableViewPager;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class CoordinatorScreenBinding2 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object as the public
   * coordinatorLayout field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RobotoTextView closeText;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final AppCompatToggleButton toggleButton;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FiltersBadgeView filtersBadge;

  @NonNull
  public final LinearLayoutCompat actionsBar;

  @NonNull
  public final RobotoTextView countText;

  /**
   * Not a looked-up child. bind fills it with the root view itself, so it equals getRoot() and can
   * never be the missing view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RobotoTextView emptyText;

  @NonNull
  public final NewAppBanner appBanner;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  @NonNull
  public final ConstraintLayout sidePanel;

  @NonNull
  public final TabLayout secondaryTabs;

  @NonNull
  public final ConstraintLayout mainPanel;

  @NonNull
  public final RobotoTextView footerText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RobotoTextView hintText;

  @NonNull
  public final ButtonDriver cancelButton;

  @NonNull
  public final ButtonDriver secondaryButton;

  @NonNull
  public final RobotoTextView titleText;

  @NonNull
  public final ButtonDriver primaryButton;

  @NonNull
  public final ButtonDriver tertiaryButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RobotoTextView subtitleText;

  /**
   * Parameters are plain assignments in declaration order. Seven are RobotoTextView, four are
   * ButtonDriver and four are FrameLayout, so a swapped argument in bind still compiles and
   * quietly puts a view in the wrong field.
   */
  private CoordinatorScreenBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull RobotoTextView closeText, @NonNull FrameLayout bottomFrame,
      @NonNull AppCompatToggleButton toggleButton, @NonNull FrameLayout footerFrame,
      @NonNull LinearLayout linearContainer, @NonNull FiltersBadgeView filtersBadge,
      @NonNull LinearLayoutCompat actionsBar, @NonNull RobotoTextView countText,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RobotoTextView emptyText,
      @NonNull NewAppBanner appBanner, @NonNull SwitchCompat enableSwitch,
      @NonNull FrameLayout overlayFrame, @NonNull TabLayout tabLayout,
      @NonNull NonSwipeableViewPager viewPager, @NonNull ConstraintLayout sidePanel,
      @NonNull TabLayout secondaryTabs, @NonNull ConstraintLayout mainPanel,
      @NonNull RobotoTextView footerText, @NonNull FrameLayout contentFrame,
      @NonNull RobotoTextView hintText, @NonNull ButtonDriver cancelButton,
      @NonNull ButtonDriver secondaryButton, @NonNull RobotoTextView titleText,
      @NonNull ButtonDriver primaryButton, @NonNull ButtonDriver tertiaryButton,
      @NonNull Toolbar toolbar, @NonNull RobotoTextView subtitleText) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.bottomFrame = bottomFrame;
    this.toggleButton = toggleButton;
    this.footerFrame = footerFrame;
    this.linearContainer = linearContainer;
    this.filtersBadge = filtersBadge;
    this.actionsBar = actionsBar;
    this.countText = countText;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyText = emptyText;
    this.appBanner = appBanner;
    this.enableSwitch = enableSwitch;
    this.overlayFrame = overlayFrame;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.sidePanel = sidePanel;
    this.secondaryTabs = secondaryTabs;
    this.mainPanel = mainPanel;
    this.footerText = footerText;
    this.contentFrame = contentFrame;
    this.hintText = hintText;
    this.cancelButton = cancelButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.tertiaryButton = tertiaryButton;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can make layout params, and the inflater never
    // attaches the view. The explicit addView below is the only attach, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.coordinator_screen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block lets every failed check jump to the single throw after it. A full pass
    // leaves through the return inside the block, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.close_text;
      RobotoTextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are absent, the error reports only
      // the earliest one in this sequence.
      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      AppCompatToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.footer_frame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.filters_badge;
      FiltersBadgeView filtersBadge = ViewBindings.findChildViewById(rootView, id);
      if (filtersBadge == null) {
        break missingId;
      }

      id = R.id.actions_bar;
      LinearLayoutCompat actionsBar = ViewBindings.findChildViewById(rootView, id);
      if (actionsBar == null) {
        break missingId;
      }

      id = R.id.count_text;
      RobotoTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Taken from the root itself, with no lookup or null check. A root that is not a
      // CoordinatorLayout fails here with ClassCastException, after the first eight lookups have
      // already succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.empty_text;
      RobotoTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.app_banner;
      NewAppBanner appBanner = ViewBindings.findChildViewById(rootView, id);
      if (appBanner == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      // tabLayout and secondaryTabs come from two different ids. Nothing here links either of them
      // to viewPager, so any wiring between them is left to the caller.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.side_panel;
      ConstraintLayout sidePanel = ViewBindings.findChildViewById(rootView, id);
      if (sidePanel == null) {
        break missingId;
      }

      id = R.id.secondary_tabs;
      TabLayout secondaryTabs = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTabs == null) {
        break missingId;
      }

      id = R.id.main_panel;
      ConstraintLayout mainPanel = ViewBindings.findChildViewById(rootView, id);
      if (mainPanel == null) {
        break missingId;
      }

      id = R.id.footer_text;
      RobotoTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Some ids carry the coordinator_screen_2_ prefix, such as the content frame, title and
      // subtitle, while others such as toolbar and primary_button are plain. The field names drop
      // the prefix, so match the layout by the id, not by the field name.
      id = R.id.coordinator_screen_2_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.hint_text;
      RobotoTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ButtonDriver cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      ButtonDriver secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.coordinator_screen_2_title_text;
      RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      ButtonDriver primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      ButtonDriver tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.coordinator_screen_2_subtitle_text;
      RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast again here and is the same object as coordinatorLayout. The argument
      // order must follow the constructor's parameter list exactly.
      return new CoordinatorScreenBinding2((CoordinatorLayout) rootView, closeText, bottomFrame,
          toggleButton, footerFrame, linearContainer, filtersBadge, actionsBar, countText,
          coordinatorLayout, emptyText, appBanner, enableSwitch, overlayFrame, tabLayout,
          viewPager, sidePanel, secondaryTabs, mainPanel, footerText, contentFrame, hintText,
          cancelButton, secondaryButton, titleText, primaryButton, tertiaryButton, toolbar,
          subtitleText);
    }
    // id holds the first id whose lookup returned null. getResourceName turns it into the
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any layout edit that removes or renames one of the twenty-seven looked-up ids makes every
    // bind of this layout throw here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
