/*
 * Binds the element_flex layout: a LinearLayout root holding two flexbox groups, cards with text
 * labels, frames, two ButtonDriver buttons, a floating action button, four images and an included
 * block wrapped in FiveItemsBinding. inflate creates the layout and hands its root to bind. bind
 * looks up each child in a fixed order and passes them by position to the private constructor.
 * Many field names do not follow the layout ids, so the id each field ends up holding is noted
 * beside it. A missing id stops the lookups at that view, and the view is reported by its resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class FlexCardsBinding implements ViewBinding {

    /**
     * The inflated root as passed to bind; layoutTen holds this same object.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Holds the view with id flex.
     */
    @NonNull
    public final FlexboxLayout flexbox;

    @NonNull
    public final CardView cardTop;

    @NonNull
    public final CardView cardBottom;

    /**
     * frameTop and frameBottom hold frame_top and frame_bottom.
     */
    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final FrameLayout frameBottom;

    /**
     * Holds horizontal_line; it is typed as a plain View, so no widget-specific methods are
     * available without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * buttonPrimary and buttonSecondary hold btn_primary and btn_secondary.
     */
    @NonNull
    public final ButtonDriver buttonPrimary;

    @NonNull
    public final ButtonDriver buttonSecondary;

    /**
     * layoutFirst, layoutSecond and layoutThird hold frame_layout_1, frame_layout_2 and
     * frame_layout_3 in that order.
     */
    @NonNull
    public final LinearLayout layoutFirst;

    @NonNull
    public final LinearLayout layoutSecond;

    @NonNull
    public final LinearLayout layoutThird;

    /**
     * Holds frame_layout_5, not frame_layout_4.
     */
    @NonNull
    public final LinearLayout layoutFourth;

    @NonNull
    public final RobotoTextView textTitle;

    /**
     * Holds frame_layout_4, because bind passes the views for the fourth and fifth slots in the
     * reverse order of their numbers.
     */
    @NonNull
    public final LinearLayout layoutFifth;

    /**
     * frameFirst holds frame_first, and frameSecond holds frame_middle.
     */
    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameSecond;

    /**
     * Holds frame_layout_others.
     */
    @NonNull
    public final LinearLayout layoutSixth;

    @NonNull
    public final FloatingActionButton fabAction;

    /**
     * textOne through textSix hold text_1 through text_6 in order.
     */
    @NonNull
    public final RobotoTextView textOne;

    @NonNull
    public final RobotoTextView textTwo;

    @NonNull
    public final RobotoTextView textThree;

    @NonNull
    public final RobotoTextView textFour;

    @NonNull
    public final RobotoTextView textFive;

    @NonNull
    public final RobotoTextView textSix;

    /**
     * Holds layout_1_2.
     */
    @NonNull
    public final LinearLayout layoutSeven;

    /**
     * cardSeven through cardTwelve hold card_1 through card_6. Each text field declared after a
     * card holds the label bind looked up right after that card: text_1_1, text_1_2, text_1_3,
     * text_2_1, text_2_2 and text_2_3.
     */
    @NonNull
    public final CardView cardSeven;

    @NonNull
    public final RobotoTextView textSeven;

    @NonNull
    public final CardView cardEight;

    @NonNull
    public final RobotoTextView textEight;

    @NonNull
    public final CardView cardNine;

    @NonNull
    public final RobotoTextView textNine;

    @NonNull
    public final CardView cardTen;

    @NonNull
    public final RobotoTextView textTen;

    @NonNull
    public final CardView cardEleven;

    @NonNull
    public final RobotoTextView textEleven;

    @NonNull
    public final CardView cardTwelve;

    @NonNull
    public final RobotoTextView textTwelve;

    /**
     * Holds card_8, and textThirteen holds text_3_1.
     */
    @NonNull
    public final CardView cardThirteen;

    @NonNull
    public final RobotoTextView textThirteen;

    /**
     * Holds card_9, and textFourteen holds text_3_2.
     */
    @NonNull
    public final CardView cardFourteen;

    @NonNull
    public final RobotoTextView textFourteen;

    /**
     * Built by FiveItemsBinding.bind from the include_item view, so the included block's children
     * are reached through this object.
     */
    @NonNull
    public final FiveItemsBinding includedBinding;

    /**
     * Holds text_fifteen.
     */
    @NonNull
    public final RobotoTextView textFifteen;

    /**
     * layoutEight and layoutNine hold layout_1 and layout_2.
     */
    @NonNull
    public final LinearLayout layoutEight;

    @NonNull
    public final LinearLayout layoutNine;

    /**
     * Holds layout_3, which bind reads as a FlexboxLayout.
     */
    @NonNull
    public final FlexboxLayout flexboxSecond;

    /**
     * Holds card_7, which bind looks up after the layout_1 to layout_3 group.
     */
    @NonNull
    public final CardView cardFifteen;

    /**
     * Refers to the root view itself, so it is the same object that getRoot returns, not a child
     * found by id.
     */
    @NonNull
    public final LinearLayout layoutTen;

    /**
     * Holds text_1_4.
     */
    @NonNull
    public final RobotoTextView textSixteen;

    /**
     * imageOne through imageFour hold image_1 through image_4.
     */
    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final AppCompatImageView imageThree;

    @NonNull
    public final AppCompatImageView imageFour;

    /**
     * Arguments are assigned in declaration order, so bind must list them in this exact order.
     * Swapping two arguments of the same type still compiles but puts the views in the wrong
     * fields.
     */
    private FlexCardsBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull FlexboxLayout flexbox,
            @NonNull CardView cardTop,
            @NonNull CardView cardBottom,
            @NonNull FrameLayout frameTop,
            @NonNull FrameLayout frameBottom,
            @NonNull View divider,
            @NonNull ButtonDriver buttonPrimary,
            @NonNull ButtonDriver buttonSecondary,
            @NonNull LinearLayout layoutFirst,
            @NonNull LinearLayout layoutSecond,
            @NonNull LinearLayout layoutThird,
            @NonNull LinearLayout layoutFourth,
            @NonNull RobotoTextView textTitle,
            @NonNull LinearLayout layoutFifth,
            @NonNull FrameLayout frameFirst,
            @NonNull FrameLayout frameSecond,
            @NonNull LinearLayout layoutSixth,
            @NonNull FloatingActionButton fabAction,
            @NonNull RobotoTextView textOne,
            @NonNull RobotoTextView textTwo,
            @NonNull RobotoTextView textThree,
            @NonNull RobotoTextView textFour,
            @NonNull RobotoTextView textFive,
            @NonNull RobotoTextView textSix,
            @NonNull LinearLayout layoutSeven,
            @NonNull CardView cardSeven,
            @NonNull RobotoTextView textSeven,
            @NonNull CardView cardEight,
            @NonNull RobotoTextView textEight,
            @NonNull CardView cardNine,
            @NonNull RobotoTextView textNine,
            @NonNull CardView cardTen,
            @NonNull RobotoTextView textTen,
            @NonNull CardView cardEleven,
            @NonNull RobotoTextView textEleven,
            @NonNull CardView cardTwelve,
            @NonNull RobotoTextView textTwelve,
            @NonNull CardView cardThirteen,
            @NonNull RobotoTextView textThirteen,
            @NonNull CardView cardFourteen,
            @NonNull RobotoTextView textFourteen,
            @NonNull FiveItemsBinding includedBinding,
            @NonNull RobotoTextView textFifteen,
            @NonNull LinearLayout layoutEight,
            @NonNull LinearLayout layoutNine,
            @NonNull FlexboxLayout flexboxSecond,
            @NonNull CardView cardFifteen,
            @NonNull LinearLayout layoutTen,
            @NonNull RobotoTextView textSixteen,
            @NonNull AppCompatImageView imageOne,
            @NonNull AppCompatImageView imageTwo,
            @NonNull AppCompatImageView imageThree,
            @NonNull AppCompatImageView imageFour) {
        this.rootLayout = rootLayout;
        this.flexbox = flexbox;
        this.cardTop = cardTop;
        this.cardBottom = cardBottom;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.divider = divider;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.textTitle = textTitle;
        this.layoutFifth = layoutFifth;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.layoutSixth = layoutSixth;
        this.fabAction = fabAction;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.layoutSeven = layoutSeven;
        this.cardSeven = cardSeven;
        this.textSeven = textSeven;
        this.cardEight = cardEight;
        this.textEight = textEight;
        this.cardNine = cardNine;
        this.textNine = textNine;
        this.cardTen = cardTen;
        this.textTen = textTen;
        this.cardEleven = cardEleven;
        this.textEleven = textEleven;
        this.cardTwelve = cardTwelve;
        this.textTwelve = textTwelve;
        this.cardThirteen = cardThirteen;
        this.textThirteen = textThirteen;
        this.cardFourteen = cardFourteen;
        this.textFourteen = textFourteen;
        this.includedBinding = includedBinding;
        this.textFifteen = textFifteen;
        this.layoutEight = layoutEight;
        this.layoutNine = layoutNine;
        this.flexboxSecond = flexboxSecond;
        this.cardFifteen = cardFifteen;
        this.layoutTen = layoutTen;
        this.textSixteen = textSixteen;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
    }

    /**
     * Returns the root that the caller adds to a container; for a binding made without a parent,
     * the caller must attach it.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FlexCardsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root stays detached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlexCardsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns element_flex's own root, which bind casts
        // to LinearLayout. When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.element_flex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlexCardsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // Every lookup writes id before searching, so any break out of this block leaves id on the
        // first missing view. For example, if every view up to image_2 is found and image_3 is
        // not, the exception names image_3 and image_4 is never searched for.
        missingId:
        {
            id = R.id.flex;
            // Lookups run strictly in this order, so moving one changes which id is reported when
            // several are missing.
            FlexboxLayout flex = ViewBindings.findChildViewById(rootView, R.id.flex);
            if (flex == null) {
                break missingId;
            }

            id = R.id.card_top;
            CardView cardTop = ViewBindings.findChildViewById(rootView, R.id.card_top);
            if (cardTop == null) {
                break missingId;
            }

            id = R.id.card_bottom;
            CardView cardBottom = ViewBindings.findChildViewById(rootView, R.id.card_bottom);
            if (cardBottom == null) {
                break missingId;
            }

            id = R.id.frame_top;
            FrameLayout frameTop = ViewBindings.findChildViewById(rootView, R.id.frame_top);
            if (frameTop == null) {
                break missingId;
            }

            id = R.id.frame_bottom;
            FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, R.id.frame_bottom);
            if (frameBottom == null) {
                break missingId;
            }

            // Read as a plain View, so this succeeds whatever widget type the layout uses for this
            // id.
            id = R.id.horizontal_line;
            View horizontalLine = ViewBindings.findChildViewById(rootView, R.id.horizontal_line);
            if (horizontalLine == null) {
                break missingId;
            }

            id = R.id.btn_primary;
            ButtonDriver btnPrimary = ViewBindings.findChildViewById(rootView, R.id.btn_primary);
            if (btnPrimary == null) {
                break missingId;
            }

            id = R.id.btn_secondary;
            ButtonDriver btnSecondary = ViewBindings.findChildViewById(rootView, R.id.btn_secondary);
            if (btnSecondary == null) {
                break missingId;
            }

            // The frame_layout_* ids are read as LinearLayout, so the layout must declare them as
            // that type or a subclass.
            id = R.id.frame_layout_1;
            LinearLayout frameLayout1 = ViewBindings.findChildViewById(rootView, R.id.frame_layout_1);
            if (frameLayout1 == null) {
                break missingId;
            }

            id = R.id.frame_layout_2;
            LinearLayout frameLayout2 = ViewBindings.findChildViewById(rootView, R.id.frame_layout_2);
            if (frameLayout2 == null) {
                break missingId;
            }

            id = R.id.frame_layout_3;
            LinearLayout frameLayout3 = ViewBindings.findChildViewById(rootView, R.id.frame_layout_3);
            if (frameLayout3 == null) {
                break missingId;
            }

            // frame_layout_5 is looked up before text_title and frame_layout_4, which sets the
            // order in which these three can be reported missing.
            id = R.id.frame_layout_5;
            LinearLayout frameLayout5 = ViewBindings.findChildViewById(rootView, R.id.frame_layout_5);
            if (frameLayout5 == null) {
                break missingId;
            }

            id = R.id.text_title;
            RobotoTextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.frame_layout_4;
            LinearLayout frameLayout4 = ViewBindings.findChildViewById(rootView, R.id.frame_layout_4);
            if (frameLayout4 == null) {
                break missingId;
            }

            id = R.id.frame_first;
            FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, R.id.frame_first);
            if (frameFirst == null) {
                break missingId;
            }

            // frame_middle becomes frameSecond.
            id = R.id.frame_middle;
            FrameLayout frameMiddle = ViewBindings.findChildViewById(rootView, R.id.frame_middle);
            if (frameMiddle == null) {
                break missingId;
            }

            id = R.id.frame_layout_others;
            LinearLayout frameLayoutOthers = ViewBindings.findChildViewById(rootView, R.id.frame_layout_others);
            if (frameLayoutOthers == null) {
                break missingId;
            }

            // Typed as FloatingActionButton, so the Material Components library must be present
            // for this lookup to link.
            id = R.id.fab_action;
            FloatingActionButton fabAction = ViewBindings.findChildViewById(rootView, R.id.fab_action);
            if (fabAction == null) {
                break missingId;
            }

            id = R.id.text_1;
            RobotoTextView text1 = ViewBindings.findChildViewById(rootView, R.id.text_1);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text_2;
            RobotoTextView text2 = ViewBindings.findChildViewById(rootView, R.id.text_2);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text_3;
            RobotoTextView text3 = ViewBindings.findChildViewById(rootView, R.id.text_3);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text_4;
            RobotoTextView text4 = ViewBindings.findChildViewById(rootView, R.id.text_4);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.text_5;
            RobotoTextView text5 = ViewBindings.findChildViewById(rootView, R.id.text_5);
            if (text5 == null) {
                break missingId;
            }

            id = R.id.text_6;
            RobotoTextView text6 = ViewBindings.findChildViewById(rootView, R.id.text_6);
            if (text6 == null) {
                break missingId;
            }

            // From here the card and text lookups alternate: each card is looked up, then the
            // label that becomes the next text field.
            id = R.id.layout_1_2;
            LinearLayout layout12 = ViewBindings.findChildViewById(rootView, R.id.layout_1_2);
            if (layout12 == null) {
                break missingId;
            }

            id = R.id.card_1;
            CardView card1 = ViewBindings.findChildViewById(rootView, R.id.card_1);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.text_1_1;
            RobotoTextView text11 = ViewBindings.findChildViewById(rootView, R.id.text_1_1);
            if (text11 == null) {
                break missingId;
            }

            id = R.id.card_2;
            CardView card2 = ViewBindings.findChildViewById(rootView, R.id.card_2);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.text_1_2;
            RobotoTextView text12 = ViewBindings.findChildViewById(rootView, R.id.text_1_2);
            if (text12 == null) {
                break missingId;
            }

            id = R.id.card_3;
            CardView card3 = ViewBindings.findChildViewById(rootView, R.id.card_3);
            if (card3 == null) {
                break missingId;
            }

            id = R.id.text_1_3;
            RobotoTextView text13 = ViewBindings.findChildViewById(rootView, R.id.text_1_3);
            if (text13 == null) {
                break missingId;
            }

            id = R.id.card_4;
            CardView card4 = ViewBindings.findChildViewById(rootView, R.id.card_4);
            if (card4 == null) {
                break missingId;
            }

            id = R.id.text_2_1;
            RobotoTextView text21 = ViewBindings.findChildViewById(rootView, R.id.text_2_1);
            if (text21 == null) {
                break missingId;
            }

            id = R.id.card_5;
            CardView card5 = ViewBindings.findChildViewById(rootView, R.id.card_5);
            if (card5 == null) {
                break missingId;
            }

            id = R.id.text_2_2;
            RobotoTextView text22 = ViewBindings.findChildViewById(rootView, R.id.text_2_2);
            if (text22 == null) {
                break missingId;
            }

            id = R.id.card_6;
            CardView card6 = ViewBindings.findChildViewById(rootView, R.id.card_6);
            if (card6 == null) {
                break missingId;
            }

            id = R.id.text_2_3;
            RobotoTextView text23 = ViewBindings.findChildViewById(rootView, R.id.text_2_3);
            if (text23 == null) {
                break missingId;
            }

            // card_8 follows card_6 directly; card_7 is looked up later, after layout_3.
            id = R.id.card_8;
            CardView card8 = ViewBindings.findChildViewById(rootView, R.id.card_8);
            if (card8 == null) {
                break missingId;
            }

            id = R.id.text_3_1;
            RobotoTextView text31 = ViewBindings.findChildViewById(rootView, R.id.text_3_1);
            if (text31 == null) {
                break missingId;
            }

            id = R.id.card_9;
            CardView card9 = ViewBindings.findChildViewById(rootView, R.id.card_9);
            if (card9 == null) {
                break missingId;
            }

            id = R.id.text_3_2;
            RobotoTextView text32 = ViewBindings.findChildViewById(rootView, R.id.text_3_2);
            if (text32 == null) {
                break missingId;
            }

            // Fetched as a plain View because its children are resolved by FiveItemsBinding.bind
            // on the next line.
            id = R.id.include_item;
            View includeItem = ViewBindings.findChildViewById(rootView, R.id.include_item);
            if (includeItem == null) {
                break missingId;
            }

            // The nested bind runs before text_fifteen is looked up, so any failure inside it is
            // raised before the remaining lookups here.
            FiveItemsBinding binding = FiveItemsBinding.bind(includeItem);
            id = R.id.text_fifteen;
            // Despite its local name, this view is passed into the textFifteen slot, not textTwo.
            RobotoTextView textTwo = ViewBindings.findChildViewById(rootView, R.id.text_fifteen);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.layout_1;
            LinearLayout layout1 = ViewBindings.findChildViewById(rootView, R.id.layout_1);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout_2;
            LinearLayout layout2 = ViewBindings.findChildViewById(rootView, R.id.layout_2);
            if (layout2 == null) {
                break missingId;
            }

            // layout_3 is read as a FlexboxLayout and becomes flexboxSecond.
            id = R.id.layout_3;
            FlexboxLayout layout3 = ViewBindings.findChildViewById(rootView, R.id.layout_3);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.card_7;
            CardView card7 = ViewBindings.findChildViewById(rootView, R.id.card_7);
            if (card7 == null) {
                break missingId;
            }

            // This cast runs before the last lookups, so a root that is not a LinearLayout throws
            // ClassCastException here rather than at the constructor call. root is later passed as
            // layoutTen.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.text_1_4;
            RobotoTextView text14 = ViewBindings.findChildViewById(rootView, R.id.text_1_4);
            if (text14 == null) {
                break missingId;
            }

            // The four image views are the last lookups, so any of them can only be reported
            // missing after every earlier id was found.
            id = R.id.image_1;
            AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, R.id.image_1);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.image_2;
            AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, R.id.image_2);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.image_3;
            AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, R.id.image_3);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.image_4;
            AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, R.id.image_4);
            if (imageFour == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order: frameLayout5 goes before
            // frameLayout4, card8 and card9 fill the cardThirteen and cardFourteen slots, and root
            // fills layoutTen.
            return new FlexCardsBinding((LinearLayout) rootView, flex, cardTop, cardBottom,
                    frameTop, frameBottom, horizontalLine, btnPrimary, btnSecondary, frameLayout1,
                    frameLayout2, frameLayout3, frameLayout5, textTitle, frameLayout4, frameFirst,
                    frameMiddle, frameLayoutOthers, fabAction, text1, text2, text3, text4, text5, text6,
                    layout12, card1, text11, card2, text12, card3, text13, card4, text21, card5, text22,
                    card6, text23, card8, text31, card9, text32, binding, textTwo, layout1, layout2,
                    layout3, card7, root, text14, imageOne, imageTwo, imageThree, imageFour);
        }
        // getResourceName turns the numeric id left by the failed lookup into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
