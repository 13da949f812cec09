/*
 * Shows an order total of base price plus tips minus promo discount, with plus and minus buttons
 * that move the tips. Each button press steps the total to the next multiple of tipStep. Amounts
 * are held as doubles scaled by 10000: setters multiply their input and getters divide it back
 * out. Every state change ends in updateViews, which redraws the text, colours, text sizes and
 * visibility, then enables each button from canIncrease and canDecrease. The click listeners are
 * field initialisers, so they are already assigned when the constructor calls initViews and
 * attaches them.
 */
package ua.com.soltetec.driver.ui.view;

import app.di.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.text.DecimalFormat;

import ua.com.soltetec.driver.R;

/**
 * Custom view for showing an order price with tips that can be raised or lowered by a fixed step
 */
public class HorizontalPriceView extends FrameLayout {

    private View decreaseButton;
    private ImageView decreaseIconPrimary;
    private ImageView decreaseIconSecondary;
    private View increaseButton;
    private ImageView increaseIconPrimary;
    private ImageView increaseIconSecondary;
    private View pulseTarget;
    private View tipsRow;
    private View regularPriceBlock;
    private View minPriceBlock;

    private TextView sumPriceText;
    private TextView tipsText;
    private TextView currencyTextPrimary;
    private TextView sumPriceCopy;
    private TextView priceSuffixText;
    private TextView currencyTextSecondary;

    private ProgressBar progressBar;

    private boolean priceChangeEnabled = true;
    /**
     * Prints at most two decimals and drops trailing zeros, for example 12.5 as "12.5" and 12.0 as
     * "12".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#.##");

    /**
     * Amounts are stored scaled by 10000, the factor setters multiply by and getters divide by.
     * maxPrice, minTips and tipStep are kept on that same scale.
     */
    private double basePrice;
    private double tips;
    private double promoDiscount;
    /**
     * Defaults: a tips cap of 100 units, a tips floor of -5 units and a step of 5 units, all
     * scaled.
     */
    private double maxPrice = 100 * 10000;
    private double minTips = -5 * 10000;
    private double tipStep = 5 * 10000;
    private boolean isMinPrice;
    private boolean showDetails;
    private boolean autoResizeText;
    private boolean compactSize;
    private boolean loading;

    @SuppressWarnings("unused")
    public interface OnPriceChangeListener {
    }

    @SuppressWarnings("unused")
    public HorizontalPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    /**
     * The remainder of the scaled total over tipStep, cut to int. Example: base 123 gives 1230000,
     * and 1230000 % 50000 = 30000, that is 3 units. A negative total gives a negative remainder,
     * because Java's % keeps the dividend's sign.
     */
    private int getMod() {
        return (int) ((basePrice + tips - promoDiscount) % tipStep);
    }

    /**
     * Enables and tints both sides; updateViews may then disable one side again on a limit.
     */
    private void setButtonsEnabled(boolean isEnable) {
        increaseButton.setEnabled(isEnable);
        decreaseButton.setEnabled(isEnable);

        if (isEnable) {
            decreaseIconSecondary.setColorFilter(ContextCompat.getColor(getContext(), R.color.primaryTextDefault));
            decreaseIconPrimary.setColorFilter(ContextCompat.getColor(getContext(), R.color.primaryTextDefault));
            increaseIconSecondary.setColorFilter(ContextCompat.getColor(getContext(), R.color.primaryTextDefault));
            increaseIconPrimary.setColorFilter(ContextCompat.getColor(getContext(), R.color.primaryTextDefault));
        } else {
            decreaseIconSecondary.setColorFilter(ContextCompat.getColor(getContext(), R.color.textColorTertiary));
            decreaseIconPrimary.setColorFilter(ContextCompat.getColor(getContext(), R.color.textColorTertiary));
            increaseIconSecondary.setColorFilter(ContextCompat.getColor(getContext(), R.color.textColorTertiary));
            increaseIconPrimary.setColorFilter(ContextCompat.getColor(getContext(), R.color.textColorTertiary));
        }
    }

    private void initViews(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_horizontal_price, this);

