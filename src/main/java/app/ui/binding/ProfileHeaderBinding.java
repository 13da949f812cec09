/*
 * Binds the profile_header layout into one object of final view references, including a nested
 * panel bound through DrawerNavigationBinding. The no-argument inflate delegates to the
 * three-argument one with no parent; that one inflates, optionally attaches and calls bind. bind
 * checks ten ids in turn and jumps to a shared error path on the first null. It then builds the
 * binding with the root stored twice, as rootView and as headerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final RobotoTextView name;

  /**
   * Holds the nested binding for the stats_panel view rather than a plain view, so that view's own
   * children are reached through it.
   */
  @NonNull
  public final DrawerNavigationBinding statsPanel;

  @NonNull
  public final RobotoTextView phone;

  @NonNull
  public final RobotoTextView email;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  private ProfileHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull AppCompatImageView avatar, @NonNull LinearLayout infoLayout,
      @NonNull FrameLayout frame, @NonNull AppCompatImageView arrow, @NonNull RobotoTextView name,
      @NonNull DrawerNavigationBinding statsPanel, @NonNull RobotoTextView phone,
      @NonNull RobotoTextView email, @NonNull LinearLayout actionsLayout,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.avatar = avatar;
    this.infoLayout = infoLayout;
    this.frame = frame;
    this.arrow = arrow;
    this.name = name;
    this.statsPanel = statsPanel;
    this.phone = phone;
    this.email = email;
    this.actionsLayout = actionsLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a root that has no parent and is not attached; the caller
    // adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. If attachToParent is true, parent must not be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    LinearLayout headerLayout = (LinearLayout) rootView;
    // headerLayout is the root itself, cast just above without a lookup. A root that is not a
    // LinearLayout therefore fails at once, before any child is checked.
    int id;
    missingId: {
      id = R.id.info_message_view;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.profile_header_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.name;
      RobotoTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Found as a plain View so that DrawerNavigationBinding.bind, called next, can bind it. The
      // null check here covers only its presence.
      id = R.id.stats_panel;
      View statsPanel = ViewBindings.findChildViewById(rootView, id);
      if (statsPanel == null) {
        break missingId;
      }
      // This nested bind runs before phone, email, actions_layout and footer_layout are checked.
      // If it throws, that happens first, even when those later views are also absent.
      DrawerNavigationBinding bindingStatsPanel = DrawerNavigationBinding.bind(statsPanel);

      id = R.id.phone;
      RobotoTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.email;
      RobotoTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // rootView is cast again here and is also passed as headerLayout, so both fields refer to
      // the same view.
      return new ProfileHeaderBinding((LinearLayout) rootView, headerLayout, avatar, infoLayout,
          frame, arrow, name, bindingStatsPanel, phone, email, actionsLayout, footerLayout);
    }
    // Uses the id from the last assignment before the break. For example, it is R.id.phone when
    // the phone view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
