/*
 * Binds the switch_rows layout: three rows with titles, icons and values, one switch, and an
 * included toolbar under a LinearLayout root. inflate builds the tree and passes the root to bind.
 * bind resolves each child by id in order and nests a ToolbarBinding for the included toolbar. If
 * any lookup yields null, bind stops at once and throws with that id's resource name. A returned
 * binding therefore always holds every looked-up view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class SwitchRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final RobotoTextView titleView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RobotoTextView subtitleView;

  @NonNull
  public final RobotoTextView valueView;

  @NonNull
  public final LinearLayout middleRow;

  @NonNull
  public final RobotoTextView middleTitle;

  @NonNull
  public final AppCompatImageView middleIcon;

  @NonNull
  public final RobotoTextView middleValue;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final LinearLayout bottomRow;

  /**
   * Nested binding for the included toolbar; its views are reached through this object rather than
   * through fields here.
   */
  @NonNull
  public final ToolbarBinding includedBinding;

  private SwitchRowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topRow,
      @NonNull RobotoTextView titleView, @NonNull AppCompatImageView iconView,
      @NonNull RobotoTextView subtitleView, @NonNull RobotoTextView valueView,
      @NonNull LinearLayout middleRow, @NonNull RobotoTextView middleTitle,
      @NonNull AppCompatImageView middleIcon, @NonNull RobotoTextView middleValue,
      @NonNull SwitchCompat toggle, @NonNull LinearLayout bottomRow,
      @NonNull ToolbarBinding includedBinding) {
    this.rootView = rootView;
    this.topRow = topRow;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.middleRow = middleRow;
    this.middleTitle = middleTitle;
    this.middleIcon = middleIcon;
    this.middleValue = middleValue;
    this.toggle = toggle;
    this.bottomRow = bottomRow;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params at this point; attaching waits for the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.switch_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowsBinding bind(@NonNull View rootView) {
    // Carries the id currently being looked up, so the code after the labelled block can name the
    // missing child.
    int id;
    missingId: {
      // Ids for the top row, its views, the toggle and the bottom row carry the switch_rows
      // prefix, while the middle row's ids do not.
      id = R.id.switch_rows_top_row;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.switch_rows_title_view;
      RobotoTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.switch_rows_icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.switch_rows_subtitle_view;
      RobotoTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.switch_rows_value_view;
      RobotoTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.middle_row;
      LinearLayout middleRow = ViewBindings.findChildViewById(rootView, id);
      if (middleRow == null) {
        break missingId;
      }

      id = R.id.middle_title;
      RobotoTextView middleTitle = ViewBindings.findChildViewById(rootView, id);
      if (middleTitle == null) {
        break missingId;
      }

      id = R.id.middle_icon;
      AppCompatImageView middleIcon = ViewBindings.findChildViewById(rootView, id);
      if (middleIcon == null) {
        break missingId;
      }

      id = R.id.middle_value;
      RobotoTextView middleValue = ViewBindings.findChildViewById(rootView, id);
      if (middleValue == null) {
        break missingId;
      }

      // The single switch in this layout; it is looked up after the middle row's views and before
      // the bottom row.
      id = R.id.switch_rows_toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.switch_rows_bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View so the toolbar's own children can be bound separately by
      // ToolbarBinding.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Exceptions from ToolbarBinding.bind are not caught here and propagate to the caller of
      // this bind.
      ToolbarBinding binding_includedBinding = ToolbarBinding.bind(includedBinding);

      // The arguments must match the constructor order. Several share a type, such as the text
      // views, so a misordering would compile and bind the wrong views.
      return new SwitchRowsBinding((LinearLayout) rootView, topRow, titleView, iconView,
          subtitleView, valueView, middleRow, middleTitle, middleIcon, middleValue, toggle,
          bottomRow, binding_includedBinding);
    }
    // Reached only when a required child view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if middle_icon is absent, the lookups up to middle_title succeed, the
    // middle_icon check breaks out, and its name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
