/*
 * Adapts the presenter's flat list of date headers and transaction rows to a RecyclerView, and
 * also serves as the callbacks for StickyHeaderDecoration. The item count is only what
 * setTotalCount last received. View types, bindings and header labels are all read from the
 * presenter by position, with type 0 meaning a header and any other type a transaction card. The
 * two view holders implement the presenter's view interfaces, so the presenter writes text, colors
 * and visibility into them directly.
 */
package transactions;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DriverCardBinding;
import app.ui.binding.TextRowBinding;

import transactions.StickyHeaderDecoration.HeaderCallbacks;
import transactions.TransactionsPresenter.TransactionsView;

import ua.com.soltetec.driver.R;

public class TransactionsAdapter extends RecyclerView.Adapter implements HeaderCallbacks {
    private Context context;
    private TransactionsPresenter presenter;
    /**
     * Stays 0 until setTotalCount is called, so no position is bound before the presenter reports
     * its rows.
     */
    private int totalCount;

    class HeaderViewHolder extends RecyclerView.ViewHolder implements TransactionsView.HeaderSink {
        final TextRowBinding binding;

        HeaderViewHolder(TextRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        @Override
        public void addItem(Pair<String, Integer> row) {
            // The Pair carries either literal text in first or a string resource id in second, and
            // first wins when present.
            this.binding.textView.setText(row.first != null ? row.first : TransactionsAdapter.this.context.getString(row.second));
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements TransactionsView.TransactionItemView {
        final DriverCardBinding binding;

        ItemViewHolder(DriverCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        @Override
        public void setAmount(int colorRes, String amountText) {
            binding.secondText.setTextColor(ContextCompat.getColor(TransactionsAdapter.this.context, colorRes));
            binding.secondText.setText(amountText);
        }
        @Override
        public void setDate(String timeText) {
            binding.thirdText.setText(timeText);
        }
        @Override
        public void setBalance(String balanceText) {
            binding.firstText.setText(balanceText);
        }
        @Override
        public void setActiveVisible(boolean active) {
            binding.secondCard.setVisibility(active ? View.VISIBLE : View.GONE);
        }
        @Override
        public void setName(String nameText) {
            binding.fourthText.setText(nameText);
        }
        @Override
        public void setError(boolean error, String errorText) {
            binding.firstCard.setVisibility(error ? View.VISIBLE : View.GONE);
            binding.statusText.setText(errorText);
        }
        @Override
        public void setOrderIdVisible(boolean visible) {
            // INVISIBLE keeps the icon's space, so card layout stays aligned between rows with and
            // without an order.
            binding.icon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public TransactionsAdapter(Context context, TransactionsPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }
    @Override
    public boolean isHeaderPosition(int position) {
        return presenter.getItemViewType(position) == 0;
    }
    @Override
    public int getHeaderLayoutId(int pos) {
        return R.layout.list_row_text;
    }
    @Override
    public void bindHeader(View view, int position) {
        Pair<String, Integer> row = presenter.getRowLabel(position);
        // Fills R.id.thirdText of the list_row_text view inflated by the decoration, not a holder
        // binding. It uses the same text-or-resource rule as HeaderViewHolder.
        TextView viewById = view.findViewById(R.id.thirdText);
        String str = row.first;
        if (str == null) {
            str = context.getString(row.second);
        }
        viewById.setText(str);
    }
    @Override
    public int findHeaderPosition(int pos) {
        // Walks backwards to the nearest header and returns 0 if it reaches the start. For
        // example, with headers at 0 and 4, pos 6 checks 6, 5 and 4 and returns 4.
        while (true) {
            if (isHeaderPosition(pos))
                return pos;
            int i = pos - 1;
            if (pos <= 0)
                return 0;
            pos = i;
        }
    }
    @Override
    public int getItemCount() {
        return totalCount;
    }
    @Override
    public int getItemViewType(int i) {
        return presenter.getItemViewType(i);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            presenter.bindTransaction((ItemViewHolder) holder, position);
            ((ItemViewHolder) holder).binding.container.setOnClickListener(v -> presenter.openOrder(position));
        } else if (holder instanceof HeaderViewHolder) {
            presenter.bindHeader((HeaderViewHolder) holder, position);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int i) {
        // Any non-zero type gets a transaction card and 0 gets a header row, matching the
        // presenter's getItemViewType.
        if (i != 0) {
            return new ItemViewHolder(DriverCardBinding
                    .inflate(LayoutInflater
                                    .from(container.getContext()),
                    container, false));
        }
        return new HeaderViewHolder(TextRowBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
    }
}
