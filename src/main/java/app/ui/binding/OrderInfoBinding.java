/*
 * Inflates the order_info layout, whose root is a FrameLayout, and binds thirteen descendant views
 * of text, image, layout and button types. inflate always inflates detached, optionally adds the
 * root to parent, then calls bind. bind looks up each id in declaration order and builds the
 * binding only when all thirteen are present; otherwise it throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class OrderInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonDriver buttonOrderInfoAccept;

  @NonNull
  public final ButtonDriver buttonOrderInfoUndo;

  @NonNull
  public final RobotoTextView orderInfoCity;

  @NonNull
  public final RobotoTextView orderInfoDate;

  @NonNull
  public final LinearLayout orderInfoDetailsLayout;

  @NonNull
  public final FrameLayout orderInfoFrameIcon;

  @NonNull
  public final AppCompatImageView orderInfoIconId;

  @NonNull
  public final ImageView orderInfoImagePaymentType;

  @NonNull
  public final FrameLayout orderInfoPaymentTypeFrame;

  @NonNull
  public final RobotoTextView orderInfoPaymentTypeText;

  /**
   * Unlike orderInfoTime6, which is a button, this field is an image view, although both names
   * share the same prefix.
   */
  @NonNull
  public final AppCompatImageView orderInfoTime;

  @NonNull
  public final ButtonDriver orderInfoTime6;

  @NonNull
  public final RobotoTextView orderInfoTimeText;

  /**
   * Arguments are stored field by field with no checks, because bind passes only views it has
   * already confirmed are non-null.
   */
  private OrderInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonDriver buttonOrderInfoAccept, @NonNull ButtonDriver buttonOrderInfoUndo,
      @NonNull RobotoTextView orderInfoCity, @NonNull RobotoTextView orderInfoDate,
      @NonNull LinearLayout orderInfoDetailsLayout, @NonNull FrameLayout orderInfoFrameIcon,
      @NonNull AppCompatImageView orderInfoIconId, @NonNull ImageView orderInfoImagePaymentType,
      @NonNull FrameLayout orderInfoPaymentTypeFrame,
      @NonNull RobotoTextView orderInfoPaymentTypeText, @NonNull AppCompatImageView orderInfoTime,
      @NonNull ButtonDriver orderInfoTime6, @NonNull RobotoTextView orderInfoTimeText) {
    this.rootView = rootView;
    this.buttonOrderInfoAccept = buttonOrderInfoAccept;
    this.buttonOrderInfoUndo = buttonOrderInfoUndo;
    this.orderInfoCity = orderInfoCity;
    this.orderInfoDate = orderInfoDate;
    this.orderInfoDetailsLayout = orderInfoDetailsLayout;
    this.orderInfoFrameIcon = orderInfoFrameIcon;
    this.orderInfoIconId = orderInfoIconId;
    this.orderInfoImagePaymentType = orderInfoImagePaymentType;
    this.orderInfoPaymentTypeFrame = orderInfoPaymentTypeFrame;
    this.orderInfoPaymentTypeText = orderInfoPaymentTypeText;
    this.orderInfoTime = orderInfoTime;
    this.orderInfoTime6 = orderInfoTime6;
    this.orderInfoTimeText = orderInfoTimeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Callers without a parent pass null and false here.
   */
  @NonNull
  public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new FrameLayout root. With true the
    // inflater would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.order_info, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The thirteen lookups run in field order, and each failing one breaks out with id set to its
    // own value. For example, with orderInfoDate and orderInfoTime both absent, the exception
    // names orderInfoDate and no later lookup is made.
    missingId: {
      id = R.id.buttonOrderInfoAccept;
      ButtonDriver buttonOrderInfoAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderInfoAccept == null) {
        break missingId;
      }

      id = R.id.buttonOrderInfoUndo;
      ButtonDriver buttonOrderInfoUndo = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrderInfoUndo == null) {
        break missingId;
      }

      id = R.id.orderInfoCity;
      RobotoTextView orderInfoCity = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoCity == null) {
        break missingId;
      }

      id = R.id.orderInfoDate;
      RobotoTextView orderInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoDate == null) {
        break missingId;
      }

      id = R.id.orderInfoDetailsLayout;
      LinearLayout orderInfoDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoDetailsLayout == null) {
        break missingId;
      }

      id = R.id.orderInfoFrameIcon;
      FrameLayout orderInfoFrameIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoFrameIcon == null) {
        break missingId;
      }

      id = R.id.orderInfoIconId;
      AppCompatImageView orderInfoIconId = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoIconId == null) {
        break missingId;
      }

      id = R.id.orderInfoImagePaymentType;
      ImageView orderInfoImagePaymentType = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoImagePaymentType == null) {
        break missingId;
      }

      id = R.id.orderInfoPaymentTypeFrame;
      FrameLayout orderInfoPaymentTypeFrame = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoPaymentTypeFrame == null) {
        break missingId;
      }

      id = R.id.orderInfoPaymentTypeText;
      RobotoTextView orderInfoPaymentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoPaymentTypeText == null) {
        break missingId;
      }

      id = R.id.orderInfoTime;
      AppCompatImageView orderInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoTime == null) {
        break missingId;
      }

      id = R.id.orderInfoTime6;
      ButtonDriver orderInfoTime6 = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoTime6 == null) {
        break missingId;
      }

      id = R.id.orderInfoTimeText;
      RobotoTextView orderInfoTimeText = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoTimeText == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new OrderInfoBinding((FrameLayout) rootView, buttonOrderInfoAccept, buttonOrderInfoUndo,
          orderInfoCity, orderInfoDate, orderInfoDetailsLayout, orderInfoFrameIcon,
          orderInfoIconId, orderInfoImagePaymentType, orderInfoPaymentTypeFrame,
          orderInfoPaymentTypeText, orderInfoTime, orderInfoTime6, orderInfoTimeText);
    }
    // getResourceName turns the failing id into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
