/*
 * Binds the views of the archive_order_details layout to typed final fields, so callers can reach
 * each child without doing their own ID lookups. The static inflate method inflates that layout,
 * optionally adds it to a parent, and passes the new root to bind. Callers can also call bind
 * directly on any tree whose root is a CoordinatorLayout. bind resolves every child by resource ID
 * in one fixed order, builds three nested bindings for included sub-layouts, and then either
 * returns a fully populated instance or throws with the name of the first missing ID. Once built,
 * an instance never changes its references, and getRoot returns the same root view that bind
 * received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.AppCornersLayout;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

/**
 * Instances come only from bind or inflate, because the constructor is private. Each instance
 * holds strong references to every bound view. While a caller keeps the binding, the whole view
 * tree stays reachable, even after the views have left the screen. Every field is final and
 * public, so callers read views straight from the fields and never through getters.
 */
public final class ArchiveOrderDetailsBinding implements ViewBinding {
    /**
     * Holds the CoordinatorLayout that bind received, cast from its plain View argument. getRoot
     * returns this exact object. coordinatorSecond is given the same reference, so in every
     * instance built by bind the two fields point at one view.
     */
    private final CoordinatorLayout rootView;

    /**
     * Resolved from R.id.first_button, which is the very first lookup in bind. If a layout lacks
     * this ID, binding fails at once and the error names first_button, even when many other views
     * are also absent. Its static type is ButtonDriver. If a view with this ID has a different
     * class, the assignment in bind throws ClassCastException instead of producing null.
     */
    public final ButtonDriver firstButton;
    /**
     * Resolved from R.id.second_button. bind looks it up only after firstButton has been found, so
     * it is the second check in the chain. It never holds null in a constructed instance, because
     * a null result here ends bind on its error path.
     */
    public final ButtonDriver secondButton;
    /**
     * FrameLayout resolved from R.id.frame_first, the third lookup. The view carrying this ID must
     * be a FrameLayout or a subclass. Otherwise the typed assignment in bind fails with a cast
     * error before any null check runs.
     */
    public final FrameLayout frameFirst;
    /**
     * Resolved from R.id.third_button. This is a different view from buttonThird, which bind reads
     * from R.id.button_third. Both fields are ButtonDriver, so swapping them anywhere in the
     * constructor call would still compile but would bind each button to the other's slot.
     */
    public final ButtonDriver thirdButton;
    /**
     * Resolved from R.id.fourth_button, the fifth lookup, checked only after the three buttons and
     * frameFirst before it are all present. If this ID is missing, the error message names
     * fourth_button.
     */
    public final ButtonDriver fourthButton;
    /**
     * CardView resolved from R.id.card_first, the sixth lookup. Like every other field here, it is
     * non-null in any returned binding, because bind only reaches the constructor once each lookup
     * has succeeded.
     */
    public final CardView cardFirst;
    /**
     * Resolved from R.id.title_text, the seventh lookup. Its declared type is RobotoTextView, so
     * the view with this ID in the layout must be of that class or extend it.
     */
    public final RobotoTextView titleText;
    /**
     * Resolved from R.id.app_corner_layout. The resource ID uses the singular "corner", while the
     * field and its type use "Corners". Renaming the ID in the layout to match the field name
     * would make this lookup fail.
     */
    public final AppCornersLayout appCornersLayout;
    /**
     * CardView resolved from R.id.card_second, the ninth lookup. The layout has seven card fields,
     * and each one comes from its own card_* ID in the order they are declared here.
     */
    public final CardView cardSecond;
    /**
     * Resolved from R.id.linear_compat_first. It is declared as LinearLayoutCompat, not
     * LinearLayout. The element in the layout must therefore be the compat class or a subclass, or
     * the typed assignment in bind throws.
     */
    public final LinearLayoutCompat linearCompatFirst;
    /**
     * Resolved from R.id.subtitle_text, the eleventh lookup. It is checked only after
     * linearCompatFirst has been found.
     */
    public final RobotoTextView subtitleText;
    /**
     * RatingBar resolved from R.id.rating_first. It has the same type as ratingSecond. Because the
     * constructor takes both by position, exchanging them in the argument list would compile
     * silently and swap which bar each field refers to.
     */
    public final RatingBar ratingFirst;
    /**
     * Resolved from R.id.detail_text_first, the thirteenth lookup. bind returns nothing that omits
     * it: if it is absent, bind throws and names detail_text_first.
     */
    public final RobotoTextView detailTextFirst;
    /**
     * LinearLayout resolved from R.id.linear_first. There are eleven LinearLayout fields in all,
     * each tied to its own linear_* ID, and they are looked up in their declaration order.
     */
    public final LinearLayout linearFirst;
    /**
     * ConstraintLayout resolved from R.id.constraint_content, the fifteenth lookup. Its class must
     * match the layout element, because a mismatch surfaces as a ClassCastException inside bind.
     */
    public final ConstraintLayout constraintContent;
    /**
     * Resolved from R.id.value_text_first. It is next to valueTextSecond and has the same type, so
     * the order of the two in the constructor call decides which ID each field ends up holding.
     */
    public final RobotoTextView valueTextFirst;
    /**
     * Resolved from R.id.value_text_second, the seventeenth lookup. It is checked only once
     * valueTextFirst exists.
     */
    public final RobotoTextView valueTextSecond;
    /**
     * The second RatingBar, resolved from R.id.rating_second. It is looked up after both value
     * texts, so a layout missing only this bar still passes the seventeen earlier checks before
     * failing here.
     */
    public final RatingBar ratingSecond;
    /**
     * AppCompatImageView resolved from R.id.icon_first, the nineteenth lookup. iconSecond and
     * iconThird share this type, so their constructor positions must not be swapped.
     */
    public final AppCompatImageView iconFirst;
    /**
     * FrameLayout resolved from R.id.frame_second. It is looked up between the first two icons,
     * and this order mirrors where the field is declared.
     */
    public final FrameLayout frameSecond;
    /**
     * AppCompatImageView resolved from R.id.icon_second, the twenty-first lookup.
     */
    public final AppCompatImageView iconSecond;
    /**
     * CardView resolved from R.id.card_third, the twenty-second lookup. Only after this check
     * passes does bind cast its argument to CoordinatorLayout for coordinatorSecond. A root of
     * another class therefore fails at that cast only when the first twenty-two views are all
     * present.
     */
    public final CardView cardThird;
    /**
     * Not found by ID at all. bind fills it by casting its own argument, so it is the same object
     * as rootView and the value getRoot returns. A change made through either reference is visible
     * through the other.
     */
    public final CoordinatorLayout coordinatorSecond;
    /**
     * Resolved from R.id.icon_third. This is the first lookup after the root cast, so reaching it
     * means the root really is a CoordinatorLayout.
     */
    public final AppCompatImageView iconThird;
    /**
     * Resolved from R.id.text_third, the twenty-fourth lookup. There is a long run of
     * RobotoTextView fields from here on, and each one comes from the text_* ID spelled out in its
     * lookup in bind.
     */
    public final RobotoTextView textThird;
    /**
     * CardView resolved from R.id.card_fourth. It is checked before flexboxContent, so when both
     * are missing the error names card_fourth.
     */
    public final CardView cardFourth;
    /**
     * FlexboxLayout from the Google flexbox library, resolved from R.id.flexbox_content. The
     * element with this ID must be that class or a subclass.
     */
    public final FlexboxLayout flexboxContent;
    /**
     * LinearLayout resolved from R.id.linear_second, the twenty-seventh lookup.
     */
    public final LinearLayout linearSecond;
    /**
     * Resolved from R.id.text_fourth. It is the first of four text views that bind looks up back
     * to back, and they all share one type.
     */
    public final RobotoTextView textFourth;
    /**
     * Resolved from R.id.text_fifth, the twenty-ninth lookup. If only this ID is missing, the
     * error names text_fifth after twenty-eight successful lookups.
     */
    public final RobotoTextView textFifth;
    /**
     * Resolved from R.id.text_sixth. Its constructor slot sits between textFifth and textSeventh,
     * which have the same type, so the order there must follow the declaration order.
     */
    public final RobotoTextView textSixth;
    /**
     * Resolved from R.id.text_seventh, the last text view before cardFifth.
     */
    public final RobotoTextView textSeventh;
    /**
     * CardView resolved from R.id.card_fifth, the thirty-second lookup. It comes just before the
     * two included sub-layouts.
     */
    public final CardView cardFifth;
    /**
     * Holds a FiveItemsBinding rather than a view. bind finds the view with R.id.include_first and
     * passes it to FiveItemsBinding.bind, so this layout's children are reached through that
     * binding's own fields.
     */
    public final FiveItemsBinding includeFirst;
    /**
     * Holds a SummaryBinding built from the view with R.id.include_second. bind builds it only
     * after includeFirst's nested binding has already been created.
     */
    public final SummaryBinding includeSecond;
    /**
     * CardView resolved from R.id.card_sixth. It is the first lookup after both nested bindings
     * have been built.
     */
    public final CardView cardSixth;
    /**
     * LinearLayoutCompat resolved from R.id.linear_compat_second, the thirty-sixth lookup.
     */
    public final LinearLayoutCompat linearCompatSecond;
    /**
     * FrameLayout resolved from R.id.frame_third.
     */
    public final FrameLayout frameThird;
    /**
     * Resolved from R.id.text_eighth, the thirty-eighth lookup.
     */
    public final RobotoTextView textEighth;
    /**
     * LinearLayoutCompat resolved from R.id.linear_compat_third. It is the last of the three
     * compat linear layouts.
     */
    public final LinearLayoutCompat linearCompatThird;
    /**
     * LinearLayout resolved from R.id.linear_third, checked right after linearCompatThird. The two
     * share a number in their names but have different classes.
     */
    public final LinearLayout linearThird;
    /**
     * RelativeLayout resolved from R.id.relative_content. It is the only RelativeLayout this
     * binding exposes.
     */
    public final RelativeLayout relativeContent;
    /**
     * LinearLayout resolved from R.id.linear_fourth, the forty-second lookup.
     */
    public final LinearLayout linearFourth;
    /**
     * Resolved from R.id.button_third. This is not the view behind thirdButton, which comes from
     * R.id.third_button much earlier in bind. Both are ButtonDriver, so the compiler cannot catch
     * a mix-up between them.
     */
    public final ButtonDriver buttonThird;
    /**
     * FrameLayout resolved from R.id.frame_fourth. It is the last of the four frame fields.
     */
    public final FrameLayout frameFourth;
    /**
     * CardView resolved from R.id.card_seventh, the final card lookup, made just before the third
     * included sub-layout.
     */
    public final CardView cardSeventh;
    /**
     * Holds a TripDetailsBinding built from the view with R.id.include_third. This is the last of
     * the three nested bindings bind creates.
     */
    public final TripDetailsBinding includeThird;
    /**
     * FlexboxLayout resolved from R.id.flexbox_second. It is the first lookup after includeThird
     * has been bound.
     */
    public final FlexboxLayout flexboxSecond;
    /**
     * Resolved from R.id.text_ninth, the forty-eighth lookup.
     */
    public final RobotoTextView textNinth;
    /**
     * LinearLayout resolved from R.id.linear_fifth. From here on, the linear_* lookups alternate
     * with runs of text views, in declaration order.
     */
    public final LinearLayout linearFifth;
    /**
     * Resolved from R.id.text_tenth.
     */
    public final RobotoTextView textTenth;
    /**
     * Resolved from R.id.text_eleventh, the fifty-first lookup.
     */
    public final RobotoTextView textEleventh;
    /**
     * LinearLayout resolved from R.id.linear_sixth. It is followed by the longest unbroken run of
     * text lookups, text_twelfth through text_nineteenth.
     */
    public final LinearLayout linearSixth;
    /**
     * Resolved from R.id.text_twelfth, which opens that run of eight text views.
     */
    public final RobotoTextView textTwelfth;
    /**
     * Resolved from R.id.text_thirteenth.
     */
    public final RobotoTextView textThirteenth;
    /**
     * Resolved from R.id.text_fourteenth, the fifty-fifth lookup.
     */
    public final RobotoTextView textFourteenth;
    /**
     * Resolved from R.id.text_fifteenth.
     */
    public final RobotoTextView textFifteenth;
    /**
     * Resolved from R.id.text_sixteenth.
     */
    public final RobotoTextView textSixteenth;
    /**
     * Resolved from R.id.text_seventeenth, the fifty-eighth lookup.
     */
    public final RobotoTextView textSeventeenth;
    /**
     * Resolved from R.id.text_eighteenth.
     */
    public final RobotoTextView textEighteenth;
    /**
     * Resolved from R.id.text_nineteenth, which closes the run before linearSeventh.
     */
    public final RobotoTextView textNineteenth;
    /**
     * LinearLayout resolved from R.id.linear_seventh. From here to linearEleventh, each linear
     * layout is followed by text lookups: two each through text_twenty_seven, then the single
     * text_twenty_eight after linearEleventh.
     */
    public final LinearLayout linearSeventh;
    /**
     * Resolved from R.id.text_twenty, the sixty-second lookup.
     */
    public final RobotoTextView textTwenty;
    /**
     * Resolved from R.id.text_twenty_one. The ID spells the number out in words joined by
     * underscores.
     */
    public final RobotoTextView textTwentyOne;
    /**
     * LinearLayout resolved from R.id.linear_eighth.
     */
    public final LinearLayout linearEighth;
    /**
     * Resolved from R.id.text_twenty_two.
     */
    public final RobotoTextView textTwentyTwo;
    /**
     * Resolved from R.id.text_twenty_three, the sixty-sixth lookup.
     */
    public final RobotoTextView textTwentyThree;
    /**
     * LinearLayout resolved from R.id.linear_ninth.
     */
    public final LinearLayout linearNinth;
    /**
     * Resolved from R.id.text_twenty_four.
     */
    public final RobotoTextView textTwentyFour;
    /**
     * Resolved from R.id.text_twenty_five.
     */
    public final RobotoTextView textTwentyFive;
    /**
     * LinearLayout resolved from R.id.linear_tenth, the seventieth lookup.
     */
    public final LinearLayout linearTenth;
    /**
     * Resolved from R.id.text_twenty_six.
     */
    public final RobotoTextView textTwentySix;
    /**
     * Resolved from R.id.text_twenty_seven.
     */
    public final RobotoTextView textTwentySeven;
    /**
     * LinearLayout resolved from R.id.linear_eleventh. It is the last of the eleven LinearLayout
     * fields.
     */
    public final LinearLayout linearEleventh;
    /**
     * Resolved from R.id.text_twenty_eight, the final text lookup before the toolbar and tabs.
     */
    public final RobotoTextView textTwentyEight;
    /**
     * The androidx Toolbar, resolved from R.id.toolbar and not from an ID that matches the field
     * name. The view in the layout must be the appcompat Toolbar class, not the platform one, or
     * the typed assignment throws.
     */
    public final Toolbar toolbarMain;
    /**
     * Material TabLayout resolved from R.id.tabs_main. This is the last lookup in bind, so a
     * layout missing only this view runs all seventy-five earlier lookups before bind throws and
     * names tabs_main.
     */
    public final TabLayout tabLayoutMain;

