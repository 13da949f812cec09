/*
 * Binds a trip-details layout rooted at a LinearLayout to twenty-one typed children: four images,
 * eight RobotoTextView labels and nine plain View elements that serve as dividers, separators and
 * indicators. The static bind finds each child by id in a fixed sequence and constructs the
 * binding only when all are present. The first absent id ends the sequence with an exception that
 * names it. The fields are public and final, so one binding instance stays tied to the views found
 * at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class TripDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four image fields are typed as AppCompatImageView, so the matching views in the layout
     * must be of that class or a subclass.
     */
    @NonNull
    public final AppCompatImageView imageAvatar;

    @NonNull
    public final AppCompatImageView imageBadge;

    @NonNull
    public final AppCompatImageView imageCar;

    @NonNull
    public final AppCompatImageView imageStatus;

    /**
     * The three dividers are plain View, which gives callers only the base View API, such as
     * visibility and background.
     */
    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerTop;

    /**
     * The indicators, like the dividers and separators, are found only by id. Their declared type
     * accepts any view class.
     */
    @NonNull
    public final View indicatorOne;

    @NonNull
    public final View indicatorThree;

    @NonNull
    public final View indicatorTwo;

    /**
     * The separators are numbered One to Three. The text fields below are numbered First to Sixth,
     * and these are separate series.
     */
    @NonNull
    public final View separatorOne;

    @NonNull
    public final View separatorThree;

    @NonNull
    public final View separatorTwo;

    /**
     * The eight label fields share the type RobotoTextView, so the compiler cannot catch one label
     * being assigned in place of another.
     */
    @NonNull
    public final RobotoTextView textFifth;

    @NonNull
    public final RobotoTextView textFirst;

    @NonNull
    public final RobotoTextView textFourth;

    @NonNull
    public final RobotoTextView textName;

    @NonNull
    public final RobotoTextView textPhone;

    @NonNull
    public final RobotoTextView textSecond;

    @NonNull
    public final RobotoTextView textSixth;

    @NonNull
    public final RobotoTextView textThird;

    /**
     * The parameters follow the bind lookup order, which interleaves types. Nine of them are View
     * and eight are RobotoTextView, so swapped arguments of the same type compile silently and
     * point the fields at the wrong views.
     */
    private TripDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull final AppCompatImageView imageAvatar, @NonNull final RobotoTextView textName,
            @NonNull final RobotoTextView textPhone, @NonNull final AppCompatImageView imageCar,
            @NonNull final View dividerTop, @NonNull final View dividerMiddle,
            @NonNull final View dividerBottom, @NonNull final RobotoTextView textFirst,
            @NonNull final RobotoTextView textSecond, @NonNull final AppCompatImageView imageStatus,
            @NonNull final View separatorOne, @NonNull final View separatorTwo,
            @NonNull final View separatorThree, @NonNull final RobotoTextView textThird,
            @NonNull final RobotoTextView textFourth, @NonNull final AppCompatImageView imageBadge,
            @NonNull final View indicatorOne, @NonNull final View indicatorTwo,
            @NonNull final View indicatorThree, @NonNull final RobotoTextView textFifth,
            @NonNull final RobotoTextView textSixth) {
        // Each parameter is copied into the field of the same name. Nothing is validated here, so
        // the private constructor relies on bind having checked every view.
        this.rootView = rootView;
        this.imageAvatar = imageAvatar;
        this.textName = textName;
        this.textPhone = textPhone;
        this.imageCar = imageCar;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.imageStatus = imageStatus;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
        this.separatorThree = separatorThree;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.imageBadge = imageBadge;
        this.indicatorOne = indicatorOne;
        this.indicatorTwo = indicatorTwo;
        this.indicatorThree = indicatorThree;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Either every one of the twenty-one children is found and a binding is returned, or an
     * exception is thrown. There is no partial result.
     */
    @NonNull
    public static TripDetailsBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first missing one is reported by its resource name.
        int id;
        // A labelled block lets any failed check use break to skip the return and fall through to
        // the shared throw at the end.
        missingId: {
            id = R.id.imageAvatar;
            // The result type is inferred from the declared variable. A view with this id but of
            // an unrelated class raises ClassCastException here, not the missing-view message.
            AppCompatImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.textName;
            RobotoTextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.textPhone;
            RobotoTextView textPhone = ViewBindings.findChildViewById(rootView, id);
            if (textPhone == null) {
                break missingId;
            }

            id = R.id.imageCar;
            AppCompatImageView imageCar = ViewBindings.findChildViewById(rootView, id);
            if (imageCar == null) {
                break missingId;
            }

            id = R.id.dividerTop;
            // Because the variable is a plain View, any view carrying this id is accepted. These
            // lookups can fail only by absence, never by class.
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.dividerMiddle;
            View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
            if (dividerMiddle == null) {
                break missingId;
            }

            id = R.id.dividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // The text lookups start here. If textFirst and textThird are both missing, only
            // textFirst is reported, because it is checked first.
            id = R.id.textFirst;
            RobotoTextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.textSecond;
            RobotoTextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = R.id.imageStatus;
            AppCompatImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
            if (imageStatus == null) {
                break missingId;
            }

            // The three separators are checked together. id is updated before each one, so the
            // message points to the specific separator that is missing.
            id = R.id.separatorOne;
            View separatorOne = ViewBindings.findChildViewById(rootView, id);
            if (separatorOne == null) {
                break missingId;
            }

            id = R.id.separatorTwo;
            View separatorTwo = ViewBindings.findChildViewById(rootView, id);
            if (separatorTwo == null) {
                break missingId;
            }

            id = R.id.separatorThree;
            View separatorThree = ViewBindings.findChildViewById(rootView, id);
            if (separatorThree == null) {
                break missingId;
            }

            id = R.id.textThird;
            RobotoTextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = R.id.textFourth;
            RobotoTextView textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }

            // The imageBadge check sits between the text and indicator groups. Moving it changes
            // which id is reported when several views are missing at once.
            id = R.id.imageBadge;
            AppCompatImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            // The indicators follow the same pattern as the dividers. Each one accepts any view
            // class with its id.
            id = R.id.indicatorOne;
            View indicatorOne = ViewBindings.findChildViewById(rootView, id);
            if (indicatorOne == null) {
                break missingId;
            }

            id = R.id.indicatorTwo;
            View indicatorTwo = ViewBindings.findChildViewById(rootView, id);
            if (indicatorTwo == null) {
                break missingId;
            }

            id = R.id.indicatorThree;
            View indicatorThree = ViewBindings.findChildViewById(rootView, id);
            if (indicatorThree == null) {
                break missingId;
            }

            id = R.id.textFifth;
            RobotoTextView textFifth = ViewBindings.findChildViewById(rootView, id);
            if (textFifth == null) {
                break missingId;
            }

            // This is the final check. Passing it means all twenty-one children exist with
            // compatible types.
            id = R.id.textSixth;
            RobotoTextView textSixth = ViewBindings.findChildViewById(rootView, id);
            if (textSixth == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a LinearLayout. It
            // happens only after all children were found.
            return new TripDetailsBinding((LinearLayout) rootView, imageAvatar, textName, textPhone,
                    imageCar, dividerTop, dividerMiddle, dividerBottom, textFirst, textSecond,
                    imageStatus, separatorOne, separatorTwo, separatorThree, textThird, textFourth,
                    imageBadge, indicatorOne, indicatorTwo, indicatorThree, textFifth, textSixth);
        }
        // This is reached only through a break, so id holds the first missing view's id.
        // getResourceName turns it into the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException. Its text is the fixed prefix
        // followed by the resource name, for example the name of dividerMiddle if that view is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
