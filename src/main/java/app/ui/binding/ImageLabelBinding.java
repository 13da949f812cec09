/*
 * Wraps an already inflated image-and-label tree with a ConstraintLayout root. Only bind is
 * offered, so the caller supplies the tree. bind finds the image, then the label, and throws
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ImageLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RobotoTextView label;

  private ImageLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull RobotoTextView label) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_label_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The label is looked up by subtitle_text, the same id CardDetailBinding binds as its
      // subtitle, so renaming that id affects both bindings.
      id = R.id.subtitle_text;
      RobotoTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ImageLabelBinding((ConstraintLayout) rootView, image, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