    /**
     * Takes the root first, then one argument per public field, in exactly the order the fields
     * are declared. There are no null checks, because bind calls this only after every lookup has
     * returned a view. Any new field has to be added at the same position in the field list, in
     * this parameter list, in the assignments and in bind's call.
     */
    private ArchiveOrderDetailsBinding(CoordinatorLayout rootView, ButtonDriver firstButton,
            ButtonDriver secondButton, FrameLayout frameFirst, ButtonDriver thirdButton,
            ButtonDriver fourthButton, CardView cardFirst, RobotoTextView titleText,
            AppCornersLayout appCornersLayout, CardView cardSecond,
            LinearLayoutCompat linearCompatFirst, RobotoTextView subtitleText,
            RatingBar ratingFirst, RobotoTextView detailTextFirst, LinearLayout linearFirst,
            ConstraintLayout constraintContent, RobotoTextView valueTextFirst,
            RobotoTextView valueTextSecond, RatingBar ratingSecond, AppCompatImageView iconFirst,
            FrameLayout frameSecond, AppCompatImageView iconSecond, CardView cardThird,
            CoordinatorLayout coordinatorSecond, AppCompatImageView iconThird,
            RobotoTextView textThird, CardView cardFourth, FlexboxLayout flexboxContent,
            LinearLayout linearSecond, RobotoTextView textFourth, RobotoTextView textFifth,
            RobotoTextView textSixth, RobotoTextView textSeventh, CardView cardFifth,
            FiveItemsBinding includeFirst, SummaryBinding includeSecond, CardView cardSixth,
            LinearLayoutCompat linearCompatSecond, FrameLayout frameThird, RobotoTextView textEighth,
            LinearLayoutCompat linearCompatThird, LinearLayout linearThird,
            RelativeLayout relativeContent, LinearLayout linearFourth, ButtonDriver buttonThird,
            FrameLayout frameFourth, CardView cardSeventh, TripDetailsBinding includeThird,
            FlexboxLayout flexboxSecond, RobotoTextView textNinth, LinearLayout linearFifth,
            RobotoTextView textTenth, RobotoTextView textEleventh, LinearLayout linearSixth,
            RobotoTextView textTwelfth, RobotoTextView textThirteenth,
            RobotoTextView textFourteenth, RobotoTextView textFifteenth,
            RobotoTextView textSixteenth, RobotoTextView textSeventeenth,
            RobotoTextView textEighteenth, RobotoTextView textNineteenth, LinearLayout linearSeventh,
            RobotoTextView textTwenty, RobotoTextView textTwentyOne, LinearLayout linearEighth,
            RobotoTextView textTwentyTwo, RobotoTextView textTwentyThree,
            LinearLayout linearNinth, RobotoTextView textTwentyFour,
            RobotoTextView textTwentyFive, LinearLayout linearTenth,
            RobotoTextView textTwentySix, RobotoTextView textTwentySeven,
            LinearLayout linearEleventh, RobotoTextView textTwentyEight, Toolbar toolbarMain,
            TabLayout tabLayoutMain) {
        // The root is stored separately from the public fields so that getRoot can return it with
        // its narrower CoordinatorLayout type.
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.frameFirst = frameFirst;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.cardFirst = cardFirst;
        this.titleText = titleText;
        this.appCornersLayout = appCornersLayout;
        this.cardSecond = cardSecond;
        this.linearCompatFirst = linearCompatFirst;
        this.subtitleText = subtitleText;
        this.ratingFirst = ratingFirst;
        this.detailTextFirst = detailTextFirst;
        this.linearFirst = linearFirst;
        this.constraintContent = constraintContent;
        this.valueTextFirst = valueTextFirst;
        this.valueTextSecond = valueTextSecond;
        this.ratingSecond = ratingSecond;
        this.iconFirst = iconFirst;
        this.frameSecond = frameSecond;
        this.iconSecond = iconSecond;
        this.cardThird = cardThird;
        // Gets the same reference bind passed as the root, which keeps this field and rootView
        // identical.
        this.coordinatorSecond = coordinatorSecond;
        this.iconThird = iconThird;
        this.textThird = textThird;
        this.cardFourth = cardFourth;
        this.flexboxContent = flexboxContent;
        this.linearSecond = linearSecond;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.cardFifth = cardFifth;
        this.includeFirst = includeFirst;
        this.includeSecond = includeSecond;
        this.cardSixth = cardSixth;
        this.linearCompatSecond = linearCompatSecond;
        this.frameThird = frameThird;
        this.textEighth = textEighth;
        this.linearCompatThird = linearCompatThird;
        this.linearThird = linearThird;
        this.relativeContent = relativeContent;
        this.linearFourth = linearFourth;
        this.buttonThird = buttonThird;
        this.frameFourth = frameFourth;
        this.cardSeventh = cardSeventh;
        this.includeThird = includeThird;
        this.flexboxSecond = flexboxSecond;
        this.textNinth = textNinth;
        this.linearFifth = linearFifth;
        this.textTenth = textTenth;
        this.textEleventh = textEleventh;
        this.linearSixth = linearSixth;
        this.textTwelfth = textTwelfth;
        this.textThirteenth = textThirteenth;
        this.textFourteenth = textFourteenth;
        this.textFifteenth = textFifteenth;
        this.textSixteenth = textSixteenth;
        this.textSeventeenth = textSeventeenth;
        this.textEighteenth = textEighteenth;
        this.textNineteenth = textNineteenth;
        this.linearSeventh = linearSeventh;
        this.textTwenty = textTwenty;
        this.textTwentyOne = textTwentyOne;
        this.linearEighth = linearEighth;
        this.textTwentyTwo = textTwentyTwo;
        this.textTwentyThree = textTwentyThree;
        this.linearNinth = linearNinth;
        this.textTwentyFour = textTwentyFour;
        this.textTwentyFive = textTwentyFive;
        this.linearTenth = linearTenth;
        this.textTwentySix = textTwentySix;
        this.textTwentySeven = textTwentySeven;
        this.linearEleventh = linearEleventh;
        this.textTwentyEight = textTwentyEight;
        this.toolbarMain = toolbarMain;
        // Every field is final, so Java requires each one to be assigned exactly once in this
        // constructor. Leaving out an assignment for a newly added field stops compilation instead
        // of leaving it null.
        this.tabLayoutMain = tabLayoutMain;
    }

