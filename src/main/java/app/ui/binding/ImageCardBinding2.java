/*
 * Binds an existing view whose root is a FrameLayout to its two required children, an image and a
 * card, which bind finds by id. If either is absent, the first one not found is reported in a
 * NullPointerException, with image checked before card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;

public final class ImageCardBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView card;

  private ImageCardBinding2(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull CardView card) {
    this.rootView = rootView;
    this.image = image;
    this.card = card;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Needs both lookups to succeed and the root to be a FrameLayout for the cast.
      return new ImageCardBinding2((FrameLayout) rootView, image, card);
    }
    // id still holds the id whose lookup failed, because each assignment comes before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
