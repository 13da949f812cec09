/*
 * Wraps the trip_status layout, a FrameLayout root holding status and detail labels, two
 * MaterialCardViews, an action ButtonDriver, a ConstraintLayout Barrier, an icon and a
 * StepProgressBar inside a progress frame. inflate builds the tree and passes the root to bind.
 * bind resolves all fourteen children by ID in a fixed order and throws NullPointerException
 * naming the first absent ID, so callers get either every view or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;
import ua.com.soltetec.driver.ui.view.StepProgressBar;

public final class TripStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with ID title, while the title field below comes from
   * coordinator_screen_2_title_text.
   */
  @NonNull
  public final RobotoTextView status;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final ButtonDriver actionButton;

  /**
   * A Barrier is a ConstraintLayout helper view; it is still looked up by ID like the others.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final RobotoTextView subtitle;

  @NonNull
  public final RobotoTextView caption;

  /**
   * Filled from card_view1; cardView2 comes from card_view2.
   */
  @NonNull
  public final MaterialCardView rewardCard;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final RobotoTextView title;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final StepProgressBar stepProgress;

  /**
   * Filled from the view with ID subtitle_text, while subtitle comes from trip_status_subtitle.
   */
  @NonNull
  public final RobotoTextView footer;

  @NonNull
  public final ImageView icon;

  private TripStatusBinding(@NonNull FrameLayout rootView, @NonNull RobotoTextView status,
      @NonNull LinearLayout statusContainer, @NonNull ButtonDriver actionButton,
      @NonNull Barrier barrier, @NonNull LinearLayout detailsContainer,
      @NonNull RobotoTextView subtitle, @NonNull RobotoTextView caption,
      @NonNull MaterialCardView rewardCard, @NonNull MaterialCardView cardView2,
      @NonNull RobotoTextView title, @NonNull FrameLayout progressContainer,
      @NonNull StepProgressBar stepProgress, @NonNull RobotoTextView footer,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.status = status;
    this.statusContainer = statusContainer;
    this.actionButton = actionButton;
    this.barrier = barrier;
    this.detailsContainer = detailsContainer;
    this.subtitle = subtitle;
    this.caption = caption;
    this.rewardCard = rewardCard;
    this.cardView2 = cardView2;
    this.title = title;
    this.progressContainer = progressContainer;
    this.stepProgress = stepProgress;
    this.footer = footer;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripStatusBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found; the lookup
    // order below decides which ID is reported when several are missing.
    int id;
    missingId: {
      id = R.id.title;
      RobotoTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.trip_status_action_button;
      ButtonDriver actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.trip_status_subtitle;
      RobotoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.caption;
      RobotoTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.card_view1;
      MaterialCardView rewardCard = ViewBindings.findChildViewById(rootView, id);
      if (rewardCard == null) {
        break missingId;
      }

      id = R.id.card_view2;
      MaterialCardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      // This ID is shared with TextFrameBinding, so renaming it in the layout affects both
      // bindings.
      id = R.id.coordinator_screen_2_title_text;
      RobotoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.step_progress;
      StepProgressBar stepProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      RobotoTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.trip_status_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Five are RobotoTextView and two are
      // MaterialCardView, so a swap among them still compiles but binds the wrong field. The cast
      // throws ClassCastException if the root is not a FrameLayout.
      return new TripStatusBinding((FrameLayout) rootView, status, statusContainer, actionButton,
          barrier, detailsContainer, subtitle, caption, rewardCard, cardView2, title,
          progressContainer, stepProgress, footer, icon);
    }
    // getResourceName expands the failed ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
