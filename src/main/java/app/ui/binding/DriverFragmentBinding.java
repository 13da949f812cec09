/*
 * Holds direct references to the views of the R.layout.driver_fragment layout, whose root must be
 * a CoordinatorLayout. inflate expands that layout, optionally adds it to a parent, and hands the
 * root to bind. bind looks each id up in a fixed order, wraps each included sub-layout in its own
 * binding object through that class's bind, and passes every result positionally to the private
 * constructor. The first lookup that returns null ends construction with a NullPointerException
 * naming that id, so an instance exists only when every required view was found. After that the
 * object only stores the references, which callers read through the public final fields and
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.AppCornersLayout;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;
import ua.com.soltetec.driver.ui.view.swipebutton.SwipeButton;

/**
 * Every field is final and assigned exactly once in the private constructor, so an instance never
 * changes which views it points to. The only way to obtain one is inflate or bind.
 */
public final class DriverFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the same object bind received, and
   * coordinatorMain holds that same reference again.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The first id bind checks, so a layout lacking R.id.button_back is reported before any other
   * missing view, even if many others are also absent.
   */
  @NonNull
  public final ButtonDriver buttonBack;

  @NonNull
  public final FrameLayout frameContent;

  /**
   * A nested binding object, not a view. bind finds the view under R.id.included_top_bar and hands
   * it to FormBinding.bind, so the children of that included layout are reached through this
   * object's own fields.
   */
  @NonNull
  public final FormBinding includedTopBar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final FrameLayout frameMap;

  @NonNull
  public final FrameLayout frameOverlay;

  /**
   * Declared as plain View, so any view class under R.id.view_divider is accepted. Fields with a
   * narrower type fail with ClassCastException when the id's view has another class.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final ButtonDriver buttonOne;

  @NonNull
  public final ButtonDriver buttonTwo;

  @NonNull
  public final ButtonDriver buttonThree;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final ProgressBar progressMain;

  @NonNull
  public final RobotoTextView textTitle;

  /**
   * Nested binding built by FormBinding2.bind from the view found under R.id.included_row. Its
   * children are read through this object, not through fields of this class.
   */
  @NonNull
  public final FormBinding2 includedRow;

  @NonNull
  public final RobotoTextView textSubtitle;

  @NonNull
  public final CardView cardPrimary;

  @NonNull
  public final RobotoTextView textPrice;

  @NonNull
  public final AppCornersLayout cornersLayout;

  /**
   * Nested binding built by TripRatingBinding.bind from the view under R.id.included_panel.
   */
  @NonNull
  public final TripRatingBinding includedPanel;

  @NonNull
  public final CardView cardSecondary;

  @NonNull
  public final LinearLayoutCompat layoutActions;

  @NonNull
  public final RobotoTextView textLabel;

  /**
   * Platform android.widget.RatingBar, so an AppCompat or other RatingBar subclass under
   * R.id.rating_bar still passes the cast, while an unrelated class does not.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RobotoTextView textHeader;

  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final ConstraintLayout layoutConstraint;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final LinearLayoutCompat layoutFooter;

  @NonNull
  public final LinearLayoutCompat layoutExtra;

  @NonNull
  public final RobotoTextView textAmount;

  @NonNull
  public final RobotoTextView textDetail;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final FloatingActionButton fabAction;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final SwitchCompat switchToggle;

  @NonNull
  public final RobotoTextView textStatus;

  @NonNull
  public final AppCompatImageView imageStatus;

  @NonNull
  public final FrameLayout frameCard;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final LinearLayout layoutSheet;

  @NonNull
  public final RobotoTextView textNote;

  /**
   * Not looked up by id. bind casts the root itself, so this is the very CoordinatorLayout that
   * getRoot returns, and changing one means changing the other.
   */
  @NonNull
  public final CoordinatorLayout coordinatorMain;

  @NonNull
  public final RobotoTextView textHint;

  @NonNull
  public final ButtonDriver buttonAction;

  @NonNull
  public final FrameLayout frameProgress;

  @NonNull
  public final ProgressBar progressSecondary;

  @NonNull
  public final RobotoTextView textCaption;

  @NonNull
  public final LinearLayout layoutRating;

  /**
   * Typed as the platform ImageView, unlike the AppCompatImageView fields, so either class under
   * R.id.image_avatar binds. The same holds for imageBadge below.
   */
  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final RobotoTextView textName;

  @NonNull
  public final AppCompatImageView imageMenu;

  @NonNull
  public final AppCompatImageView imageShare;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final FlexboxLayout flexTags;

  @NonNull
  public final RobotoTextView textTag;

  @NonNull
  public final FrameLayout frameMessage;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RobotoTextView textOne;

  @NonNull
  public final RobotoTextView textTwo;

  @NonNull
  public final RobotoTextView textThree;

  @NonNull
  public final RobotoTextView textFour;

  @NonNull
  public final CardView cardSummary;

  /**
   * Nested binding built by FiveItemsBinding.bind from the view under R.id.included_trip.
   * includedCar below is built the same way by SummaryBinding.bind.
   */
  @NonNull
  public final FiveItemsBinding includedTrip;

  @NonNull
  public final SummaryBinding includedCar;

  @NonNull
  public final RobotoTextView textFooter;

  @NonNull
  public final LinearLayout layoutTrip;

  @NonNull
  public final RobotoTextView textFare;

  @NonNull
  public final LinearLayout layoutFare;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final CardView cardDriver;

  /**
   * Nested binding built by TripDetailsBinding.bind from the view under R.id.included_driver.
   */
  @NonNull
  public final TripDetailsBinding includedDriver;

  @NonNull
  public final SwipeButton swipeButton;

  @NonNull
  public final FrameLayout frameSwipe;

  @NonNull
  public final FrameLayout frameBanner;

  @NonNull
  public final FlexboxLayout flexChips;

  /**
   * The AppCompat Toolbar from androidx.appcompat.widget, not android.widget.Toolbar. A platform
   * Toolbar under R.id.toolbar would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RobotoTextView textToolbarTitle;

  @NonNull
  public final FrameLayout frameBottomSheet;

  @NonNull
  public final FrameLayout frameDialog;

  @NonNull
  public final View viewFooter;

  @NonNull
  public final RobotoTextView textDialog;

  @NonNull
  public final AppCompatImageView imageDialog;

  @NonNull
  public final AppCompatImageView imageExtra;

  /**
   * Typed as plain TextView, so a RobotoTextView or any other TextView subclass under
   * R.id.text_primary is accepted. textSecondary below is the same.
   */
  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView textSecondary;

  /**
   * Private, so bind is the only caller, and it passes its arguments positionally in exactly this
   * order. Many neighbouring parameters share a type, such as RobotoTextView, FrameLayout or
   * LinearLayout. Swapping two of them in either the list or the call still compiles, but silently
   * stores one view in another's field.
   */
  private DriverFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull ButtonDriver buttonBack,
      @NonNull FrameLayout frameContent, @NonNull FormBinding includedTopBar,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout frameTop, @NonNull LinearLayout layoutInfo,
      @NonNull FrameLayout frameMap, @NonNull FrameLayout frameOverlay, @NonNull View viewDivider,
      @NonNull ButtonDriver buttonOne, @NonNull ButtonDriver buttonTwo,
      @NonNull ButtonDriver buttonThree, @NonNull AppCompatImageView imageOne,
      @NonNull AppCompatImageView imageTwo, @NonNull ProgressBar progressMain,
      @NonNull RobotoTextView textTitle, @NonNull FormBinding2 includedRow,
      @NonNull RobotoTextView textSubtitle, @NonNull CardView cardPrimary,
      @NonNull RobotoTextView textPrice, @NonNull AppCornersLayout cornersLayout,
      @NonNull TripRatingBinding includedPanel, @NonNull CardView cardSecondary,
      @NonNull LinearLayoutCompat layoutActions, @NonNull RobotoTextView textLabel,
      @NonNull RatingBar ratingBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RobotoTextView textHeader, @NonNull LinearLayout layoutBody,
      @NonNull ConstraintLayout layoutConstraint, @NonNull AppCompatImageView imageIcon,
      @NonNull LinearLayoutCompat layoutFooter, @NonNull LinearLayoutCompat layoutExtra,
      @NonNull RobotoTextView textAmount, @NonNull RobotoTextView textDetail,
      @NonNull LinearLayout layoutList, @NonNull FrameLayout frameFirst,
      @NonNull FrameLayout frameSecond, @NonNull FloatingActionButton fabAction,
      @NonNull LinearLayout layoutBottom, @NonNull SwitchCompat switchToggle,
      @NonNull RobotoTextView textStatus, @NonNull AppCompatImageView imageStatus,
      @NonNull FrameLayout frameCard, @NonNull AppCompatImageView imageArrow,
      @NonNull LinearLayout layoutSheet, @NonNull RobotoTextView textNote,
      @NonNull CoordinatorLayout coordinatorMain, @NonNull RobotoTextView textHint,
      @NonNull ButtonDriver buttonAction, @NonNull FrameLayout frameProgress,
      @NonNull ProgressBar progressSecondary, @NonNull RobotoTextView textCaption,
      @NonNull LinearLayout layoutRating, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageBadge, @NonNull AppCompatImageView imageClose,
      @NonNull RobotoTextView textName, @NonNull AppCompatImageView imageMenu,
      @NonNull AppCompatImageView imageShare, @NonNull CardView cardInfo,
      @NonNull FlexboxLayout flexTags, @NonNull RobotoTextView textTag,
      @NonNull FrameLayout frameMessage, @NonNull LinearLayout layoutHeader,
      @NonNull RobotoTextView textOne, @NonNull RobotoTextView textTwo,
      @NonNull RobotoTextView textThree, @NonNull RobotoTextView textFour,
      @NonNull CardView cardSummary, @NonNull FiveItemsBinding includedTrip,
      @NonNull SummaryBinding includedCar, @NonNull RobotoTextView textFooter,
      @NonNull LinearLayout layoutTrip, @NonNull RobotoTextView textFare,
      @NonNull LinearLayout layoutFare, @NonNull LinearLayout layoutTip,
      @NonNull NestedScrollView scrollContent, @NonNull AppCompatImageView imageLogo,
      @NonNull CardView cardDriver, @NonNull TripDetailsBinding includedDriver,
      @NonNull SwipeButton swipeButton, @NonNull FrameLayout frameSwipe,
      @NonNull FrameLayout frameBanner, @NonNull FlexboxLayout flexChips, @NonNull Toolbar toolbar,
      @NonNull RobotoTextView textToolbarTitle, @NonNull FrameLayout frameBottomSheet,
      @NonNull FrameLayout frameDialog, @NonNull View viewFooter, @NonNull RobotoTextView textDialog,
      @NonNull AppCompatImageView imageDialog, @NonNull AppCompatImageView imageExtra,
      @NonNull TextView textPrimary, @NonNull TextView textSecondary) {
    // Each parameter is copied into the field of the same name. All fields are final, so leaving
    // one unassigned is a compile error rather than a null at run time.
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.frameContent = frameContent;
    this.includedTopBar = includedTopBar;
    this.appBar = appBar;
    this.frameTop = frameTop;
    this.layoutInfo = layoutInfo;
    this.frameMap = frameMap;
    this.frameOverlay = frameOverlay;
    this.viewDivider = viewDivider;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.progressMain = progressMain;
    this.textTitle = textTitle;
    this.includedRow = includedRow;
    this.textSubtitle = textSubtitle;
    this.cardPrimary = cardPrimary;
    this.textPrice = textPrice;
    this.cornersLayout = cornersLayout;
    this.includedPanel = includedPanel;
    this.cardSecondary = cardSecondary;
    this.layoutActions = layoutActions;
    this.textLabel = textLabel;
    this.ratingBar = ratingBar;
    this.collapsingToolbar = collapsingToolbar;
    this.textHeader = textHeader;
    this.layoutBody = layoutBody;
    this.layoutConstraint = layoutConstraint;
    this.imageIcon = imageIcon;
    this.layoutFooter = layoutFooter;
    this.layoutExtra = layoutExtra;
    this.textAmount = textAmount;
    this.textDetail = textDetail;
    this.layoutList = layoutList;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.fabAction = fabAction;
    this.layoutBottom = layoutBottom;
    this.switchToggle = switchToggle;
    this.textStatus = textStatus;
    this.imageStatus = imageStatus;
    this.frameCard = frameCard;
    this.imageArrow = imageArrow;
    this.layoutSheet = layoutSheet;
    this.textNote = textNote;
    // Receives the same root reference as rootView, because bind passes the cast root for both
    // arguments.
    this.coordinatorMain = coordinatorMain;
    this.textHint = textHint;
    this.buttonAction = buttonAction;
    this.frameProgress = frameProgress;
    this.progressSecondary = progressSecondary;
    this.textCaption = textCaption;
    this.layoutRating = layoutRating;
    this.imageAvatar = imageAvatar;
    this.imageBadge = imageBadge;
    this.imageClose = imageClose;
    this.textName = textName;
    this.imageMenu = imageMenu;
    this.imageShare = imageShare;
    this.cardInfo = cardInfo;
    this.flexTags = flexTags;
    this.textTag = textTag;
    this.frameMessage = frameMessage;
    this.layoutHeader = layoutHeader;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.cardSummary = cardSummary;
    this.includedTrip = includedTrip;
    this.includedCar = includedCar;
    this.textFooter = textFooter;
    this.layoutTrip = layoutTrip;
    this.textFare = textFare;
    this.layoutFare = layoutFare;
    this.layoutTip = layoutTip;
    this.scrollContent = scrollContent;
    this.imageLogo = imageLogo;
    this.cardDriver = cardDriver;
    this.includedDriver = includedDriver;
    this.swipeButton = swipeButton;
    this.frameSwipe = frameSwipe;
    this.frameBanner = frameBanner;
    this.flexChips = flexChips;
    this.toolbar = toolbar;
    this.textToolbarTitle = textToolbarTitle;
    this.frameBottomSheet = frameBottomSheet;
    this.frameDialog = frameDialog;
    this.viewFooter = viewFooter;
    this.textDialog = textDialog;
    this.imageDialog = imageDialog;
    this.imageExtra = imageExtra;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to CoordinatorLayout through a covariant
   * override, so callers get the concrete root type without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   * When it is false, parent may be null and only feeds layout parameters to the inflater.
   */
  @NonNull
  public static DriverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so LayoutInflater returns the layout's own root rather
    // than the parent. With a non-null parent, the root still receives layout parameters generated
    // by that parent.
    View root = inflater.inflate(R.layout.driver_fragment, parent, false);
    if (attachToParent) {
      // Adds the root using the layout parameters produced by inflate. This happens before bind,
      // so if bind then throws, the incomplete view stays attached to parent.
      parent.addView(root);
    }
    // Any exception from bind propagates unchanged to the caller of inflate. No binding is
    // returned in that case.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout that contains every required id below it. A missing id
   * throws NullPointerException, and a view of the wrong class under an id throws
   * ClassCastException. ViewBindings.findChildViewById searches the children of rootView, not
   * rootView itself, so the root's own id is never one of the lookups.
   */
  @NonNull
  public static DriverFragmentBinding bind(@NonNull View rootView) {
    // Every required child is looked up in order; the first missing one is reported by its resource name.
    int id;
    // The labeled block is left by break on the first null result, which skips the return and
    // falls through to the exception code below with id still holding the failing lookup. The
    // return inside the block is the only normal exit.
    missingId: {
      // id is set before each lookup so that a break reports the right resource. Moving a lookup
      // without setting id first would make the message name the previous view.
      id = R.id.button_back;
      // findChildViewById is generic and the local's declared type drives the cast. A view of
      // another class under this id therefore raises ClassCastException on this line instead of
      // taking the missing-id path.
      ButtonDriver buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.included_top_bar;
      // Included layouts are first fetched as plain View, so only the id's presence is checked
      // here. The typed binding is built from the view immediately afterward.
      View includedTopBar = ViewBindings.findChildViewById(rootView, id);
      if (includedTopBar == null) {
        break missingId;
      }
      // Called as soon as the included view is found. Any exception thrown by FormBinding.bind
      // leaves this method at once, before any later id is checked.
      FormBinding binding_includedTopBar = FormBinding.bind(includedTopBar);

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.frame_top;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.frame_map;
      FrameLayout frameMap = ViewBindings.findChildViewById(rootView, id);
      if (frameMap == null) {
        break missingId;
      }

      id = R.id.frame_overlay;
      FrameLayout frameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (frameOverlay == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Assigned to plain View, so no class check applies to R.id.view_divider beyond presence.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.button_one;
      ButtonDriver buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_two;
      ButtonDriver buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.button_three;
      ButtonDriver buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.image_one;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.progress_main;
      ProgressBar progressMain = ViewBindings.findChildViewById(rootView, id);
      if (progressMain == null) {
        break missingId;
      }

      id = R.id.text_title;
      RobotoTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.included_row;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // Built right after the included view is found. A failure inside FormBinding2.bind stops
      // bind here, before R.id.text_subtitle is checked.
      FormBinding2 binding_includedRow = FormBinding2.bind(includedRow);

      id = R.id.text_subtitle;
      RobotoTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.card_primary;
      CardView cardPrimary = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimary == null) {
        break missingId;
      }

      id = R.id.text_price;
      RobotoTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.corners_layout;
      AppCornersLayout cornersLayout = ViewBindings.findChildViewById(rootView, id);
      if (cornersLayout == null) {
        break missingId;
      }

      id = R.id.included_panel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // Same pattern for the TripRatingBinding of R.id.included_panel. Its exceptions propagate
      // out of bind unchanged.
      TripRatingBinding binding_includedPanel = TripRatingBinding.bind(includedPanel);

      id = R.id.card_secondary;
      CardView cardSecondary = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondary == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayoutCompat layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.text_label;
      RobotoTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.text_header;
      RobotoTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.layout_body;
      LinearLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layout_constraint;
      ConstraintLayout layoutConstraint = ViewBindings.findChildViewById(rootView, id);
      if (layoutConstraint == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayoutCompat layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_extra;
      LinearLayoutCompat layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.text_amount;
      RobotoTextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_detail;
      RobotoTextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.frame_first;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.frame_second;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = R.id.fab_action;
      // The Material FloatingActionButton class is required under R.id.fab_action. Any other class
      // fails the generic cast on this line.
      FloatingActionButton fabAction = ViewBindings.findChildViewById(rootView, id);
      if (fabAction == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.switch_toggle;
      SwitchCompat switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.text_status;
      RobotoTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.image_status;
      AppCompatImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.frame_card;
      FrameLayout frameCard = ViewBindings.findChildViewById(rootView, id);
      if (frameCard == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.layout_sheet;
      LinearLayout layoutSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheet == null) {
        break missingId;
      }

      id = R.id.text_note;
      RobotoTextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches children
      // and would never return the root. A non-CoordinatorLayout root that has all earlier ids
      // throws ClassCastException here. id is not changed, since this step cannot break.
      CoordinatorLayout coordinatorMain = (CoordinatorLayout) rootView;

      // Sets id again before the lookup, so a missing R.id.text_hint is reported as text_hint and
      // not as text_note, the last id set before the root cast.
      id = R.id.text_hint;
      RobotoTextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.button_action;
      ButtonDriver buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.frame_progress;
      FrameLayout frameProgress = ViewBindings.findChildViewById(rootView, id);
      if (frameProgress == null) {
        break missingId;
      }

      id = R.id.progress_secondary;
      ProgressBar progressSecondary = ViewBindings.findChildViewById(rootView, id);
      if (progressSecondary == null) {
        break missingId;
      }

      id = R.id.text_caption;
      RobotoTextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      // Lookup typed as platform ImageView, matching the field. An AppCompatImageView under this
      // id is accepted because it extends ImageView.
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_badge;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_name;
      RobotoTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.image_menu;
      AppCompatImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.image_share;
      AppCompatImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.card_info;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.flex_tags;
      FlexboxLayout flexTags = ViewBindings.findChildViewById(rootView, id);
      if (flexTags == null) {
        break missingId;
      }

      id = R.id.text_tag;
      RobotoTextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      id = R.id.frame_message;
      FrameLayout frameMessage = ViewBindings.findChildViewById(rootView, id);
      if (frameMessage == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.text_one;
      RobotoTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      RobotoTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      RobotoTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      RobotoTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.card_summary;
      CardView cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.included_trip;
      View includedTrip = ViewBindings.findChildViewById(rootView, id);
      if (includedTrip == null) {
        break missingId;
      }
      // FiveItemsBinding.bind runs before R.id.included_car is looked up. A failure in the trip
      // sub-layout is therefore seen first, even if the car sub-layout is also broken.
      FiveItemsBinding binding_includedTrip = FiveItemsBinding.bind(includedTrip);

      id = R.id.included_car;
      View includedCar = ViewBindings.findChildViewById(rootView, id);
      if (includedCar == null) {
        break missingId;
      }
      // SummaryBinding wraps the view under R.id.included_car. Its exceptions end bind before
      // R.id.text_footer is checked.
      SummaryBinding binding_includedCar = SummaryBinding.bind(includedCar);

      id = R.id.text_footer;
      RobotoTextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = R.id.layout_trip;
      LinearLayout layoutTrip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrip == null) {
        break missingId;
      }

      id = R.id.text_fare;
      RobotoTextView textFare = ViewBindings.findChildViewById(rootView, id);
      if (textFare == null) {
        break missingId;
      }

      id = R.id.layout_fare;
      LinearLayout layoutFare = ViewBindings.findChildViewById(rootView, id);
      if (layoutFare == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.image_logo;
      AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.card_driver;
      CardView cardDriver = ViewBindings.findChildViewById(rootView, id);
      if (cardDriver == null) {
        break missingId;
      }

      id = R.id.included_driver;
      View includedDriver = ViewBindings.findChildViewById(rootView, id);
      if (includedDriver == null) {
        break missingId;
      }
      // TripDetailsBinding wraps the view under R.id.included_driver, following the same
      // find-then-bind order as the other included layouts.
      TripDetailsBinding binding_includedDriver = TripDetailsBinding.bind(includedDriver);

      id = R.id.swipe_button;
      SwipeButton swipeButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeButton == null) {
        break missingId;
      }

      id = R.id.frame_swipe;
      FrameLayout frameSwipe = ViewBindings.findChildViewById(rootView, id);
      if (frameSwipe == null) {
        break missingId;
      }

      id = R.id.frame_banner;
      FrameLayout frameBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameBanner == null) {
        break missingId;
      }

      id = R.id.flex_chips;
      FlexboxLayout flexChips = ViewBindings.findChildViewById(rootView, id);
      if (flexChips == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to androidx.appcompat.widget.Toolbar by the declared local type. A platform Toolbar
      // under this id fails here with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      RobotoTextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.frame_bottom_sheet;
      FrameLayout frameBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (frameBottomSheet == null) {
        break missingId;
      }

      id = R.id.frame_dialog;
      FrameLayout frameDialog = ViewBindings.findChildViewById(rootView, id);
      if (frameDialog == null) {
        break missingId;
      }

      id = R.id.view_footer;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      id = R.id.text_dialog;
      RobotoTextView textDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDialog == null) {
        break missingId;
      }

      id = R.id.image_dialog;
      AppCompatImageView imageDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageDialog == null) {
        break missingId;
      }

      id = R.id.image_extra;
      AppCompatImageView imageExtra = ViewBindings.findChildViewById(rootView, id);
      if (imageExtra == null) {
        break missingId;
      }

      id = R.id.text_primary;
      // Typed as TextView, so only membership in the TextView hierarchy is checked for
      // R.id.text_primary.
      TextView textPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      // Last lookup. A layout missing only R.id.text_secondary passes every earlier check and
      // fails only on this one.
      id = R.id.text_secondary;
      TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the first
      // argument, and coordinatorMain, the same object, fills the slot of that name. The order
      // must match the constructor parameter for parameter.
      return new DriverFragmentBinding((CoordinatorLayout) rootView, buttonBack, frameContent,
          binding_includedTopBar, appBar, frameTop, layoutInfo, frameMap, frameOverlay, viewDivider,
          buttonOne, buttonTwo, buttonThree, imageOne, imageTwo, progressMain, textTitle,
          binding_includedRow, textSubtitle, cardPrimary, textPrice, cornersLayout,
          binding_includedPanel, cardSecondary, layoutActions, textLabel, ratingBar,
          collapsingToolbar, textHeader, layoutBody, layoutConstraint, imageIcon, layoutFooter,
          layoutExtra, textAmount, textDetail, layoutList, frameFirst, frameSecond, fabAction,
          layoutBottom, switchToggle, textStatus, imageStatus, frameCard, imageArrow, layoutSheet,
          textNote, coordinatorMain, textHint, buttonAction, frameProgress, progressSecondary,
          textCaption, layoutRating, imageAvatar, imageBadge, imageClose, textName, imageMenu,
          imageShare, cardInfo, flexTags, textTag, frameMessage, layoutHeader, textOne, textTwo,
          textThree, textFour, cardSummary, binding_includedTrip, binding_includedCar, textFooter,
          layoutTrip, textFare, layoutFare, layoutTip, scrollContent, imageLogo, cardDriver,
          binding_includedDriver, swipeButton, frameSwipe, frameBanner, flexChips, toolbar,
          textToolbarTitle, frameBottomSheet, frameDialog, viewFooter, textDialog, imageDialog,
          imageExtra, textPrimary, textSecondary);
    }
    // Reached only through a break. getResourceName turns the integer id back into its full name,
    // so the message shows the symbolic id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown with the resource name, for example "Missing required view
    // with ID: ua.com.soltetec.driver:id/frame_map", so the failing layout id shows in the stack
    // trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
