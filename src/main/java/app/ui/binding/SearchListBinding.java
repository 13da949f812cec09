/*
 * Binds the search_list layout: a LinearLayout root with an image, a title and a subtitle, a
 * progress bar, a RecyclerView, a search field and a toolbar. Either inflate overload creates the
 * tree and calls bind. bind resolves the seven children in a fixed order and returns the holder,
 * or throws naming the first id it could not find, so every public field is non-null once an
 * instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RobotoTextView subtitleView;

  @NonNull
  public final RobotoTextView titleView;

  @NonNull
  public final Toolbar toolbar;

  private SearchListBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ProgressBar progress, @NonNull RecyclerView recycler,
      @NonNull EditText searchInput, @NonNull RobotoTextView subtitleView,
      @NonNull RobotoTextView titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
    this.recycler = recycler;
    this.searchInput = searchInput;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind receives this layout's root and not the
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    // Order is image, subtitle, title, progress, recycler, search input, toolbar. When several are
    // absent, the exception names only the earliest of these.
    missingId: {
      id = R.id.search_list_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The subtitle is taken from the view with id content_layout and must be a RobotoTextView; a
      // view of another type under that id throws ClassCastException at this assignment.
      id = R.id.content_layout;
      RobotoTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.search_list_title_view;
      RobotoTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed.
      return new SearchListBinding((LinearLayout) rootView, image, progress, recycler, searchInput,
          subtitleView, titleView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
