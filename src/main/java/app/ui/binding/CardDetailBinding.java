/*
 * Binds the card_detail layout: a ConstraintLayout root holding a card, an image, and title and
 * subtitle text views. inflate creates the tree and passes it to bind, which looks up the four
 * children and either builds the holder or throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class CardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RobotoTextView subtitleView;

  @NonNull
  public final RobotoTextView titleView;

  private CardDetailBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ImageView image, @NonNull RobotoTextView subtitleView,
      @NonNull RobotoTextView titleView) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind gets this layout's root and not the parent.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card, image, subtitle, title. Because id is overwritten just before each search,
    // the first missing view in that order is the one reported.
    missingId: {
      id = R.id.card_detail_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_detail_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The subtitle field is filled from the id subtitle_text, so the layout must keep that id
      // for this view whatever the field is called.
      id = R.id.subtitle_text;
      RobotoTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.card_detail_title_view;
      RobotoTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new CardDetailBinding((ConstraintLayout) rootView, card, image, subtitleView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
