/*
 * Wraps a card view and its four required children in one object, so callers reach them as typed
 * fields instead of repeated lookups. inflate builds the tree from R.layout.card_item and hands it
 * to bind. bind finds each child by id and casts the root. It then returns the filled object, or
 * throws when a child is absent. The constructor is private and every field is final, so each
 * instance comes from bind and its views never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class CardItemBinding implements androidx.viewbinding.ViewBinding {
  private final androidx.cardview.widget.CardView cardRoot;

  public final android.widget.ImageView iconImage;

  public final android.widget.RelativeLayout contentRow;

  public final ua.com.soltetec.driver.ui.view.RobotoTextView descriptionText;

  /**
   * titleText is filled from the view with id price_text, not from a title id; see bind.
   */
  public final ua.com.soltetec.driver.ui.view.RobotoTextView titleText;

  private CardItemBinding(@NonNull androidx.cardview.widget.CardView cardRoot,
      @NonNull android.widget.ImageView iconImage,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView descriptionText,
      @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView titleText,
      @NonNull android.widget.RelativeLayout contentRow) {
    this.cardRoot = cardRoot;
    this.iconImage = iconImage;
    this.contentRow = contentRow;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return cardRoot;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. The explicit addView below does the attach, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so after any break it still holds the id of the child that
      // was not found.
      id = R.id.icon_image;
      android.widget.ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.description_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.price_text;
      ua.com.soltetec.driver.ui.view.RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_row;
      android.widget.RelativeLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException, not with the
      // missing-view message.
      return new CardItemBinding((androidx.cardview.widget.CardView) rootView, iconImage,
          descriptionText, titleText, contentRow);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName turns the
    // numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
