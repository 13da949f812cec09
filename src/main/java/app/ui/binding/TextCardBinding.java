/*
 * Binds the text_card layout, a LinearLayout root with a text view and a card. inflate builds the
 * tree, adds it to the parent if asked, and passes it to bind. bind looks up the text first and
 * the card second, and throws with the resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class TextCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RobotoTextView text;

  public final CardView card;

  private TextCardBinding(LinearLayout rootView, RobotoTextView text, CardView card) {
    this.rootView = rootView;
    this.text = text;
    this.card = card;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TextCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout parameters only; the root is attached through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.text_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextCardBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids carry the layout's name, text_card_text and text_card_card, unlike the shared
      // subtitle_text used by other bindings.
      id = R.id.text_card_text;
      RobotoTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_card_card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException here.
      return new TextCardBinding((LinearLayout) rootView, text, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
