/*
 * Holds typed references to every required view of the order details layout, whose root is a
 * LinearLayout, so callers reach them as fields instead of repeating lookups. inflate builds the
 * tree and passes it to bind. bind walks the IDs in a fixed order, wraps two sub-layouts in their
 * own bindings, and hands everything to the private constructor. One missing view stops binding
 * with a NullPointerException naming that view's resource name. A returned binding therefore has
 * every field set, and the instance keeps no state beyond its final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete layout.
 */
public final class OrderDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given view to LinearLayout, so binding a tree with
   * any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is required. Removing any of these views from the layout XML makes bind
   * throw, so a view that should not show must be hidden through its visibility instead.
   */
  @NonNull
  public final FrameLayout actionBottom;

  @NonNull
  public final FrameLayout actionTop;

  /**
   * Declared as a plain View, so only View methods such as visibility or background are reachable
   * through this field without a cast.
   */
  @NonNull
  public final View actionsBottomView;

  @NonNull
  public final ButtonDriver btnReverseOrder;

  @NonNull
  public final ButtonDriver buttonOrderGroupPrice;

  @NonNull
  public final ButtonDriver buttonPause;

  @NonNull
  public final ButtonDriver buttonReleaseMore;

  @NonNull
  public final ProgressBar cardProgress;

  @NonNull
  public final RobotoTextView cardTitle;

  @NonNull
  public final CardView containerAlert;

  @NonNull
  public final CardView containerPayedError;

  /**
   * Declared as LinearLayoutCompat, unlike the two CardView containers above, so CardView-specific
   * calls do not apply to it.
   */
  @NonNull
  public final LinearLayoutCompat containerPayedOk;

  @NonNull
  public final RobotoTextView createdTime;

  @NonNull
  public final RatingBar customerRating;

  @NonNull
  public final RobotoTextView customerRatingCount;

  @NonNull
  public final LinearLayout customerRatingLayout;

  @NonNull
  public final AppCompatImageView detailArrow;

  @NonNull
  public final FrameLayout detailError;

  @NonNull
  public final FrameLayout detailStatus;

  @NonNull
  public final LinearLayout editOrderBtn;

  @NonNull
  public final FloatingActionButton fabPhone;

  @NonNull
  public final AppCompatImageView headView;

  @NonNull
  public final FrameLayout headerAddition;

  @NonNull
  public final AppCompatImageView ivOrderDate;

  @NonNull
  public final LinearLayout layoutClientAlert;

  @NonNull
  public final RobotoTextView messageAlert;

  @NonNull
  public final RobotoTextView messageError;

  @NonNull
  public final CardView orderCardStatusBig;

  @NonNull
  public final FlexboxLayout orderFlexbox;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final RobotoTextView orderText;

  @NonNull
  public final RobotoTextView orderTextTotal;

  @NonNull
  public final RobotoTextView orderTextTotalCash;

  @NonNull
  public final RobotoTextView orderTextTotalNcash;

  @NonNull
  public final CardView orderTimerLayout;

  /**
   * Nested binding built by passing the view found under R.id.orederFrom to FiveItemsBinding.bind.
   * Callers reach that sub-layout's children through this object, not through fields here.
   */
  @NonNull
  public final FiveItemsBinding orederFrom;

  /**
   * Nested binding built from the view under R.id.orederTo by SummaryBinding.bind; it is a
   * different binding type from orederFrom, so the two sub-layouts do not share fields.
   */
  @NonNull
  public final SummaryBinding orederTo;

  @NonNull
  public final RobotoTextView orederToRequirementText;

  @NonNull
  public final LinearLayout orederToRequirementTextLayout;

  @NonNull
  public final RobotoTextView priceText;

  @NonNull
  public final LinearLayout priceTextGroup;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child.
   * ViewBindings.findChildViewById skips the view it is called on, so the root's own ID could not
   * be found that way.
   */
  @NonNull
  public final LinearLayout priceTextLayout;

  @NonNull
  public final FlexboxLayout priceTextPaymentLayout;

  @NonNull
  public final RobotoTextView priceTextTitle;

  @NonNull
  public final FrameLayout priceTextTitleLayout;

  @NonNull
  public final FrameLayout priceTextTitleRightLayout;

  @NonNull
  public final View statusLine;

  @NonNull
  public final RobotoTextView textActionOne;

  @NonNull
  public final AppCompatImageView textActionOneIcon;

  @NonNull
  public final AppCompatImageView textActionTwoIcon;

  /**
   * Declared as a plain TextView, unlike most text fields here, so RobotoTextView-specific methods
   * are not available through it without a cast.
   */
  @NonNull
  public final TextView timerHr;

  @NonNull
  public final TextView timerMin;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor only stores references and performs no checks of its own.
   */
  private OrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionBottom, @NonNull FrameLayout actionTop,
      @NonNull View actionsBottomView, @NonNull ButtonDriver btnReverseOrder,
      @NonNull ButtonDriver buttonOrderGroupPrice, @NonNull ButtonDriver buttonPause,
      @NonNull ButtonDriver buttonReleaseMore, @NonNull ProgressBar cardProgress,
      @NonNull RobotoTextView cardTitle, @NonNull CardView containerAlert,
      @NonNull CardView containerPayedError, @NonNull LinearLayoutCompat containerPayedOk,
      @NonNull RobotoTextView createdTime, @NonNull RatingBar customerRating,
      @NonNull RobotoTextView customerRatingCount, @NonNull LinearLayout customerRatingLayout,
      @NonNull AppCompatImageView detailArrow, @NonNull FrameLayout detailError,
      @NonNull FrameLayout detailStatus, @NonNull LinearLayout editOrderBtn,
      @NonNull FloatingActionButton fabPhone, @NonNull AppCompatImageView headView,
      @NonNull FrameLayout headerAddition,
      @NonNull AppCompatImageView ivOrderDate, @NonNull LinearLayout layoutClientAlert,
      @NonNull RobotoTextView messageAlert, @NonNull RobotoTextView messageError,
      @NonNull CardView orderCardStatusBig, @NonNull FlexboxLayout orderFlexbox,
      @NonNull LinearLayout orderLayout, @NonNull RobotoTextView orderText,
      @NonNull RobotoTextView orderTextTotal, @NonNull RobotoTextView orderTextTotalCash,
      @NonNull RobotoTextView orderTextTotalNcash, @NonNull CardView orderTimerLayout,
      @NonNull FiveItemsBinding orederFrom, @NonNull SummaryBinding orederTo,
      @NonNull RobotoTextView orederToRequirementText,
      @NonNull LinearLayout orederToRequirementTextLayout, @NonNull RobotoTextView priceText,
      @NonNull LinearLayout priceTextGroup, @NonNull LinearLayout priceTextLayout,
      @NonNull FlexboxLayout priceTextPaymentLayout, @NonNull RobotoTextView priceTextTitle,
      @NonNull FrameLayout priceTextTitleLayout, @NonNull FrameLayout priceTextTitleRightLayout,
      @NonNull View statusLine, @NonNull RobotoTextView textActionOne,
      @NonNull AppCompatImageView textActionOneIcon, @NonNull AppCompatImageView textActionTwoIcon,
      @NonNull TextView timerHr, @NonNull TextView timerMin) {
    this.rootView = rootView;
    this.actionBottom = actionBottom;
    this.actionTop = actionTop;
    this.actionsBottomView = actionsBottomView;
    this.btnReverseOrder = btnReverseOrder;
    this.buttonOrderGroupPrice = buttonOrderGroupPrice;
    this.buttonPause = buttonPause;
    this.buttonReleaseMore = buttonReleaseMore;
    this.cardProgress = cardProgress;
    this.cardTitle = cardTitle;
    this.containerAlert = containerAlert;
    this.containerPayedError = containerPayedError;
    this.containerPayedOk = containerPayedOk;
    this.createdTime = createdTime;
    this.customerRating = customerRating;
    this.customerRatingCount = customerRatingCount;
    this.customerRatingLayout = customerRatingLayout;
    this.detailArrow = detailArrow;
    this.detailError = detailError;
    this.detailStatus = detailStatus;
    this.editOrderBtn = editOrderBtn;
    this.fabPhone = fabPhone;
    this.headView = headView;
    this.headerAddition = headerAddition;
    this.ivOrderDate = ivOrderDate;
    this.layoutClientAlert = layoutClientAlert;
    this.messageAlert = messageAlert;
    this.messageError = messageError;
    this.orderCardStatusBig = orderCardStatusBig;
    this.orderFlexbox = orderFlexbox;
    this.orderLayout = orderLayout;
    this.orderText = orderText;
    this.orderTextTotal = orderTextTotal;
    this.orderTextTotalCash = orderTextTotalCash;
    this.orderTextTotalNcash = orderTextTotalNcash;
    this.orderTimerLayout = orderTimerLayout;
    this.orederFrom = orederFrom;
    this.orederTo = orederTo;
    this.orederToRequirementText = orederToRequirementText;
    this.orederToRequirementTextLayout = orederToRequirementTextLayout;
    this.priceText = priceText;
    this.priceTextGroup = priceTextGroup;
    this.priceTextLayout = priceTextLayout;
    this.priceTextPaymentLayout = priceTextPaymentLayout;
    this.priceTextTitle = priceTextTitle;
    this.priceTextTitleLayout = priceTextTitleLayout;
    this.priceTextTitleRightLayout = priceTextTitleRightLayout;
    this.statusLine = statusLine;
    this.textActionOne = textActionOne;
    this.textActionOneIcon = textActionOneIcon;
    this.textActionTwoIcon = textActionTwoIcon;
    this.timerHr = timerHr;
    this.timerMin = timerMin;
  }

  /**
   * Returns the LinearLayout that bind received, which is the same object as priceTextLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. The returned root is detached and gets no layout
   * params from a container, so the caller must add it to one.
   */
  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The root is
    // added manually below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout. Each child is found below rootView
   * with ViewBindings.findChildViewById, and the results go to the constructor in field order.
   */
  @NonNull
  public static OrderDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight past the return, with id still
    // holding the ID that failed. Only a pass in which every lookup succeeds reaches the
    // constructor call.
    missingId: {
      // Lookups follow the constructor's parameter order, so when several IDs are absent only the
      // first in this order is reported. For example, with both action_top and timerMin missing,
      // the exception names action_top.
      id = R.id.action_bottom;
      // findChildViewById returns null instead of throwing when the ID is absent. Its generic
      // result is cast to the local's type, so a view of the wrong class fails here with
      // ClassCastException, not with the missing-ID error.
      FrameLayout actionBottom = ViewBindings.findChildViewById(rootView, id);
      if (actionBottom == null) {
        break missingId;
      }

      id = R.id.action_top;
      FrameLayout actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      id = R.id.actions_bottom_view;
      View actionsBottomView = ViewBindings.findChildViewById(rootView, id);
      if (actionsBottomView == null) {
        break missingId;
      }

      id = R.id.btn_reverse_order;
      ButtonDriver btnReverseOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnReverseOrder == null) {
        break missingId;
      }

      id = R.id.buttonOrderGroupPrice;
      ButtonDriver buttonOrderGroupPrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderGroupPrice == null) {
        break missingId;
      }

      id = R.id.buttonPause;
      ButtonDriver buttonPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPause == null) {
        break missingId;
      }

      id = R.id.buttonReleaseMore;
      ButtonDriver buttonReleaseMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonReleaseMore == null) {
        break missingId;
      }

      id = R.id.cardProgress;
      ProgressBar cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      RobotoTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.containerAlert;
      CardView containerAlert = ViewBindings.findChildViewById(rootView, id);
      if (containerAlert == null) {
        break missingId;
      }

      id = R.id.containerPayedError;
      CardView containerPayedError = ViewBindings.findChildViewById(rootView, id);
      if (containerPayedError == null) {
        break missingId;
      }

      id = R.id.containerPayedOk;
      LinearLayoutCompat containerPayedOk = ViewBindings.findChildViewById(rootView, id);
      if (containerPayedOk == null) {
        break missingId;
      }

      id = R.id.created_time;
      RobotoTextView createdTime = ViewBindings.findChildViewById(rootView, id);
      if (createdTime == null) {
        break missingId;
      }

      id = R.id.customerRating;
      RatingBar customerRating = ViewBindings.findChildViewById(rootView, id);
      if (customerRating == null) {
        break missingId;
      }

      // EditFieldBinding uses the same ID for its edit text. Each lookup searches only below its
      // own root, so the two layouts resolve it independently.
      id = R.id.customerRatingCount;
      RobotoTextView customerRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (customerRatingCount == null) {
        break missingId;
      }

      id = R.id.customerRatingLayout;
      LinearLayout customerRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerRatingLayout == null) {
        break missingId;
      }

      id = R.id.detail_arrow;
      AppCompatImageView detailArrow = ViewBindings.findChildViewById(rootView, id);
      if (detailArrow == null) {
        break missingId;
      }

      id = R.id.detail_error;
      FrameLayout detailError = ViewBindings.findChildViewById(rootView, id);
      if (detailError == null) {
        break missingId;
      }

      id = R.id.detail_status;
      FrameLayout detailStatus = ViewBindings.findChildViewById(rootView, id);
      if (detailStatus == null) {
        break missingId;
      }

      id = R.id.edit_order_btn;
      LinearLayout editOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (editOrderBtn == null) {
        break missingId;
      }

      id = R.id.fab_phone;
      FloatingActionButton fabPhone = ViewBindings.findChildViewById(rootView, id);
      if (fabPhone == null) {
        break missingId;
      }

      id = R.id.headView;
      AppCompatImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.headerAddition;
      FrameLayout headerAddition = ViewBindings.findChildViewById(rootView, id);
      if (headerAddition == null) {
        break missingId;
      }

      id = R.id.ivOrderDate;
      AppCompatImageView ivOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDate == null) {
        break missingId;
      }

      id = R.id.layoutClientAlert;
      LinearLayout layoutClientAlert = ViewBindings.findChildViewById(rootView, id);
      if (layoutClientAlert == null) {
        break missingId;
      }

      id = R.id.messageAlert;
      RobotoTextView messageAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.messageError;
      RobotoTextView messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }

      id = R.id.order_card_status_big;
      CardView orderCardStatusBig = ViewBindings.findChildViewById(rootView, id);
      if (orderCardStatusBig == null) {
        break missingId;
      }

      id = R.id.orderFlexbox;
      FlexboxLayout orderFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (orderFlexbox == null) {
        break missingId;
      }

      id = R.id.order_layout;
      LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.orderText;
      RobotoTextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.orderTextTotal;
      RobotoTextView orderTextTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTextTotal == null) {
        break missingId;
      }

      id = R.id.orderTextTotalCash;
      RobotoTextView orderTextTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (orderTextTotalCash == null) {
        break missingId;
      }

      // The ID is orderTextTotalNCash with a capital C, while the field is orderTextTotalNcash.
      // Renaming one does not rename the other.
      id = R.id.orderTextTotalNCash;
      RobotoTextView orderTextTotalNcash = ViewBindings.findChildViewById(rootView, id);
      if (orderTextTotalNcash == null) {
        break missingId;
      }

      id = R.id.order_timer_layout;
      CardView orderTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTimerLayout == null) {
        break missingId;
      }

      id = R.id.orederFrom;
      // Fetched as a plain View and only null-checked here. FiveItemsBinding.bind then binds that
      // subtree before the lookups below continue, so an exception thrown from it stops bind
      // before any later ID is checked.
      View orederFrom = ViewBindings.findChildViewById(rootView, id);
      if (orederFrom == null) {
        break missingId;
      }
      FiveItemsBinding binding_orederFrom = FiveItemsBinding.bind(orederFrom);

      id = R.id.orederTo;
      View orederTo = ViewBindings.findChildViewById(rootView, id);
      if (orederTo == null) {
        break missingId;
      }
      // Same pattern as orederFrom: the view is null-checked here, then SummaryBinding.bind wraps
      // it, and any exception from that call propagates out of bind.
      SummaryBinding binding_orederTo = SummaryBinding.bind(orederTo);

      id = R.id.orederToRequirementText;
      RobotoTextView orederToRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (orederToRequirementText == null) {
        break missingId;
      }

      id = R.id.orederToRequirementTextLayout;
      LinearLayout orederToRequirementTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (orederToRequirementTextLayout == null) {
        break missingId;
      }

      id = R.id.priceText;
      RobotoTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.priceTextGroup;
      LinearLayout priceTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceTextGroup == null) {
        break missingId;
      }

      // The root view itself is this layout.
      LinearLayout priceTextLayout = (LinearLayout) rootView;

      id = R.id.priceTextPaymentLayout;
      FlexboxLayout priceTextPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceTextPaymentLayout == null) {
        break missingId;
      }

      id = R.id.priceTextTitle;
      RobotoTextView priceTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTextTitle == null) {
        break missingId;
      }

      id = R.id.priceTextTitleLayout;
      FrameLayout priceTextTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceTextTitleLayout == null) {
        break missingId;
      }

      id = R.id.priceTextTitleRightLayout;
      FrameLayout priceTextTitleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceTextTitleRightLayout == null) {
        break missingId;
      }

      id = R.id.status_line;
      View statusLine = ViewBindings.findChildViewById(rootView, id);
      if (statusLine == null) {
        break missingId;
      }

      id = R.id.textActionOne;
      RobotoTextView textActionOne = ViewBindings.findChildViewById(rootView, id);
      if (textActionOne == null) {
        break missingId;
      }

      id = R.id.text_action_one_icon;
      AppCompatImageView textActionOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (textActionOneIcon == null) {
        break missingId;
      }

      id = R.id.text_action_two_icon;
      AppCompatImageView textActionTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (textActionTwoIcon == null) {
        break missingId;
      }

      id = R.id.timerHr;
      TextView timerHr = ViewBindings.findChildViewById(rootView, id);
      if (timerHr == null) {
        break missingId;
      }

      id = R.id.timerMin;
      TextView timerMin = ViewBindings.findChildViewById(rootView, id);
      if (timerMin == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must stay in the constructor's
      // parameter order, because many neighbours share a type and a swap would still compile. For
      // example, orderTextTotalCash and orderTextTotalNcash are both RobotoTextView.
      return new OrderDetailsBinding((LinearLayout) rootView, actionBottom, actionTop,
          actionsBottomView, btnReverseOrder, buttonOrderGroupPrice, buttonPause, buttonReleaseMore,
          cardProgress, cardTitle, containerAlert, containerPayedError, containerPayedOk,
          createdTime, customerRating, customerRatingCount, customerRatingLayout, detailArrow,
          detailError, detailStatus, editOrderBtn, fabPhone, headView, headerAddition,
          ivOrderDate, layoutClientAlert, messageAlert, messageError,
          orderCardStatusBig, orderFlexbox, orderLayout, orderText, orderTextTotal,
          orderTextTotalCash, orderTextTotalNcash, orderTimerLayout, binding_orederFrom,
          binding_orederTo, orederToRequirementText, orederToRequirementTextLayout, priceText,
          priceTextGroup, priceTextLayout, priceTextPaymentLayout, priceTextTitle,
          priceTextTitleLayout, priceTextTitleRightLayout, statusLine, textActionOne,
          textActionOneIcon, textActionTwoIcon, timerHr, timerMin);
    }
    // id still holds the failed lookup's ID, so getResourceName returns its full resource name in
    // package:type/entry form for the message. This String reuses the label's name; Java keeps
    // labels in a separate namespace, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor was never reached, so callers get an exception instead of a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
