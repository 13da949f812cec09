/*
 * Maps an inflated fragment_order tree onto final fields, including six nested bindings for the
 * cost layout, route, timeline, cancel reason, cost panel and rating panel containers. inflate
 * builds the tree and calls bind, which looks each id up once through the shared find helper and
 * then runs the private constructor. Nested bindings receive the container view that the outer
 * bind found and search only inside it, so RouteLayoutBinding can bind five RoutePointBinding
 * objects that reuse the same child ids. Lookups run in a fixed order, and the first missing id
 * ends the whole bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;

/**
 * Binding for R.layout.fragment_order, the active order screen. The screen's panels are bound by
 * the nested classes, each from its own container in the same layout. Every view is required:
 * bind throws naming the first id it does not find.
 */
public final class FragmentOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the inflated root to
   * CoordinatorLayout after every lookup has succeeded.
   */
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  /** The root itself, under the name the screen uses. */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  /**
   * Bound from R.id.app_bar, the first id bind checks, so a tree with none of the views reports
   * app_bar.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  /**
   * Bound from R.id.collapsing_toolbar as a Material CollapsingToolbarLayout; the view under that
   * id must be that class, or bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  /**
   * topMapLayout and topMapFragmentContainer come from two separate ids, top_map_layout and
   * top_map_fragment_container, and both are required.
   */
  @NonNull
  public final android.widget.FrameLayout topMapLayout;

  /**
   * Found right after top_map_layout; it is a different view from the bottom and full-screen map
   * containers.
   */
  @NonNull
  public final android.widget.FrameLayout topMapFragmentContainer;

  /**
   * Bound from R.id.toolbar as the AppCompat Toolbar rather than the platform one, so the view
   * under that id must be the androidx class.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * acceptButton, phoneButton and routeButton are AppCompat image views from accept_button,
   * phone_button and route_button, looked up in that order.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView acceptButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView phoneButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView routeButton;

  /**
   * Bound from R.id.auto_capture_header; the title, close image and description after it come from
   * their own ids, and autoCaptureLabel further down is yet another id, auto_capture_label.
   */
  @NonNull
  public final android.widget.LinearLayout autoCaptureHeader;

  /**
   * Bound from R.id.auto_capture_title; auto_capture_close and auto_capture_description follow it
   * in lookup order.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView autoCaptureTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView autoCaptureClose;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView autoCaptureDescription;

  /**
   * Bound from R.id.scroll_view as an androidx NestedScrollView; contentLayout is found next from
   * content_layout.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  /**
   * Large timer group: timer_layout, timer_progress and timer_text; a second, small group with the
   * _small ids is bound later, so both exist at once.
   */
  @NonNull
  public final android.widget.FrameLayout timerLayout;

  /**
   * Bound from R.id.timer_progress as a platform ProgressBar; timer_progress_small in the small
   * group has the same class.
   */
  @NonNull
  public final android.widget.ProgressBar timerProgress;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView timerText;

  /**
   * bottomMapLayout and bottomMapFragmentContainer come from bottom_map_layout and
   * bottom_map_fragment_container, which are distinct from the top and full-screen map ids.
   */
  @NonNull
  public final android.widget.FrameLayout bottomMapLayout;

  @NonNull
  public final android.widget.FrameLayout bottomMapFragmentContainer;

  /**
   * Four map image views follow in order: map_start_button, map_finish_button,
   * map_pause_tracking_button and map_pause_button, then order_details_button.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mapStartButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mapFinishButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mapPauseTrackingButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mapPauseButton;

  /**
   * Bound from R.id.order_details_button, the last of the image views looked up after the bottom
   * map containers.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView orderDetailsButton;

  /**
   * Bound from R.id.info_layout, found just before the cost layout nested binding.
   */
  @NonNull
  public final android.widget.LinearLayout infoLayout;

  /**
   * Nested binding over the view with id cost_layout; its own children are searched only inside
   * that view.
   */
  @NonNull
  public final CostLayoutBinding costLayout;

  /**
   * Bound from R.id.tags_container as a FlexboxLayout from the flexbox library; optionsContainer
   * is the layout's other FlexboxLayout.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout tagsContainer;

  /**
   * Nested binding over route_layout, which in turn holds five point bindings.
   */
  @NonNull
  public final RouteLayoutBinding routeLayout;

  /**
   * Bound from R.id.details_link, found right after the route layout.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView detailsLink;

  /**
   * Comment group from comment_layout, comment_badge and comment_text; the rating panel looks up
   * comment_text too, but only within its own container.
   */
  @NonNull
  public final android.widget.LinearLayout commentLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView commentBadge;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView commentText;

  /**
   * Bound from R.id.options_layout, with options_container found right after it.
   */
  @NonNull
  public final android.widget.LinearLayout optionsLayout;

  /**
   * The layout's second FlexboxLayout, bound from R.id.options_container.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout optionsContainer;

  /**
   * Payment summary group: payment_summary, followed by summary_payment_type, summary_cost,
   * summary_discount_label and summary_discount.
   */
  @NonNull
  public final android.widget.LinearLayout paymentSummary;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView summaryPaymentType;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView summaryCost;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView summaryDiscountLabel;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView summaryDiscount;

  /**
   * Bound from R.id.idle_layout; CostPanelBinding also looks up idle_layout, but only inside
   * cost_panel, while this search covers the whole tree.
   */
  @NonNull
  public final android.widget.LinearLayout idleLayout;

  /**
   * Bound from R.id.idle_check_box as an AppCompatCheckBox, followed by idle_time_text and
   * idle_cost_text.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox idleCheckBox;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView idleTimeText;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView idleCostText;

  /**
   * Client info group from client_info_layout, then image_person, client_name, rating_bar and
   * rating_text.
   */
  @NonNull
  public final android.widget.LinearLayout clientInfoLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imagePerson;

  /**
   * Bound from R.id.client_name as a RobotoTextView, between image_person and rating_bar in lookup
   * order.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView clientName;

  /**
   * Bound from R.id.rating_bar; RatingPanelBinding also has a rating_bar field, found only inside
   * rating_panel.
   */
  @NonNull
  public final android.widget.RatingBar ratingBar;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView ratingText;

  /**
   * Bound from R.id.reviews_layout; the three count texts rides_count, my_count and cancels_count
   * and the open_reviews_arrow image follow it.
   */
  @NonNull
  public final android.widget.LinearLayout reviewsLayout;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView ridesCount;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView myCount;

  /**
   * Bound from R.id.cancels_count, the third count text after rides_count and my_count.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView cancelsCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView openReviewsArrow;

  /**
   * noMusic, silentDriver, blacklistButton and reminderButton are four image views from no_music,
   * silent_driver, blacklist_button and reminder_button.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView noMusic;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView silentDriver;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView blacklistButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView reminderButton;

  /**
   * Contact group from contact_layout, then role_icon, role_title, contact_name_layout,
   * contact_name and the call_pass_button ButtonDriver.
   */
  @NonNull
  public final android.widget.LinearLayout contactLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView roleIcon;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView roleTitle;

  @NonNull
  public final android.widget.LinearLayout contactNameLayout;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView contactName;

  /**
   * Bound from R.id.call_pass_button, the only ButtonDriver in the contact group.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.ButtonDriver callPassButton;

  /**
   * Bound from R.id.comunication_with_client; btn_call_or_chat_client, the chat unread pair and
   * btn_call_client_small are looked up right after it.
   */
  @NonNull
  public final android.widget.LinearLayout comunicationWithClient;

  /**
   * Bound from R.id.btn_call_or_chat_client as a ButtonDriver; btn_call_client_small further on is
   * an image view.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.ButtonDriver btnCallOrChatClient;

  @NonNull
  public final android.widget.FrameLayout chatUnreadLayout;

  /**
   * Bound from R.id.chat_unread_count, found right after chat_unread_layout.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView chatUnreadCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnCallClientSmall;

  /**
   * Nested binding over the view with id timeline, holding a label row and three numbered rows.
   */
  @NonNull
  public final TimelineBinding timeline;

  /**
   * Bound from R.id.cancel_divider and typed as plain View, so any view class passes;
   * cancel_button follows it.
   */
  @NonNull
  public final android.view.View cancelDivider;

  /**
   * Bound from R.id.cancel_button as a RobotoTextView, not a ButtonDriver like the action buttons.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView cancelButton;

  /**
   * Bound from R.id.auto_capture_label, separate from the auto_capture title and header found near
   * the top.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView autoCaptureLabel;

  /**
   * Action panel from action_panel, then action_button and secondary_action_button, both
   * ButtonDriver.
   */
  @NonNull
  public final android.widget.LinearLayout actionPanel;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.ButtonDriver actionButton;

  /**
   * Bound from R.id.secondary_action_button; it and actionButton are both required.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.ButtonDriver secondaryActionButton;

  /**
   * Bound from R.id.swipe_layout, with the SwipeButton from swipe_button found right after it.
   */
  @NonNull
  public final android.widget.FrameLayout swipeLayout;

  /**
   * Typed as the app's SwipeButton, so the view under swipe_button must be that class.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.swipebutton.SwipeButton swipeButton;

  /**
   * Small timer group from timer_layout_small, timer_progress_small and timer_text_small, separate
   * from the large group found near the top.
   */
  @NonNull
  public final android.widget.FrameLayout timerLayoutSmall;

  @NonNull
  public final android.widget.ProgressBar timerProgressSmall;

  @NonNull
  public final ua.com.soltetec.driver.ui.view.RobotoTextView timerTextSmall;

  /**
   * Bound from R.id.close_button, the last plain view before the three nested panel bindings.
   */
  @NonNull
  public final ua.com.soltetec.driver.ui.view.ButtonDriver closeButton;

  /**
   * Nested binding over cancel_reason_container; the field is named for the container although it
   * holds a binding.
   */
  @NonNull
  public final CancelReasonBinding cancelReasonContainer;

  /**
   * Nested binding over cost_panel; it shares several child ids with ratingPanel, and they stay
   * apart because each binding searches only its own container.
   */
  @NonNull
  public final CostPanelBinding costPanel;

  /**
   * Nested binding over rating_panel, the last nested binding bound.
   */
  @NonNull
  public final RatingPanelBinding ratingPanel;

  /**
   * Full-screen map group: full_screen_map_layout, full_screen_fragment_map_container and the
   * close_map_button image.
   */
  @NonNull
  public final android.widget.FrameLayout fullScreenMapLayout;

  /**
   * Bound from R.id.full_screen_fragment_map_container, the third map container besides the top
   * and bottom ones.
   */
  @NonNull
  public final android.widget.FrameLayout fullScreenFragmentMapContainer;

  /**
   * Bound from R.id.close_map_button, an image view found after the full-screen containers.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeMapButton;

  /**
   * Bound from R.id.progress_overlay, the last id bind checks.
   */
  @NonNull
  public final android.widget.FrameLayout progressOverlay;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it takes no
   * separate coordinator argument because that field reuses rootView.
   */
  private FragmentOrderBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @NonNull com.google.android.material.appbar.AppBarLayout appBar, @NonNull com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, @NonNull android.widget.FrameLayout topMapLayout, @NonNull android.widget.FrameLayout topMapFragmentContainer, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull androidx.appcompat.widget.AppCompatImageView acceptButton, @NonNull androidx.appcompat.widget.AppCompatImageView phoneButton, @NonNull androidx.appcompat.widget.AppCompatImageView routeButton, @NonNull android.widget.LinearLayout autoCaptureHeader, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView autoCaptureTitle, @NonNull androidx.appcompat.widget.AppCompatImageView autoCaptureClose, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView autoCaptureDescription, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull android.widget.LinearLayout contentLayout, @NonNull android.widget.FrameLayout timerLayout, @NonNull android.widget.ProgressBar timerProgress, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView timerText, @NonNull android.widget.FrameLayout bottomMapLayout, @NonNull android.widget.FrameLayout bottomMapFragmentContainer, @NonNull androidx.appcompat.widget.AppCompatImageView mapStartButton, @NonNull androidx.appcompat.widget.AppCompatImageView mapFinishButton, @NonNull androidx.appcompat.widget.AppCompatImageView mapPauseTrackingButton, @NonNull androidx.appcompat.widget.AppCompatImageView mapPauseButton, @NonNull androidx.appcompat.widget.AppCompatImageView orderDetailsButton, @NonNull android.widget.LinearLayout infoLayout, @NonNull CostLayoutBinding costLayout, @NonNull com.google.android.flexbox.FlexboxLayout tagsContainer, @NonNull RouteLayoutBinding routeLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView detailsLink, @NonNull android.widget.LinearLayout commentLayout, @NonNull androidx.appcompat.widget.AppCompatImageView commentBadge, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView commentText, @NonNull android.widget.LinearLayout optionsLayout, @NonNull com.google.android.flexbox.FlexboxLayout optionsContainer, @NonNull android.widget.LinearLayout paymentSummary, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView summaryPaymentType, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView summaryCost, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView summaryDiscountLabel, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView summaryDiscount, @NonNull android.widget.LinearLayout idleLayout, @NonNull androidx.appcompat.widget.AppCompatCheckBox idleCheckBox, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView idleTimeText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView idleCostText, @NonNull android.widget.LinearLayout clientInfoLayout, @NonNull androidx.appcompat.widget.AppCompatImageView imagePerson, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView clientName, @NonNull android.widget.RatingBar ratingBar, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView ratingText, @NonNull android.widget.LinearLayout reviewsLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView ridesCount, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView myCount, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView cancelsCount, @NonNull androidx.appcompat.widget.AppCompatImageView openReviewsArrow, @NonNull androidx.appcompat.widget.AppCompatImageView noMusic, @NonNull androidx.appcompat.widget.AppCompatImageView silentDriver, @NonNull androidx.appcompat.widget.AppCompatImageView blacklistButton, @NonNull androidx.appcompat.widget.AppCompatImageView reminderButton, @NonNull android.widget.LinearLayout contactLayout, @NonNull androidx.appcompat.widget.AppCompatImageView roleIcon, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView roleTitle, @NonNull android.widget.LinearLayout contactNameLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView contactName, @NonNull ua.com.soltetec.driver.ui.view.ButtonDriver callPassButton, @NonNull android.widget.LinearLayout comunicationWithClient, @NonNull ua.com.soltetec.driver.ui.view.ButtonDriver btnCallOrChatClient, @NonNull android.widget.FrameLayout chatUnreadLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView chatUnreadCount, @NonNull androidx.appcompat.widget.AppCompatImageView btnCallClientSmall, @NonNull TimelineBinding timeline, @NonNull android.view.View cancelDivider, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView cancelButton, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView autoCaptureLabel, @NonNull android.widget.LinearLayout actionPanel, @NonNull ua.com.soltetec.driver.ui.view.ButtonDriver actionButton, @NonNull ua.com.soltetec.driver.ui.view.ButtonDriver secondaryActionButton, @NonNull android.widget.FrameLayout swipeLayout, @NonNull ua.com.soltetec.driver.ui.view.swipebutton.SwipeButton swipeButton, @NonNull android.widget.FrameLayout timerLayoutSmall, @NonNull android.widget.ProgressBar timerProgressSmall, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView timerTextSmall, @NonNull ua.com.soltetec.driver.ui.view.ButtonDriver closeButton, @NonNull CancelReasonBinding cancelReasonContainer, @NonNull CostPanelBinding costPanel, @NonNull RatingPanelBinding ratingPanel, @NonNull android.widget.FrameLayout fullScreenMapLayout, @NonNull android.widget.FrameLayout fullScreenFragmentMapContainer, @NonNull androidx.appcompat.widget.AppCompatImageView closeMapButton, @NonNull android.widget.FrameLayout progressOverlay) {
    this.rootView = rootView;
    this.coordinator = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.topMapLayout = topMapLayout;
    this.topMapFragmentContainer = topMapFragmentContainer;
    this.toolbar = toolbar;
    this.acceptButton = acceptButton;
    this.phoneButton = phoneButton;
    this.routeButton = routeButton;
    this.autoCaptureHeader = autoCaptureHeader;
    this.autoCaptureTitle = autoCaptureTitle;
    this.autoCaptureClose = autoCaptureClose;
    this.autoCaptureDescription = autoCaptureDescription;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.timerLayout = timerLayout;
    this.timerProgress = timerProgress;
    this.timerText = timerText;
    this.bottomMapLayout = bottomMapLayout;
    this.bottomMapFragmentContainer = bottomMapFragmentContainer;
    this.mapStartButton = mapStartButton;
    this.mapFinishButton = mapFinishButton;
    this.mapPauseTrackingButton = mapPauseTrackingButton;
    this.mapPauseButton = mapPauseButton;
    this.orderDetailsButton = orderDetailsButton;
    this.infoLayout = infoLayout;
    this.costLayout = costLayout;
    this.tagsContainer = tagsContainer;
    this.routeLayout = routeLayout;
    this.detailsLink = detailsLink;
    this.commentLayout = commentLayout;
    this.commentBadge = commentBadge;
    this.commentText = commentText;
    this.optionsLayout = optionsLayout;
    this.optionsContainer = optionsContainer;
    this.paymentSummary = paymentSummary;
    this.summaryPaymentType = summaryPaymentType;
    this.summaryCost = summaryCost;
    this.summaryDiscountLabel = summaryDiscountLabel;
    this.summaryDiscount = summaryDiscount;
    this.idleLayout = idleLayout;
    this.idleCheckBox = idleCheckBox;
    this.idleTimeText = idleTimeText;
    this.idleCostText = idleCostText;
    this.clientInfoLayout = clientInfoLayout;
    this.imagePerson = imagePerson;
    this.clientName = clientName;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
    this.reviewsLayout = reviewsLayout;
    this.ridesCount = ridesCount;
    this.myCount = myCount;
    this.cancelsCount = cancelsCount;
    this.openReviewsArrow = openReviewsArrow;
    this.noMusic = noMusic;
    this.silentDriver = silentDriver;
    this.blacklistButton = blacklistButton;
    this.reminderButton = reminderButton;
    this.contactLayout = contactLayout;
    this.roleIcon = roleIcon;
    this.roleTitle = roleTitle;
    this.contactNameLayout = contactNameLayout;
    this.contactName = contactName;
    this.callPassButton = callPassButton;
    this.comunicationWithClient = comunicationWithClient;
    this.btnCallOrChatClient = btnCallOrChatClient;
    this.chatUnreadLayout = chatUnreadLayout;
    this.chatUnreadCount = chatUnreadCount;
    this.btnCallClientSmall = btnCallClientSmall;
    this.timeline = timeline;
    this.cancelDivider = cancelDivider;
    this.cancelButton = cancelButton;
    this.autoCaptureLabel = autoCaptureLabel;
    this.actionPanel = actionPanel;
    this.actionButton = actionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.swipeLayout = swipeLayout;
    this.swipeButton = swipeButton;
    this.timerLayoutSmall = timerLayoutSmall;
    this.timerProgressSmall = timerProgressSmall;
    this.timerTextSmall = timerTextSmall;
    this.closeButton = closeButton;
    this.cancelReasonContainer = cancelReasonContainer;
    this.costPanel = costPanel;
    this.ratingPanel = ratingPanel;
    this.fullScreenMapLayout = fullScreenMapLayout;
    this.fullScreenFragmentMapContainer = fullScreenFragmentMapContainer;
    this.closeMapButton = closeMapButton;
    this.progressOverlay = progressOverlay;
  }

  /**
   * Returns the same object as coordinator.
   */
  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Runs every lookup in field order before building anything; the first missing id throws, and a
   * partial binding is never returned. Nested bindings are built inline, so a miss inside a panel
   * reports the panel's child id: a cost_panel lacking confirm_button fails naming confirm_button,
   * even if the later outer ids are fine.
   */
  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Each find call infers its type from the variable, so the erased generic cast is checked
    // here: a view of another class under the id throws ClassCastException at this assignment
    // rather than the missing-id error.
    com.google.android.material.appbar.AppBarLayout appBar = find(rootView, R.id.app_bar);
    com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar = find(rootView, R.id.collapsing_toolbar);
    android.widget.FrameLayout topMapLayout = find(rootView, R.id.top_map_layout);
    android.widget.FrameLayout topMapFragmentContainer = find(rootView, R.id.top_map_fragment_container);
    androidx.appcompat.widget.Toolbar toolbar = find(rootView, R.id.toolbar);
    androidx.appcompat.widget.AppCompatImageView acceptButton = find(rootView, R.id.accept_button);
    androidx.appcompat.widget.AppCompatImageView phoneButton = find(rootView, R.id.phone_button);
    androidx.appcompat.widget.AppCompatImageView routeButton = find(rootView, R.id.route_button);
    android.widget.LinearLayout autoCaptureHeader = find(rootView, R.id.auto_capture_header);
    ua.com.soltetec.driver.ui.view.RobotoTextView autoCaptureTitle = find(rootView, R.id.auto_capture_title);
    androidx.appcompat.widget.AppCompatImageView autoCaptureClose = find(rootView, R.id.auto_capture_close);
    ua.com.soltetec.driver.ui.view.RobotoTextView autoCaptureDescription = find(rootView, R.id.auto_capture_description);
    androidx.core.widget.NestedScrollView scrollView = find(rootView, R.id.scroll_view);
    android.widget.LinearLayout contentLayout = find(rootView, R.id.content_layout);
    android.widget.FrameLayout timerLayout = find(rootView, R.id.timer_layout);
    android.widget.ProgressBar timerProgress = find(rootView, R.id.timer_progress);
    ua.com.soltetec.driver.ui.view.RobotoTextView timerText = find(rootView, R.id.timer_text);
    android.widget.FrameLayout bottomMapLayout = find(rootView, R.id.bottom_map_layout);
    android.widget.FrameLayout bottomMapFragmentContainer = find(rootView, R.id.bottom_map_fragment_container);
    androidx.appcompat.widget.AppCompatImageView mapStartButton = find(rootView, R.id.map_start_button);
    androidx.appcompat.widget.AppCompatImageView mapFinishButton = find(rootView, R.id.map_finish_button);
    androidx.appcompat.widget.AppCompatImageView mapPauseTrackingButton = find(rootView, R.id.map_pause_tracking_button);
    androidx.appcompat.widget.AppCompatImageView mapPauseButton = find(rootView, R.id.map_pause_button);
    androidx.appcompat.widget.AppCompatImageView orderDetailsButton = find(rootView, R.id.order_details_button);
    android.widget.LinearLayout infoLayout = find(rootView, R.id.info_layout);
    // The outer find only locates the cost_layout container and hands it over as a View;
    // CostLayoutBinding.bind then searches its children and casts it to LinearLayout.
    CostLayoutBinding costLayout = CostLayoutBinding.bind(find(rootView, R.id.cost_layout));
    com.google.android.flexbox.FlexboxLayout tagsContainer = find(rootView, R.id.tags_container);
    // Route points are bound recursively: RouteLayoutBinding.bind finds each point view, and
    // RoutePointBinding.bind searches inside that point, so the same child ids in different points
    // do not clash.
    RouteLayoutBinding routeLayout = RouteLayoutBinding.bind(find(rootView, R.id.route_layout));
    ua.com.soltetec.driver.ui.view.RobotoTextView detailsLink = find(rootView, R.id.details_link);
    android.widget.LinearLayout commentLayout = find(rootView, R.id.comment_layout);
    androidx.appcompat.widget.AppCompatImageView commentBadge = find(rootView, R.id.comment_badge);
    // comment_text is also looked up by RatingPanelBinding; this outer lookup takes the first
    // comment_text in child order across the whole tree.
    ua.com.soltetec.driver.ui.view.RobotoTextView commentText = find(rootView, R.id.comment_text);
    android.widget.LinearLayout optionsLayout = find(rootView, R.id.options_layout);
    com.google.android.flexbox.FlexboxLayout optionsContainer = find(rootView, R.id.options_container);
    android.widget.LinearLayout paymentSummary = find(rootView, R.id.payment_summary);
    ua.com.soltetec.driver.ui.view.RobotoTextView summaryPaymentType = find(rootView, R.id.summary_payment_type);
    ua.com.soltetec.driver.ui.view.RobotoTextView summaryCost = find(rootView, R.id.summary_cost);
    ua.com.soltetec.driver.ui.view.RobotoTextView summaryDiscountLabel = find(rootView, R.id.summary_discount_label);
    ua.com.soltetec.driver.ui.view.RobotoTextView summaryDiscount = find(rootView, R.id.summary_discount);
    // The outer search for idle_layout covers the whole tree, cost_panel included, and takes the
    // first match in child order, so this field and costPanel.idleLayout can be the same view when
    // cost_panel's copy comes first.
    android.widget.LinearLayout idleLayout = find(rootView, R.id.idle_layout);
    androidx.appcompat.widget.AppCompatCheckBox idleCheckBox = find(rootView, R.id.idle_check_box);
    ua.com.soltetec.driver.ui.view.RobotoTextView idleTimeText = find(rootView, R.id.idle_time_text);
    ua.com.soltetec.driver.ui.view.RobotoTextView idleCostText = find(rootView, R.id.idle_cost_text);
    android.widget.LinearLayout clientInfoLayout = find(rootView, R.id.client_info_layout);
    androidx.appcompat.widget.AppCompatImageView imagePerson = find(rootView, R.id.image_person);
    ua.com.soltetec.driver.ui.view.RobotoTextView clientName = find(rootView, R.id.client_name);
    // As with idle_layout, rating_bar also exists in rating_panel; this whole-tree search takes
    // the first match in child order.
    android.widget.RatingBar ratingBar = find(rootView, R.id.rating_bar);
    ua.com.soltetec.driver.ui.view.RobotoTextView ratingText = find(rootView, R.id.rating_text);
    android.widget.LinearLayout reviewsLayout = find(rootView, R.id.reviews_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView ridesCount = find(rootView, R.id.rides_count);
    ua.com.soltetec.driver.ui.view.RobotoTextView myCount = find(rootView, R.id.my_count);
    ua.com.soltetec.driver.ui.view.RobotoTextView cancelsCount = find(rootView, R.id.cancels_count);
    androidx.appcompat.widget.AppCompatImageView openReviewsArrow = find(rootView, R.id.open_reviews_arrow);
    androidx.appcompat.widget.AppCompatImageView noMusic = find(rootView, R.id.no_music);
    androidx.appcompat.widget.AppCompatImageView silentDriver = find(rootView, R.id.silent_driver);
    androidx.appcompat.widget.AppCompatImageView blacklistButton = find(rootView, R.id.blacklist_button);
    androidx.appcompat.widget.AppCompatImageView reminderButton = find(rootView, R.id.reminder_button);
    android.widget.LinearLayout contactLayout = find(rootView, R.id.contact_layout);
    androidx.appcompat.widget.AppCompatImageView roleIcon = find(rootView, R.id.role_icon);
    ua.com.soltetec.driver.ui.view.RobotoTextView roleTitle = find(rootView, R.id.role_title);
    android.widget.LinearLayout contactNameLayout = find(rootView, R.id.contact_name_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView contactName = find(rootView, R.id.contact_name);
    ua.com.soltetec.driver.ui.view.ButtonDriver callPassButton = find(rootView, R.id.call_pass_button);
    android.widget.LinearLayout comunicationWithClient = find(rootView, R.id.comunication_with_client);
    ua.com.soltetec.driver.ui.view.ButtonDriver btnCallOrChatClient = find(rootView, R.id.btn_call_or_chat_client);
    android.widget.FrameLayout chatUnreadLayout = find(rootView, R.id.chat_unread_layout);
    ua.com.soltetec.driver.ui.view.RobotoTextView chatUnreadCount = find(rootView, R.id.chat_unread_count);
    androidx.appcompat.widget.AppCompatImageView btnCallClientSmall = find(rootView, R.id.btn_call_client_small);
    TimelineBinding timeline = TimelineBinding.bind(find(rootView, R.id.timeline));
    android.view.View cancelDivider = find(rootView, R.id.cancel_divider);
    ua.com.soltetec.driver.ui.view.RobotoTextView cancelButton = find(rootView, R.id.cancel_button);
    ua.com.soltetec.driver.ui.view.RobotoTextView autoCaptureLabel = find(rootView, R.id.auto_capture_label);
    android.widget.LinearLayout actionPanel = find(rootView, R.id.action_panel);
    ua.com.soltetec.driver.ui.view.ButtonDriver actionButton = find(rootView, R.id.action_button);
    ua.com.soltetec.driver.ui.view.ButtonDriver secondaryActionButton = find(rootView, R.id.secondary_action_button);
    android.widget.FrameLayout swipeLayout = find(rootView, R.id.swipe_layout);
    ua.com.soltetec.driver.ui.view.swipebutton.SwipeButton swipeButton = find(rootView, R.id.swipe_button);
    android.widget.FrameLayout timerLayoutSmall = find(rootView, R.id.timer_layout_small);
    android.widget.ProgressBar timerProgressSmall = find(rootView, R.id.timer_progress_small);
    ua.com.soltetec.driver.ui.view.RobotoTextView timerTextSmall = find(rootView, R.id.timer_text_small);
    ua.com.soltetec.driver.ui.view.ButtonDriver closeButton = find(rootView, R.id.close_button);
    // Each panel's bind casts its container to LinearLayout, so a container of another class fails
    // with ClassCastException after that panel's lookups.
    CancelReasonBinding cancelReasonContainer = CancelReasonBinding.bind(find(rootView, R.id.cancel_reason_container));
    CostPanelBinding costPanel = CostPanelBinding.bind(find(rootView, R.id.cost_panel));
    RatingPanelBinding ratingPanel = RatingPanelBinding.bind(find(rootView, R.id.rating_panel));
    android.widget.FrameLayout fullScreenMapLayout = find(rootView, R.id.full_screen_map_layout);
    android.widget.FrameLayout fullScreenFragmentMapContainer = find(rootView, R.id.full_screen_fragment_map_container);
    androidx.appcompat.widget.AppCompatImageView closeMapButton = find(rootView, R.id.close_map_button);
    android.widget.FrameLayout progressOverlay = find(rootView, R.id.progress_overlay);
    // The root cast comes after all lookups, so a missing id is reported before a wrong root
    // class.
    return new FragmentOrderBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, appBar, collapsingToolbar, topMapLayout, topMapFragmentContainer, toolbar, acceptButton, phoneButton, routeButton, autoCaptureHeader, autoCaptureTitle, autoCaptureClose, autoCaptureDescription, scrollView, contentLayout, timerLayout, timerProgress, timerText, bottomMapLayout, bottomMapFragmentContainer, mapStartButton, mapFinishButton, mapPauseTrackingButton, mapPauseButton, orderDetailsButton, infoLayout, costLayout, tagsContainer, routeLayout, detailsLink, commentLayout, commentBadge, commentText, optionsLayout, optionsContainer, paymentSummary, summaryPaymentType, summaryCost, summaryDiscountLabel, summaryDiscount, idleLayout, idleCheckBox, idleTimeText, idleCostText, clientInfoLayout, imagePerson, clientName, ratingBar, ratingText, reviewsLayout, ridesCount, myCount, cancelsCount, openReviewsArrow, noMusic, silentDriver, blacklistButton, reminderButton, contactLayout, roleIcon, roleTitle, contactNameLayout, contactName, callPassButton, comunicationWithClient, btnCallOrChatClient, chatUnreadLayout, chatUnreadCount, btnCallClientSmall, timeline, cancelDivider, cancelButton, autoCaptureLabel, actionPanel, actionButton, secondaryActionButton, swipeLayout, swipeButton, timerLayoutSmall, timerProgressSmall, timerTextSmall, closeButton, cancelReasonContainer, costPanel, ratingPanel, fullScreenMapLayout, fullScreenFragmentMapContainer, closeMapButton, progressOverlay);
  }

  /**
   * Inflates without a parent, so the root gets no layout params and is not attached.
   */
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand, because inflating with attach set would
    // return the parent instead of the layout's own root that bind needs.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    // attachToParent true requires a non-null parent; the view is attached before bind runs, so a
    // failing bind leaves it added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Shared by the outer and nested bind methods, which as static nested classes can call this
   * private helper; each passes its own root, and that root scopes the search.
   */
  private static <T extends View> T find(View rootView, int id) {
    // findChildViewById checks each child of rootView with findViewById and returns the first hit
    // in child order; the root itself is never matched, and a root that is not a ViewGroup finds
    // nothing, so bind fails on its first id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the package:type/entry form, so a missing timer_text is reported
      // under a name ending in id/timer_text.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }


  /**
   * Binds the eight required children of the cost_layout container: tariff, cost value, currency,
   * tips and surge texts, then the per-minute layout with its cost and unit texts.
   */
  public static final class CostLayoutBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Bound from R.id.tariff_text inside cost_layout, the first lookup of this binding.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView tariffText;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView costValue;

    /**
     * Bound from R.id.currency_text; RatingPanelBinding looks up the same id, and each search is
     * limited to its own container.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView currencyText;

    /**
     * tips_text and surge_text follow currency_text in lookup order, and both are RobotoTextView.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView tipsText;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView surgeText;

    /**
     * per_minute_layout is followed by per_minute_cost and per_minute_unit, and all three are
     * required.
     */
    @NonNull
    public final android.widget.LinearLayout perMinuteLayout;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView perMinuteCost;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView perMinuteUnit;

    private CostLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView tariffText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView costValue, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView currencyText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView tipsText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView surgeText, @NonNull android.widget.LinearLayout perMinuteLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView perMinuteCost, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView perMinuteUnit) {
      this.rootView = rootView;
      this.tariffText = tariffText;
      this.costValue = costValue;
      this.currencyText = currencyText;
      this.tipsText = tipsText;
      this.surgeText = surgeText;
      this.perMinuteLayout = perMinuteLayout;
      this.perMinuteCost = perMinuteCost;
      this.perMinuteUnit = perMinuteUnit;
    }

    /**
     * Returns the cost_layout view that bind received, narrowed to LinearLayout.
     */
    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Searches only below the cost_layout view passed in; the first missing child id throws
     * through the shared find helper.
     */
    @NonNull
    public static CostLayoutBinding bind(@NonNull View rootView) {
      ua.com.soltetec.driver.ui.view.RobotoTextView tariffText = find(rootView, R.id.tariff_text);
      ua.com.soltetec.driver.ui.view.RobotoTextView costValue = find(rootView, R.id.cost_value);
      ua.com.soltetec.driver.ui.view.RobotoTextView currencyText = find(rootView, R.id.currency_text);
      ua.com.soltetec.driver.ui.view.RobotoTextView tipsText = find(rootView, R.id.tips_text);
      ua.com.soltetec.driver.ui.view.RobotoTextView surgeText = find(rootView, R.id.surge_text);
      android.widget.LinearLayout perMinuteLayout = find(rootView, R.id.per_minute_layout);
      ua.com.soltetec.driver.ui.view.RobotoTextView perMinuteCost = find(rootView, R.id.per_minute_cost);
      ua.com.soltetec.driver.ui.view.RobotoTextView perMinuteUnit = find(rootView, R.id.per_minute_unit);
      // The container is cast to LinearLayout only after all eight lookups succeed.
      return new CostLayoutBinding((android.widget.LinearLayout) rootView, tariffText, costValue, currencyText, tipsText, surgeText, perMinuteLayout, perMinuteCost, perMinuteUnit);
    }
  }

  /**
   * Binds the route container's five point views, point_a to point_d plus point_finish, each
   * wrapped in its own RoutePointBinding.
   */
  public static final class RouteLayoutBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Bound by finding point_a inside the route container and binding it as a RoutePointBinding;
     * pointB to pointD follow the same pattern with their own ids.
     */
    @NonNull
    public final RoutePointBinding pointA;

    @NonNull
    public final RoutePointBinding pointB;

    @NonNull
    public final RoutePointBinding pointC;

    @NonNull
    public final RoutePointBinding pointD;

    /**
     * Bound from point_finish, the fifth and last point looked up.
     */
    @NonNull
    public final RoutePointBinding pointFinish;

    private RouteLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull RoutePointBinding pointA, @NonNull RoutePointBinding pointB, @NonNull RoutePointBinding pointC, @NonNull RoutePointBinding pointD, @NonNull RoutePointBinding pointFinish) {
      this.rootView = rootView;
      this.pointA = pointA;
      this.pointB = pointB;
      this.pointC = pointC;
      this.pointD = pointD;
      this.pointFinish = pointFinish;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Each point is found and then bound before the next is looked up, so a point missing an inner
     * view fails before later point ids are checked: point_b lacking extra_icon throws naming
     * extra_icon, and point_c is never searched.
     */
    @NonNull
    public static RouteLayoutBinding bind(@NonNull View rootView) {
      RoutePointBinding pointA = RoutePointBinding.bind(find(rootView, R.id.point_a));
      RoutePointBinding pointB = RoutePointBinding.bind(find(rootView, R.id.point_b));
      RoutePointBinding pointC = RoutePointBinding.bind(find(rootView, R.id.point_c));
      RoutePointBinding pointD = RoutePointBinding.bind(find(rootView, R.id.point_d));
      RoutePointBinding pointFinish = RoutePointBinding.bind(find(rootView, R.id.point_finish));
      return new RouteLayoutBinding((android.widget.LinearLayout) rootView, pointA, pointB, pointC, pointD, pointFinish);
    }
  }

  /**
   * Binds one route point: icon, address, distance, extra text and extra icon. All five points use
   * the same child ids, which works because bind searches only under the point view it receives.
   */
  public static final class RoutePointBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Bound from R.id.icon within the point, so each point gets its own icon view.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;

    /**
     * address_text, distance_text and extra_text are the point's three text views, looked up in
     * that order.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView addressText;

    /**
     * Bound from R.id.distance_text within this point only; each of the five points has its own.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView distanceText;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView extraText;

    /**
     * Bound from R.id.extra_icon, the last lookup for a point.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView extraIcon;

    private RoutePointBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView icon, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView addressText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView distanceText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView extraText, @NonNull androidx.appcompat.widget.AppCompatImageView extraIcon) {
      this.rootView = rootView;
      this.icon = icon;
      this.addressText = addressText;
      this.distanceText = distanceText;
      this.extraText = extraText;
      this.extraIcon = extraIcon;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
      return rootView;
    }

    /**
     * The lookup order icon, address_text, distance_text, extra_text, extra_icon decides which id
     * is reported when a point lacks several.
     */
    @NonNull
    public static RoutePointBinding bind(@NonNull View rootView) {
      androidx.appcompat.widget.AppCompatImageView icon = find(rootView, R.id.icon);
      ua.com.soltetec.driver.ui.view.RobotoTextView addressText = find(rootView, R.id.address_text);
      ua.com.soltetec.driver.ui.view.RobotoTextView distanceText = find(rootView, R.id.distance_text);
      ua.com.soltetec.driver.ui.view.RobotoTextView extraText = find(rootView, R.id.extra_text);
      androidx.appcompat.widget.AppCompatImageView extraIcon = find(rootView, R.id.extra_icon);
      return new RoutePointBinding((android.widget.LinearLayout) rootView, icon, addressText, distanceText, extraText, extraIcon);
    }
  }

  /**
   * Binds the timeline container: a label row with its text and time, then rows 1 to 3, each with
   * an icon, label, time and three lines A, B and C. Ids are numbered per row, for example
   * row_2_line_b, so no id repeats inside the container.
   */
  public static final class TimelineBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Bound from R.id.label_row as an AppCompatImageView; label_text and label_time are the row's
     * two texts.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView labelRow;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView labelText;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView labelTime;

    /**
     * Row 1 holds an icon from row_1_icon, then label and time texts from row_1_label and
     * row_1_time.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView row1Icon;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView row1Label;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView row1Time;

    /**
     * row1LineA to row1LineC are plain Views from row_1_line_a to row_1_line_c, so any view class
     * passes those lookups.
     */
    @NonNull
    public final android.view.View row1LineA;

    @NonNull
    public final android.view.View row1LineB;

    @NonNull
    public final android.view.View row1LineC;

    /**
     * Row 2 repeats row 1's six-part pattern with row_2 ids.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView row2Icon;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView row2Label;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView row2Time;

    @NonNull
    public final android.view.View row2LineA;

    @NonNull
    public final android.view.View row2LineB;

    @NonNull
    public final android.view.View row2LineC;

    /**
     * Row 3 is the last row, and row_3_line_c is the last id the timeline checks.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView row3Icon;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView row3Label;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView row3Time;

    @NonNull
    public final android.view.View row3LineA;

    @NonNull
    public final android.view.View row3LineB;

    @NonNull
    public final android.view.View row3LineC;

    private TimelineBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView labelRow, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView labelText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView labelTime, @NonNull androidx.appcompat.widget.AppCompatImageView row1Icon, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView row1Label, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView row1Time, @NonNull android.view.View row1LineA, @NonNull android.view.View row1LineB, @NonNull android.view.View row1LineC, @NonNull androidx.appcompat.widget.AppCompatImageView row2Icon, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView row2Label, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView row2Time, @NonNull android.view.View row2LineA, @NonNull android.view.View row2LineB, @NonNull android.view.View row2LineC, @NonNull androidx.appcompat.widget.AppCompatImageView row3Icon, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView row3Label, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView row3Time, @NonNull android.view.View row3LineA, @NonNull android.view.View row3LineB, @NonNull android.view.View row3LineC) {
      this.rootView = rootView;
      this.labelRow = labelRow;
      this.labelText = labelText;
      this.labelTime = labelTime;
      this.row1Icon = row1Icon;
      this.row1Label = row1Label;
      this.row1Time = row1Time;
      this.row1LineA = row1LineA;
      this.row1LineB = row1LineB;
      this.row1LineC = row1LineC;
      this.row2Icon = row2Icon;
      this.row2Label = row2Label;
      this.row2Time = row2Time;
      this.row2LineA = row2LineA;
      this.row2LineB = row2LineB;
      this.row2LineC = row2LineC;
      this.row3Icon = row3Icon;
      this.row3Label = row3Label;
      this.row3Time = row3Time;
      this.row3LineA = row3LineA;
      this.row3LineB = row3LineB;
      this.row3LineC = row3LineC;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Twenty-one lookups in row order; the first missing one is the id reported, for example
     * row_2_time when the label row and row 1 are complete.
     */
    @NonNull
    public static TimelineBinding bind(@NonNull View rootView) {
      androidx.appcompat.widget.AppCompatImageView labelRow = find(rootView, R.id.label_row);
      ua.com.soltetec.driver.ui.view.RobotoTextView labelText = find(rootView, R.id.label_text);
      ua.com.soltetec.driver.ui.view.RobotoTextView labelTime = find(rootView, R.id.label_time);
      androidx.appcompat.widget.AppCompatImageView row1Icon = find(rootView, R.id.row_1_icon);
      ua.com.soltetec.driver.ui.view.RobotoTextView row1Label = find(rootView, R.id.row_1_label);
      ua.com.soltetec.driver.ui.view.RobotoTextView row1Time = find(rootView, R.id.row_1_time);
      android.view.View row1LineA = find(rootView, R.id.row_1_line_a);
      android.view.View row1LineB = find(rootView, R.id.row_1_line_b);
      android.view.View row1LineC = find(rootView, R.id.row_1_line_c);
      androidx.appcompat.widget.AppCompatImageView row2Icon = find(rootView, R.id.row_2_icon);
      ua.com.soltetec.driver.ui.view.RobotoTextView row2Label = find(rootView, R.id.row_2_label);
      ua.com.soltetec.driver.ui.view.RobotoTextView row2Time = find(rootView, R.id.row_2_time);
      android.view.View row2LineA = find(rootView, R.id.row_2_line_a);
      android.view.View row2LineB = find(rootView, R.id.row_2_line_b);
      android.view.View row2LineC = find(rootView, R.id.row_2_line_c);
      androidx.appcompat.widget.AppCompatImageView row3Icon = find(rootView, R.id.row_3_icon);
      ua.com.soltetec.driver.ui.view.RobotoTextView row3Label = find(rootView, R.id.row_3_label);
      ua.com.soltetec.driver.ui.view.RobotoTextView row3Time = find(rootView, R.id.row_3_time);
      android.view.View row3LineA = find(rootView, R.id.row_3_line_a);
      android.view.View row3LineB = find(rootView, R.id.row_3_line_b);
      android.view.View row3LineC = find(rootView, R.id.row_3_line_c);
      return new TimelineBinding((android.widget.LinearLayout) rootView, labelRow, labelText, labelTime, row1Icon, row1Label, row1Time, row1LineA, row1LineB, row1LineC, row2Icon, row2Label, row2Time, row2LineA, row2LineB, row2LineC, row3Icon, row3Label, row3Time, row3LineA, row3LineB, row3LineC);
    }
  }

  /**
   * Binds the cancel reason container's list layout, comment input and confirm button, all
   * required.
   */
  public static final class CancelReasonBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Bound from R.id.reasons_list as a LinearLayout.
     */
    @NonNull
    public final android.widget.LinearLayout reasonsList;

    /**
     * Bound from R.id.input_reason_comment as an AppCompatEditText.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText inputReasonComment;

    /**
     * Bound from R.id.confirm_reason_button, a different id from the confirm_button in
     * CostPanelBinding.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.ButtonDriver confirmReasonButton;

    private CancelReasonBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout reasonsList, @NonNull androidx.appcompat.widget.AppCompatEditText inputReasonComment, @NonNull ua.com.soltetec.driver.ui.view.ButtonDriver confirmReasonButton) {
      this.rootView = rootView;
      this.reasonsList = reasonsList;
      this.inputReasonComment = inputReasonComment;
      this.confirmReasonButton = confirmReasonButton;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Three lookups inside the container, then the cast to LinearLayout.
     */
    @NonNull
    public static CancelReasonBinding bind(@NonNull View rootView) {
      android.widget.LinearLayout reasonsList = find(rootView, R.id.reasons_list);
      androidx.appcompat.widget.AppCompatEditText inputReasonComment = find(rootView, R.id.input_reason_comment);
      ua.com.soltetec.driver.ui.view.ButtonDriver confirmReasonButton = find(rootView, R.id.confirm_reason_button);
      return new CancelReasonBinding((android.widget.LinearLayout) rootView, reasonsList, inputReasonComment, confirmReasonButton);
    }
  }

  /**
   * Binds the cost panel: cost text, tariff button text, decrease image, cost input, increase
   * image, idle layout and text, payment type text and a confirm button. Several of its ids, such
   * as cost_text, tariff_button and payment_type_text, recur in rating_panel but are searched only
   * within this container.
   */
  public static final class CostPanelBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView costText;

    /**
     * Bound from R.id.tariff_button as a RobotoTextView; RatingPanelBinding looks up the same id
     * inside rating_panel.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView tariffButton;

    /**
     * decreaseButton and increaseButton are image views from decrease_button and increase_button,
     * with costInput found between them.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView decreaseButton;

    /**
     * Bound from R.id.cost_input as an AppCompatEditText, the only editable view among the panel's
     * fields.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText costInput;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView increaseButton;

    /**
     * Bound from R.id.idle_layout within cost_panel; the outer binding's idleLayout searches the
     * whole tree for the same id.
     */
    @NonNull
    public final android.widget.LinearLayout idleLayout;

    /**
     * Bound from R.id.idle_text, found right after the panel's idle_layout.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView idleText;

    /**
     * Bound from R.id.payment_type_text; the rating panel binds its own view under the same id.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView paymentTypeText;

    /**
     * Bound from R.id.confirm_button, the panel's last lookup.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.ButtonDriver confirmButton;

    private CostPanelBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView costText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView tariffButton, @NonNull androidx.appcompat.widget.AppCompatImageView decreaseButton, @NonNull androidx.appcompat.widget.AppCompatEditText costInput, @NonNull androidx.appcompat.widget.AppCompatImageView increaseButton, @NonNull android.widget.LinearLayout idleLayout, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView idleText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView paymentTypeText, @NonNull ua.com.soltetec.driver.ui.view.ButtonDriver confirmButton) {
      this.rootView = rootView;
      this.costText = costText;
      this.tariffButton = tariffButton;
      this.decreaseButton = decreaseButton;
      this.costInput = costInput;
      this.increaseButton = increaseButton;
      this.idleLayout = idleLayout;
      this.idleText = idleText;
      this.paymentTypeText = paymentTypeText;
      this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Nine lookups in field order inside cost_panel; a panel lacking cost_input but not
     * decrease_button reports cost_input.
     */
    @NonNull
    public static CostPanelBinding bind(@NonNull View rootView) {
      ua.com.soltetec.driver.ui.view.RobotoTextView costText = find(rootView, R.id.cost_text);
      ua.com.soltetec.driver.ui.view.RobotoTextView tariffButton = find(rootView, R.id.tariff_button);
      androidx.appcompat.widget.AppCompatImageView decreaseButton = find(rootView, R.id.decrease_button);
      androidx.appcompat.widget.AppCompatEditText costInput = find(rootView, R.id.cost_input);
      androidx.appcompat.widget.AppCompatImageView increaseButton = find(rootView, R.id.increase_button);
      android.widget.LinearLayout idleLayout = find(rootView, R.id.idle_layout);
      ua.com.soltetec.driver.ui.view.RobotoTextView idleText = find(rootView, R.id.idle_text);
      ua.com.soltetec.driver.ui.view.RobotoTextView paymentTypeText = find(rootView, R.id.payment_type_text);
      ua.com.soltetec.driver.ui.view.ButtonDriver confirmButton = find(rootView, R.id.confirm_button);
      return new CostPanelBinding((android.widget.LinearLayout) rootView, costText, tariffButton, decreaseButton, costInput, increaseButton, idleLayout, idleText, paymentTypeText, confirmButton);
    }
  }

  /**
   * Binds the rating panel: cost, cash, currency, tariff, payment type and payment links texts, a
   * rating bar, add-comment and comment texts, and a send button.
   */
  public static final class RatingPanelBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Bound from R.id.cost_text within rating_panel; CostPanelBinding's costText uses the same id
     * in its own container.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView costText;

    /**
     * Bound from R.id.cash_text, an id that no other binding in this class uses.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView cashText;

    /**
     * Bound from R.id.currency_text within rating_panel; CostLayoutBinding binds the same id
     * inside cost_layout.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView currencyText;

    /**
     * Bound from R.id.tariff_button within rating_panel, the same id CostPanelBinding uses in
     * cost_panel.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView tariffButton;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView paymentTypeText;

    /**
     * Bound from R.id.payment_links_button as a RobotoTextView, not a ButtonDriver.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView paymentLinksButton;

    /**
     * Bound from R.id.rating_bar inside rating_panel; the outer binding's ratingBar searches the
     * whole tree for the same id.
     */
    @NonNull
    public final android.widget.RatingBar ratingBar;

    /**
     * addCommentButton and commentText come from add_comment_button and comment_text, and both are
     * RobotoTextView.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView addCommentButton;

    @NonNull
    public final ua.com.soltetec.driver.ui.view.RobotoTextView commentText;

    /**
     * Bound from R.id.send_button as a ButtonDriver, the last lookup in the panel.
     */
    @NonNull
    public final ua.com.soltetec.driver.ui.view.ButtonDriver sendButton;

    private RatingPanelBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView costText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView cashText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView currencyText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView tariffButton, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView paymentTypeText, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView paymentLinksButton, @NonNull android.widget.RatingBar ratingBar, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView addCommentButton, @NonNull ua.com.soltetec.driver.ui.view.RobotoTextView commentText, @NonNull ua.com.soltetec.driver.ui.view.ButtonDriver sendButton) {
      this.rootView = rootView;
      this.costText = costText;
      this.cashText = cashText;
      this.currencyText = currencyText;
      this.tariffButton = tariffButton;
      this.paymentTypeText = paymentTypeText;
      this.paymentLinksButton = paymentLinksButton;
      this.ratingBar = ratingBar;
      this.addCommentButton = addCommentButton;
      this.commentText = commentText;
      this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Ten lookups inside rating_panel, then the cast to LinearLayout; the outer bind calls this
     * last among the nested bindings.
     */
    @NonNull
    public static RatingPanelBinding bind(@NonNull View rootView) {
      ua.com.soltetec.driver.ui.view.RobotoTextView costText = find(rootView, R.id.cost_text);
      ua.com.soltetec.driver.ui.view.RobotoTextView cashText = find(rootView, R.id.cash_text);
      ua.com.soltetec.driver.ui.view.RobotoTextView currencyText = find(rootView, R.id.currency_text);
      ua.com.soltetec.driver.ui.view.RobotoTextView tariffButton = find(rootView, R.id.tariff_button);
      ua.com.soltetec.driver.ui.view.RobotoTextView paymentTypeText = find(rootView, R.id.payment_type_text);
      ua.com.soltetec.driver.ui.view.RobotoTextView paymentLinksButton = find(rootView, R.id.payment_links_button);
      android.widget.RatingBar ratingBar = find(rootView, R.id.rating_bar);
      ua.com.soltetec.driver.ui.view.RobotoTextView addCommentButton = find(rootView, R.id.add_comment_button);
      ua.com.soltetec.driver.ui.view.RobotoTextView commentText = find(rootView, R.id.comment_text);
      ua.com.soltetec.driver.ui.view.ButtonDriver sendButton = find(rootView, R.id.send_button);
      return new RatingPanelBinding((android.widget.LinearLayout) rootView, costText, cashText, currencyText, tariffButton, paymentTypeText, paymentLinksButton, ratingBar, addCommentButton, commentText, sendButton);
    }
  }
}
