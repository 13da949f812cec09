/*
 * Turns an inflated confirm_order_changes tree into final typed fields, so callers reach each view
 * without searching again. inflate builds the tree and hands the root to bind. bind looks every id
 * up once through find, in field order, and passes the results to the private constructor. Lookups
 * search only below the root's children, so a root that is not a ViewGroup fails on the first id.
 * Once built, an instance holds only the references captured at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;

/**
 * Binding for R.layout.confirm_order_changes, the screen where the driver accepts or rejects the
 * client's changes to an order. Every view is required: bind throws naming the first id it does
 * not find.
 */
public final class ConfirmOrderChangesBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind fills it by casting the inflated root to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from R.id.order_details_layout, the first id bind checks, so a tree missing every view
   * reports this name.
   */
  @NonNull
  public final android.widget.LinearLayout orderDetailsLayout;

  /**
   * Bound from R.id.bottom_map_fragment_container; the layout also has
   * full_screen_fragment_map_container, a separate view bound to its own field.
   */
  @NonNull
  public final android.widget.FrameLayout bottomMapFragmentContainer;

  /**
   * The five numbered action images come from first_action_button through fifth_action_button,
   * each a separate required id looked up in that order.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView firstActionButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView secondActionButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView thirdActionButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView fourthActionButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView fifthActionButton;

  /**
   * Bound from R.id.map_toggle_button; mapToggleLayout is a different view with id
   * map_toggle_layout, looked up near the end of bind.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mapToggleButton;

  /**
   * Price change row: change_price_layout, then the old_price_text and new_price_text views bound
   * right after it.
   */
  @NonNull
  public final android.widget.LinearLayout changePriceLayout;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView oldPriceText;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView newPriceText;

  /**
   * Distance row from change_road_layout, with old_distance_text and new_distance_text bound after
   * it.
   */
  @NonNull
  public final android.widget.LinearLayout changeRoadLayout;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView oldDistanceText;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView newDistanceText;

  /**
   * Bound from R.id.change_payment_method; unlike its neighbours the field name has no Layout
   * suffix, and it matches the id's spelling.
   */
  @NonNull
  public final android.widget.LinearLayout changePaymentMethod;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView oldPaymentMethodText;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView newPaymentMethodText;

  /**
   * Places are numbered 2 to 5, each with a removed layout and text and an added layout and text;
   * all sixteen ids are required, so the layout must contain every one of them.
   */
  @NonNull
  public final android.widget.LinearLayout place2RemovedLayout;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView place2RemovedText;

  /**
   * The added pair for a place is looked up right after its removed pair, and places 3, 4 and 5
   * repeat the same pattern.
   */
  @NonNull
  public final android.widget.LinearLayout place2AddedLayout;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView place2AddedText;

  @NonNull
  public final android.widget.LinearLayout place3RemovedLayout;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView place3RemovedText;

  @NonNull
  public final android.widget.LinearLayout place3AddedLayout;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView place3AddedText;

  @NonNull
  public final android.widget.LinearLayout place4RemovedLayout;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView place4RemovedText;

  @NonNull
  public final android.widget.LinearLayout place4AddedLayout;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView place4AddedText;

  @NonNull
  public final android.widget.LinearLayout place5RemovedLayout;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView place5RemovedText;

  @NonNull
  public final android.widget.LinearLayout place5AddedLayout;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView place5AddedText;

  /**
   * Options block: change_options_layout, then removed_options_layout with its container, then the
   * added pair; the two containers are typed LinearLayout.
   */
  @NonNull
  public final android.widget.LinearLayout changeOptionsLayout;

  @NonNull
  public final android.widget.LinearLayout removedOptionsLayout;

  /**
   * removed_options_container is a separate LinearLayout from removed_options_layout and is bound
   * immediately after it.
   */
  @NonNull
  public final android.widget.LinearLayout removedOptionsContainer;

  @NonNull
  public final android.widget.LinearLayout addedOptionsLayout;

  /**
   * added_options_container mirrors the removed one and is the last of the options lookups.
   */
  @NonNull
  public final android.widget.LinearLayout addedOptionsContainer;

  /**
   * rejectButton and acceptButton are ButtonDriver views from reject_button and accept_button; a
   * view of another class under either id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.ButtonDriver rejectButton;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.ButtonDriver acceptButton;

  @NonNull
  public final android.widget.FrameLayout mapToggleLayout;

  /**
   * Looked up second to last; it and bottomMapFragmentContainer are both FrameLayouts that must
   * exist together in the layout.
   */
  @NonNull
  public final android.widget.FrameLayout fullScreenFragmentMapContainer;

  /**
   * Bound from R.id.snackbar_anchor and typed as plain View, so a view of any class passes; it is
   * the last lookup in bind.
   */
  @NonNull
  public final android.view.View snackbarAnchor;

  /**
   * Private so that instances come only from bind, which guarantees every argument is a found,
   * non-null view; the constructor itself only stores them.
   */
  private ConfirmOrderChangesBinding(@NonNull CoordinatorLayout rootView, @NonNull android.widget.LinearLayout orderDetailsLayout, @NonNull android.widget.FrameLayout bottomMapFragmentContainer, @NonNull androidx.appcompat.widget.AppCompatImageView firstActionButton, @NonNull androidx.appcompat.widget.AppCompatImageView secondActionButton, @NonNull androidx.appcompat.widget.AppCompatImageView thirdActionButton, @NonNull androidx.appcompat.widget.AppCompatImageView fourthActionButton, @NonNull androidx.appcompat.widget.AppCompatImageView fifthActionButton, @NonNull androidx.appcompat.widget.AppCompatImageView mapToggleButton, @NonNull android.widget.LinearLayout changePriceLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView oldPriceText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView newPriceText, @NonNull android.widget.LinearLayout changeRoadLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView oldDistanceText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView newDistanceText, @NonNull android.widget.LinearLayout changePaymentMethod, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView oldPaymentMethodText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView newPaymentMethodText, @NonNull android.widget.LinearLayout place2RemovedLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView place2RemovedText, @NonNull android.widget.LinearLayout place2AddedLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView place2AddedText, @NonNull android.widget.LinearLayout place3RemovedLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView place3RemovedText, @NonNull android.widget.LinearLayout place3AddedLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView place3AddedText, @NonNull android.widget.LinearLayout place4RemovedLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView place4RemovedText, @NonNull android.widget.LinearLayout place4AddedLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView place4AddedText, @NonNull android.widget.LinearLayout place5RemovedLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView place5RemovedText, @NonNull android.widget.LinearLayout place5AddedLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView place5AddedText, @NonNull android.widget.LinearLayout changeOptionsLayout, @NonNull android.widget.LinearLayout removedOptionsLayout, @NonNull android.widget.LinearLayout removedOptionsContainer, @NonNull android.widget.LinearLayout addedOptionsLayout, @NonNull android.widget.LinearLayout addedOptionsContainer, @NonNull ua.com.soltetec.driver.ui.view.ButtonDriver rejectButton, @NonNull ua.com.soltetec.driver.ui.view.ButtonDriver acceptButton, @NonNull android.widget.FrameLayout mapToggleLayout, @NonNull android.widget.FrameLayout fullScreenFragmentMapContainer, @NonNull android.view.View snackbarAnchor) {
    this.rootView = rootView;
    this.orderDetailsLayout = orderDetailsLayout;
    this.bottomMapFragmentContainer = bottomMapFragmentContainer;
    this.firstActionButton = firstActionButton;
    this.secondActionButton = secondActionButton;
    this.thirdActionButton = thirdActionButton;
    this.fourthActionButton = fourthActionButton;
    this.fifthActionButton = fifthActionButton;
    this.mapToggleButton = mapToggleButton;
    this.changePriceLayout = changePriceLayout;
    this.oldPriceText = oldPriceText;
    this.newPriceText = newPriceText;
    this.changeRoadLayout = changeRoadLayout;
    this.oldDistanceText = oldDistanceText;
    this.newDistanceText = newDistanceText;
    this.changePaymentMethod = changePaymentMethod;
    this.oldPaymentMethodText = oldPaymentMethodText;
    this.newPaymentMethodText = newPaymentMethodText;
    this.place2RemovedLayout = place2RemovedLayout;
    this.place2RemovedText = place2RemovedText;
    this.place2AddedLayout = place2AddedLayout;
    this.place2AddedText = place2AddedText;
    this.place3RemovedLayout = place3RemovedLayout;
    this.place3RemovedText = place3RemovedText;
    this.place3AddedLayout = place3AddedLayout;
    this.place3AddedText = place3AddedText;
    this.place4RemovedLayout = place4RemovedLayout;
    this.place4RemovedText = place4RemovedText;
    this.place4AddedLayout = place4AddedLayout;
    this.place4AddedText = place4AddedText;
    this.place5RemovedLayout = place5RemovedLayout;
    this.place5RemovedText = place5RemovedText;
    this.place5AddedLayout = place5AddedLayout;
    this.place5AddedText = place5AddedText;
    this.changeOptionsLayout = changeOptionsLayout;
    this.removedOptionsLayout = removedOptionsLayout;
    this.removedOptionsContainer = removedOptionsContainer;
    this.addedOptionsLayout = addedOptionsLayout;
    this.addedOptionsContainer = addedOptionsContainer;
    this.rejectButton = rejectButton;
    this.acceptButton = acceptButton;
    this.mapToggleLayout = mapToggleLayout;
    this.fullScreenFragmentMapContainer = fullScreenFragmentMapContainer;
    this.snackbarAnchor = snackbarAnchor;
  }

  /**
   * Returns the view bind received, narrowed to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static ConfirmOrderChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below, so bind receives the layout's own
    // root; inflating with attach set would return the parent instead.
    View root = inflater.inflate(R.layout.confirm_order_changes, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are checked only after inflation and any attaching, so a missing view throws while
    // the new root is already added to the parent.
    return bind(root);
  }

  /**
   * Generic so each call site gets its declared type; the cast is erased here and checked at the
   * caller's assignment, so a wrong view class throws ClassCastException there, while a missing id
   * throws the NullPointerException below.
   */
  private static <T extends View> T find(View rootView, int id) {
    // findChildViewById calls findViewById on each child of rootView and returns the first match
    // in child order; the root itself is never matched, and a root that is not a ViewGroup yields
    // null for every id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the package:type/entry form, so a missing accept_button is reported
      // under a name ending in id/accept_button.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  /**
   * Looks ids up in a fixed order and stops at the first missing one, so the error names only that
   * view; a partly built binding is never returned.
   */
  @NonNull
  public static ConfirmOrderChangesBinding bind(@NonNull View rootView) {
    // Lookups run in the same order as the fields; reordering them changes which id is reported
    // when several are missing, and nothing else.
    android.widget.LinearLayout orderDetailsLayout = find(rootView, R.id.order_details_layout);
    android.widget.FrameLayout bottomMapFragmentContainer = find(rootView, R.id.bottom_map_fragment_container);
    androidx.appcompat.widget.AppCompatImageView firstActionButton = find(rootView, R.id.first_action_button);
    androidx.appcompat.widget.AppCompatImageView secondActionButton = find(rootView, R.id.second_action_button);
    androidx.appcompat.widget.AppCompatImageView thirdActionButton = find(rootView, R.id.third_action_button);
    androidx.appcompat.widget.AppCompatImageView fourthActionButton = find(rootView, R.id.fourth_action_button);
    androidx.appcompat.widget.AppCompatImageView fifthActionButton = find(rootView, R.id.fifth_action_button);
    androidx.appcompat.widget.AppCompatImageView mapToggleButton = find(rootView, R.id.map_toggle_button);
    android.widget.LinearLayout changePriceLayout = find(rootView, R.id.change_price_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView oldPriceText = find(rootView, R.id.old_price_text);
    ua.com.soltetec.driver.ui.view.RobotoTextView newPriceText = find(rootView, R.id.new_price_text);
    android.widget.LinearLayout changeRoadLayout = find(rootView, R.id.change_road_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView oldDistanceText = find(rootView, R.id.old_distance_text);
    ua.com.soltetec.driver.ui.view.RobotoTextView newDistanceText = find(rootView, R.id.new_distance_text);
    android.widget.LinearLayout changePaymentMethod = find(rootView, R.id.change_payment_method);
    ua.com.soltetec.driver.ui.view.RobotoTextView oldPaymentMethodText = find(rootView, R.id.old_payment_method_text);
    ua.com.soltetec.driver.ui.view.RobotoTextView newPaymentMethodText = find(rootView, R.id.new_payment_method_text);
    android.widget.LinearLayout place2RemovedLayout = find(rootView, R.id.place_2_removed_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView place2RemovedText = find(rootView, R.id.place_2_removed_text);
    android.widget.LinearLayout place2AddedLayout = find(rootView, R.id.place_2_added_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView place2AddedText = find(rootView, R.id.place_2_added_text);
    android.widget.LinearLayout place3RemovedLayout = find(rootView, R.id.place_3_removed_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView place3RemovedText = find(rootView, R.id.place_3_removed_text);
    android.widget.LinearLayout place3AddedLayout = find(rootView, R.id.place_3_added_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView place3AddedText = find(rootView, R.id.place_3_added_text);
    android.widget.LinearLayout place4RemovedLayout = find(rootView, R.id.place_4_removed_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView place4RemovedText = find(rootView, R.id.place_4_removed_text);
    android.widget.LinearLayout place4AddedLayout = find(rootView, R.id.place_4_added_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView place4AddedText = find(rootView, R.id.place_4_added_text);
    android.widget.LinearLayout place5RemovedLayout = find(rootView, R.id.place_5_removed_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView place5RemovedText = find(rootView, R.id.place_5_removed_text);
    android.widget.LinearLayout place5AddedLayout = find(rootView, R.id.place_5_added_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView place5AddedText = find(rootView, R.id.place_5_added_text);
    android.widget.LinearLayout changeOptionsLayout = find(rootView, R.id.change_options_layout);
    android.widget.LinearLayout removedOptionsLayout = find(rootView, R.id.removed_options_layout);
    android.widget.LinearLayout removedOptionsContainer = find(rootView, R.id.removed_options_container);
    android.widget.LinearLayout addedOptionsLayout = find(rootView, R.id.added_options_layout);
    android.widget.LinearLayout addedOptionsContainer = find(rootView, R.id.added_options_container);
    ua.com.soltetec.driver.ui.view.ButtonDriver rejectButton = find(rootView, R.id.reject_button);
    ua.com.soltetec.driver.ui.view.ButtonDriver acceptButton = find(rootView, R.id.accept_button);
    android.widget.FrameLayout mapToggleLayout = find(rootView, R.id.map_toggle_layout);
    android.widget.FrameLayout fullScreenFragmentMapContainer = find(rootView, R.id.full_screen_fragment_map_container);
    android.view.View snackbarAnchor = find(rootView, R.id.snackbar_anchor);
    // The cast of rootView to CoordinatorLayout runs only after every lookup has succeeded, so a
    // wrong root class shows up after the missing-id checks.
    return new ConfirmOrderChangesBinding((CoordinatorLayout) rootView, orderDetailsLayout, bottomMapFragmentContainer, firstActionButton, secondActionButton, thirdActionButton, fourthActionButton, fifthActionButton, mapToggleButton, changePriceLayout, oldPriceText, newPriceText, changeRoadLayout, oldDistanceText, newDistanceText, changePaymentMethod, oldPaymentMethodText, newPaymentMethodText, place2RemovedLayout, place2RemovedText, place2AddedLayout, place2AddedText, place3RemovedLayout, place3RemovedText, place3AddedLayout, place3AddedText, place4RemovedLayout, place4RemovedText, place4AddedLayout, place4AddedText, place5RemovedLayout, place5RemovedText, place5AddedLayout, place5AddedText, changeOptionsLayout, removedOptionsLayout, removedOptionsContainer, addedOptionsLayout, addedOptionsContainer, rejectButton, acceptButton, mapToggleLayout, fullScreenFragmentMapContainer, snackbarAnchor);
  }
}
