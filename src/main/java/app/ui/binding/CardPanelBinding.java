/*
 * Binds the card_panel layout to seven typed fields. inflate builds the tree and calls bind, which
 * fetches six required children in a fixed order and pairs them with the ConstraintLayout root.
 * The labeled block lets every failed lookup jump to one shared error path, where the id held at
 * that moment names the first view not found. The fields are final and set once in the private
 * constructor, so a binding keeps referring to the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class CardPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RobotoTextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final RobotoTextView subtitle;

  private CardPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull RobotoTextView title, @NonNull ImageView icon, @NonNull CardView card,
      @NonNull FrameLayout cardContainer, @NonNull RobotoTextView subtitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
    this.icon = icon;
    this.card = card;
    this.cardContainer = cardContainer;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the new root goes through bind whether or not it is added.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.card_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPanelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break leaves id pointing at the view that
      // was not found. For example, if the close button exists but description_text does not, the
      // message names description_text.
      id = R.id.card_panel_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      RobotoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      RobotoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a ConstraintLayout or the cast
      // fails.
      return new CardPanelBinding((ConstraintLayout) rootView, closeButton, title, icon, card,
          cardContainer, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