        regularPriceBlock = findViewById(R.id.regular_price_container);
        minPriceBlock = findViewById(R.id.min_price_container);
        sumPriceCopy = (TextView) findViewById(R.id.tv_price_min);
        decreaseButton = findViewById(R.id.price_sub_buttons_layout);
        decreaseIconPrimary = (ImageView) findViewById(R.id.btn_price_minus_exp);
        decreaseIconSecondary = (ImageView) findViewById(R.id.btn_price_minus);
        increaseButton = findViewById(R.id.price_add_buttons_layout);
        increaseIconPrimary = (ImageView) findViewById(R.id.btn_price_plus_exp);
        increaseIconSecondary = (ImageView) findViewById(R.id.btn_price_plus);
        tipsRow = findViewById(R.id.order_price_tips_row);
        pulseTarget = findViewById(R.id.order_price_wrapper);
        sumPriceText = (TextView) findViewById(R.id.order_sum_price);
        tipsText = (TextView) findViewById(R.id.order_price_tips);
        currencyTextPrimary = (TextView) findViewById(R.id.order_price_currency);
        priceSuffixText = (TextView) findViewById(R.id.tv_price_suffix);
        currencyTextSecondary = (TextView) findViewById(R.id.tv_order_price_currency_min);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // Attribute indices: 0 currency and suffix size, 1 price size, 2 tips size. Sizes are read
        // in pixels, and a zero value keeps the layout's own size.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrSet79, 0, 0);