    // Looks up every required child; the first one missing is reported by its resource name.
    public static ArchiveOrderDetailsBinding bind(View view) {
        // id is declared outside the nested checks on purpose. After any lookup returns null,
        // control drops past all the closing braces, and the code at the end reads id to name the
        // view that was missing.
        int id = R.id.first_button;
        // ViewBindings.findChildViewById returns null when no matching view is found. The result
        // is cast implicitly to the declared type, so the layout element must be a ButtonDriver.
        ButtonDriver firstButton = ViewBindings.findChildViewById(view, id);
        // Each if guards everything after it. A null result skips the rest of the chain and goes
        // straight to the error path, so the constructor is reached only when every check passes.
        if (firstButton != null) {
            // id is overwritten only after the previous view has been found. At the error path it
            // therefore always holds the first ID that failed, never a later one.
            id = R.id.second_button;
            ButtonDriver secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                // Worked case: if frame_first is missing, lookups one and two succeed, id is set
                // to R.id.frame_first, the lookup returns null, and the thrown message ends with
                // the resource name for frame_first.
                id = R.id.frame_first;
                FrameLayout frameFirst = ViewBindings.findChildViewById(view, id);
                if (frameFirst != null) {
                    id = R.id.third_button;
                    ButtonDriver thirdButton = ViewBindings.findChildViewById(view, id);
                    if (thirdButton != null) {
                        id = R.id.fourth_button;
                        ButtonDriver fourthButton = ViewBindings.findChildViewById(view, id);
                        if (fourthButton != null) {
                            id = R.id.card_first;
                            CardView cardFirst = ViewBindings.findChildViewById(view, id);
                            if (cardFirst != null) {
                                id = R.id.title_text;
                                RobotoTextView titleText = ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    // The ID here is app_corner_layout, while the field it fills
                                    // is appCornersLayout. Both spellings must stay as they are
                                    // for the lookup to match the layout.
                                    id = R.id.app_corner_layout;
                                    AppCornersLayout appCornersLayout = ViewBindings.findChildViewById(view, id);
                                    if (appCornersLayout != null) {
                                        id = R.id.card_second;
                                        CardView cardSecond = ViewBindings.findChildViewById(view, id);
                                        if (cardSecond != null) {
                                            id = R.id.linear_compat_first;
                                            LinearLayoutCompat linearCompatFirst = ViewBindings
                                                    .findChildViewById(view, id);
                                            // The check is on the compat class. A plain
                                            // LinearLayout with this ID would never reach the null
                                            // check, because the assignment before it would
                                            // already throw ClassCastException.
                                            if (linearCompatFirst != null) {
                                                id = R.id.subtitle_text;
                                                RobotoTextView subtitleText = ViewBindings.findChildViewById(view, id);
                                                if (subtitleText != null) {
                                                    id = R.id.rating_first;
                                                    RatingBar ratingFirst = ViewBindings.findChildViewById(view, id);
                                                    if (ratingFirst != null) {
                                                        id = R.id.detail_text_first;
                                                        RobotoTextView detailTextFirst = ViewBindings
                                                                .findChildViewById(view, id);
                                                        if (detailTextFirst != null) {
                                                            id = R.id.linear_first;
                                                            LinearLayout linearFirst = ViewBindings
                                                                    .findChildViewById(view, id);
                                                            if (linearFirst != null) {
                                                                id = R.id.constraint_content;
                                                                ConstraintLayout constraintContent = ViewBindings
                                                                        .findChildViewById(view, id);
                                                                // Order matters only for reporting. When several
                                                                // views are missing, just the first in this sequence
                                                                // is named, so fixing one missing view can reveal
                                                                // the next on a later run.
                                                                if (constraintContent != null) {
                                                                    id = R.id.value_text_first;
                                                                    RobotoTextView valueTextFirst = ViewBindings
                                                                            .findChildViewById(view, id);
                                                                    if (valueTextFirst != null) {
                                                                        id = R.id.value_text_second;
                                                                        RobotoTextView valueTextSecond = ViewBindings
                                                                                .findChildViewById(view, id);
                                                                        if (valueTextSecond != null) {
                                                                            id = R.id.rating_second;
                                                                            RatingBar ratingSecond = ViewBindings
                                                                                    .findChildViewById(view, id);
                                                                            // The two RatingBar lookups are separated by the
                                                                            // value texts. Moving a lookup changes which ID gets
                                                                            // reported when several are missing, but it does not
                                                                            // change the result when all are present.
                                                                            if (ratingSecond != null) {
                                                                                id = R.id.icon_first;
                                                                                AppCompatImageView iconFirst = ViewBindings
                                                                                        .findChildViewById(view, id);
                                                                                if (iconFirst != null) {
                                                                                    id = R.id.frame_second;
                                                                                    FrameLayout frameSecond = ViewBindings
                                                                                            .findChildViewById(view, id);
                                                                                    if (frameSecond != null) {
                                                                                        id = R.id.icon_second;
                                                                                        AppCompatImageView iconSecond = ViewBindings
                                                                                                .findChildViewById(view, id);
                                                                                        if (iconSecond != null) {
                                                                                            id = R.id.card_third;
                                                                                            CardView cardThird = ViewBindings
                                                                                                    .findChildViewById(view, id);
                                                                                            // Passing this check leads to the root cast just
                                                                                            // below. If view is not a CoordinatorLayout, that
                                                                                            // cast throws ClassCastException here, not the
                                                                                            // missing-view exception at the end.
                                                                                            if (cardThird != null) {
                                                                                                // The root view itself is also exposed as a field.
                                                                                                CoordinatorLayout coordinatorSecond = (CoordinatorLayout) view;
                                                                                                // First lookup after the root cast. Every failure
                                                                                                // from here on is reported by resource name in the
                                                                                                // usual way, since the root type has already been
                                                                                                // confirmed.
                                                                                                id = R.id.icon_third;
                                                                                                AppCompatImageView iconThird = ViewBindings
                                                                                                        .findChildViewById(view, id);
                                                                                                if (iconThird != null) {
                                                                                                    id = R.id.text_third;
                                                                                                    RobotoTextView textThird = ViewBindings
                                                                                                            .findChildViewById(view, id);
                                                                                                    if (textThird != null) {
                                                                                                        id = R.id.card_fourth;
                                                                                                        CardView cardFourth = ViewBindings
                                                                                                                .findChildViewById(view, id);
                                                                                                        if (cardFourth != null) {
                                                                                                            id = R.id.flexbox_content;
                                                                                                            FlexboxLayout flexboxContent = ViewBindings
                                                                                                                    .findChildViewById(view, id);
                                                                                                            // FlexboxLayout comes from the flexbox library, not
                                                                                                            // from the platform. The layout element must use
                                                                                                            // that class for the implicit cast to succeed.
                                                                                                            if (flexboxContent != null) {
                                                                                                                id = R.id.linear_second;
                                                                                                                LinearLayout linearSecond = ViewBindings
                                                                                                                        .findChildViewById(view, id);
                                                                                                                if (linearSecond != null) {
                                                                                                                    id = R.id.text_fourth;
                                                                                                                    RobotoTextView textFourth = ViewBindings
                                                                                                                            .findChildViewById(view, id);
                                                                                                                    if (textFourth != null) {
                                                                                                                        id = R.id.text_fifth;
                                                                                                                        RobotoTextView textFifth = ViewBindings
                                                                                                                                .findChildViewById(view, id);
                                                                                                                        if (textFifth != null) {
                                                                                                                            id = R.id.text_sixth;
                                                                                                                            RobotoTextView textSixth = ViewBindings
                                                                                                                                    .findChildViewById(view, id);
                                                                                                                            if (textSixth != null) {
                                                                                                                                id = R.id.text_seventh;
                                                                                                                                RobotoTextView textSeventh = ViewBindings
                                                                                                                                        .findChildViewById(view, id);
                                                                                                                                if (textSeventh != null) {
                                                                                                                                    id = R.id.card_fifth;
                                                                                                                                    CardView cardFifth = ViewBindings
                                                                                                                                            .findChildViewById(view, id);
                                                                                                                                    // cardFifth must exist before either included
                                                                                                                                    // sub-layout is looked at, so a layout missing both
                                                                                                                                    // card_fifth and include_first reports card_fifth.
                                                                                                                                    if (cardFifth != null) {
                                                                                                                                        // The included view is fetched as a plain View
                                                                                                                                        // because bind does not depend on its class. Only
                                                                                                                                        // FiveItemsBinding.bind reads its internals.
                                                                                                                                        id = R.id.include_first;
                                                                                                                                        View includeFirstView = ViewBindings
                                                                                                                                                .findChildViewById(view, id);
                                                                                                                                        // The null check comes before the nested bind, so
                                                                                                                                        // FiveItemsBinding.bind is never handed a null view.
                                                                                                                                        // A missing include is reported here as
                                                                                                                                        // include_first.
                                                                                                                                        if (includeFirstView != null) {
                                                                                                                                            // The nested binding is built at once, before
                                                                                                                                            // include_second is checked. Any exception it raises
                                                                                                                                            // leaves this bind immediately, without the
                                                                                                                                            // missing-view message built below.
                                                                                                                                            FiveItemsBinding includeFirst = FiveItemsBinding
                                                                                                                                                    .bind(includeFirstView);
                                                                                                                                            // id is a local variable of this method, so the
                                                                                                                                            // nested bind call above cannot change it. Resetting
                                                                                                                                            // it here keeps error reporting correct for
                                                                                                                                            // include_second.
                                                                                                                                            id = R.id.include_second;
                                                                                                                                            View includeSecondView = ViewBindings
                                                                                                                                                    .findChildViewById(view, id);
                                                                                                                                            // If include_second is missing, the FiveItemsBinding
                                                                                                                                            // already built for include_first is simply dropped
                                                                                                                                            // when the exception is thrown.
                                                                                                                                            if (includeSecondView != null) {
                                                                                                                                                // Built only after both included views have been
                                                                                                                                                // found. A failure inside SummaryBinding.bind
                                                                                                                                                // propagates unchanged to the caller of this method.
                                                                                                                                                SummaryBinding includeSecond = SummaryBinding
                                                                                                                                                        .bind(includeSecondView);
                                                                                                                                                id = R.id.card_sixth;
                                                                                                                                                CardView cardSixth = ViewBindings
                                                                                                                                                        .findChildViewById(view, id);
                                                                                                                                                // cardSixth is checked only after both nested
                                                                                                                                                // bindings exist, so their construction has already
                                                                                                                                                // happened by the time this ID can fail.
                                                                                                                                                if (cardSixth != null) {
                                                                                                                                                    id = R.id.linear_compat_second;
                                                                                                                                                    LinearLayoutCompat linearCompatSecond = ViewBindings
                                                                                                                                                            .findChildViewById(view, id);
                                                                                                                                                    if (linearCompatSecond != null) {
                                                                                                                                                        id = R.id.frame_third;
                                                                                                                                                        FrameLayout frameThird = ViewBindings
                                                                                                                                                                .findChildViewById(view, id);
                                                                                                                                                        if (frameThird != null) {
                                                                                                                                                            id = R.id.text_eighth;
                                                                                                                                                            RobotoTextView textEighth = ViewBindings
                                                                                                                                                                    .findChildViewById(view, id);
                                                                                                                                                            if (textEighth != null) {
                                                                                                                                                                id = R.id.linear_compat_third;
                                                                                                                                                                LinearLayoutCompat linearCompatThird = ViewBindings
                                                                                                                                                                        .findChildViewById(view, id);
                                                                                                                                                                if (linearCompatThird != null) {
                                                                                                                                                                    id = R.id.linear_third;
                                                                                                                                                                    LinearLayout linearThird = ViewBindings
                                                                                                                                                                            .findChildViewById(view, id);
                                                                                                                                                                    if (linearThird != null) {
                                                                                                                                                                        id = R.id.relative_content;
                                                                                                                                                                        RelativeLayout relativeContent = ViewBindings
                                                                                                                                                                                .findChildViewById(view, id);
                                                                                                                                                                        if (relativeContent != null) {
                                                                                                                                                                            id = R.id.linear_fourth;
                                                                                                                                                                            LinearLayout linearFourth = ViewBindings
                                                                                                                                                                                    .findChildViewById(view, id);
                                                                                                                                                                            if (linearFourth != null) {
                                                                                                                                                                                // This lookup uses button_third, which is a
                                                                                                                                                                                // different ID from third_button earlier in the
                                                                                                                                                                                // chain. The two buttons fill separate fields.
                                                                                                                                                                                id = R.id.button_third;
                                                                                                                                                                                ButtonDriver buttonThird = ViewBindings
                                                                                                                                                                                        .findChildViewById(view, id);
                                                                                                                                                                                if (buttonThird != null) {
                                                                                                                                                                                    id = R.id.frame_fourth;
                                                                                                                                                                                    FrameLayout frameFourth = ViewBindings
                                                                                                                                                                                            .findChildViewById(view, id);
                                                                                                                                                                                    if (frameFourth != null) {
                                                                                                                                                                                        id = R.id.card_seventh;
                                                                                                                                                                                        CardView cardSeventh = ViewBindings
                                                                                                                                                                                                .findChildViewById(view, id);
                                                                                                                                                                                        if (cardSeventh != null) {
                                                                                                                                                                                            // The third included sub-layout follows the same
                                                                                                                                                                                            // pattern as the first two: find it as a plain View,
                                                                                                                                                                                            // null-check it, then wrap it in its own binding.
                                                                                                                                                                                            id = R.id.include_third;
                                                                                                                                                                                            View includeThirdView = ViewBindings
                                                                                                                                                                                                    .findChildViewById(view, id);
                                                                                                                                                                                            if (includeThirdView != null) {
                                                                                                                                                                                                // TripDetailsBinding.bind runs before flexbox_second
                                                                                                                                                                                                // is looked up. Any failure it raises stops binding
                                                                                                                                                                                                // here, before any of the remaining lookups run.
                                                                                                                                                                                                TripDetailsBinding includeThird = TripDetailsBinding
                                                                                                                                                                                                        .bind(includeThirdView);
                                                                                                                                                                                                id = R.id.flexbox_second;
                                                                                                                                                                                                FlexboxLayout flexboxSecond = ViewBindings
                                                                                                                                                                                                        .findChildViewById(view, id);
                                                                                                                                                                                                if (flexboxSecond != null) {
                                                                                                                                                                                                    id = R.id.text_ninth;
                                                                                                                                                                                                    RobotoTextView textNinth = ViewBindings
                                                                                                                                                                                                            .findChildViewById(view, id);
                                                                                                                                                                                                    if (textNinth != null) {
                                                                                                                                                                                                        id = R.id.linear_fifth;
                                                                                                                                                                                                        LinearLayout linearFifth = ViewBindings
                                                                                                                                                                                                                .findChildViewById(view, id);
                                                                                                                                                                                                        if (linearFifth != null) {
                                                                                                                                                                                                            id = R.id.text_tenth;
                                                                                                                                                                                                            RobotoTextView textTenth = ViewBindings
                                                                                                                                                                                                                    .findChildViewById(view, id);
                                                                                                                                                                                                            if (textTenth != null) {
                                                                                                                                                                                                                id = R.id.text_eleventh;
                                                                                                                                                                                                                RobotoTextView textEleventh = ViewBindings
                                                                                                                                                                                                                        .findChildViewById(view, id);
                                                                                                                                                                                                                if (textEleventh != null) {
                                                                                                                                                                                                                    id = R.id.linear_sixth;
                                                                                                                                                                                                                    LinearLayout linearSixth = ViewBindings
                                                                                                                                                                                                                            .findChildViewById(view, id);
                                                                                                                                                                                                                    if (linearSixth != null) {
                                                                                                                                                                                                                        id = R.id.text_twelfth;
                                                                                                                                                                                                                        RobotoTextView textTwelfth = ViewBindings
                                                                                                                                                                                                                                .findChildViewById(view, id);
                                                                                                                                                                                                                        if (textTwelfth != null) {
                                                                                                                                                                                                                            id = R.id.text_thirteenth;
                                                                                                                                                                                                                            RobotoTextView textThirteenth = ViewBindings
                                                                                                                                                                                                                                    .findChildViewById(view, id);
                                                                                                                                                                                                                            if (textThirteenth != null) {
                                                                                                                                                                                                                                id = R.id.text_fourteenth;
                                                                                                                                                                                                                                RobotoTextView textFourteenth = ViewBindings
                                                                                                                                                                                                                                        .findChildViewById(view, id);
                                                                                                                                                                                                                                if (textFourteenth != null) {
                                                                                                                                                                                                                                    id = R.id.text_fifteenth;
                                                                                                                                                                                                                                    RobotoTextView textFifteenth = ViewBindings
                                                                                                                                                                                                                                            .findChildViewById(view, id);
                                                                                                                                                                                                                                    if (textFifteenth != null) {
                                                                                                                                                                                                                                        id = R.id.text_sixteenth;
                                                                                                                                                                                                                                        RobotoTextView textSixteenth = ViewBindings
                                                                                                                                                                                                                                                .findChildViewById(view, id);
                                                                                                                                                                                                                                        if (textSixteenth != null) {
                                                                                                                                                                                                                                            id = R.id.text_seventeenth;
                                                                                                                                                                                                                                            RobotoTextView textSeventeenth = ViewBindings
                                                                                                                                                                                                                                                    .findChildViewById(view, id);
                                                                                                                                                                                                                                            if (textSeventeenth != null) {
                                                                                                                                                                                                                                                id = R.id.text_eighteenth;
                                                                                                                                                                                                                                                RobotoTextView textEighteenth = ViewBindings
                                                                                                                                                                                                                                                        .findChildViewById(view, id);
                                                                                                                                                                                                                                                if (textEighteenth != null) {
                                                                                                                                                                                                                                                    id = R.id.text_nineteenth;
                                                                                                                                                                                                                                                    RobotoTextView textNineteenth = ViewBindings
                                                                                                                                                                                                                                                            .findChildViewById(view, id);
                                                                                                                                                                                                                                                    if (textNineteenth != null) {
                                                                                                                                                                                                                                                        id = R.id.linear_seventh;
                                                                                                                                                                                                                                                        LinearLayout linearSeventh = ViewBindings
                                                                                                                                                                                                                                                                .findChildViewById(view, id);
                                                                                                                                                                                                                                                        // The lookups from linear_seventh to linear_eleventh
                                                                                                                                                                                                                                                        // come in groups, each linear layout followed by its
                                                                                                                                                                                                                                                        // text views (two each through text_twenty_seven,
                                                                                                                                                                                                                                                        // then one), which mirrors the declaration order of
                                                                                                                                                                                                                                                        // the fields.
                                                                                                                                                                                                                                                        if (linearSeventh != null) {
                                                                                                                                                                                                                                                            id = R.id.text_twenty;
                                                                                                                                                                                                                                                            RobotoTextView textTwenty = ViewBindings
                                                                                                                                                                                                                                                                    .findChildViewById(view, id);
                                                                                                                                                                                                                                                            if (textTwenty != null) {
                                                                                                                                                                                                                                                                id = R.id.text_twenty_one;
                                                                                                                                                                                                                                                                RobotoTextView textTwentyOne = ViewBindings
                                                                                                                                                                                                                                                                        .findChildViewById(view, id);
                                                                                                                                                                                                                                                                if (textTwentyOne != null) {
                                                                                                                                                                                                                                                                    id = R.id.linear_eighth;
                                                                                                                                                                                                                                                                    LinearLayout linearEighth = ViewBindings
                                                                                                                                                                                                                                                                            .findChildViewById(view, id);
                                                                                                                                                                                                                                                                    if (linearEighth != null) {
                                                                                                                                                                                                                                                                        id = R.id.text_twenty_two;
                                                                                                                                                                                                                                                                        RobotoTextView textTwentyTwo = ViewBindings
                                                                                                                                                                                                                                                                                .findChildViewById(view, id);
                                                                                                                                                                                                                                                                        if (textTwentyTwo != null) {
                                                                                                                                                                                                                                                                            id = R.id.text_twenty_three;
                                                                                                                                                                                                                                                                            RobotoTextView textTwentyThree = ViewBindings
                                                                                                                                                                                                                                                                                    .findChildViewById(view, id);
                                                                                                                                                                                                                                                                            if (textTwentyThree != null) {
                                                                                                                                                                                                                                                                                id = R.id.linear_ninth;
                                                                                                                                                                                                                                                                                LinearLayout linearNinth = ViewBindings
                                                                                                                                                                                                                                                                                        .findChildViewById(view, id);
                                                                                                                                                                                                                                                                                if (linearNinth != null) {
                                                                                                                                                                                                                                                                                    id = R.id.text_twenty_four;
                                                                                                                                                                                                                                                                                    RobotoTextView textTwentyFour = ViewBindings
                                                                                                                                                                                                                                                                                            .findChildViewById(view, id);
                                                                                                                                                                                                                                                                                    if (textTwentyFour != null) {
                                                                                                                                                                                                                                                                                        id = R.id.text_twenty_five;
                                                                                                                                                                                                                                                                                        RobotoTextView textTwentyFive = ViewBindings
                                                                                                                                                                                                                                                                                                .findChildViewById(view, id);
                                                                                                                                                                                                                                                                                        if (textTwentyFive != null) {
                                                                                                                                                                                                                                                                                            id = R.id.linear_tenth;
                                                                                                                                                                                                                                                                                            LinearLayout linearTenth = ViewBindings
                                                                                                                                                                                                                                                                                                    .findChildViewById(view, id);
                                                                                                                                                                                                                                                                                            if (linearTenth != null) {
                                                                                                                                                                                                                                                                                                id = R.id.text_twenty_six;
                                                                                                                                                                                                                                                                                                RobotoTextView textTwentySix = ViewBindings
                                                                                                                                                                                                                                                                                                        .findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                if (textTwentySix != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.text_twenty_seven;
                                                                                                                                                                                                                                                                                                    RobotoTextView textTwentySeven = ViewBindings
                                                                                                                                                                                                                                                                                                            .findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                    if (textTwentySeven != null) {
                                                                                                                                                                                                                                                                                                        id = R.id.linear_eleventh;
                                                                                                                                                                                                                                                                                                        LinearLayout linearEleventh = ViewBindings
                                                                                                                                                                                                                                                                                                                .findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                        if (linearEleventh != null) {
                                                                                                                                                                                                                                                                                                            id = R.id.text_twenty_eight;
                                                                                                                                                                                                                                                                                                            RobotoTextView textTwentyEight = ViewBindings
                                                                                                                                                                                                                                                                                                                    .findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                            if (textTwentyEight != null) {
                                                                                                                                                                                                                                                                                                                // The toolbar is found by R.id.toolbar. The field
                                                                                                                                                                                                                                                                                                                // name toolbarMain has no matching ID, so searching
                                                                                                                                                                                                                                                                                                                // the layout for toolbar_main would find nothing.
                                                                                                                                                                                                                                                                                                                id = R.id.toolbar;
                                                                                                                                                                                                                                                                                                                Toolbar toolbarMain = ViewBindings
                                                                                                                                                                                                                                                                                                                        .findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                if (toolbarMain != null) {
                                                                                                                                                                                                                                                                                                                    // Last lookup. Worked case: a layout missing only
                                                                                                                                                                                                                                                                                                                    // tabs_main passes seventy-five checks, sets id to
                                                                                                                                                                                                                                                                                                                    // R.id.tabs_main, gets null here, and throws naming
                                                                                                                                                                                                                                                                                                                    // tabs_main.
                                                                                                                                                                                                                                                                                                                    id = R.id.tabs_main;
                                                                                                                                                                                                                                                                                                                    TabLayout tabLayoutMain = ViewBindings
                                                                                                                                                                                                                                                                                                                            .findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                    if (tabLayoutMain != null) {
                                                                                                                                                                                                                                                                                                                        // The root is cast again for the rootView parameter;
                                                                                                                                                                                                                                                                                                                        // this succeeds because the same cast already passed
                                                                                                                                                                                                                                                                                                                        // above. Arguments must follow the constructor's
                                                                                                                                                                                                                                                                                                                        // parameter order exactly. Long runs of same-typed
                                                                                                                                                                                                                                                                                                                        // RobotoTextView values mean a misplaced argument
                                                                                                                                                                                                                                                                                                                        // still compiles.
                                                                                                                                                                                                                                                                                                                        return new ArchiveOrderDetailsBinding(
                                                                                                                                                                                                                                                                                                                                (CoordinatorLayout) view,
                                                                                                                                                                                                                                                                                                                                firstButton,
                                                                                                                                                                                                                                                                                                                                secondButton,
                                                                                                                                                                                                                                                                                                                                frameFirst,
                                                                                                                                                                                                                                                                                                                                thirdButton,
                                                                                                                                                                                                                                                                                                                                fourthButton,
                                                                                                                                                                                                                                                                                                                                cardFirst,
                                                                                                                                                                                                                                                                                                                                titleText,
                                                                                                                                                                                                                                                                                                                                appCornersLayout,
                                                                                                                                                                                                                                                                                                                                cardSecond,
                                                                                                                                                                                                                                                                                                                                linearCompatFirst,
                                                                                                                                                                                                                                                                                                                                subtitleText,
                                                                                                                                                                                                                                                                                                                                ratingFirst,
                                                                                                                                                                                                                                                                                                                                detailTextFirst,
                                                                                                                                                                                                                                                                                                                                linearFirst,
                                                                                                                                                                                                                                                                                                                                constraintContent,
                                                                                                                                                                                                                                                                                                                                valueTextFirst,
                                                                                                                                                                                                                                                                                                                                valueTextSecond,
                                                                                                                                                                                                                                                                                                                                ratingSecond,
                                                                                                                                                                                                                                                                                                                                iconFirst,
                                                                                                                                                                                                                                                                                                                                frameSecond,
                                                                                                                                                                                                                                                                                                                                iconSecond,
                                                                                                                                                                                                                                                                                                                                cardThird,
                                                                                                                                                                                                                                                                                                                                coordinatorSecond,
                                                                                                                                                                                                                                                                                                                                iconThird,
                                                                                                                                                                                                                                                                                                                                textThird,
                                                                                                                                                                                                                                                                                                                                cardFourth,
                                                                                                                                                                                                                                                                                                                                flexboxContent,
                                                                                                                                                                                                                                                                                                                                linearSecond,
                                                                                                                                                                                                                                                                                                                                textFourth,
                                                                                                                                                                                                                                                                                                                                textFifth,
                                                                                                                                                                                                                                                                                                                                textSixth,
                                                                                                                                                                                                                                                                                                                                textSeventh,
                                                                                                                                                                                                                                                                                                                                cardFifth,
                                                                                                                                                                                                                                                                                                                                includeFirst,
                                                                                                                                                                                                                                                                                                                                includeSecond,
                                                                                                                                                                                                                                                                                                                                cardSixth,
                                                                                                                                                                                                                                                                                                                                linearCompatSecond,
                                                                                                                                                                                                                                                                                                                                frameThird,
                                                                                                                                                                                                                                                                                                                                textEighth,
                                                                                                                                                                                                                                                                                                                                linearCompatThird,
                                                                                                                                                                                                                                                                                                                                linearThird,
                                                                                                                                                                                                                                                                                                                                relativeContent,
                                                                                                                                                                                                                                                                                                                                linearFourth,
                                                                                                                                                                                                                                                                                                                                buttonThird,
                                                                                                                                                                                                                                                                                                                                frameFourth,
                                                                                                                                                                                                                                                                                                                                cardSeventh,
                                                                                                                                                                                                                                                                                                                                includeThird,
                                                                                                                                                                                                                                                                                                                                flexboxSecond,
                                                                                                                                                                                                                                                                                                                                textNinth,
                                                                                                                                                                                                                                                                                                                                linearFifth,
                                                                                                                                                                                                                                                                                                                                textTenth,
                                                                                                                                                                                                                                                                                                                                textEleventh,
                                                                                                                                                                                                                                                                                                                                linearSixth,
                                                                                                                                                                                                                                                                                                                                textTwelfth,
                                                                                                                                                                                                                                                                                                                                textThirteenth,
                                                                                                                                                                                                                                                                                                                                textFourteenth,
                                                                                                                                                                                                                                                                                                                                textFifteenth,
                                                                                                                                                                                                                                                                                                                                textSixteenth,
                                                                                                                                                                                                                                                                                                                                textSeventeenth,
                                                                                                                                                                                                                                                                                                                                textEighteenth,
                                                                                                                                                                                                                                                                                                                                textNineteenth,
                                                                                                                                                                                                                                                                                                                                linearSeventh,
                                                                                                                                                                                                                                                                                                                                textTwenty,
                                                                                                                                                                                                                                                                                                                                textTwentyOne,
                                                                                                                                                                                                                                                                                                                                linearEighth,
                                                                                                                                                                                                                                                                                                                                textTwentyTwo,
                                                                                                                                                                                                                                                                                                                                textTwentyThree,
                                                                                                                                                                                                                                                                                                                                linearNinth,
                                                                                                                                                                                                                                                                                                                                textTwentyFour,
                                                                                                                                                                                                                                                                                                                                textTwentyFive,
                                                                                                                                                                                                                                                                                                                                linearTenth,
                                                                                                                                                                                                                                                                                                                                textTwentySix,
                                                                                                                                                                                                                                                                                                                                textTwentySeven,
                                                                                                                                                                                                                                                                                                                                linearEleventh,
                                                                                                                                                                                                                                                                                                                                textTwentyEight,
                                                                                                                                                                                                                                                                                                                                toolbarMain,
                                                                                                                                                                                                                                                                                                                                tabLayoutMain);
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some check failed, because full success returns from inside the nest.
        // getResourceName turns the integer ID into its package:type/entry form. For a missing
        // text_fifth, for example, the entry part reads text_fifth.
        String missingId = view.getResources().getResourceName(id);
        // Throws NullPointerException instead of returning null, so bind never hands back a partly
        // filled binding. The message is the fixed prefix joined with the resource name from the
        // line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, parent must not be null, because the view is added to it with
     * addView. When it is false, parent may be null.
     */
    public static ArchiveOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false for attachToRoot so that inflate returns the layout's own root, which bind
        // needs, rather than the parent. With a non-null parent, the parent still supplies
        // matching LayoutParams for the root.
        View view = inflater.inflate(R.layout.archive_order_details, parent, false);
        // Attaching is done by hand after inflation, which is equivalent to inflating with
        // attachToRoot true, except that the inflated root is kept in hand for bind.
        if (attachToParent) {
            // The view is added before bind runs. If bind then throws for a missing view, the
            // inflated tree stays attached to parent.
            parent.addView(view);
        }
        // Binding the freshly inflated root means every lookup searches only this layout's views.
        return bind(view);
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers
     * get the concrete class without casting.
     */
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the root bind was given, which is also the view coordinatorSecond refers to. For
        // bindings from inflate, it is the view inflated from archive_order_details.
        return rootView;
    }
}
