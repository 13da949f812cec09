/*
 * Binds the image_card layout: a frame root that holds an image, a card, an inner frame and a text
 * view. bind looks up the four children in a fixed order and stops at the first absent one,
 * reporting its resource name in a NullPointerException. Only when all four exist does it cast the
 * root and build the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ImageCardBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView image;

  public final CardView card;

  public final FrameLayout frame;

  public final RobotoTextView text;

  private ImageCardBinding(FrameLayout rootView, AppCompatImageView image, CardView card,
      FrameLayout frame, RobotoTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.card = card;
    this.frame = frame;
    this.text = text;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached with the parent's layout parameters, then added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageCardBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order matters only for the message: id is overwritten just before each lookup, so if card
    // and frame are both absent the exception names card.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The text view is found through subtitle_text, the same id that CheckBoxTextBinding uses
      // for its text.
      id = R.id.subtitle_text;
      RobotoTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ImageCardBinding((FrameLayout) rootView, image, card, frame, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
