/*
 * Holds direct references to the views of the check_box_row layout so callers can reach the
 * checkbox, label, content layout, frame and progress bar without repeated id lookups. inflate
 * builds the layout and hands the root to bind. bind resolves each child by id and stops at the
 * first one it cannot find. The private constructor is reached only from bind, so every instance
 * holds all five views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoCheckBox;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class CheckBoxRowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to RelativeLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RobotoCheckBox checkBox;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RobotoTextView label;

  private CheckBoxRowBinding(@NonNull RelativeLayout rootView, @NonNull RobotoCheckBox checkBox,
      @NonNull RobotoTextView label, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout frame, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.label = label;
    this.contentLayout = contentLayout;
    this.frame = frame;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout parameters suited to it, while attaching
    // is left to the explicit addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.check_box_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first
    // missing view. For example, if check_box and label are found but row_content_layout is not,
    // id stays R.id.row_content_layout and the message ends with that id's resource name, such as
    // <package>:id/row_content_layout.
    missingId: {
      id = R.id.check_box;
      RobotoCheckBox checkBox = (RobotoCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.label;
      RobotoTextView label = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.row_content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.row_progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views.
      return new CheckBoxRowBinding((RelativeLayout) rootView, checkBox, label, contentLayout, frame,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
