/*
 * Exposes a scrolling form with an icon button, two ButtonDriver buttons, a body layout and two
 * text views as final fields. inflate builds the layout from its resource and passes the root to
 * bind. bind resolves the six children in a fixed order, and the first null lookup stops the
 * search and is reported as a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ScrollButtonsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView iconButton;

  @NonNull
  public final ButtonDriver submitButton;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ButtonDriver backButton;

  @NonNull
  public final RobotoTextView titleText;

  @NonNull
  public final RobotoTextView subtitleText;

  private ScrollButtonsBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView iconButton,
      @NonNull ButtonDriver submitButton, @NonNull LinearLayout bodyLayout,
      @NonNull ButtonDriver backButton, @NonNull RobotoTextView titleText,
      @NonNull RobotoTextView subtitleText) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.submitButton = submitButton;
    this.bodyLayout = bodyLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scroll_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollButtonsBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // Several fields take views whose ids differ from their names: submitButton comes from
    // driver_button, bodyLayout from container and titleText from label_view.
    missingId: {
      id = R.id.icon_button;
      AppCompatImageView iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      // If icon_button is found but driver_button is not, id stays R.id.driver_button and the
      // remaining four lookups are skipped.
      id = R.id.driver_button;
      ButtonDriver submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ButtonDriver backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      // The root is cast to ScrollView only after every child is found, so a wrong root type
      // surfaces as a ClassCastException, not as a missing-view error.
      return new ScrollButtonsBinding((ScrollView) rootView, iconButton, submitButton, bodyLayout,
          backButton, titleText, subtitleText);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
