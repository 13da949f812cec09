/*
 * Binds the main_coordinator layout, gathering into one object its app bar include, two buttons, a
 * card with text, ten row containers, a banner and a footer. inflate creates the tree and passes
 * it to bind. bind first casts the root, then turns the included bar into its own AppBarBinding,
 * then checks the remaining seventeen ids one by one. It throws with the name of the first id it
 * cannot find. The coordinator field and getRoot return the same root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.NewAppBanner;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class MainCoordinatorBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  public final CoordinatorLayout coordinator;

  /**
   * A nested binding for the included app bar, so the bar's own children are reached through it
   * and not through this class.
   */
  public final AppBarBinding includedBar;

  public final ButtonDriver firstButton;

  public final ButtonDriver secondButton;

  public final LinearLayout group1;

  public final CardView card;

  public final RobotoTextView text;

  public final LinearLayout row1;

  public final LinearLayout row2;

  public final LinearLayout row3;

  public final LinearLayout row4;

  public final LinearLayout row5;

  public final LinearLayout row6;

  public final LinearLayout row7;

  public final LinearLayout row8;

  public final LinearLayout row9;

  public final LinearLayout row10;

  public final NewAppBanner banner;

  public final LinearLayout footer;

  /**
   * Every view argument has already passed bind's null checks; the app bar argument is whatever
   * AppBarBinding.bind returned.
   */
  private MainCoordinatorBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator,
      AppBarBinding includedBar, ButtonDriver firstButton, ButtonDriver secondButton,
      LinearLayout group1, CardView card, RobotoTextView text, LinearLayout row1,
      LinearLayout row2, LinearLayout row3, LinearLayout row4, LinearLayout row5,
      LinearLayout row6, LinearLayout row7, LinearLayout row8, LinearLayout row9,
      LinearLayout row10, NewAppBanner banner, LinearLayout footer) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.includedBar = includedBar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.group1 = group1;
    this.card = card;
    this.text = text;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
    this.row10 = row10;
    this.banner = banner;
    this.footer = footer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is built without parent layout parameters and left unattached
   * for the caller to place.
   */
  public static MainCoordinatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainCoordinatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added to the parent only when attachToParent is true; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainCoordinatorBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException instead of the missing-id NullPointerException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.included_bar;
      // The include is fetched as a plain View because it is only handed on to AppBarBinding.bind.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // Any exception from AppBarBinding.bind passes straight out before the buttons, rows or
      // footer are checked.
      AppBarBinding binding_includedBar = AppBarBinding.bind(includedBar);

      id = R.id.main_coordinator_first_button;
      ButtonDriver firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.main_coordinator_second_button;
      ButtonDriver secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.group1;
      LinearLayout group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.main_coordinator_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.main_coordinator_text;
      RobotoTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The ten rows are checked in ascending order, so if row3 and row7 are both absent the
      // message names row3.
      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.row6;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.row7;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.row8;
      LinearLayout row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.row9;
      LinearLayout row9 = ViewBindings.findChildViewById(rootView, id);
      if (row9 == null) {
        break missingId;
      }

      id = R.id.row10;
      LinearLayout row10 = ViewBindings.findChildViewById(rootView, id);
      if (row10 == null) {
        break missingId;
      }

      id = R.id.app_banner;
      NewAppBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.main_coordinator_footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root appears twice in the argument list: once as rootView and once as the coordinator
      // cast at the top of the block.
      return new MainCoordinatorBinding((CoordinatorLayout) rootView, coordinator,
          binding_includedBar, firstButton, secondButton, group1, card, text, row1, row2, row3, row4,
          row5, row6, row7, row8, row9, row10, banner, footer);
    }
    // getResourceName turns the stored int id into its full package, type and entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
