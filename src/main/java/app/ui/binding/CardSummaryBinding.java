/*
 * Holds typed references to the views of the card_summary layout so callers can skip repeated
 * lookups. inflate builds the view tree and hands its root to bind. bind looks up each required
 * child by id in a fixed order. It then either returns a binding with every field set or throws
 * naming the first id it could not find. An instance keeps no state beyond these final references
 * into one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class CardSummaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RobotoTextView titleView;

  @NonNull
  public final RobotoTextView subtitleView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RobotoTextView labelView;

  @NonNull
  public final RobotoTextView valueView;

  @NonNull
  public final CardView cardView;

  private CardSummaryBinding(@NonNull CardView rootView, @NonNull RobotoTextView titleView,
      @NonNull RobotoTextView subtitleView, @NonNull ImageView icon, @NonNull ImageView image,
      @NonNull RobotoTextView labelView, @NonNull RobotoTextView valueView,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.icon = icon;
    this.image = image;
    this.labelView = labelView;
    this.valueView = valueView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while
    // attaching is deferred. With attachToParent true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.card_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSummaryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the child that was
    // absent.
    int id;
    missingId: {
      id = R.id.title;
      RobotoTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      RobotoTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.image;
      // The icon field is filled from R.id.image, while image below comes from
      // R.id.card_summary_image.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_summary_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label_view;
      RobotoTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.value_view;
      RobotoTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // No lookup happens here; the cast throws ClassCastException if the layout root is not a
      // CardView.
      CardView cardView = (CardView) rootView;

      return new CardSummaryBinding((CardView) rootView, titleView, subtitleView, icon, image,
          labelView, valueView, cardView);
    }
    // Reached only when a required child view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the subtitle view passes the title check, fails the second
    // lookup, and reports the subtitle_view resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
