/*
 * Holds typed references into the button_panel_single layout: inflate builds the view tree and
 * hands it to bind, which looks up the single required child button and pairs it with the
 * LinearLayout root. If that child is absent, binding stops with a NullPointerException naming the
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonDriver driverButton;

  private ButtonPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonDriver driverButton) {
    this.rootView = rootView;
    this.driverButton = driverButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for layout parameters without
    // attaching the view. Attaching happens below only when asked, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.button_panel_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    int id = R.id.button_panel_driver_button;
    ButtonDriver driverButton = ViewBindings.findChildViewById(rootView, id);
    if (driverButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so bind expects a view whose root is a LinearLayout.
    return new ButtonPanelBinding((LinearLayout) rootView, driverButton);
  }
}
