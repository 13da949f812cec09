/*
 * Binds four children of the button_row layout, a ButtonDriver, a LinearLayout and two
 * RobotoTextViews, to public final fields so callers reach them without repeated lookups. inflate
 * builds the layout and hands its root to bind. bind finds each child and passes them to the
 * private constructor. bind can also wrap a root that was inflated elsewhere. Each field is set
 * once and refers to the view object found in the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonDriver driverButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RobotoTextView titleText;

  @NonNull
  public final RobotoTextView subtitleText;

  private ButtonRowBinding(@NonNull FrameLayout rootView, @NonNull ButtonDriver driverButton,
      @NonNull LinearLayout container, @NonNull RobotoTextView titleText,
      @NonNull RobotoTextView subtitleText) {
    this.rootView = rootView;
    this.driverButton = driverButton;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false, so the inflater can build layout params for
    // the root without adding it. The only attach is the addView below, and attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.driver_button;
      ButtonDriver driverButton = ViewBindings.findChildViewById(rootView, id);
      if (driverButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.label_view;
      RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout. titleText was found under the
      // label_view id, not under a title id.
      return new ButtonRowBinding((FrameLayout) rootView, driverButton, container, titleText,
          subtitleText);
    }
    // Reached only through a break. id still holds the last id tried, which is the first one not
    // found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