        try {
            float orderPriceTextSize = a.getDimension(1, 0);
            if (orderPriceTextSize != 0) {
                sumPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, orderPriceTextSize);
                sumPriceCopy.setTextSize(TypedValue.COMPLEX_UNIT_PX, orderPriceTextSize);
            }
            float tipsPriceTextSize = a.getDimension(2, 0);
            if (tipsPriceTextSize != 0) {
                tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsPriceTextSize);
            }

            float orderCurrencyTextSize = a.getDimension(0, 0);
            if (orderCurrencyTextSize != 0) {
                currencyTextPrimary.setTextSize(TypedValue.COMPLEX_UNIT_PX, orderCurrencyTextSize);
                currencyTextSecondary.setTextSize(TypedValue.COMPLEX_UNIT_PX, orderCurrencyTextSize);
                priceSuffixText.setTextSize(TypedValue.COMPLEX_UNIT_PX, orderCurrencyTextSize);
            }
        } finally {
            a.recycle();
        }

        increaseButton.setOnClickListener(increaseListener);
        decreaseButton.setOnClickListener(decreaseListener);
        updateViews();
    }

    private OnClickListener increaseListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tips between one step below zero and zero jump to zero. Otherwise the total rises to
            // the next multiple of tipStep. Example: base 123 with tips 0 gives a remainder of 3,
            // so tips become +2 and the total 125; the next click adds a full 5 for 130.
            if (tips < 0 && tips > (tipStep * -1))
                tips = 0;
            else
                tips += tipStep - getMod();
            updateViews();
            onTipsChanged();
            playPulseAnimation();
        }
    };

    private OnClickListener decreaseListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tips between zero and one step drop to zero. Otherwise the total falls to the
            // multiple below, or by a full step when already on one. Example: base 123 with tips 0
            // gives tips -3 and a total of 120; the next click gives tips -8 and a total of 115.
            if (tips > 0 && tips < tipStep)
                tips = 0;
            else {
                int mod = getMod();
                tips -= mod == 0 ? tipStep : mod;
            }
            updateViews();
            onTipsChanged();
            playPulseAnimation();
        }
    };

    /**
     * Blocks raising once one more step would bring the tips to maxPrice. Example: tips of 95
     * units give 95 + 5 = 100 >= 100, so the plus button is disabled.
     */
    private boolean canIncrease() {
        final int mod = getMod();
        if (tips == 0 && mod == 0 && mod > maxPrice) return false;
        else return !(tips + tipStep >= maxPrice);
    }

    /**
     * Checks run in order. Tips below one step can always return to zero. At zero tips on an
     * aligned total, lowering is blocked when the floor is no lower than minus one step, which
     * holds for the defaults. At zero tips with a remainder under -minTips, lowering is allowed.
     * Otherwise one more step must stay at or above minTips.
     */
    private boolean canDecrease() {
        final int mod = getMod();

        if (tips > 0 && tips < tipStep) return true;
        else if (tips == 0 && mod == 0 && minTips >= tipStep * -1) return false;
        else if (tips == 0 && mod < -1 * minTips) return true;
        else return tips - tipStep >= minTips;
    }

    private void onTipsChanged() {

    }

    private void playPulseAnimation() {
        YoYo.with(Techniques.Pulse)
                .duration(250)
                .playOn(pulseTarget);
    }

    /**
     * Runs after every state change and before the pulse animation. Positive tips colour the total
     * and the currency with the tips colour; zero or negative tips use the other colour.
     */
    private void updateViews() {
        tipsRow.setVisibility(showDetails ? VISIBLE : GONE);

        decreaseButton.setVisibility(compactSize ? GONE : VISIBLE);
        increaseButton.setVisibility(compactSize ? GONE : VISIBLE);

        sumPriceText.setText(String.valueOf(priceFormat.format(getSumPrice())));
        // Only positive tips get a "+"; negative values carry their own minus from the format, and
        // zero tips hide the row below.
        tipsText.setText(((tips > 0) ? "+" : "") + priceFormat.format(getTips()));
        sumPriceText.setTextColor((tips > 0) ? ContextCompat.getColor(getContext(), R.color.priceTipsPositiveTextColor) :
                ContextCompat.getColor(getContext(), R.color.primaryTextNegative));
        currencyTextPrimary.setTextColor((tips > 0) ? ContextCompat.getColor(getContext(), R.color.priceTipsPositiveTextColor) :
                ContextCompat.getColor(getContext(), R.color.primaryTextNegative));
        tipsText.setVisibility((tips == 0) ? GONE : VISIBLE);

        sumPriceCopy.setText(String.valueOf(priceFormat.format(this.getSumPrice())));

        // Sizes are chosen by the length of the formatted total, and the decimal point counts as a
        // character. "95" gets 34sp, "125" gets 28sp, and "1250" or "12.5" gets 24sp. These sizes
        // override the ones set from attributes.
        if (autoResizeText) {
            String sumPrice = String.valueOf(priceFormat.format(this.getSumPrice()));
            sumPriceCopy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            priceSuffixText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            currencyTextSecondary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            if (sumPrice.length() > 0) {
                if (sumPrice.length() == 1 || sumPrice.length() == 2) {
                    sumPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                    currencyTextPrimary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else if (sumPrice.length() == 3) {
                    sumPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                    currencyTextPrimary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                } else {
                    sumPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    currencyTextPrimary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }
            }
        }

        // While loading, only the progress bar shows, and button states are left as they were.
        if (loading) {
            regularPriceBlock.setVisibility(GONE);
            pulseTarget.setVisibility(GONE);
            minPriceBlock.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        } else {
            regularPriceBlock.setVisibility((isMinPrice) ? GONE : VISIBLE);
            pulseTarget.setVisibility((isMinPrice) ? GONE : VISIBLE);
            minPriceBlock.setVisibility((isMinPrice) ? VISIBLE : GONE);
            progressBar.setVisibility(GONE);

            // Returning here skips the limit checks, so both buttons stay disabled.
            if (!priceChangeEnabled) {
                setButtonsEnabled(false);
                return;
            } else {
                setButtonsEnabled(true);
            }

            // Runs after both sides were enabled, so only a reached limit disables this side.
            if (!canIncrease()) {
                increaseIconSecondary.setColorFilter(ContextCompat.getColor(getContext(), R.color.textColorTertiary));
                increaseIconPrimary.setColorFilter(ContextCompat.getColor(getContext(), R.color.textColorTertiary));
                increaseButton.setEnabled(false);
            }

            if (!canDecrease()) {
                decreaseIconSecondary.setColorFilter(ContextCompat.getColor(getContext(), R.color.textColorTertiary));
                decreaseIconPrimary.setColorFilter(ContextCompat.getColor(getContext(), R.color.textColorTertiary));
                decreaseButton.setEnabled(false);
            }
        }
    }

    public double getPrice() {
        return this.basePrice / 10000;
    }

    /**
     * Clamps at zero for display. Example: base 50 and promo 60 show 0, while getMod still works
     * on the unclamped -10.
     */
    public double getSumPrice() {
        double sumPrice = this.basePrice + this.tips - this.promoDiscount;
        if (sumPrice > 0) {
            return sumPrice / 10000;
        } else return 0;
    }

    public double getTips() {
        return this.tips / 10000;
    }

    public void setCurrency(String currency) {
        currencyTextSecondary.setText(currency);
        currencyTextPrimary.setText(currency);
    }

    /**
     * Takes unscaled amounts and replaces the tips rather than adding to them. Example: 123.5 is
     * stored as 1235000.
     */
    public void setPrices(double orderPrice, double orderTips) {
        this.basePrice = orderPrice * 10000;
        this.tips = orderTips * 10000;
        updateViews();
        playPulseAnimation();
    }

    public void setPromoCodeValue(double promoValue) {
        // The discount shifts the total, and with it the remainder that the step buttons align to.
        this.promoDiscount = promoValue * 10000;
        updateViews();
        playPulseAnimation();
    }

    public void setIsMinPrice(boolean isMinPrice) {
        this.isMinPrice = isMinPrice;
        updateViews();
    }

    public void setCompactSize(boolean compactSize) {
        this.compactSize = compactSize;
        updateViews();
    }

    public void setPriceChangeEnabled(boolean isEnabled) {
        this.priceChangeEnabled = isEnabled;
        updateViews();
    }

    public void setAutoResizeTextSize(boolean isResizable) {
        this.autoResizeText = isResizable;
        updateViews();
    }

    @SuppressWarnings("unused")
    public void setOnPriceChangeListener(HorizontalPriceView.OnPriceChangeListener listener) {
    }
}
