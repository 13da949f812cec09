/*
 * Gives typed access to every view of the coordinator_layout screen, including a toolbar layout
 * included under its own id, so callers can fill texts, icons, cards, frames and a RecyclerView
 * without further lookups. Both inflate overloads end in bind, which looks up twenty-four views by
 * id in a fixed order and throws for the first one that is absent. The included toolbar is
 * resolved last by handing its root view to ToolbarBinding.bind. An instance exists only once
 * every lookup has succeeded, and its fields never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class CoordinatorLayoutBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot. bind casts the view it is given to CoordinatorLayout, so
   * a layout with a different top element fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final RobotoTextView firstText;

  @NonNull
  public final RobotoTextView secondText;

  @NonNull
  public final RobotoTextView thirdText;

  @NonNull
  public final RobotoTextView fourthText;

  @NonNull
  public final RobotoTextView fifthText;

  @NonNull
  public final RobotoTextView sixthText;

  @NonNull
  public final RobotoTextView seventhText;

  @NonNull
  public final RobotoTextView eighthText;

  @NonNull
  public final RobotoTextView ninthText;

  @NonNull
  public final RobotoTextView tenthText;

  /**
   * Unlike the other fields this holds a binding rather than a view, and its views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding includedBinding;

  /**
   * Parameters follow the order of the lookups in bind rather than the order in which the fields
   * are declared. A change to this list must be matched in the single call at the end of bind.
   */
  private CoordinatorLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imageView, @NonNull RobotoTextView firstText,
      @NonNull AppCompatImageView actionIcon, @NonNull RobotoTextView secondText,
      @NonNull RobotoTextView thirdText, @NonNull LinearLayout contentLayout,
      @NonNull RobotoTextView fourthText, @NonNull ProgressBar progressBar,
      @NonNull RobotoTextView fifthText, @NonNull AppCompatImageView secondIcon,
      @NonNull RobotoTextView sixthText, @NonNull FrameLayout firstFrame,
      @NonNull RobotoTextView seventhText, @NonNull FrameLayout secondFrame,
      @NonNull LinearLayout footerLayout, @NonNull CardView firstCard,
      @NonNull CardView secondCard, @NonNull RecyclerView recyclerView,
      @NonNull RobotoTextView eighthText, @NonNull AppCompatImageView thirdIcon,
      @NonNull RobotoTextView ninthText, @NonNull FrameLayout thirdFrame,
      @NonNull RobotoTextView tenthText, @NonNull ToolbarBinding includedBinding) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstText = firstText;
    this.actionIcon = actionIcon;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.contentLayout = contentLayout;
    this.fourthText = fourthText;
    this.progressBar = progressBar;
    this.fifthText = fifthText;
    this.secondIcon = secondIcon;
    this.sixthText = sixthText;
    this.firstFrame = firstFrame;
    this.seventhText = seventhText;
    this.secondFrame = secondFrame;
    this.footerLayout = footerLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.recyclerView = recyclerView;
    this.eighthText = eighthText;
    this.thirdIcon = thirdIcon;
    this.ninthText = ninthText;
    this.thirdFrame = thirdFrame;
    this.tenthText = tenthText;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a container and
    // is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when there is one, only informs the layout parameters. Attaching is done by the
    // explicit addView so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.coordinator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Every step writes
    // its id into id before searching, so after a break id names the first missing view. If the
    // first eight views are found but second_icon is not, id stays R.id.second_icon and no later
    // lookups run.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.first_text;
      RobotoTextView firstText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.action_icon;
      AppCompatImageView actionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.second_text;
      RobotoTextView secondText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      RobotoTextView thirdText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      RobotoTextView fourthText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Looks up progress_bar, whereas the check box row uses row_progress_bar. Changing one of
      // these ids in its layout does not affect the other binding.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      RobotoTextView fifthText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.second_icon;
      AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      RobotoTextView sixthText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.first_frame;
      FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      RobotoTextView seventhText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.first_card;
      CardView firstCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.second_card;
      CardView secondCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.eighth_text;
      RobotoTextView eighthText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.third_icon;
      AppCompatImageView thirdIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.ninth_text;
      RobotoTextView ninthText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.third_frame;
      FrameLayout thirdFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = R.id.tenth_text;
      RobotoTextView tenthText = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      // The id is assigned inside the call so that it stays current for the error message if the
      // included view is missing.
      View includedView = ViewBindings.findChildViewById(rootView, id = R.id.included_binding);
      if (includedView == null) {
        break missingId;
      }
      // The included view's root is passed on, so the toolbar's own children are resolved from
      // that view rather than from rootView.
      ToolbarBinding includedBinding = ToolbarBinding.bind(includedView);

      // Reached only after every lookup, including the included toolbar view, has returned
      // non-null.
      return new CoordinatorLayoutBinding((CoordinatorLayout) rootView, imageView, firstText,
          actionIcon, secondText, thirdText, contentLayout, fourthText, progressBar, fifthText,
          secondIcon, sixthText, firstFrame, seventhText, secondFrame, footerLayout, firstCard,
          secondCard, recyclerView, eighthText, thirdIcon, ninthText, thirdFrame, tenthText,
          includedBinding);
    }
    // getResourceName turns the stored id back into its package:type/entry name, for example
    // <package>:id/second_icon, so the message points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
