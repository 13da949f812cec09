/*
 * Rebuilds a FlexboxLayout of small text labels from an order's flags. fill clears the row, adds
 * one label through addTag for each flag that is set or string that is non-null, and then sets the
 * row's visibility from its child count. Labels appear in the order of the checks, with the time
 * first and the first-ride label last.
 */
package tags;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import ua.com.soltetec.driver.R;

/**
 * Fills an order's tag row (order card, auto-capture offer, active order): one small label per tag
 * that applies, in a fixed order. The container is emptied first and hidden when no tag applies.
 */
public final class OrderTags {

    private OrderTags() {
    }

    public static void fill(Context context, FlexboxLayout container, String time, boolean cashless, boolean specialCash,
                            boolean cardToDriver, boolean surcharge, boolean vip, boolean noCommission, boolean special,
                            String specialCashback, boolean volunteerDelivery, boolean volunteerTransfer, String serviceFee,
                            boolean isFromBlackList, boolean firstRide) {
        // The row is cleared first, so filling a reused row again does not leave old labels beside
        // the new ones.
        container.removeAllViews();
        // A string argument is shown only when it is non-null. The time is used as the label text
        // as it is, while the cashback and service fee values are formatted into their string
        // resources.
        if (time != null) {
            addTag(context, container, time);
        }
        if (cashless) {
            addTag(context, container, context.getString(R.string.cashless));
        }
        if (specialCash) {
            addTag(context, container, context.getString(R.string.order_tag_cash));
        }
        if (cardToDriver) {
            addTag(context, container, context.getString(R.string.order_tag_card_to_driver));
        }
        if (surcharge) {
            addTag(context, container, context.getString(R.string.order_tag_surcharge));
        }
        if (vip) {
            addTag(context, container, context.getString(R.string.order_tag_vip));
        }
        if (noCommission) {
            addTag(context, container, context.getString(R.string.order_tag_no_commission));
        }
        if (special) {
            addTag(context, container, context.getString(R.string.order_tag_special));
        }
        if (specialCashback != null) {
            addTag(context, container, context.getString(R.string.order_tag_cashback, specialCashback));
        }
        if (volunteerDelivery) {
            addTag(context, container, context.getString(R.string.order_tag_delivery));
        }
        if (volunteerTransfer) {
            addTag(context, container, context.getString(R.string.order_tag_transfer));
        }
        if (serviceFee != null) {
            addTag(context, container, context.getString(R.string.order_tag_service_fee, serviceFee));
        }
        if (isFromBlackList) {
            addTag(context, container, context.getString(R.string.order_tag_blacklist));
        }
        if (firstRide) {
            addTag(context, container, context.getString(R.string.order_tag_first_ride));
        }
        // With every flag false and every string null, the row takes no space at all.
        container.setVisibility(container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private static void addTag(Context context, FlexboxLayout container, String text) {
        TextView tag = new TextView(context);
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Four density-independent pixels, rounded to whole pixels. At density 2.75 this is 11 px,
        // so a label gets 22 px of side padding and 11 px at top and bottom.
        int padding = Math.round(4 * context.getResources().getDisplayMetrics().density);
        tag.setPadding(padding * 2, padding, padding * 2, padding);
        tag.setBackgroundResource(R.drawable.order_tag_background);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // Only the top and right margins are set, so labels are spaced from each other and from
        // the line above but not from the row's left edge.
        params.setMargins(0, padding, padding, 0);
        container.addView(tag, params);
    }
}
