/*
 * Holds typed references to the twenty-five child views of the filter_screen layout plus its
 * FrameLayout root. Screen code can then reach chips, filter options, the list, the toolbar and
 * the status views without its own id lookups. inflate builds the view tree and delegates to bind,
 * which resolves every child by id in one fixed order inside a labeled block. Each lookup first
 * stores its id in a shared local, so the first child not found breaks out and the code after the
 * block turns that id into the error message. The binding is built only when all lookups succeed,
 * and it keeps references and no other state.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.FilterOptionView;
import ua.com.soltetec.driver.ui.view.NewAppBanner;
import ua.com.soltetec.driver.ui.view.RobotoChip;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

/**
 * Layout binding for a screen with filter options, chips, a list and a toolbar.
 */
public final class FilterScreenBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the passed view to FrameLayout only after all child
     * lookups have succeeded.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final RobotoChip chipPrimary;
    /**
     * Taken from the view with id container, not an id named after the field.
     */
    @NonNull
    public final FrameLayout containerPrimary;
    /**
     * Taken from the view with id containerNew.
     */
    @NonNull
    public final FrameLayout containerSecondary;
    @NonNull
    public final FilterOptionView filterOptionPrimary;
    @NonNull
    public final RobotoChip chipSecondary;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FilterOptionView filterOptionSecondary;
    /**
     * Taken from the view with id btn_driver.
     */
    @NonNull
    public final ButtonDriver driverButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final LinearLayout layoutThird;
    @NonNull
    public final NewAppBanner appBanner;
    @NonNull
    public final FlexboxLayout flexboxLayout;
    @NonNull
    public final RobotoTextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout statusContainer;
    @NonNull
    public final RobotoTextView subtitleText;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final ImageView imageViewFirst;
    @NonNull
    public final ImageView imageViewSecond;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Private; bind is the only caller. The parameter order must match the order bind passes its
     * arguments, because several neighbours share a type (the two containers, the two chips, the
     * three LinearLayouts, the two image views), and a swap between them would still compile.
     */
    private FilterScreenBinding(@NonNull FrameLayout rootView,
                                 @NonNull FloatingActionButton fab,
                                 @NonNull RobotoChip chipPrimary,
                                 @NonNull FrameLayout containerPrimary,
                                 @NonNull FrameLayout containerSecondary,
                                 @NonNull FilterOptionView filterOptionPrimary,
                                 @NonNull RobotoChip chipSecondary,
                                 @NonNull NestedScrollView scrollView,
                                 @NonNull FilterOptionView filterOptionSecondary,
                                 @NonNull ButtonDriver driverButton,
                                 @NonNull CardView cardView,
                                 @NonNull LinearLayout layoutFirst,
                                 @NonNull LinearLayout layoutSecond,
                                 @NonNull LinearLayout layoutThird,
                                 @NonNull NewAppBanner appBanner,
                                 @NonNull FlexboxLayout flexboxLayout,
                                 @NonNull RobotoTextView titleText,
                                 @NonNull ProgressBar progressBar,
                                 @NonNull FrameLayout statusContainer,
                                 @NonNull RobotoTextView subtitleText,
                                 @NonNull AppCompatSeekBar seekBar,
                                 @NonNull ImageView imageViewFirst,
                                 @NonNull ImageView imageViewSecond,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull SwipeRefreshLayout swipeRefresh,
                                 @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.chipPrimary = chipPrimary;
        this.containerPrimary = containerPrimary;
        this.containerSecondary = containerSecondary;
        this.filterOptionPrimary = filterOptionPrimary;
        this.chipSecondary = chipSecondary;
        this.scrollView = scrollView;
        this.filterOptionSecondary = filterOptionSecondary;
        this.driverButton = driverButton;
        this.cardView = cardView;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.appBanner = appBanner;
        this.flexboxLayout = flexboxLayout;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.statusContainer = statusContainer;
        this.subtitleText = subtitleText;
        this.seekBar = seekBar;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload here, so callers always pass parent and the attach flag.
     */
    @NonNull
    public static FilterScreenBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating against parent without attaching gives the root its layout params from parent.
        // The explicit addView below then attaches it only when attachToParent is true, and in
        // that case parent must be non-null.
        View root = inflater.inflate(R.layout.filter_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterScreenBinding bind(@NonNull View rootView) {
        // Declared outside the block so that after a break it still holds the id of the child that
        // was not found.
        int id;
        // Every failed check breaks out of this block and skips the return, so control reaches the
        // throw below only on failure. Lookups run in field order, so when several children are
        // absent, the first one in this order is the one reported and the rest are never checked.
        missingId: {
            // Each step assigns id before calling findChildViewById, and that is what lets the
            // code after the block name the right view. A new step that skipped this assignment
            // would report the previous step's id instead.
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.chipPrimary;
            RobotoChip chipPrimary = ViewBindings.findChildViewById(rootView, id);
            if (chipPrimary == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout containerPrimary = ViewBindings.findChildViewById(rootView, id);
            if (containerPrimary == null) {
                break missingId;
            }
            id = R.id.containerNew;
            FrameLayout containerSecondary = ViewBindings.findChildViewById(rootView, id);
            if (containerSecondary == null) {
                break missingId;
            }
            id = R.id.filterOptionPrimary;
            FilterOptionView filterOptionPrimary = ViewBindings.findChildViewById(rootView, id);
            if (filterOptionPrimary == null) {
                break missingId;
            }
            id = R.id.chipSecondary;
            RobotoChip chipSecondary = ViewBindings.findChildViewById(rootView, id);
            if (chipSecondary == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.filterOptionSecondary;
            FilterOptionView filterOptionSecondary = ViewBindings.findChildViewById(rootView, id);
            if (filterOptionSecondary == null) {
                break missingId;
            }
            id = R.id.btn_driver;
            ButtonDriver driverButton = ViewBindings.findChildViewById(rootView, id);
            if (driverButton == null) {
                break missingId;
            }
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.layout_first;
            LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }
            id = R.id.layout_second;
            LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) {
                break missingId;
            }
            id = R.id.layout_third;
            LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
            if (layoutThird == null) {
                break missingId;
            }
            id = R.id.appBanner;
            NewAppBanner appBanner = ViewBindings.findChildViewById(rootView, id);
            if (appBanner == null) {
                break missingId;
            }
            id = R.id.flexboxLayout;
            FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexboxLayout == null) {
                break missingId;
            }
            // titleText comes from id textView, and subtitleText below comes from subtitle_text;
            // the field names do not match the ids.
            id = R.id.textView;
            RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.statusContainer;
            FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusContainer == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.seekBar;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.imageViewFirst;
            ImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFirst == null) {
                break missingId;
            }
            id = R.id.imageViewSecond;
            ImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSecond == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when all twenty-five lookups found a view. The FrameLayout cast here
            // throws ClassCastException for any other root type, so a wrong root type surfaces
            // only after the lookups.
            return new FilterScreenBinding((FrameLayout) rootView, fab, chipPrimary, containerPrimary,
                    containerSecondary, filterOptionPrimary, chipSecondary, scrollView,
                    filterOptionSecondary, driverButton, cardView, layoutFirst, layoutSecond,
                    layoutThird, appBanner, flexboxLayout, titleText, progressBar, statusContainer,
                    subtitleText, seekBar, imageViewFirst, imageViewSecond, recyclerView, swipeRefresh,
                    toolbar);
        }
        // Example: if the layout lacks chipSecondary, id still holds R.id.chipSecondary at the
        // break, and the message ends with ':id/chipSecondary'. The views already found are
        // dropped.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch surfaces as a NullPointerException, so a caller catching that type
        // also catches this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
