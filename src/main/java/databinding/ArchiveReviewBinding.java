/*
 * Inflates archive_review and binds its two required children: the toolbar view, wrapped in its
 * own AppBarBinding, and the fragment container. bind tries the ids in order inside a labelled
 * block, and the first miss breaks out with id still holding that view's id, which the error
 * message reports.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AppBarBinding;

import ua.com.soltetec.driver.R;

/**
 * The rating screen of a past order: a title bar over the container that holds FeedbackFragment.
 */
public final class ArchiveReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ArchiveReviewBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding toolbar,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so it still gets layout params from parent;
    // attaching is done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.archive_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveReviewBinding bind(@NonNull View rootView) {
    int id;
    // A found view falls through to the next lookup, and any miss jumps past the block with id
    // unchanged; for example, a missing fragment_container is reported under its own name, not the
    // toolbar's.
    missingId: {
      id = R.id.archive_review_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppBarBinding binding_toolbar = AppBarBinding.bind(toolbar);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root class fails here with
      // ClassCastException.
      return new ArchiveReviewBinding((LinearLayout) rootView, binding_toolbar, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
