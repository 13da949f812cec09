/*
 * Wraps the text_frame layout, a FrameLayout root holding one RobotoTextView. inflate builds it
 * and bind resolves the label by ID, throwing NullPointerException with the ID's resource name if
 * the label is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class TextFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from coordinator_screen_2_title_text, an ID TripStatusBinding also reads for its title.
   */
  @NonNull
  public final RobotoTextView title;

  private TextFrameBinding(@NonNull FrameLayout rootView, @NonNull RobotoTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coordinator_screen_2_title_text;
      RobotoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new TextFrameBinding((FrameLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
