package widgets;

import messages.MessageCategory;

import ua.com.soltetec.driver.R;

/**
 * The label and colour shown for each message category.
 */
public final class PriorityResources {

    private PriorityResources() {
    }

    public static int getLabelResId(MessageCategory category) {
        switch (category) {
            case Promo:
                return R.string.message_category_promo;
            case Partners:
                return R.string.message_category_partners;
            case Services:
                return R.string.message_category_services;
            case Important:
                return R.string.message_category_important;
            default:
                return R.string.message_category_other;
        }
    }

    public static int getColorResId(MessageCategory category) {
        switch (category) {
            case Promo:
                return R.color.message_category_promo;
            case Partners:
                return R.color.message_category_partners;
            case Services:
                return R.color.message_category_services;
            case Important:
                return R.color.message_category_important;
            default:
                return R.color.message_category_other;
        }
    }
}
