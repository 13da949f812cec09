/*
 * Holds typed references to the children of the filter editor layout, so callers can reach its
 * toggles, seek bars, plus and minus icons, chip rows, map and buttons without repeating lookups.
 * inflate builds the tree from R.layout.filter_editor and passes it to bind. bind finds 54
 * children by id in a fixed chain, then hands them, with the root cast to FrameLayout, to the
 * private constructor, which stores them in final fields. Binding is all or nothing: either every
 * lookup succeeds and an instance is returned, or a NullPointerException names the first id that
 * was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.filters.editor.FilterSectorsMapView;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.FilterOptionView;
import ua.com.soltetec.driver.ui.view.RobotoChip;
import ua.com.soltetec.driver.ui.view.RobotoEditText;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class FilterEditorBinding implements ViewBinding {
    /**
     * Filled from the view with id badge_image. Unlike the other icons it is typed
     * AppCompatImageView, so that view must be that class or a subclass.
     */
    public final AppCompatImageView backIcon;
    /**
     * Comes from the add_button lookup and is the only FloatingActionButton the binding holds.
     */
    public final FloatingActionButton overlayClose;
    /**
     * The view passed to bind, cast to FrameLayout. It is never searched for by id, and getRoot
     * returns it.
     */
    private final FrameLayout rootLayout;
    public final AppCompatSeekBar clientRatingSeekBar;
    public final ImageView radiusSeekBarMinus;
    public final ButtonDriver searchButton;
    public final FilterOptionView radiusToggle;
    public final AppCompatSeekBar radiusSeekBar;
    public final FilterOptionView lengthRangeToggle;
    public final AppCompatSeekBar lengthRangeBarTo;
    public final ImageView lengthRangeBarToMinus;
    public final ImageView lengthRangeBarToAdd;
    public final FilterOptionView clientRatingToggle;
    public final ImageView minPriceSeekBarMinus;
    public final ImageView minPriceSeekBarAdd;
    /**
     * Holds the frame_container view. In bind that view sits in a local named frameLayout, but it
     * reaches this field through the constructor parameter frameLayout2.
     */
    public final FrameLayout overlay;
    public final FilterOptionView ignoreSectorsToggle;
    public final FlexboxLayout paymentTypesChips;
    public final AppCompatSeekBar arrivalSeekBar;
    public final ImageView arrivalSeekBarMinus;
    public final ImageView arrivalSeekBarAdd;
    /**
     * Comes from linear_container, so the layout must keep a LinearLayout under that id.
     */
    public final LinearLayout suburbOptionClick;
    public final NestedScrollView scrollView;
    /**
     * Holds frame_container2. It passes through bind's local frameLayout2 and the constructor
     * parameter frameLayout3 before landing here.
     */
    public final FrameLayout frameContainerTwo;
    /**
     * A plain TextView from text_view, not one of the RobotoTextView fields.
     */
    public final TextView textView;
    public final FilterOptionView suburbToggle;
    /**
     * Comes from tags_layout_five, the only FlexboxLayout whose field keeps the id's name.
     */
    public final FlexboxLayout tagsLayoutFive;
    public final RobotoChip suburbValueOn;
    public final RobotoChip suburbValueOff;
    public final Toolbar toolbar;
    public final FlexboxLayout tariffsChips;
    /**
     * Filled from last_option, the final lookup in bind's chain.
     */
    public final FilterOptionView preliminaryOrders;
    public final RobotoTextView arrivalSuburbName;
    public final RobotoTextView arrivalPointName;
    public final FilterOptionView priceToggle;
    public final ImageView radiusSeekBarAdd;
    public final ButtonDriver deleteButton;
    public final FilterOptionView minPriceToggle;
    public final AppCompatSeekBar priceSeekBar;
    public final ImageView priceSeekBarMinus;
    public final ImageView priceSeekBarAdd;
    public final RobotoEditText nameInput;
    public final TextInputLayout inputLayout;
    public final AppCompatSeekBar minPriceSeekBar;
    public final ImageView clientRatingSeekBarMinus;
    public final ImageView clientRatingSeekBarAdd;
    /**
     * Comes from progress_bar.
     */
    public final ProgressBar progress;
    public final RelativeLayout arrivalButton;
    /**
     * Comes from sectors_map and must be a FilterSectorsMapView, or the cast in bind fails.
     */
    public final FilterSectorsMapView mapView;
    public final FilterOptionView arrivalToggle;
    public final FlexboxLayout sectorsChips;
    public final FilterOptionView paymentTypesToggle;
    public final FlexboxLayout ignoreSectorsChips;
    public final FilterOptionView tariffsToggle;
    public final FilterOptionView sectorsToggle;

    @Override
    public final FrameLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Stores each argument in its field with no checks, since bind has already rejected nulls.
     * Arguments are matched only by position. The list has 12 FilterOptionView, 12 ImageView, 6
     * AppCompatSeekBar and 5 FlexboxLayout parameters, so swapping two arguments of the same type
     * in bind's call still compiles and binds the wrong view to a field.
     */
    private FilterEditorBinding(FrameLayout frameLayout, RobotoTextView robotoTextView, RobotoTextView robotoTextView2, FilterOptionView filterOptionView, RelativeLayout relativeLayout, FilterOptionView filterOptionView2, FlexboxLayout flexboxLayout, AppCompatSeekBar appCompatSeekBar, ImageView imageView, ImageView imageView2, ButtonDriver buttonDriver, ButtonDriver buttonDriver2, FilterOptionView filterOptionView3, AppCompatSeekBar appCompatSeekBar2, ImageView imageView3, ImageView imageView4, AppCompatImageView appCompatImageView, RobotoEditText robotoEditText, TextInputLayout textInputLayout, AppCompatSeekBar appCompatSeekBar3, ImageView imageView5, ImageView imageView6, FloatingActionButton floatingActionButton, FilterSectorsMapView filterSectorsMapView, FilterOptionView filterOptionView4, AppCompatSeekBar appCompatSeekBar4, ImageView imageView7, ImageView imageView8, FilterOptionView filterOptionView5, FlexboxLayout flexboxLayout2, FilterOptionView filterOptionView6, FlexboxLayout flexboxLayout3, FilterOptionView filterOptionView7, FlexboxLayout flexboxLayout4, FilterOptionView filterOptionView8, FilterOptionView filterOptionView9, AppCompatSeekBar appCompatSeekBar5, ImageView imageView9, ImageView imageView10, ProgressBar progressBar2, FrameLayout frameLayout2, FilterOptionView filterOptionView10, AppCompatSeekBar appCompatSeekBar6, ImageView imageView11, ImageView imageView12, LinearLayout linearLayout, NestedScrollView nestedScrollView, FrameLayout frameLayout3, TextView textView2, FilterOptionView filterOptionView11, FlexboxLayout flexboxLayout5, RobotoChip robotoChip, RobotoChip robotoChip2, Toolbar toolbar2, FilterOptionView filterOptionView12) {
        // The root is never looked up by id. bind passes the view it was given, after the cast.
        this.rootLayout = frameLayout;
        this.arrivalPointName = robotoTextView;
        this.arrivalSuburbName = robotoTextView2;
        this.radiusToggle = filterOptionView;
        this.arrivalButton = relativeLayout;
        this.priceToggle = filterOptionView2;
        this.paymentTypesChips = flexboxLayout;
        this.radiusSeekBar = appCompatSeekBar;
        this.radiusSeekBarMinus = imageView;
        this.radiusSeekBarAdd = imageView2;
        this.searchButton = buttonDriver;
        this.deleteButton = buttonDriver2;
        this.minPriceToggle = filterOptionView3;
        this.priceSeekBar = appCompatSeekBar2;
        this.priceSeekBarMinus = imageView3;
        this.priceSeekBarAdd = imageView4;
        this.backIcon = appCompatImageView;
        this.nameInput = robotoEditText;
        this.inputLayout = textInputLayout;
        this.minPriceSeekBar = appCompatSeekBar3;
        // imageView5 and imageView6 carry the eleventh_icon and twelfth_icon lookups, the
        // minimum-price buttons.
        this.minPriceSeekBarMinus = imageView5;
        this.minPriceSeekBarAdd = imageView6;
        this.overlayClose = floatingActionButton;
        this.mapView = filterSectorsMapView;
        this.lengthRangeToggle = filterOptionView4;
        this.lengthRangeBarTo = appCompatSeekBar4;
        this.lengthRangeBarToMinus = imageView7;
        this.lengthRangeBarToAdd = imageView8;
        this.clientRatingToggle = filterOptionView5;
        this.tariffsChips = flexboxLayout2;
        this.arrivalToggle = filterOptionView6;
        this.sectorsChips = flexboxLayout3;
        this.paymentTypesToggle = filterOptionView7;
        this.ignoreSectorsChips = flexboxLayout4;
        this.tariffsToggle = filterOptionView8;
        this.sectorsToggle = filterOptionView9;
        this.clientRatingSeekBar = appCompatSeekBar5;
        this.clientRatingSeekBarMinus = imageView9;
        this.clientRatingSeekBarAdd = imageView10;
        this.progress = progressBar2;
        // frameLayout2 here is the frame_container view from bind. bind's own local frameLayout2
        // holds frame_container2, which arrives as frameLayout3 a few lines below.
        this.overlay = frameLayout2;
        this.ignoreSectorsToggle = filterOptionView10;
        this.arrivalSeekBar = appCompatSeekBar6;
        this.arrivalSeekBarMinus = imageView11;
        this.arrivalSeekBarAdd = imageView12;
        this.suburbOptionClick = linearLayout;
        this.scrollView = nestedScrollView;
        // frameLayout3 is frame_container2. The FrameLayout names on the two sides of the call are
        // one apart from frame_container onward.
        this.frameContainerTwo = frameLayout3;
        this.textView = textView2;
        this.suburbToggle = filterOptionView11;
        this.tagsLayoutFive = flexboxLayout5;
        // robotoChip is chip_one and robotoChip2 is chip_two, so the order of these two arguments
        // decides which chip counts as on and which as off.
        this.suburbValueOn = robotoChip;
        this.suburbValueOff = robotoChip2;
        this.toolbar = toolbar2;
        this.preliminaryOrders = filterOptionView12;
    }

    // Looks up every required child; the first missing one is reported by its resource name.
    public static FilterEditorBinding bind(View view) {
        // i is set to each id just before its lookup, so when a lookup returns null the throw at
        // the end still reads the id of that lookup. For example, if every view up to search_edit
        // exists but input_layout does not, i equals R.id.input_layout when control falls out of
        // the nested checks.
        int i = R.id.title_text;
        // ViewBindings.findChildViewById searches below the root's children, so the root's own id
        // is never matched. If the view passed in is not a ViewGroup, every lookup returns null
        // and the error names title_text. Each result is cast to the declared type, so a view that
        // has the right id but the wrong class throws a ClassCastException rather than the
        // missing-view exception. title_text becomes arrivalPointName.
        RobotoTextView robotoTextView = (RobotoTextView) ViewBindings.findChildViewById(view, R.id.title_text);
        if (robotoTextView != null) {
            // subtitle_text becomes arrivalSuburbName. With several views missing, only the
            // earliest in this chain is reported, so the error may change as views are added back
            // one at a time.
            i = R.id.subtitle_text;
            RobotoTextView robotoTextView2 = (RobotoTextView) ViewBindings.findChildViewById(view, R.id.subtitle_text);
            if (robotoTextView2 != null) {
                // first_option becomes radiusToggle.
                i = R.id.first_option;
                FilterOptionView filterOptionView = (FilterOptionView) ViewBindings.findChildViewById(view, R.id.first_option);
                if (filterOptionView != null) {
                    // options_container is cast to RelativeLayout and stored as arrivalButton.
                    // Changing that view's class in the layout to something that is not a
                    // RelativeLayout makes this cast throw.
                    i = R.id.options_container;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.options_container);
                    if (relativeLayout != null) {
                        // second_option becomes priceToggle.
                        i = R.id.second_option;
                        FilterOptionView filterOptionView2 = (FilterOptionView) ViewBindings.findChildViewById(view, R.id.second_option);
                        if (filterOptionView2 != null) {
                            // tags_layout becomes paymentTypesChips.
                            i = R.id.tags_layout;
                            FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, R.id.tags_layout);
                            if (flexboxLayout != null) {
                                // first_seek_bar, first_icon and second_icon, looked up in this
                                // order, become radiusSeekBar, radiusSeekBarMinus and
                                // radiusSeekBarAdd.
                                i = R.id.first_seek_bar;
                                AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.first_seek_bar);
                                if (appCompatSeekBar != null) {
                                    i = R.id.first_icon;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.first_icon);
                                    if (imageView != null) {
                                        i = R.id.second_icon;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.second_icon);
                                        if (imageView2 != null) {
                                            // first_button becomes searchButton and second_button
                                            // becomes deleteButton. Both are required, so removing
                                            // either view from the layout makes bind throw.
                                            i = R.id.first_button;
                                            ButtonDriver buttonDriver = (ButtonDriver) ViewBindings.findChildViewById(view, R.id.first_button);
                                            if (buttonDriver != null) {
                                                i = R.id.second_button;
                                                ButtonDriver buttonDriver2 = (ButtonDriver) ViewBindings.findChildViewById(view, R.id.second_button);
                                                if (buttonDriver2 != null) {
                                                    // third_option becomes minPriceToggle.
                                                    i = R.id.third_option;
                                                    FilterOptionView filterOptionView3 = (FilterOptionView) ViewBindings.findChildViewById(view, R.id.third_option);
                                                    if (filterOptionView3 != null) {
                                                        // second_seek_bar, third_icon and fourth_icon become
                                                        // priceSeekBar, priceSeekBarMinus and
                                                        // priceSeekBarAdd.
                                                        i = R.id.second_seek_bar;
                                                        AppCompatSeekBar appCompatSeekBar2 = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.second_seek_bar);
                                                        if (appCompatSeekBar2 != null) {
                                                            i = R.id.third_icon;
                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.third_icon);
                                                            if (imageView3 != null) {
                                                                i = R.id.fourth_icon;
                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.fourth_icon);
                                                                if (imageView4 != null) {
                                                                    i = R.id.badge_image;
                                                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.badge_image);
                                                                    if (appCompatImageView != null) {
                                                                        // search_edit becomes nameInput, and the next
                                                                        // lookup, input_layout, becomes inputLayout.
                                                                        i = R.id.search_edit;
                                                                        RobotoEditText robotoEditText = (RobotoEditText) ViewBindings.findChildViewById(view, R.id.search_edit);
                                                                        if (robotoEditText != null) {
                                                                            i = R.id.input_layout;
                                                                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_layout);
                                                                            if (textInputLayout != null) {
                                                                                // third_seek_bar becomes minPriceSeekBar.
                                                                                i = R.id.third_seek_bar;
                                                                                AppCompatSeekBar appCompatSeekBar3 = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.third_seek_bar);
                                                                                if (appCompatSeekBar3 != null) {
                                                                                    i = R.id.eleventh_icon;
                                                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.eleventh_icon);
                                                                                    if (imageView5 != null) {
                                                                                        i = R.id.twelfth_icon;
                                                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.twelfth_icon);
                                                                                        if (imageView6 != null) {
                                                                                            i = R.id.add_button;
                                                                                            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.add_button);
                                                                                            if (floatingActionButton != null) {
                                                                                                i = R.id.sectors_map;
                                                                                                FilterSectorsMapView filterSectorsMapView = (FilterSectorsMapView) ViewBindings.findChildViewById(view, R.id.sectors_map);
                                                                                                if (filterSectorsMapView != null) {
                                                                                                    // fourth_option, fourth_seek_bar, seventh_icon and
                                                                                                    // eighth_icon become lengthRangeToggle,
                                                                                                    // lengthRangeBarTo, lengthRangeBarToMinus and
                                                                                                    // lengthRangeBarToAdd.
                                                                                                    i = R.id.fourth_option;
                                                                                                    FilterOptionView filterOptionView4 = (FilterOptionView) ViewBindings.findChildViewById(view, R.id.fourth_option);
                                                                                                    if (filterOptionView4 != null) {
                                                                                                        i = R.id.fourth_seek_bar;
                                                                                                        AppCompatSeekBar appCompatSeekBar4 = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.fourth_seek_bar);
                                                                                                        if (appCompatSeekBar4 != null) {
                                                                                                            i = R.id.seventh_icon;
                                                                                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.seventh_icon);
                                                                                                            if (imageView7 != null) {
                                                                                                                i = R.id.eighth_icon;
                                                                                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.eighth_icon);
                                                                                                                if (imageView8 != null) {
                                                                                                                    // fifth_option becomes clientRatingToggle.
                                                                                                                    i = R.id.fifth_option;
                                                                                                                    FilterOptionView filterOptionView5 = (FilterOptionView) ViewBindings.findChildViewById(view, R.id.fifth_option);
                                                                                                                    if (filterOptionView5 != null) {
                                                                                                                        // tags_layout_two becomes tariffsChips, whose toggle
                                                                                                                        // comes from eighth_option further down.
                                                                                                                        i = R.id.tags_layout_two;
                                                                                                                        FlexboxLayout flexboxLayout2 = (FlexboxLayout) ViewBindings.findChildViewById(view, R.id.tags_layout_two);
                                                                                                                        if (flexboxLayout2 != null) {
                                                                                                                            // sixth_option becomes arrivalToggle.
                                                                                                                            i = R.id.sixth_option;
                                                                                                                            FilterOptionView filterOptionView6 = (FilterOptionView) ViewBindings.findChildViewById(view, R.id.sixth_option);
                                                                                                                            if (filterOptionView6 != null) {
                                                                                                                                // tags_layout_three becomes sectorsChips, whose
                                                                                                                                // toggle comes from ninth_option.
                                                                                                                                i = R.id.tags_layout_three;
                                                                                                                                FlexboxLayout flexboxLayout3 = (FlexboxLayout) ViewBindings.findChildViewById(view, R.id.tags_layout_three);
                                                                                                                                if (flexboxLayout3 != null) {
                                                                                                                                    // seventh_option becomes paymentTypesToggle, paired
                                                                                                                                    // with the tags_layout chips found earlier.
                                                                                                                                    i = R.id.seventh_option;
                                                                                                                                    FilterOptionView filterOptionView7 = (FilterOptionView) ViewBindings.findChildViewById(view, R.id.seventh_option);
                                                                                                                                    if (filterOptionView7 != null) {
                                                                                                                                        // tags_layout_four becomes ignoreSectorsChips, whose
                                                                                                                                        // toggle is tenth_option.
                                                                                                                                        i = R.id.tags_layout_four;
                                                                                                                                        FlexboxLayout flexboxLayout4 = (FlexboxLayout) ViewBindings.findChildViewById(view, R.id.tags_layout_four);
                                                                                                                                        if (flexboxLayout4 != null) {
                                                                                                                                            // eighth_option becomes tariffsToggle and the next
                                                                                                                                            // lookup, ninth_option, becomes sectorsToggle.
                                                                                                                                            // Toggles and their chip rows are looked up in a
                                                                                                                                            // different order from the one the fields pair them
                                                                                                                                            // in.
                                                                                                                                            i = R.id.eighth_option;
                                                                                                                                            FilterOptionView filterOptionView8 = (FilterOptionView) ViewBindings.findChildViewById(view, R.id.eighth_option);
                                                                                                                                            if (filterOptionView8 != null) {
                                                                                                                                                i = R.id.ninth_option;
                                                                                                                                                FilterOptionView filterOptionView9 = (FilterOptionView) ViewBindings.findChildViewById(view, R.id.ninth_option);
                                                                                                                                                if (filterOptionView9 != null) {
                                                                                                                                                    // fifth_seek_bar, ninth_icon and tenth_icon become
                                                                                                                                                    // clientRatingSeekBar, clientRatingSeekBarMinus and
                                                                                                                                                    // clientRatingSeekBarAdd.
                                                                                                                                                    i = R.id.fifth_seek_bar;
                                                                                                                                                    AppCompatSeekBar appCompatSeekBar5 = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.fifth_seek_bar);
                                                                                                                                                    if (appCompatSeekBar5 != null) {
                                                                                                                                                        i = R.id.ninth_icon;
                                                                                                                                                        ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.ninth_icon);
                                                                                                                                                        if (imageView9 != null) {
                                                                                                                                                            i = R.id.tenth_icon;
                                                                                                                                                            ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, R.id.tenth_icon);
                                                                                                                                                            if (imageView10 != null) {
                                                                                                                                                                i = R.id.progress_bar;
                                                                                                                                                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                                                                                                                                                if (progressBar2 != null) {
                                                                                                                                                                    // frame_container is kept in a local named
                                                                                                                                                                    // frameLayout but passed in the constructor slot
                                                                                                                                                                    // named frameLayout2, so it ends up in overlay.
                                                                                                                                                                    i = R.id.frame_container;
                                                                                                                                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_container);
                                                                                                                                                                    if (frameLayout != null) {
                                                                                                                                                                        // tenth_option becomes ignoreSectorsToggle.
                                                                                                                                                                        i = R.id.tenth_option;
                                                                                                                                                                        FilterOptionView filterOptionView10 = (FilterOptionView) ViewBindings.findChildViewById(view, R.id.tenth_option);
                                                                                                                                                                        if (filterOptionView10 != null) {
                                                                                                                                                                            // sixth_seek_bar becomes arrivalSeekBar.
                                                                                                                                                                            i = R.id.sixth_seek_bar;
                                                                                                                                                                            AppCompatSeekBar appCompatSeekBar6 = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.sixth_seek_bar);
                                                                                                                                                                            if (appCompatSeekBar6 != null) {
                                                                                                                                                                                // The ids ending in 2 feed imageView11 and
                                                                                                                                                                                // imageView12, which become arrivalSeekBarMinus and
                                                                                                                                                                                // arrivalSeekBarAdd.
                                                                                                                                                                                i = R.id.eleventh_icon2;
                                                                                                                                                                                ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, R.id.eleventh_icon2);
                                                                                                                                                                                if (imageView11 != null) {
                                                                                                                                                                                    i = R.id.twelfth_icon2;
                                                                                                                                                                                    ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(view, R.id.twelfth_icon2);
                                                                                                                                                                                    if (imageView12 != null) {
                                                                                                                                                                                        // linear_container's cast requires a LinearLayout.
                                                                                                                                                                                        i = R.id.linear_container;
                                                                                                                                                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_container);
                                                                                                                                                                                        if (linearLayout != null) {
                                                                                                                                                                                            // scroll_view must be an androidx NestedScrollView,
                                                                                                                                                                                            // not a framework ScrollView, or the cast fails. It
                                                                                                                                                                                            // becomes scrollView.
                                                                                                                                                                                            i = R.id.scroll_view;
                                                                                                                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                                                                                                                                            if (nestedScrollView != null) {
                                                                                                                                                                                                // frame_container2 is kept in the local frameLayout2
                                                                                                                                                                                                // and passed in the constructor slot frameLayout3,
                                                                                                                                                                                                // so it ends up in frameContainerTwo.
                                                                                                                                                                                                i = R.id.frame_container2;
                                                                                                                                                                                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_container2);
                                                                                                                                                                                                if (frameLayout2 != null) {
                                                                                                                                                                                                    i = R.id.text_view;
                                                                                                                                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view);
                                                                                                                                                                                                    if (textView2 != null) {
                                                                                                                                                                                                        // eleventh_option becomes suburbToggle.
                                                                                                                                                                                                        i = R.id.eleventh_option;
                                                                                                                                                                                                        FilterOptionView filterOptionView11 = (FilterOptionView) ViewBindings.findChildViewById(view, R.id.eleventh_option);
                                                                                                                                                                                                        if (filterOptionView11 != null) {
                                                                                                                                                                                                            i = R.id.tags_layout_five;
                                                                                                                                                                                                            FlexboxLayout flexboxLayout5 = (FlexboxLayout) ViewBindings.findChildViewById(view, R.id.tags_layout_five);
                                                                                                                                                                                                            if (flexboxLayout5 != null) {
                                                                                                                                                                                                                // chip_one becomes suburbValueOn and the next
                                                                                                                                                                                                                // lookup, chip_two, becomes suburbValueOff.
                                                                                                                                                                                                                i = R.id.chip_one;
                                                                                                                                                                                                                RobotoChip robotoChip = (RobotoChip) ViewBindings.findChildViewById(view, R.id.chip_one);
                                                                                                                                                                                                                if (robotoChip != null) {
                                                                                                                                                                                                                    i = R.id.chip_two;
                                                                                                                                                                                                                    RobotoChip robotoChip2 = (RobotoChip) ViewBindings.findChildViewById(view, R.id.chip_two);
                                                                                                                                                                                                                    if (robotoChip2 != null) {
                                                                                                                                                                                                                        // toolbar is the one lookup whose id and field share
                                                                                                                                                                                                                        // a name.
                                                                                                                                                                                                                        i = R.id.toolbar;
                                                                                                                                                                                                                        Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                                                                                                                                                        if (toolbar2 != null) {
                                                                                                                                                                                                                            // Reaching the return below means all 54 lookups
                                                                                                                                                                                                                            // found a view.
                                                                                                                                                                                                                            i = R.id.last_option;
                                                                                                                                                                                                                            FilterOptionView filterOptionView12 = (FilterOptionView) ViewBindings.findChildViewById(view, R.id.last_option);
                                                                                                                                                                                                                            if (filterOptionView12 != null) {
                                                                                                                                                                                                                                // The root is cast to FrameLayout only after every
                                                                                                                                                                                                                                // lookup succeeds, so a root of the wrong type is
                                                                                                                                                                                                                                // reported only once the rest of the tree is
                                                                                                                                                                                                                                // complete. The argument order must follow the
                                                                                                                                                                                                                                // constructor's parameter list, slot by slot.
                                                                                                                                                                                                                                return new FilterEditorBinding((FrameLayout) view, robotoTextView, robotoTextView2, filterOptionView, relativeLayout, filterOptionView2, flexboxLayout, appCompatSeekBar, imageView, imageView2, buttonDriver, buttonDriver2, filterOptionView3, appCompatSeekBar2, imageView3, imageView4, appCompatImageView, robotoEditText, textInputLayout, appCompatSeekBar3, imageView5, imageView6, floatingActionButton, filterSectorsMapView, filterOptionView4, appCompatSeekBar4, imageView7, imageView8, filterOptionView5, flexboxLayout2, filterOptionView6, flexboxLayout3, filterOptionView7, flexboxLayout4, filterOptionView8, filterOptionView9, appCompatSeekBar5, imageView9, imageView10, progressBar2, frameLayout, filterOptionView10, appCompatSeekBar6, imageView11, imageView12, linearLayout, nestedScrollView, frameLayout2, textView2, filterOptionView11, flexboxLayout5, robotoChip, robotoChip2, toolbar2, filterOptionView12);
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
        // Reached only when a lookup returned null, since the single return sits inside all 54
        // checks. getResourceName expands the saved id into its package:id/name form, so a missing
        // input_layout yields a message ending in id/input_layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FilterEditorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so inflate returns the new root itself and not the parent. A
        // non-null viewGroup still supplies layout params for it.
        View inflate = layoutInflater.inflate(R.layout.filter_editor, viewGroup, false);
        // When z is true the root is added to viewGroup before bind runs, so if bind then throws,
        // the view stays attached without a binding. If z is true and viewGroup is null, addView
        // throws a NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding happens after any attach, so a caller gets either a fully bound instance or an
        // exception.
        return bind(inflate);
    }
}
