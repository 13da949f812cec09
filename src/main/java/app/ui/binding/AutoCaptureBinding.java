/*
 * View binding for the auto_capture layout. It holds one final field for each required child, with
 * a FrameLayout root. The inflate overloads build the view tree and hand its root to bind. bind
 * looks up every child id in a fixed order and either builds the binding through the private
 * constructor or throws naming the first id it could not find. Instances come only from bind, so
 * every field is set and non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import ua.com.soltetec.driver.R;

/**
 * Binds auto_capture (AutoCaptureActivity): the offer card of an auto-captured order with its details,
 * cancel timer and accept/decline buttons; every child view is required.
 */
public final class AutoCaptureBinding implements ViewBinding {
  /**
   * The same view bind received, cast to FrameLayout, and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Taken from auto_capture_card. It is the first id checked, so a layout without it fails before
   * any other lookup.
   */
  @NonNull
  public final LinearLayout orderCard;

  @NonNull
  public final TextView statusText;

  /**
   * Taken from auto_capture_details. detailsButton comes from a different id,
   * auto_capture_details_button.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Taken from auto_capture_tariff.
   */
  @NonNull
  public final TextView tariffBadge;

  @NonNull
  public final TextView surgeText;

  @NonNull
  public final TextView costText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView pricePerKmText;

  @NonNull
  public final TextView discountText;

  /**
   * pickupText through destinationText come from auto_capture_pickup, auto_capture_second_place,
   * auto_capture_third_place, auto_capture_fourth_place and auto_capture_destination, in that
   * order.
   */
  @NonNull
  public final TextView pickupText;

  @NonNull
  public final TextView secondPlaceText;

  @NonNull
  public final TextView thirdPlaceText;

  @NonNull
  public final TextView fourthPlaceText;

  @NonNull
  public final TextView destinationText;

  /**
   * Typed as FlexboxLayout from the flexbox library. The view at auto_capture_tags must be of that
   * type.
   */
  @NonNull
  public final FlexboxLayout tags;

  /**
   * Taken from auto_capture_options_block. optionsText below comes from auto_capture_options, so
   * the two ids are easy to swap by mistake.
   */
  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView optionsText;

  @NonNull
  public final TextView commentText;

  /**
   * Taken from auto_capture_client. The client texts below each have their own auto_capture_ ids.
   */
  @NonNull
  public final LinearLayout clientLayout;

  @NonNull
  public final TextView clientLabel;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView ordersCountText;

  @NonNull
  public final TextView cancelCountText;

  @NonNull
  public final TextView blacklistText;

  @NonNull
  public final TextView dispatcherText;

  /**
   * Taken from auto_capture_timer. timerText and timerProgress come from auto_capture_timer_text
   * and auto_capture_timer_progress.
   */
  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ProgressBar timerProgress;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final Button acceptButton;

