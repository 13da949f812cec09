/*
 * Loads transactions page by page and flattens them into rows, where a date-only row is a day
 * header and a transaction-only row is an item under it. The attached view receives counts,
 * refresh state, empty state and messages. The adapter reads rows by position through
 * bindTransaction, bindHeader, getRowLabel and getItemViewType. attachView registers on the
 * broadcast bus and loads the first page, and loadNextPageIfNeeded continues with the saved token
 * until a response has none. detachView and refresh replace the row list, which makes any
 * in-flight response for the old list be dropped.
 */
package transactions;

import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.BasePresenter;

import events.ConnectionEvent2;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.TransactionDto;
import ua.com.soltetec.driver.core.api.dto.TransactionsDto;
import ua.com.soltetec.driver.core.services.AppearanceSettings;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.utils.DateUtils;
import ua.com.soltetec.driver.utils.DecimalFormatter;

public class TransactionsPresenter extends BasePresenter {
    private ProfileService transactionsService;
    private IBroadcast broadcastBus;
    private OrderService accountService;
    /**
     * Each row is built with either a transaction and a null date, or a null transaction and a
     * date.
     */
    private List<TransactionRow> rows;
    private TransactionsView view;
    private AppearanceSettings user;
    /**
     * Set when a successful response has no nextPageToken. It blocks further loads until refresh
     * or detachView clears it.
     */
    private boolean endReached;
    /**
     * A null token requests the first page.
     */
    private String nextPageToken;
    private SimpleDateFormat dateHeaderFormat, timeFormat;

    public interface TransactionsView {
        void setEmptyVisible(boolean show);
        void showMessage(String message, boolean isProgress);
        void showMessageRes(int messageRes, boolean isProgress);
        void updateCount(int count);
        void showRefreshing();
        void hideRefreshing();
        void openTransactionDetails(long transactionId);

        interface HeaderSink {
            void addItem(Pair<String, Integer> resource);
        }

        interface TransactionItemView {
            void setAmount(int color, String amount);
            void setDate(String date);
            void setError(boolean error, String errorText);
            void setBalance(String balance);
            void setActiveVisible(boolean show);
            void setName(String name);
            void setOrderIdVisible(boolean show);
        }
    }
    /**
     * No-op view used while nothing is attached, so callbacks can call view methods without null
     * checks.
     */
    public class NullTransactionsView implements TransactionsView {
        @Override
        public void setEmptyVisible(boolean show) {
        }
        @Override
        public void showMessage(String message, boolean isProgress) {
        }
        @Override
        public void showMessageRes(int resourceText, boolean isError) {
        }
        @Override
        public void updateCount(int count) {
        }
        @Override
        public void showRefreshing() {
        }
        @Override
        public void hideRefreshing() {
        }
        @Override
        public void openTransactionDetails(long transactionId) {
        }
    }

    final class TransactionRow {
        final TransactionDto transaction;
        final Date date;

        TransactionRow(TransactionDto transaction, Date date) {
            this.transaction = transaction;
            this.date = date;
        }
    }

