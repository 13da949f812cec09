/*
 * Binds a scroll view layout that holds a header, a flexbox of tags, an inner nested scroll view
 * and an action button. inflate turns the layout resource into views and hands the root to bind.
 * bind finds the four children by id in a fixed order and throws a NullPointerException naming the
 * first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;

public final class ScrollFlexboxBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final ButtonDriver actionButton;

  private ScrollFlexboxBinding(@NonNull ScrollView rootView, @NonNull LinearLayout headerLayout,
      @NonNull FlexboxLayout tagsLayout, @NonNull NestedScrollView scrollContent,
      @NonNull ButtonDriver actionButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.tagsLayout = tagsLayout;
    this.scrollContent = scrollContent;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFlexboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params but is not joined yet. The root is added below only
    // when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.scroll_flexbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFlexboxBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // For example, with header_layout and tags_layout present but scroll_content absent, the third
    // check breaks out and the message names scroll_content.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // actionButton is taken from the view with id submit_button.
      id = R.id.submit_button;
      ButtonDriver actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast follows all four lookups, so a root that is not a ScrollView throws
      // ClassCastException only after its children are found.
      return new ScrollFlexboxBinding((ScrollView) rootView, headerLayout, tagsLayout, scrollContent,
          actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
