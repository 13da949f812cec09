package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.ui.view.RobotoTextView;

/**
 * Binding for a LinearLayout root holding two row containers and three text views, all required.
 */
public final class ThreeTextRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final RobotoTextView subtitleView;

  @NonNull
  public final RobotoTextView titleView;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final RobotoTextView valueView;

  private ThreeTextRowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomRow,
      @NonNull RobotoTextView subtitleView, @NonNull RobotoTextView titleView,
      @NonNull LinearLayout topRow, @NonNull RobotoTextView valueView) {
    this.rootView = rootView;
    this.bottomRow = bottomRow;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.topRow = topRow;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeTextRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(2131492998, parent, false);
    // Passing true with a null parent fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeTextRowsBinding bind(@NonNull View rootView) {
    int id;
    // The first view that cannot be found breaks out with its id still in id, and only that id is
    // reported.
    missingId: {
      id = 2131296567;
      RobotoTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131296794;
      RobotoTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131296837;
      RobotoTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = 2131297123;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = 2131297984;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ThreeTextRowsBinding((LinearLayout) rootView, bottomRow, subtitleView, titleView,
          topRow, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
