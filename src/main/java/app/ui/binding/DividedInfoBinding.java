/*
 * Holds direct references to the five child views of an already inflated layout whose root is a
 * LinearLayoutCompat: two text views, two plain divider views and one image. The class offers only
 * bind to create an instance, so the caller inflates the layout itself and hands its root over.
 * bind looks each child up by resource id in a fixed order, then either passes all five views to
 * the private constructor or throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class DividedInfoBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayoutCompat; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RobotoTextView divideInfoDownText;

  @NonNull
  public final RobotoTextView divideInfoUpText;

  @NonNull
  public final View dividerDown;

  @NonNull
  public final View dividerUp;

  @NonNull
  public final AppCompatImageView imageOfOpenListToDriver;

  private DividedInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RobotoTextView divideInfoDownText, @NonNull RobotoTextView divideInfoUpText,
      @NonNull View dividerDown, @NonNull View dividerUp,
      @NonNull AppCompatImageView imageOfOpenListToDriver) {
    this.rootView = rootView;
    this.divideInfoDownText = divideInfoDownText;
    this.divideInfoUpText = divideInfoUpText;
    this.dividerDown = dividerDown;
    this.dividerUp = dividerUp;
    this.imageOfOpenListToDriver = imageOfOpenListToDriver;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The cast to LinearLayoutCompat runs only after all five lookups succeed, so a root of another
   * type that holds every id throws ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static DividedInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return, so control reaches the throw with id
    // still holding the id that failed. For example, if only dividerUp is absent, three lookups
    // succeed and the message names dividerUp's resource.
    missingId: {
      id = R.id.divideInfoDownText;
      RobotoTextView divideInfoDownText = ViewBindings.findChildViewById(rootView, id);
      if (divideInfoDownText == null) {
        break missingId;
      }

      id = R.id.divideInfoUpText;
      RobotoTextView divideInfoUpText = ViewBindings.findChildViewById(rootView, id);
      if (divideInfoUpText == null) {
        break missingId;
      }

      id = R.id.dividerDown;
      View dividerDown = ViewBindings.findChildViewById(rootView, id);
      if (dividerDown == null) {
        break missingId;
      }

      id = R.id.dividerUp;
      View dividerUp = ViewBindings.findChildViewById(rootView, id);
      if (dividerUp == null) {
        break missingId;
      }

      id = R.id.imageOfOpenListToDriver;
      AppCompatImageView imageOfOpenListToDriver = ViewBindings.findChildViewById(rootView, id);
      if (imageOfOpenListToDriver == null) {
        break missingId;
      }

      return new DividedInfoBinding((LinearLayoutCompat) rootView, divideInfoDownText,
          divideInfoUpText, dividerDown, dividerUp, imageOfOpenListToDriver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
