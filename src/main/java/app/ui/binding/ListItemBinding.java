/*
 * Holds typed references to a list row's RelativeLayout root and its six required children.
 * inflate creates the tree from R.layout.list_item and passes it to bind. bind looks up each child
 * by id in a fixed order and casts the root. It then builds the instance, or throws
 * NullPointerException naming the first id it could not find. The constructor is private, so bind
 * is the only source of instances.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class ListItemBinding implements androidx.viewbinding.ViewBinding {
  private final android.widget.RelativeLayout rootLayout;

  /**
   * cardView is found under id content_row, the same id name that a RelativeLayout uses in the
   * card layout. The view under that id in R.layout.list_item must really be a CardView, or the
   * assignment in bind fails with ClassCastException.
   */
  public final androidx.cardview.widget.CardView cardView;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView nameText;

  /**
   * avatarImage is read from the view with id icon_view, while leftIcon and rightIcon come from
   * the list_item_left_icon and list_item_right_icon ids.
   */
  public final android.widget.ImageView avatarImage;

  public final android.widget.ImageView leftIcon;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView priceText;

  public final android.widget.ImageView rightIcon;

  private ListItemBinding(@NonNull android.widget.RelativeLayout rootLayout,
      @NonNull androidx.cardview.widget.CardView cardView,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView nameText,
      @NonNull android.widget.ImageView avatarImage,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView priceText,
      @NonNull android.widget.ImageView leftIcon, @NonNull android.widget.ImageView rightIcon) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.leftIcon = leftIcon;
    this.priceText = priceText;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported below.
    int id;
    // The lookup order decides only which error is reported. With both name_text and price_text
    // missing, bind stops at name_text and the message names it.
    missingId: {
      id = R.id.name_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      android.widget.ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.price_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.list_item_left_icon;
      android.widget.ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.list_item_right_icon;
      android.widget.ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.content_row;
      androidx.cardview.widget.CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The arguments are positional and several share a type: three ImageViews and two
      // RobotoTextViews. Swapping two of them here would compile and bind the wrong views, so keep
      // this order in step with the constructor's parameters.
      return new ListItemBinding((android.widget.RelativeLayout) rootView, cardView, nameText,
          avatarImage, priceText, leftIcon, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
