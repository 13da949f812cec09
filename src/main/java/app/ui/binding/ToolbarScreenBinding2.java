/*
 * Binds the toolbar_screen_2 layout: inflate creates the view tree and calls bind, which resolves
 * nine child ids and builds the binding with the LinearLayout root. The content view is wrapped as
 * a nested RecyclerListBinding and stored as header. The other children are stored under field
 * names that often differ from their ids. Any missing child leads to one NullPointerException path
 * that names the id being checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ToolbarScreenBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerListBinding header;

  @NonNull
  public final RobotoTextView title;

  /**
   * Set from the bottom_row lookup in bind, not from the view with the content id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RobotoTextView subtitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RobotoTextView footer;

  @NonNull
  public final RobotoTextView hint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set from the top_row lookup in bind.
   */
  @NonNull
  public final LinearLayout bottomBar;

  private ToolbarScreenBinding2(@NonNull LinearLayout rootView, @NonNull RecyclerListBinding header,
      @NonNull RobotoTextView title, @NonNull LinearLayout content,
      @NonNull RobotoTextView subtitle, @NonNull FrameLayout container,
      @NonNull RobotoTextView footer, @NonNull RobotoTextView hint, @NonNull Toolbar toolbar,
      @NonNull LinearLayout bottomBar) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.content = content;
    this.subtitle = subtitle;
    this.container = container;
    this.footer = footer;
    this.hint = hint;
    this.toolbar = toolbar;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_screen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarScreenBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Unlike the other checks, this one is written as a non-null test. When content is absent,
      // the if is skipped and control leaves the labeled block. The error then reports
      // R.id.content, the same outcome as a break.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content != null) {
        // The nested binding is created before the remaining eight ids are checked. If its bind
        // throws, that comes before any check of the later ids.
        RecyclerListBinding contentBinding = RecyclerListBinding.bind(content);
        id = R.id.title_view;
        RobotoTextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        id = R.id.bottom_row;
        LinearLayout appbar = ViewBindings.findChildViewById(rootView, id);
        if (appbar == null) {
          break missingId;
        }

        id = R.id.empty_text;
        RobotoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
          break missingId;
        }

        id = R.id.overlay_frame;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
          break missingId;
        }

        id = R.id.toolbar_screen_2_footer;
        RobotoTextView footer = ViewBindings.findChildViewById(rootView, id);
        if (footer == null) {
          break missingId;
        }

        id = R.id.subtitle_text;
        RobotoTextView hint = ViewBindings.findChildViewById(rootView, id);
        if (hint == null) {
          break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.top_row;
        LinearLayout bottombar = ViewBindings.findChildViewById(rootView, id);
        if (bottombar == null) {
          break missingId;
        }

        // The argument order maps contentBinding to header, appbar (bottom_row) to content and
        // bottombar (top_row) to bottomBar, following the constructor's parameter order.
        return new ToolbarScreenBinding2((LinearLayout) rootView, contentBinding, title, appbar,
            subtitle, container, footer, hint, toolbar, bottombar);
      }
    }
    // For example, if content and title_view exist but bottom_row does not, id is R.id.bottom_row
    // here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
