/*
 * Compound view that lists payment methods in a CustomSpinner: optional cash and balance rows,
 * then one row per Card, then a trailing add-card row. init reads the display mode from XML
 * attributes before the adapter is built, because the adapter receives that mode at construction.
 * setCards rebuilds the rows and binds a click handler that routes the last position to the add
 * listener and all other positions to the card listener. The selection methods move the spinner
 * and the adapter's highlight together, and the active flag gates whether the trigger view opens
 * the dropdown.
 */
package ua.com.soltetec.driver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Card;
import ua.com.soltetec.driver.utils.HtmlParser;

public class PaymentTypeSpinner extends LinearLayout {

    public enum DisplayMode {
        COMPACT,
        FULL
    }

    public interface CardSelectedListener {
        void onCardSelected(Card card);
    }

    public interface AddCardClickListener {
        void onAddCardClick();
    }

    private CustomSpinner spinner;
    private View dropdownTrigger;
    private PaymentAdapter adapter;
    private CardSelectedListener cardSelectedListener;
    private AddCardClickListener addCardListener;
    /**
     * Read by the trigger's click handler; while false, tapping the trigger does nothing.
     */
    private boolean active = true;

    public PaymentTypeSpinner(Context context, AttributeSet attrs) {
        // This calls the two-argument super constructor and then init, so the layout is inflated once.
        super(context, attrs);
        init(context, attrs);
    }

    public PaymentTypeSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void closeDropdown() {
        if (spinner != null) spinner.onDetachedFromWindow();
    }

    private void openDropdown() {
        if (spinner != null) spinner.performClick();
    }

    private Card cardAt(int position) {
        return adapter.getItem(position).getCard();
    }

    private void init(Context context, AttributeSet attrs) {
        DisplayMode displayMode = DisplayMode.COMPACT;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PaymentTypeSpinner, 0, 0);
        try {
            // Attribute value 0 maps to COMPACT and 1 to FULL; any other value keeps the COMPACT
            // default set above. The TypedArray is recycled in finally even if reading fails.
            int modeIndex = a.getInt(0, 0);
            switch (modeIndex) {
                case 0:
                    displayMode = DisplayMode.COMPACT;
                    break;
                case 1:
                    displayMode = DisplayMode.FULL;
                    break;
            }
        } finally {
            a.recycle();
        }

        inflate(getContext(), R.layout.view_spinner, this);

        spinner =  findViewById(R.id.spinner);
        dropdownTrigger =  findViewById(R.id.dropdown_button);

        adapter = new PaymentAdapter(getContext(), displayMode);

        dropdownTrigger.setOnClickListener(v -> {
            if (active) openDropdown();
        });

        spinner.setAdapter(adapter);
    }

    private void bindSelectionListener() {
        adapter.setItemClickListener(position -> {
            closeDropdown();

            // The add-card row is always appended last by setCards, so count - 1 identifies it.
            // Cash and balance rows also land in the other branch, and setCards sets no card on
            // them.
            if (position == adapter.getCount() - 1) {
                if (addCardListener != null) addCardListener.onAddCardClick();
            } else {
                if (cardSelectedListener != null) {
                    cardSelectedListener.onCardSelected(cardAt(position));
                }
            }
        });
    }

    public void setCards(List<Card> cards, long balance, boolean isWalletSelected, boolean showCash,
                         boolean showBalance, boolean addCardSelected, String currency) {
        List<PaymentAdapter.PaymentItem> items = new ArrayList<>();

        if (showCash) {
            PaymentAdapter.PaymentItem cashItem = new PaymentAdapter.PaymentItem();
            cashItem.setLabel(getContext().getString(R.string.payment_method_cash_short));
            cashItem.setIconRes(R.drawable.ic_modal_payment_cash);
            cashItem.setIconColor(R.color.blue);
            cashItem.setTextColor(R.color.black_3);
            items.add(cashItem);
        }

        if (showBalance) {
            PaymentAdapter.PaymentItem balanceItem = new PaymentAdapter.PaymentItem();
            String walletText = getContext().getString(R.string.payment_method_balance);

            if (isWalletSelected) {
                // balance / 100 is long integer division, so the fraction is dropped: 12345
                // becomes "123" plus a non-breaking space and the currency. The amount is shown
                // only when the wallet is the selected method.
                String formattedBalance = "" + (balance / 100) + '\u00A0' + currency;
                walletText += ": " + formattedBalance;
            }

            // The label goes through HtmlParser to a Spanned and back to a String, so the item
            // holds plain text.
            balanceItem.setLabel(HtmlParser.instance.toSpanned(walletText).toString());

            balanceItem.setIconRes(R.drawable.ic_modal_payment_wallet_bw);
            balanceItem.setIconColor(R.color.blue);
            balanceItem.setTextColor(R.color.black_3);
            balanceItem.setSelected(false);
            items.add(balanceItem);
        }

        // Card rows carry only the Card; no label or icon is set on them here.
        for (Card card : cards) {
            PaymentAdapter.PaymentItem item = new PaymentAdapter.PaymentItem();
            item.setCard(card);
            items.add(item);
        }

        final PaymentAdapter.PaymentItem addCardItem = new PaymentAdapter.PaymentItem();
        addCardItem.setLabel(getContext().getString(R.string.payment_method_card));
        addCardItem.setIconRes(R.drawable.ic_add);
        addCardItem.setIconColor(R.color.blue);
        addCardItem.setTextColor(R.color.blue_2);
        // Unlike the add row in IbanSpinner, this row's selected flag comes from the caller.
        addCardItem.setSelected(addCardSelected);

        items.add(addCardItem);

        adapter.setItems(items);
        bindSelectionListener();
    }

    public boolean selectCard(String cardId, boolean cash) {
        // Ignores cardId and selects position 1, returning false as for no match.
        if (cash) {
            spinner.setSelection(1);
            adapter.setSelectedPosition(1);
            return false;
        }

        // Rows without a card, such as the cash, balance and add rows, are skipped by the null
        // check; true is returned only when an id matches.
        for (int i = 0; i < adapter.getCount(); i++) {
            Card card = adapter.getItem(i).getCard();
            if (card != null && card.getId().equals(cardId)) {
                spinner.setSelection(i);
                adapter.setSelectedPosition(i);
                return true;
            }
        }

        // fallback: select first row (position 0)
        spinner.setSelection(0);
        adapter.setSelectedPosition(0);
        return false;
    }

    public void setActive(boolean active) {
        this.active = active;
        adapter.setShowColors(active);
        dropdownTrigger.setClickable(active);
    }

    public void setColors(int colorRes) {
        adapter.setCheckColor(colorRes);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        spinner.setEnabled(enabled);
    }

    public void setOnAddCardClickListener(AddCardClickListener listener) {
        this.addCardListener = listener;
    }

    public void setOnCardSelectedListener(CardSelectedListener listener) {
        this.cardSelectedListener = listener;
    }

    public void setOnPaymentMethodClickedListener(PaymentMethodClickedListener listener) {
    }

    /**
     * Uses CustomSpinner's text lookup for the position and applies it to both the spinner and the
     * adapter.
     */
    public void setSelected(String cardId) {
        int position = spinner.getPositionForText(cardId);
        spinner.setSelection(position);
        adapter.setSelectedPosition(position);
    }

    public interface PaymentMethodClickedListener {}
}
