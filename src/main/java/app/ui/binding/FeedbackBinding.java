/*
 * Binds the feedback form layout, whose root is a ScrollView. inflate builds R.layout.feedback,
 * and bind finds eighteen required descendants and stores them with the root in an immutable
 * holder. The descendants are a loading indicator, ten checkboxes, a comment field, a divider, a
 * rating bar, two text views, an icon and a LinearLayout. Only the three-argument inflate exists,
 * so callers always decide the parent and whether to attach. Any absent view stops binding with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoCheckBox;
import ua.com.soltetec.driver.ui.view.RobotoEditText;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class FeedbackBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * buttonsLayout is looked up under R.id.toolbar, and that id must mark a LinearLayout.
     */
    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    /**
     * The ten checkboxes are independent fields. Nothing here groups them or checks them against
     * each other.
     */
    @NonNull
    public final RobotoCheckBox checkBox1;

    @NonNull
    public final RobotoCheckBox checkBox10;

    @NonNull
    public final RobotoCheckBox checkBox2;

    @NonNull
    public final RobotoCheckBox checkBox3;

    @NonNull
    public final RobotoCheckBox checkBox4;

    @NonNull
    public final RobotoCheckBox checkBox5;

    @NonNull
    public final RobotoCheckBox checkBox6;

    @NonNull
    public final RobotoCheckBox checkBox7;

    @NonNull
    public final RobotoCheckBox checkBox8;

    @NonNull
    public final RobotoCheckBox checkBox9;

    /**
     * Filled from the view whose id is edit_text_comment.
     */
    @NonNull
    public final RobotoEditText commentInput;

    /**
     * Typed as a plain View, so a view of any class with the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RobotoTextView footerText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RobotoTextView titleText;

    /**
     * checkBox10 sits right after checkBox1, both here and in bind, which is string order rather
     * than numeric order. All ten share one type, so an argument out of position would compile and
     * silently swap two boxes.
     */
    private FeedbackBinding(@NonNull ScrollView rootView,
                            @NonNull LinearLayout buttonsLayout,
                            @NonNull AVLoadingIndicatorView loadingIndicator,
                            @NonNull RobotoCheckBox checkBox1,
                            @NonNull RobotoCheckBox checkBox10,
                            @NonNull RobotoCheckBox checkBox2,
                            @NonNull RobotoCheckBox checkBox3,
                            @NonNull RobotoCheckBox checkBox4,
                            @NonNull RobotoCheckBox checkBox5,
                            @NonNull RobotoCheckBox checkBox6,
                            @NonNull RobotoCheckBox checkBox7,
                            @NonNull RobotoCheckBox checkBox8,
                            @NonNull RobotoCheckBox checkBox9,
                            @NonNull RobotoEditText commentInput,
                            @NonNull View divider,
                            @NonNull RobotoTextView footerText,
                            @NonNull AppCompatImageView iconImage,
                            @NonNull RatingBar ratingBar,
                            @NonNull RobotoTextView titleText) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.loadingIndicator = loadingIndicator;
        this.checkBox1 = checkBox1;
        this.checkBox10 = checkBox10;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.checkBox7 = checkBox7;
        this.checkBox8 = checkBox8;
        this.checkBox9 = checkBox9;
        this.commentInput = commentInput;
        this.divider = divider;
        this.footerText = footerText;
        this.iconImage = iconImage;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout parameters, and attaching happens by hand. A true
        // attachToParent needs a non-null parent, or addView is called on null.
        View root = inflater.inflate(R.layout.feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        // Leaving the block early means id names the first view that was not found.
        int id;
        missingId: {
            id = R.id.loadingIndicator;
        // findChildViewById returns a generic view type, so if an id marks a view of another
        // class, assigning it to this local throws ClassCastException rather than reaching the
        // missing-view message.
        AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
        if (loadingIndicator == null) {
            break missingId;
            }
            id = R.id.footerText;
        RobotoTextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            break missingId;
            }
            id = R.id.iconImage;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            break missingId;
            }
            id = R.id.checkBox1;
        RobotoCheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
        if (checkBox1 == null) {
            break missingId;
            }
            // Looked up before checkBox2. With both absent, the error names checkBox10.
            id = R.id.checkBox10;
        RobotoCheckBox checkBox10 = ViewBindings.findChildViewById(rootView, id);
        if (checkBox10 == null) {
            break missingId;
            }
            id = R.id.checkBox2;
        RobotoCheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
        if (checkBox2 == null) {
            break missingId;
            }
            id = R.id.checkBox3;
        RobotoCheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
        if (checkBox3 == null) {
            break missingId;
            }
            id = R.id.checkBox4;
        RobotoCheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
        if (checkBox4 == null) {
            break missingId;
            }
            id = R.id.checkBox5;
        RobotoCheckBox checkBox5 = ViewBindings.findChildViewById(rootView, id);
        if (checkBox5 == null) {
            break missingId;
            }
            id = R.id.checkBox6;
        RobotoCheckBox checkBox6 = ViewBindings.findChildViewById(rootView, id);
        if (checkBox6 == null) {
            break missingId;
            }
            id = R.id.checkBox7;
        RobotoCheckBox checkBox7 = ViewBindings.findChildViewById(rootView, id);
        if (checkBox7 == null) {
            break missingId;
            }
            id = R.id.checkBox8;
        RobotoCheckBox checkBox8 = ViewBindings.findChildViewById(rootView, id);
        if (checkBox8 == null) {
            break missingId;
            }
            id = R.id.checkBox9;
        RobotoCheckBox checkBox9 = ViewBindings.findChildViewById(rootView, id);
        if (checkBox9 == null) {
            break missingId;
            }
            id = R.id.edit_text_comment;
        RobotoEditText commentInput = ViewBindings.findChildViewById(rootView, id);
        if (commentInput == null) {
            break missingId;
            }
            id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            break missingId;
            }
            id = R.id.ratingBar;
        RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
        if (ratingBar == null) {
            break missingId;
            }
            id = R.id.titleText;
        RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
            }
            id = R.id.toolbar;
        // The last lookup. Its local is buttonsLayout although the id is toolbar, so an absent
        // toolbar view is reported under the name toolbar.
        LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
        if (buttonsLayout == null) {
            break missingId;
            }

            // The root must itself be a ScrollView. Only its descendants were searched, so this
            // cast is the first check on the root's own type.
            return new FeedbackBinding((ScrollView) rootView, buttonsLayout, loadingIndicator,
                checkBox1, checkBox10, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6,
                checkBox7, checkBox8, checkBox9, commentInput, divider, footerText, iconImage,
                ratingBar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the package:id/entry name of the first view in the lookup sequence
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
