/*
 * Binds the three_text_rows layout: a LinearLayout root with top and bottom row containers and
 * title, subtitle and value text views. Callers use either inflate overload or bind an existing
 * tree. bind finds the five children and returns the holder, or throws naming the first one
 * missing.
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
import ua.com.soltetec.driver.ui.view.RobotoTextView;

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
    // No parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeTextRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so bind gets this layout's root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.three_text_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeTextRowsBinding bind(@NonNull View rootView) {
    int id;
    // The text views are looked up before the rows: subtitle, title, value, bottom row, top row.
    // The first one absent is the only one reported.
    missingId: {
      id = R.id.three_text_rows_subtitle_view;
      RobotoTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The title uses the id title_view, while its siblings use ids with the three_text_rows
      // prefix, so the layout must keep this exact id.
      id = R.id.title_view;
      RobotoTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.three_text_rows_value_view;
      RobotoTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.top_row;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      // Arguments follow the field order (bottomRow, subtitleView, titleView, topRow, valueView),
      // not the lookup order above.
      return new ThreeTextRowsBinding((LinearLayout) rootView, bottomRow, subtitleView, titleView,
          topRow, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