    public TransactionsPresenter(ProfileService transactionsService, OrderService accountService, AppearanceSettings user, IBroadcast broadcastBus) {
        this.transactionsService = transactionsService;
        this.accountService = accountService;
        this.broadcastBus = broadcastBus;
        this.user = user;
        this.view = new NullTransactionsView();
        this.rows = new ArrayList<>();
        // Both formats use the user's language id as the locale, fixed at construction.
        this.dateHeaderFormat = new SimpleDateFormat("dd MMM yyyy", new Locale(user.getLanguage().id));
        this.timeFormat = new SimpleDateFormat("HH:mm", new Locale(user.getLanguage().id));
    }
    private void loadTransactions(String nextPageToken) {
        // Remembers which list this request fills. A response arriving after refresh or detachView
        // replaced the list is ignored.
        final List<TransactionRow> target = rows;
        transactionsService.loadTransactions(nextPageToken, wrapCallback(response -> {
            if (target != rows) {
                return;
            }
            this.view.hideRefreshing();
            if (response.success && response.data != null) {
                TransactionsDto dto = (TransactionsDto) response.data;

                if (dto.items.length > 0) {
                    Date itemDate;
                    // The first page opens with a header for its first item's date.
                    if (rows.isEmpty()) {
                        rows.add(new TransactionRow(null, dto.items[0].created));
                        itemDate = dto.items[0].created;
                    } else {
                        // Later pages continue the day of the last row, taking a header's date or
                        // an item's created date, so same-day items get no second header.
                        TransactionRow lastRow = rows.get(rows.size() - 1);
                        itemDate = lastRow.date != null
                                ? lastRow.date
                                : lastRow.transaction.created;
                    }
                    for (int i = 0; i < dto.items.length; i++) {
                        // A header is inserted whenever the day changes. For example, items on
                        // days A, A, B after an A row add item, item, B header, item.
                        if (DateUtils.isSameDate(itemDate, dto.items[i].created)) {
                            rows.add(new TransactionRow(dto.items[i], null));
                        } else {
                            itemDate = dto.items[i].created;
                            rows.add(new TransactionRow(null, itemDate));
                            rows.add(new TransactionRow(dto.items[i], null));
                        }
                    }
                }
                // A failed response leaves the token and endReached unchanged, so the same page
                // can be requested again.
                if (dto.nextPageToken != null)
                    this.nextPageToken = dto.nextPageToken;
                else
                    this.endReached = true;
            }
            // Count and empty state are pushed even on failure, which lets the fragment's
            // scrolling request again.
            this.view.setEmptyVisible(rows.size() == 0);
            this.view.updateCount(rows.size());
        }));
    }
    @Override
    protected void onErrorResource(int messageRes, boolean isError) {
        view.showMessageRes(messageRes, isError);
    }
    @Override
    protected void onError(String message, boolean isError) {
        view.showMessage(message, isError);
    }
    public TransactionsPresenter attachView(TransactionsView view) {
        this.view = view;
        broadcastBus.register(this);
        // The spinner stays until the first page's callback hides it.
        this.view.showRefreshing();
        this.view.setEmptyVisible(false);
        loadNextPageIfNeeded();
        return this;
    }
    public TransactionsPresenter detachView(TransactionsView view) {
        // Only the currently attached view can detach; a stale view leaves state untouched.
        if (this.view == view) {
            broadcastBus.unregister(this);
            this.view = new NullTransactionsView();
            this.rows = new ArrayList<>();
            this.endReached = false;
            this.nextPageToken = null;
        }
        return this;
    }
    void bindTransaction(TransactionsView.TransactionItemView view, int position) {
        final TransactionRow row = rows.get(position);
        String dateYearText = "";
        // Positive values use the bad-status color when an error is set, otherwise
        // refreshLayoutColor for theme id 1 and tColor for any other theme. Zero and negative
        // values use the good-status color.
        if (row.transaction.value > 0.0) {
            int color = row.transaction.error != null ? R.color.ttStatusBad
                    : user.getAppTheme().id == 1 ? R.color.refreshLayoutColor
                    : R.color.tColor;
            // The stored value is divided by 100 before formatting.
            String amount = DecimalFormatter.formatWithUnitPrefix(row.transaction.value / 100, "");
            view.setAmount(color, amount);
        } else {
            String amount = DecimalFormatter.formatWithUnitPrefix(row.transaction.value / 100, "");
            view.setAmount(R.color.ttStatusGood, amount);
        }
        view.setDate(timeFormat.format(row.transaction.created));
        view.setName(row.transaction.name);
        view.setOrderIdVisible(row.transaction.orderId != null);
        // A zero balance leaves the balance text empty.
        if (row.transaction.balance != 0.0) {
            dateYearText = DecimalFormatter.formatWithUnitPrefix(row.transaction.balance / 100, "");
        }
        view.setBalance(dateYearText);
        view.setActiveVisible(row.transaction.active);
        view.setError(row.transaction.error != null, row.transaction.error);
    }
    void bindHeader(TransactionsView.HeaderSink sink, int pos) {
        // Today and yesterday get a string resource; any other day gets its date formatted with
        // dateHeaderFormat.
        if (DateUtils.isToday(rows.get(pos).date)) {
            sink.addItem(new Pair(null, R.string.rc_date_today_header));
            return;
        }
        if (DateUtils.isYesterday(rows.get(pos).date)) {
            sink.addItem(new Pair(null, R.string.rc_date_yesterday_header));
            return;
        }
        sink.addItem(new Pair(dateHeaderFormat.format(rows.get(pos).date), null));
    }
    /**
     * Same labels as bindHeader, returned as a Pair for the sticky header instead of pushed into a
     * sink.
     */
    Pair<String, Integer> getRowLabel(int pos) {
        if (DateUtils.isToday(rows.get(pos).date)) {
            return new Pair(null, R.string.rc_date_today_header);
        }
        if (DateUtils.isYesterday(rows.get(pos).date)) {
            return new Pair(null, R.string.rc_date_yesterday_header);
        }
        return new Pair(dateHeaderFormat.format(rows.get(pos).date), null);
    }
    int getItemViewType(int i) {
        // Type 0 marks a header row and 1 an item; the adapter and decoration both test for 0.
        if (rows.get(i).date != null) {
            return 0;
        }
        return 1;
    }
    void loadNextPageIfNeeded() {
        if (endReached) {
            return;
        }
        loadTransactions(nextPageToken);
    }
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectionEvent2 connectionEvent) {
        // Reloads on reconnection only when no rows are shown, such as after a first load that
        // failed.
        if (connectionEvent.connected && rows.isEmpty()) {
            refresh();
        }
    }
    public void refresh() {
        // The new list makes responses for the old one be ignored, and the count drops to 0 at
        // once so the list clears before the first page arrives.
        rows = new ArrayList<>();
        view.updateCount(rows.size());
        endReached = false;
        nextPageToken = null;
        loadNextPageIfNeeded();
    }
    void openOrder(int position) {
        // Expects an item position, since header rows have no transaction; items without an order
        // id do nothing.
        Long orderId = rows.get(position).transaction.orderId;
        if (orderId != null) {
            view.openTransactionDetails(orderId);
        }
    }
}
