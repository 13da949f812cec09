/*
 * Gives typed, non-null access to the views of the driver_status layout, so screen code reads each
 * widget from a field instead of searching the hierarchy itself. Callers either use inflate, which
 * inflates R.layout.driver_status and passes the new view to bind, or hand an already inflated
 * view straight to bind. bind looks up 38 child views by id in one fixed order and throws on the
 * first one it cannot find, so an instance exists only when every child is present. The root is
 * held privately and returned by getRoot. Every other field is final and set once in the private
 * constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;
import ua.com.soltetec.driver.ui.view.StepProgressBar;

// View Binding class for the driver_status layout
public final class DriverStatusBinding implements ViewBinding {
    @NonNull
    public final ButtonDriver driverButton;
    @NonNull
    public final FloatingActionButton fab;
    /**
     * This is the view given to bind, cast to FrameLayout rather than looked up by id. It is
     * private, so callers reach it only through getRoot. Because of the cast, bind fails with a
     * ClassCastException if the layout's root is another type.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Field declaration order differs from both the constructor's parameter order and bind's
     * lookup order. In bind this view is the 35th lookup, from R.id.step_progress. Reordering the
     * fields has no effect on binding.
     */
    @NonNull
    public final StepProgressBar stepProgress;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Bound from R.id.top_driver_card, so the field name and the id differ; search the layout for
     * that id, not for topCard.
     */
    @NonNull
    public final CardView topCard;
    @NonNull
    public final RobotoTextView primaryText;
    @NonNull
    public final RobotoTextView secondaryText;
    @NonNull
    public final LinearLayout detailsLayout;
    /**
     * Bound from R.id.info, while valueText and labelText below come from R.id.value and
     * R.id.label. None of these three field names matches its id.
     */
    @NonNull
    public final RobotoTextView infoText;
    @NonNull
    public final RobotoTextView valueText;
    @NonNull
    public final RobotoTextView labelText;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final RobotoTextView itemTitle;
    @NonNull
    public final RobotoTextView itemValue;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ImageView bottomIcon;
    @NonNull
    public final CardView middleCard;
    @NonNull
    public final RobotoTextView middleText;
    @NonNull
    public final ConstraintLayout middleLayout;
    @NonNull
    public final ImageView middleIcon;
    @NonNull
    public final RobotoTextView middleLabel;
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final ImageView rowIcon;
    @NonNull
    public final RobotoTextView rowText;
    /**
     * footerLayout and footerRow are two different ConstraintLayouts, found under footer_layout
     * and footer_row respectively.
     */
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView footerIcon;
    @NonNull
    public final RobotoTextView footerText;
    @NonNull
    public final ConstraintLayout footerRow;
    @NonNull
    public final RobotoTextView extraText1;
    @NonNull
    public final RobotoTextView extraText2;
    @NonNull
    public final RobotoTextView extraText3;
    @NonNull
    public final RobotoTextView extraText4;
    /**
     * The only field typed as MaterialCardView. It offers that class's extra API, while topCard,
     * middleCard and infoCard are typed as plain CardView.
     */
    @NonNull
    public final MaterialCardView contentCard;
    @NonNull
    public final RobotoTextView contentText;
    @NonNull
    public final CardView infoCard;
    @NonNull
    public final RobotoTextView statusText;
    @NonNull
    public final RobotoTextView hintText;
    /**
     * Last link in bind's lookup chain, so it is reached only after the other 37 children were
     * found.
     */
    @NonNull
    public final ImageView closeIcon;

    /**
     * Private, so instances come only from bind, called directly or through inflate. Each
     * parameter is stored unchanged. Many parameters share the RobotoTextView type, so the
     * compiler cannot catch two of them passed in swapped order. The call in bind must follow this
     * exact parameter list, whose order matches bind's lookup order.
     */
    private DriverStatusBinding(@NonNull FrameLayout rootView,
                                @NonNull FloatingActionButton fab,
                                @NonNull RobotoTextView primaryText,
                                @NonNull RobotoTextView secondaryText,
                                @NonNull CardView topCard,
                                @NonNull ButtonDriver driverButton,
                                @NonNull ProgressBar progressBar,
                                @NonNull LinearLayout detailsLayout,
                                @NonNull RobotoTextView infoText,
                                @NonNull RobotoTextView valueText,
                                @NonNull RobotoTextView labelText,
                                @NonNull ConstraintLayout itemLayout,
                                @NonNull RobotoTextView itemTitle,
                                @NonNull RobotoTextView itemValue,
                                @NonNull ConstraintLayout bottomLayout,
                                @NonNull ImageView bottomIcon,
                                @NonNull CardView middleCard,
                                @NonNull RobotoTextView middleText,
                                @NonNull ConstraintLayout middleLayout,
                                @NonNull ImageView middleIcon,
                                @NonNull RobotoTextView middleLabel,
                                @NonNull ConstraintLayout rowLayout,
                                @NonNull ImageView rowIcon,
                                @NonNull RobotoTextView rowText,
                                @NonNull ConstraintLayout footerLayout,
                                @NonNull ImageView footerIcon,
                                @NonNull RobotoTextView footerText,
                                @NonNull ConstraintLayout footerRow,
                                @NonNull RobotoTextView extraText1,
                                @NonNull RobotoTextView extraText2,
                                @NonNull RobotoTextView extraText3,
                                @NonNull RobotoTextView extraText4,
                                @NonNull MaterialCardView contentCard,
                                @NonNull RobotoTextView contentText,
                                @NonNull CardView infoCard,
                                @NonNull StepProgressBar stepProgress,
                                @NonNull RobotoTextView statusText,
                                @NonNull RobotoTextView hintText,
                                @NonNull ImageView closeIcon) {
        this.rootView = rootView;
        this.fab = fab;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.topCard = topCard;
        this.driverButton = driverButton;
        this.progressBar = progressBar;
        this.detailsLayout = detailsLayout;
        this.infoText = infoText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.itemLayout = itemLayout;
        this.itemTitle = itemTitle;
        this.itemValue = itemValue;
        this.bottomLayout = bottomLayout;
        this.bottomIcon = bottomIcon;
        this.middleCard = middleCard;
        this.middleText = middleText;
        this.middleLayout = middleLayout;
        this.middleIcon = middleIcon;
        this.middleLabel = middleLabel;
        this.rowLayout = rowLayout;
        this.rowIcon = rowIcon;
        this.rowText = rowText;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
        this.footerRow = footerRow;
        this.extraText1 = extraText1;
        this.extraText2 = extraText2;
        this.extraText3 = extraText3;
        this.extraText4 = extraText4;
        this.contentCard = contentCard;
        this.contentText = contentText;
        this.infoCard = infoCard;
        this.stepProgress = stepProgress;
        this.statusText = statusText;
        this.hintText = hintText;
        this.closeIcon = closeIcon;
    }

    /**
     * Builds the binding for an existing view whose descendants carry the driver_status ids. Each
     * successful lookup nests the next one, so the method returns only from the innermost branch.
     * Any null result falls out of the nest to the throw at the end.
     */
    @NonNull
    public static DriverStatusBinding bind(@NonNull View view) {
        // id always names the lookup about to run, so the throw reports exactly the view that was
        // not found. For example, if fab, primary_text and secondary_text are found but
        // top_driver_card is not, id still equals R.id.top_driver_card when control reaches the
        // throw.
        int id = R.id.fab;
        // findChildViewById is generic over its return type, so the assignment target decides the
        // type. A view with this id but of another class fails with a ClassCastException rather
        // than yielding null.
        FloatingActionButton fab = ViewBindings.findChildViewById(view, R.id.fab);
        if (fab != null) {
            id = R.id.primary_text;
            RobotoTextView primaryText = ViewBindings.findChildViewById(view, R.id.primary_text);
            if (primaryText != null) {
                id = R.id.secondary_text;
                RobotoTextView secondaryText = ViewBindings.findChildViewById(view, R.id.secondary_text);
                if (secondaryText != null) {
                    id = R.id.top_driver_card;
                    CardView topCard = ViewBindings.findChildViewById(view, R.id.top_driver_card);
                    if (topCard != null) {
                        id = R.id.driver_button;
                        ButtonDriver driverButton = ViewBindings.findChildViewById(view, R.id.driver_button);
                        if (driverButton != null) {
                            id = R.id.progress_bar;
                            // progressBar and stepProgress are separate views with separate ids;
                            // only stepProgress uses the StepProgressBar type.
                            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar);
                            if (progressBar != null) {
                                id = R.id.details_layout;
                                // detailsLayout is a LinearLayout, while the containers found
                                // later (item, bottom, middle, row, footer) are ConstraintLayouts.
                                LinearLayout detailsLayout = ViewBindings.findChildViewById(view, R.id.details_layout);
                                if (detailsLayout != null) {
                                    id = R.id.info;
                                    RobotoTextView infoText = ViewBindings.findChildViewById(view, R.id.info);
                                    if (infoText != null) {
                                        id = R.id.value;
                                        RobotoTextView valueText = ViewBindings.findChildViewById(view, R.id.value);
                                        if (valueText != null) {
                                            id = R.id.label;
                                            RobotoTextView labelText = ViewBindings.findChildViewById(view, R.id.label);
                                            if (labelText != null) {
                                                id = R.id.item_layout;
                                                ConstraintLayout itemLayout = ViewBindings.findChildViewById(view, R.id.item_layout);
                                                if (itemLayout != null) {
                                                    id = R.id.item_title;
                                                    RobotoTextView itemTitle = ViewBindings.findChildViewById(view, R.id.item_title);
                                                    if (itemTitle != null) {
                                                        id = R.id.item_value;
                                                        RobotoTextView itemValue = ViewBindings.findChildViewById(view, R.id.item_value);
                                                        if (itemValue != null) {
                                                            id = R.id.bottom_layout;
                                                            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, R.id.bottom_layout);
                                                            if (bottomLayout != null) {
                                                                id = R.id.bottom_icon;
                                                                ImageView bottomIcon = ViewBindings.findChildViewById(view, R.id.bottom_icon);
                                                                if (bottomIcon != null) {
                                                                    id = R.id.middle_card;
                                                                    CardView middleCard = ViewBindings.findChildViewById(view, R.id.middle_card);
                                                                    if (middleCard != null) {
                                                                        id = R.id.middle_text;
                                                                        RobotoTextView middleText = ViewBindings.findChildViewById(view, R.id.middle_text);
                                                                        if (middleText != null) {
                                                                            id = R.id.middle_layout;
                                                                            ConstraintLayout middleLayout = ViewBindings.findChildViewById(view, R.id.middle_layout);
                                                                            if (middleLayout != null) {
                                                                                id = R.id.middle_icon;
                                                                                ImageView middleIcon = ViewBindings.findChildViewById(view, R.id.middle_icon);
                                                                                if (middleIcon != null) {
                                                                                    id = R.id.middle_label;
                                                                                    RobotoTextView middleLabel = ViewBindings.findChildViewById(view, R.id.middle_label);
                                                                                    if (middleLabel != null) {
                                                                                        id = R.id.row_layout;
                                                                                        ConstraintLayout rowLayout = ViewBindings.findChildViewById(view, R.id.row_layout);
                                                                                        if (rowLayout != null) {
                                                                                            id = R.id.row_icon;
                                                                                            ImageView rowIcon = ViewBindings.findChildViewById(view, R.id.row_icon);
                                                                                            if (rowIcon != null) {
                                                                                                id = R.id.row_text;
                                                                                                RobotoTextView rowText = ViewBindings.findChildViewById(view, R.id.row_text);
                                                                                                if (rowText != null) {
                                                                                                    id = R.id.footer_layout;
                                                                                                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, R.id.footer_layout);
                                                                                                    if (footerLayout != null) {
                                                                                                        id = R.id.footer_icon;
                                                                                                        ImageView footerIcon = ViewBindings.findChildViewById(view, R.id.footer_icon);
                                                                                                        if (footerIcon != null) {
                                                                                                            id = R.id.footer_text;
                                                                                                            RobotoTextView footerText = ViewBindings.findChildViewById(view, R.id.footer_text);
                                                                                                            if (footerText != null) {
                                                                                                                id = R.id.footer_row;
                                                                                                                ConstraintLayout footerRow = ViewBindings.findChildViewById(view, R.id.footer_row);
                                                                                                                if (footerRow != null) {
                                                                                                                    // The four extra text views are looked up one after
                                                                                                                    // another from extra_text1 to extra_text4 and passed
                                                                                                                    // in that same order, so extraTextN always comes
                                                                                                                    // from extra_textN.
                                                                                                                    id = R.id.extra_text1;
                                                                                                                    RobotoTextView extraText1 = ViewBindings.findChildViewById(view, R.id.extra_text1);
                                                                                                                    if (extraText1 != null) {
                                                                                                                        id = R.id.extra_text2;
                                                                                                                        RobotoTextView extraText2 = ViewBindings.findChildViewById(view, R.id.extra_text2);
                                                                                                                        if (extraText2 != null) {
                                                                                                                            id = R.id.extra_text3;
                                                                                                                            RobotoTextView extraText3 = ViewBindings.findChildViewById(view, R.id.extra_text3);
                                                                                                                            if (extraText3 != null) {
                                                                                                                                id = R.id.extra_text4;
                                                                                                                                RobotoTextView extraText4 = ViewBindings.findChildViewById(view, R.id.extra_text4);
                                                                                                                                if (extraText4 != null) {
                                                                                                                                    id = R.id.content_card;
                                                                                                                                    MaterialCardView contentCard = ViewBindings.findChildViewById(view, R.id.content_card);
                                                                                                                                    if (contentCard != null) {
                                                                                                                                        id = R.id.content_text;
                                                                                                                                        RobotoTextView contentText = ViewBindings.findChildViewById(view, R.id.content_text);
                                                                                                                                        if (contentText != null) {
                                                                                                                                            id = R.id.info_card;
                                                                                                                                            CardView infoCard = ViewBindings.findChildViewById(view, R.id.info_card);
                                                                                                                                            if (infoCard != null) {
                                                                                                                                                id = R.id.step_progress;
                                                                                                                                                StepProgressBar stepProgress = ViewBindings.findChildViewById(view, R.id.step_progress);
                                                                                                                                                if (stepProgress != null) {
                                                                                                                                                    id = R.id.status_text;
                                                                                                                                                    RobotoTextView statusText = ViewBindings.findChildViewById(view, R.id.status_text);
                                                                                                                                                    if (statusText != null) {
                                                                                                                                                        id = R.id.hint_text;
                                                                                                                                                        RobotoTextView hintText = ViewBindings.findChildViewById(view, R.id.hint_text);
                                                                                                                                                        if (hintText != null) {
                                                                                                                                                            // Final lookup. When it succeeds, every required
                                                                                                                                                            // child has been found and the binding can be built.
                                                                                                                                                            id = R.id.close_icon;
                                                                                                                                                            ImageView closeIcon = ViewBindings.findChildViewById(view, R.id.close_icon);
                                                                                                                                                            if (closeIcon != null) {
                                                                                                                                                                // The root is cast to FrameLayout only here, after
                                                                                                                                                                // all lookups, so a missing child is reported before
                                                                                                                                                                // a wrong root type would be. Arguments follow the
                                                                                                                                                                // constructor's parameter order, not the field
                                                                                                                                                                // order.
                                                                                                                                                                return new DriverStatusBinding((FrameLayout) view, fab, primaryText, secondaryText, topCard, driverButton, progressBar, detailsLayout, infoText, valueText, labelText, itemLayout, itemTitle, itemValue, bottomLayout, bottomIcon, middleCard, middleText, middleLayout, middleIcon, middleLabel, rowLayout, rowIcon, rowText, footerLayout, footerIcon, footerText, footerRow, extraText1, extraText2, extraText3, extraText4, contentCard, contentText, infoCard, stepProgress, statusText, hintText, closeIcon);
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
        // Reached only when some lookup returned null. getResourceName turns the int id into the
        // full resource name, in the form package:type/entry, so the message names the missing
        // view. Callers of bind therefore see a NullPointerException for a layout that lacks any
        // required child.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params derived
     * from a parent. The caller must add getRoot() to a hierarchy itself for it to be shown.
     */
    @NonNull
    public static DriverStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is optional, but it must be non-null when attachToParent is true, because
     * parent.addView is then called on it.
     */
    @NonNull
    public static DriverStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, and bind always receives the driver_status root. Passing parent still lets
        // the inflater build layout params suited to the parent's type.
        View view = inflater.inflate(R.layout.driver_status, parent, false);
        if (attachToParent) {
            // addView runs before bind, so if a child is missing, the exception is thrown with the
            // view already added to the parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers get the
     * root without casting.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
