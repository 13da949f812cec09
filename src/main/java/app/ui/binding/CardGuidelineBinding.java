/*
 * Holds the card layout and its nine child views as final fields, filled once by bind. inflate
 * builds the layout from its resource and hands the new root to bind, and bind can also be called
 * on a view inflated elsewhere. Each child is looked up by id in a fixed order. The first lookup
 * that returns null ends the search and becomes a NullPointerException whose message carries that
 * id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class CardGuidelineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RobotoTextView titleText;

  /**
   * Refers to the same CardView object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RobotoTextView subtitleText;

  /**
   * Filled from the view with id title, not from an id matching the field's name.
   */
  @NonNull
  public final RobotoTextView priceText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RobotoTextView statusText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView trailingIcon;

  private CardGuidelineBinding(@NonNull CardView rootView, @NonNull RobotoTextView titleText,
      @NonNull CardView cardView, @NonNull RobotoTextView subtitleText,
      @NonNull RobotoTextView priceText, @NonNull Guideline guideline,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull RobotoTextView statusText, @NonNull View divider,
      @NonNull ImageView trailingIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.guideline = guideline;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.statusText = statusText;
    this.divider = divider;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while adding it to the parent is left to the next step. With attachToParent true and a
    // null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.card_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGuidelineBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // The lookup order decides which id the error reports. If both subtitle and guideline are
    // missing, the search stops at subtitle and the message names it.
    missingId: {
      id = R.id.card_guideline_title_text;
      RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast comes after the title lookup, so a root lacking that child reports the missing
      // id. A root that has it but is not a CardView fails here with a ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.subtitle;
      RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title;
      RobotoTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      RobotoTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.card_guideline_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      return new CardGuidelineBinding((CardView) rootView, titleText, cardView, subtitleText,
          priceText, guideline, leftIcon, rightIcon, statusText, divider, trailingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
