/*
 * Holds the nine views of the card's price row and builds them from a view tree that is already
 * inflated, as there are no inflate methods. bind is the only way in: it looks up each child by id
 * in a fixed order and hands them all to the private constructor, so every public field of a
 * returned binding refers to a found view. A view not found stops the lookup and is reported by
 * its resource name, instead of leaving a null field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;

/**
 * The price part of an overlay order card (DriverInfoBinding2.status): tariff, cost, tips, price per
 * kilometre and surge.
 */
public final class OverlayCardStatusBinding implements ViewBinding {
  /**
   * The LinearLayout handed to bind and returned by getRoot; no child field refers to it.
   */
  private final android.widget.LinearLayout rootView;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView tariffBadge;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView costValue;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView costLabel;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView tipsValue;

  /**
   * Looked up on its own, like distanceValue and distanceUnit; all three are searched from the
   * root.
   */
  public final android.widget.LinearLayout distanceBlock;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView distanceValue;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView distanceUnit;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView surgeValue;

  private OverlayCardStatusBinding(android.widget.LinearLayout rootView,
      ua.com.soltetec.driver.ui.view.RobotoTextView tariffBadge,
      ua.com.soltetec.driver.ui.view.RobotoTextView costValue,
      ua.com.soltetec.driver.ui.view.RobotoTextView costLabel,
      ua.com.soltetec.driver.ui.view.RobotoTextView tipsValue,
      android.widget.LinearLayout distanceBlock,
      ua.com.soltetec.driver.ui.view.RobotoTextView distanceValue,
      ua.com.soltetec.driver.ui.view.RobotoTextView distanceUnit,
      ua.com.soltetec.driver.ui.view.RobotoTextView surgeValue) {
    this.rootView = rootView;
    this.tariffBadge = tariffBadge;
    this.costValue = costValue;
    this.costLabel = costLabel;
    this.tipsValue = tipsValue;
    this.distanceBlock = distanceBlock;
    this.distanceValue = distanceValue;
    this.distanceUnit = distanceUnit;
    this.surgeValue = surgeValue;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayCardStatusBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to look up into id before searching, so when a break
    // leaves the labelled block, id still names the view that was not found.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, so
      // a root with no children already fails here and tariff_badge is reported.
      id = R.id.tariff_badge;
      ua.com.soltetec.driver.ui.view.RobotoTextView tariffBadge = ViewBindings.findChildViewById(rootView, id);
      if (tariffBadge == null) {
        break missingId;
      }

      id = R.id.cost_value;
      ua.com.soltetec.driver.ui.view.RobotoTextView costValue = ViewBindings.findChildViewById(rootView, id);
      if (costValue == null) {
        break missingId;
      }

      id = R.id.cost_label;
      ua.com.soltetec.driver.ui.view.RobotoTextView costLabel = ViewBindings.findChildViewById(rootView, id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.tips_value;
      ua.com.soltetec.driver.ui.view.RobotoTextView tipsValue = ViewBindings.findChildViewById(rootView, id);
      if (tipsValue == null) {
        break missingId;
      }

      id = R.id.distance_block;
      android.widget.LinearLayout distanceBlock = ViewBindings.findChildViewById(rootView, id);
      if (distanceBlock == null) {
        break missingId;
      }

      id = R.id.distance_value;
      ua.com.soltetec.driver.ui.view.RobotoTextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.distance_unit;
      ua.com.soltetec.driver.ui.view.RobotoTextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.surge_value;
      ua.com.soltetec.driver.ui.view.RobotoTextView surgeValue = ViewBindings.findChildViewById(rootView, id);
      if (surgeValue == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException here rather than with the missing-view message.
      return new OverlayCardStatusBinding((android.widget.LinearLayout) rootView, tariffBadge, costValue, costLabel, tipsValue, distanceBlock, distanceValue, distanceUnit, surgeValue);
    }
    // getResourceName gives the full name with package, type and entry; a layout whose other seven
    // views are found but has no surge_value ends with a message naming id/surge_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
