/*
 * Combines a CustomSpinner and a separate trigger view into one view that lists IBANs, followed by
 * a fixed trailing row for adding a new one. setIbans builds the adapter rows and then binds the
 * row-click handler. That handler sends the last position to the add listener and every other
 * position to the selected listener with that row's Iban. Each selection method moves the spinner
 * and the adapter's highlighted position together, so both show the same row.
 */
package ua.com.soltetec.driver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.Iban;

public class IbanSpinner extends LinearLayout {

    public interface IbanClickedListener {}

    private CustomSpinner spinner;
    private View dropdownTrigger;
    private IbanAdapter adapter;
    private IbanSelectedListener ibanSelectedListener;
    private AddIbanClickListener addIbanListener;
    /**
     * Checked by the trigger's click handler, so while false a tap on the trigger opens nothing,
     * even if the view is enabled.
     */
    private boolean active = true;

    /**
     * Used when inflating from XML; init runs once here and the layout is inflated a single time.
     */
    public IbanSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IbanSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void closeDropdown() {
        if (spinner != null) spinner.onDetachedFromWindow();
    }

    private void openDropdown() {
        if (spinner != null) spinner.performClick();
    }

    /**
     * Only meaningful for rows built from an Iban; the click handler keeps the trailing add row
     * out of here.
     */
    private Iban ibanAt(int position) {
        return adapter.getItem(position).getIban();
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.view_spinner, this);

        spinner =  findViewById(R.id.spinner);
        dropdownTrigger =  findViewById(R.id.dropdown_button);

        adapter = new IbanAdapter(getContext());

        dropdownTrigger.setOnClickListener(v -> {
            if (active) openDropdown();
        });

        spinner.setAdapter(adapter);
    }

    /**
     * Relies on setIbans appending the add row last, so count - 1 is that row; with two IBANs,
     * positions 0 and 1 are cards and 2 is the add row. The handler is bound only from setIbans,
     * so row clicks reach neither listener until setIbans has run.
     */
    private void bindSelectionListener() {
        adapter.setItemClickListener(position -> {
            closeDropdown();

            if (position == adapter.getCount() - 1) {
                if (addIbanListener != null) addIbanListener.onAddIbanClick();
            } else {
                if (ibanSelectedListener != null) {
                    ibanSelectedListener.onIbanSelected(ibanAt(position));
                }
            }
        });
    }

    public void setIbans(List<Iban> ibans, double balance, String currency) {
        List<IbanAdapter.IbanItem> items = new ArrayList<>();

        for (Iban iban : ibans) {
            IbanAdapter.IbanItem item = new IbanAdapter.IbanItem();
            item.setLabel(iban.getCardNumber());
            item.setIconRes(R.drawable.ic_credit_card);
            item.setIconColor(R.color.blue);
            item.setIban(iban);
            items.add(item);
        }

        // Add "add IBAN" row
        final IbanAdapter.IbanItem addIbanItem = new IbanAdapter.IbanItem();
        addIbanItem.setLabel(getContext().getString(R.string.payment_method_iban));
        addIbanItem.setIconRes(R.drawable.ic_add);
        addIbanItem.setIconColor(R.color.blue);
        addIbanItem.setTextColor(R.color.blue_2);
        addIbanItem.setSelected(false);

        items.add(addIbanItem);

        adapter.setItems(items);
        bindSelectionListener();
    }


    public boolean selectIban(String ibanId, boolean balanceSelected) {
        // Ignores ibanId and moves straight to position 1, returning false as for no match.
        if (balanceSelected) {
            spinner.setSelection(1);
            adapter.setSelectedPosition(1);
            return false;
        }

        // Rows without an Iban, such as the add row, fail the null check, and true is returned
        // only on an id match.
        for (int i = 0; i < adapter.getCount(); i++) {
            Iban iban = adapter.getItem(i).getIban();
            if (iban != null && iban.getId().equals(ibanId)) {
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

    /**
     * Tints rows through the adapter and gates the trigger; setEnabled is a separate switch that
     * only reaches the inner spinner.
     */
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

    public void setOnAddIbanClickListener(AddIbanClickListener listener) {
        this.addIbanListener = listener;
    }

    public void setOnIbanClickedListener(IbanClickedListener listener) {
        // no-op
    }

    public void setOnIbanSelectedListener(IbanSelectedListener listener) {
        this.ibanSelectedListener = listener;
    }

    public void setSelected(String ibanId) {
        // The position comes from the spinner's own text lookup and is applied to the spinner and
        // the adapter alike, keeping them in step.
        int position = spinner.getPositionForText(ibanId);
        spinner.setSelection(position);
        adapter.setSelectedPosition(position);
    }

    public interface AddIbanClickListener {
        void onAddIbanClick();
    }

    public interface IbanSelectedListener {
        void onIbanSelected(Iban iban);
    }
}
