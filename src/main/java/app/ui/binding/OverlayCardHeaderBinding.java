/*
 * View binding for the route header of an overlay order card, rooted at a LinearLayout. It offers
 * only bind: the caller supplies an already inflated view, and bind looks up the eight required
 * children in order. It then either builds the binding or throws naming the first id not found, so
 * every field of an instance is non-null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;

/**
 * The route part of an overlay order card (DriverInfoBinding2.header): the pickup and the last place with
 * their hints, and the count of stops between them.
 */
public final class OverlayCardHeaderBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout.
   */
  private final android.widget.LinearLayout rootView;

  public final android.widget.ImageView firstPlaceMarker;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView firstPlaceText;

  public final android.widget.ImageView firstPlaceButton;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView firstPlaceHint;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView stopsText;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView lastPlaceText;

  public final android.widget.ImageView lastPlaceButton;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView lastPlaceHint;

  /**
   * Private and reached only from bind. Five parameters share the type RobotoTextView, so the
   * argument order in bind must match this list or texts get bound to the wrong views.
   */
  private OverlayCardHeaderBinding(android.widget.LinearLayout rootView,
      android.widget.ImageView firstPlaceMarker,
      ua.com.soltetec.driver.ui.view.RobotoTextView firstPlaceText,
      android.widget.ImageView firstPlaceButton,
      ua.com.soltetec.driver.ui.view.RobotoTextView firstPlaceHint,
      ua.com.soltetec.driver.ui.view.RobotoTextView stopsText,
      ua.com.soltetec.driver.ui.view.RobotoTextView lastPlaceText,
      android.widget.ImageView lastPlaceButton,
      ua.com.soltetec.driver.ui.view.RobotoTextView lastPlaceHint) {
    this.rootView = rootView;
    this.firstPlaceMarker = firstPlaceMarker;
    this.firstPlaceText = firstPlaceText;
    this.firstPlaceButton = firstPlaceButton;
    this.firstPlaceHint = firstPlaceHint;
    this.stopsText = stopsText;
    this.lastPlaceText = lastPlaceText;
    this.lastPlaceButton = lastPlaceButton;
    this.lastPlaceHint = lastPlaceHint;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the header's own root: the lookup searches only below it, and the cast below
   * needs a LinearLayout.
   */
  @NonNull
  public static OverlayCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids have no layout prefix, so scoping the search to rootView is what keeps it inside
      // this header.
      id = R.id.first_place_marker;
      android.widget.ImageView firstPlaceMarker = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceMarker == null) {
        break missingId;
      }

      id = R.id.first_place_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView firstPlaceText = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceText == null) {
        break missingId;
      }

      id = R.id.first_place_button;
      android.widget.ImageView firstPlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceButton == null) {
        break missingId;
      }

      id = R.id.first_place_hint;
      ua.com.soltetec.driver.ui.view.RobotoTextView firstPlaceHint = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceHint == null) {
        break missingId;
      }

      // The only child between the first-place and last-place groups. Missing it stops the search
      // before the last-place lookups run.
      id = R.id.stops_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView stopsText = ViewBindings.findChildViewById(rootView, id);
      if (stopsText == null) {
        break missingId;
      }

      id = R.id.last_place_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView lastPlaceText = ViewBindings.findChildViewById(rootView, id);
      if (lastPlaceText == null) {
        break missingId;
      }

      id = R.id.last_place_button;
      android.widget.ImageView lastPlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (lastPlaceButton == null) {
        break missingId;
      }

      id = R.id.last_place_hint;
      ua.com.soltetec.driver.ui.view.RobotoTextView lastPlaceHint = ViewBindings.findChildViewById(rootView, id);
      if (lastPlaceHint == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after all the children were
      // found.
      return new OverlayCardHeaderBinding((android.widget.LinearLayout) rootView, firstPlaceMarker, firstPlaceText, firstPlaceButton, firstPlaceHint, stopsText, lastPlaceText, lastPlaceButton, lastPlaceHint);
    }
    // id still holds the failed lookup, so the message names that view in full package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