  /**
   * Taken from auto_capture_progress, which is a separate view from timerProgress.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so only bind can call it. Most parameters share the type TextView, so a swapped
   * argument in bind still compiles and binds the wrong view; the order here must match the call
   * in bind.
   */
  private AutoCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout orderCard,
      @NonNull TextView statusText,
      @NonNull LinearLayout detailsLayout,
      @NonNull TextView tariffBadge,
      @NonNull TextView surgeText,
      @NonNull TextView costText,
      @NonNull TextView tipsText,
      @NonNull TextView pricePerKmText,
      @NonNull TextView discountText,
      @NonNull TextView pickupText,
      @NonNull TextView secondPlaceText,
      @NonNull TextView thirdPlaceText,
      @NonNull TextView fourthPlaceText,
      @NonNull TextView destinationText,
      @NonNull FlexboxLayout tags,
      @NonNull LinearLayout optionsLayout,
      @NonNull TextView optionsText,
      @NonNull TextView commentText,
      @NonNull LinearLayout clientLayout,
      @NonNull TextView clientLabel,
      @NonNull TextView clientName,
      @NonNull TextView ratingText,
      @NonNull TextView ordersCountText,
      @NonNull TextView cancelCountText,
      @NonNull TextView blacklistText,
      @NonNull TextView dispatcherText,
      @NonNull LinearLayout timerLayout,
      @NonNull TextView timerText,
      @NonNull ProgressBar timerProgress,
      @NonNull Button detailsButton,
      @NonNull Button declineButton,
      @NonNull Button acceptButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.orderCard = orderCard;
    this.statusText = statusText;
    this.detailsLayout = detailsLayout;
    this.tariffBadge = tariffBadge;
    this.surgeText = surgeText;
    this.costText = costText;
    this.tipsText = tipsText;
    this.pricePerKmText = pricePerKmText;
    this.discountText = discountText;
    this.pickupText = pickupText;
    this.secondPlaceText = secondPlaceText;
    this.thirdPlaceText = thirdPlaceText;
    this.fourthPlaceText = fourthPlaceText;
    this.destinationText = destinationText;
    this.tags = tags;
    this.optionsLayout = optionsLayout;
    this.optionsText = optionsText;
    this.commentText = commentText;
    this.clientLayout = clientLayout;
    this.clientLabel = clientLabel;
    this.clientName = clientName;
    this.ratingText = ratingText;
    this.ordersCountText = ordersCountText;
    this.cancelCountText = cancelCountText;
    this.blacklistText = blacklistText;
    this.dispatcherText = dispatcherText;
    this.timerLayout = timerLayout;
    this.timerText = timerText;
    this.timerProgress = timerProgress;
    this.detailsButton = detailsButton;
    this.declineButton = declineButton;
    this.acceptButton = acceptButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view passed to bind, so after inflate this is the layout's own root and not the
    // parent.
    return rootView;
  }

  @NonNull
  public static AutoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from the XML are not turned into layout
    // params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. With attach true, LayoutInflater would return the parent
    // rather than the layout's root, and bind needs the root. The parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.auto_capture, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // The children are bound the same way whether or not the root was attached.
    return bind(root);
  }

  /**
   * Looks up each child id in turn; the first one absent stops the search and is reported by name.
   */
  @NonNull
  public static AutoCaptureBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Every break leaves this labelled block, skips the return and reaches the throw below. Only a
    // complete run of lookups returns.
    missingId: {
      id = R.id.auto_capture_card;
      // Returns null when rootView has no descendant with the id. The result is cast to the
      // declared type, so a view of another type under this id throws ClassCastException rather
      // than reaching the missing-id error.
      LinearLayout orderCard = ViewBindings.findChildViewById(rootView, id);
      if (orderCard == null) {
        break missingId;
      }

      id = R.id.auto_capture_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.auto_capture_details;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.auto_capture_tariff;
      TextView tariffBadge = ViewBindings.findChildViewById(rootView, id);
      if (tariffBadge == null) {
        break missingId;
      }

      // A missing surge view stops the search here, and the later ids are never tried, so only one
      // missing view is reported at a time.
      id = R.id.auto_capture_surge;
      TextView surgeText = ViewBindings.findChildViewById(rootView, id);
      if (surgeText == null) {
        break missingId;
      }

      id = R.id.auto_capture_cost;
      TextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.auto_capture_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.auto_capture_price_per_km;
      TextView pricePerKmText = ViewBindings.findChildViewById(rootView, id);
      if (pricePerKmText == null) {
        break missingId;
      }

      id = R.id.auto_capture_discount;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.auto_capture_pickup;
      TextView pickupText = ViewBindings.findChildViewById(rootView, id);
      if (pickupText == null) {
        break missingId;
      }

      id = R.id.auto_capture_second_place;
      TextView secondPlaceText = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceText == null) {
        break missingId;
      }

      id = R.id.auto_capture_third_place;
      TextView thirdPlaceText = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceText == null) {
        break missingId;
      }

      id = R.id.auto_capture_fourth_place;
      TextView fourthPlaceText = ViewBindings.findChildViewById(rootView, id);
      if (fourthPlaceText == null) {
        break missingId;
      }

      id = R.id.auto_capture_destination;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      // The only lookup typed as FlexboxLayout. A plain layout under this id fails the cast rather
      // than the null check.
      id = R.id.auto_capture_tags;
      FlexboxLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.auto_capture_options_block;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.auto_capture_options;
      TextView optionsText = ViewBindings.findChildViewById(rootView, id);
      if (optionsText == null) {
        break missingId;
      }

      id = R.id.auto_capture_comment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.auto_capture_client;
      LinearLayout clientLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientLayout == null) {
        break missingId;
      }

      id = R.id.auto_capture_client_label;
      TextView clientLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientLabel == null) {
        break missingId;
      }

      id = R.id.auto_capture_client_name;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.auto_capture_rating;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.auto_capture_orders_count;
      TextView ordersCountText = ViewBindings.findChildViewById(rootView, id);
      if (ordersCountText == null) {
        break missingId;
      }

      id = R.id.auto_capture_cancel_count;
      TextView cancelCountText = ViewBindings.findChildViewById(rootView, id);
      if (cancelCountText == null) {
        break missingId;
      }

      // Like every child, this view is required by the layout even if a screen keeps it hidden;
      // removing it from the XML makes bind throw.
      id = R.id.auto_capture_blacklist;
      TextView blacklistText = ViewBindings.findChildViewById(rootView, id);
      if (blacklistText == null) {
        break missingId;
      }

      id = R.id.auto_capture_dispatcher;
      TextView dispatcherText = ViewBindings.findChildViewById(rootView, id);
      if (dispatcherText == null) {
        break missingId;
      }

      id = R.id.auto_capture_timer;
      LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.auto_capture_timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.auto_capture_timer_progress;
      ProgressBar timerProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerProgress == null) {
        break missingId;
      }

      // detailsButton, declineButton and acceptButton are looked up one after another. Reordering
      // these lookups changes only which missing id gets reported first.
      id = R.id.auto_capture_details_button;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.auto_capture_decline;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.auto_capture_accept;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // The last lookup. If it succeeds, every field has a view.
      id = R.id.auto_capture_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout. The argument
      // order must match the constructor's parameter list.
      return new AutoCaptureBinding((FrameLayout) rootView, orderCard, statusText, detailsLayout, tariffBadge, surgeText, costText, tipsText, pricePerKmText, discountText, pickupText, secondPlaceText, thirdPlaceText, fourthPlaceText, destinationText, tags, optionsLayout, optionsText, commentText, clientLayout, clientLabel, clientName, ratingText, ordersCountText, cancelCountText, blacklistText, dispatcherText, timerLayout, timerText, timerProgress, detailsButton, declineButton, acceptButton, progressBar);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/auto_capture_tips when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException even though nothing was dereferenced,
    // so a caller that handles failed binding must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
