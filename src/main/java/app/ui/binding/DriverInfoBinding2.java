/*
 * Wraps a card layout whose root is a CardView, exposing each required child as a final field and
 * two sections as nested bindings. The static bind method looks up every child by resource ID, in
 * a fixed order, inside a labeled block. The first lookup that returns null breaks out with id
 * still set to that view's ID, and the method throws a NullPointerException naming it. When every
 * lookup succeeds, the private constructor stores the views, so a returned binding holds no null
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class DriverInfoBinding2 implements ViewBinding {
  private final CardView rootView;

  /**
   * Set from the root itself rather than from a child lookup, so it is the same CardView that
   * getRoot returns.
   */
  public final CardView cardView;

  public final RelativeLayout panel;

  public final RobotoTextView phoneText;

  public final RobotoTextView nameText;

  public final RobotoTextView carText;

  public final LinearLayout infoRow;

  public final FrameLayout overlay;

  public final ProgressBar progress;

  public final RobotoTextView titleText;

  public final RobotoTextView hintText;

  public final AVLoadingIndicatorView loadingIndicator;

  public final LinearLayout detailsRow;

  public final FlexboxLayout tags;

  public final OverlayCardHeaderBinding header;

  public final OverlayCardStatusBinding status;

  private DriverInfoBinding2(CardView rootView, CardView cardView,
      RelativeLayout panel, RobotoTextView phoneText,
      RobotoTextView nameText, RobotoTextView carText,
      LinearLayout infoRow, FrameLayout overlay, ProgressBar progress,
      RobotoTextView titleText, RobotoTextView hintText,
      AVLoadingIndicatorView loadingIndicator, LinearLayout detailsRow,
      FlexboxLayout tags, OverlayCardHeaderBinding header,
      OverlayCardStatusBinding status) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.panel = panel;
    this.phoneText = phoneText;
    this.nameText = nameText;
    this.carText = carText;
    this.infoRow = infoRow;
    this.overlay = overlay;
    this.progress = progress;
    this.titleText = titleText;
    this.hintText = hintText;
    this.loadingIndicator = loadingIndicator;
    this.detailsRow = detailsRow;
    this.tags = tags;
    this.header = header;
    this.status = status;
  }

  // Root view of the binding.
  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a CardView that contains every ID checked below; otherwise a
   * ClassCastException or NullPointerException is thrown and no binding is returned.
   */
  public static DriverInfoBinding2 bind(View rootView) {
    // Assigned before each lookup, so after a break it holds exactly the first missing ID.
    int id;
    missingId: {
      id = R.id.driver_info_2_title_text;
      RobotoTextView titleText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The root is cast only after the first two lookups succeed. A non-CardView root that lacks
      // the title text therefore fails with the missing-ID error rather than a ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.info_row;
      LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.driver_info_2_name_text;
      RobotoTextView nameText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      RobotoTextView phoneText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout panel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.car_text;
      RobotoTextView carText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (carText == null) {
        break missingId;
      }

      // The route part of the card, bound by its own binding.
      id = R.id.driver_info_2_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind checks its own children and can throw its own missing-ID error before the
      // remaining views here are looked up.
      OverlayCardHeaderBinding binding_header = OverlayCardHeaderBinding.bind(header);

      id = R.id.details_row;
      LinearLayout detailsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsRow == null) {
        break missingId;
      }

      // The price part of the card, bound by its own binding.
      id = R.id.status;
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      // A failure inside this nested bind stops the work before tags, hint, overlay and progress
      // are looked up.
      OverlayCardStatusBinding binding_status = OverlayCardStatusBinding.bind(status);

      id = R.id.tags;
      FlexboxLayout tags = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.driver_info_2_hint_text;
      RobotoTextView hintText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.driver_info_2_progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardView, so both fields reference one view.
      return new DriverInfoBinding2((CardView) rootView, cardView, panel, phoneText, nameText,
          carText, infoRow, overlay, progress, titleText, hintText, loadingIndicator, detailsRow,
          tags, binding_header, binding_status);
    }
    // Reached only through a break. Example: if title and loading indicator are found but info_row
    // is absent, id still equals R.id.info_row, and getResourceName returns its full name in
    // package:type/entry form to end the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
