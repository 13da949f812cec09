/*
 * Presenter for a paged list of blacklist entries that the view shows by position. attachView
 * resets the list and starts loading. loadNextPage fetches the page after nextPageToken and
 * appends it; loading and lastPage stop overlapping or needless requests, and generation drops
 * answers from an earlier attach. Edits call the order service and change the held item only on
 * success. They then look the item up again, because positions may shift while the call runs.
 */
package receipts;

import java.util.ArrayList;
import java.util.List;

import app.ui.BasePresenter;

import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.BlackListDTO;
import ua.com.soltetec.driver.core.api.dto.BlackListItemDTO;
import ua.com.soltetec.driver.core.services.OrderService;

/**
 * The driver's comments on blacklisted clients, paged by the server's token: each row can be
 * edited, deleted, or published to other drivers (showInEther). Rows are addressed by adapter
 * position.
 */
public class ReceiptRepository extends BasePresenter {

    private final OrderService orderService;
    /**
     * Grows page by page and backs getCount, bindView and every position-based edit.
     */
    private final List<BlackListItemDTO> items = new ArrayList<>();
    /** Null while detached; every callback checks it. */
    private View view;
    /**
     * Token sent with the next page request; attachView resets it to null for the first page.
     */
    private String nextPageToken;
    private boolean lastPage;
    private boolean loading;
    /** Bumped on every attach so that page results started before it are dropped. */
    private int generation;

    public ReceiptRepository(OrderService orderService) {
        this.orderService = orderService;
    }

    /**
     * Starts from the first page on every attach.
     */
    public void attachView(View view) {
        this.view = view;
        // A request still running from before keeps its old generation and is dropped, e.g. a page
        // started under generation 2 returns without effect once this attach makes it 3.
        generation++;
        items.clear();
        nextPageToken = null;
        lastPage = false;
        // loading is reset even if an older request is in flight, so the fresh first page can
        // start at once.
        loading = false;
        loadNextPage();
    }

    public void detachView() {
        view = null;
    }

    public void loadNextPage() {
        if (loading || lastPage) return;
        loading = true;
        if (view != null) view.setLoading(true);
        final int requestGeneration = generation;
        orderService.loadBlacklist(nextPageToken, wrapCallback(result -> {
            // A stale result leaves loading alone, because the flag now belongs to the newer
            // request.
            if (requestGeneration != generation) return;
            loading = false;
            // While detached, loading is cleared but the page is not stored; the next attach
            // reloads from the first page anyway.
            if (view == null) return;
            view.setLoading(false);
            if (result.success && result.data != null) {
                BlackListDTO page = (BlackListDTO) result.data;
                if (page.items != null) {
                    for (BlackListItemDTO item : page.items) items.add(item);
                }
                // A page without a token is the last one.
                nextPageToken = page.token;
                // An empty page also ends paging, even when it carries a non-null token.
                lastPage = page.token == null || page.items == null || page.items.length == 0;
            }
            // On failure the token and flags stay as they were and the current count is reported
            // again, so a later loadNextPage retries the same token.
            if (items.isEmpty()) view.showEmptyState();
            else view.onDataLoaded(items.size());
        }));
    }

    public int getCount() {
        return items.size();
    }

    public void bindView(View.ItemView itemView, int position) {
        BlackListItemDTO item = items.get(position);
        if (item.name == null || item.name.isEmpty()) itemView.showAnonymousName();
        else itemView.setName(item.name);
        // When no URL can be built, the view gets false and an empty string instead of null.
        String avatarUrl = new DriverRequest.ImageRef(item.avatar).buildUrl();
        itemView.showAvatar(avatarUrl != null, avatarUrl != null ? avatarUrl : "");
        // A missing rating is shown as 0.
        itemView.setRating(item.rating != null ? item.rating : 0f);
        itemView.setComment(getComment(position));
        itemView.setChecked(item.showInEther);
    }

    public String getComment(int position) {
        String comment = items.get(position).comment;
        return comment != null ? comment : "";
    }

    public void deleteComment(int position) {
        // Out-of-range positions are ignored, so a tap on a row that has since gone does nothing.
        if (position < 0 || position >= items.size()) return;
        BlackListItemDTO item = items.get(position);
        orderService.removeFromBlacklist(item.id, wrapCallback(result -> {
            // The item is found again with indexOf because other rows may have been removed during
            // the call; a row that is already gone makes the result a no-op.
            int current = items.indexOf(item);
            if (!result.success || current < 0) return;
            // The list changes even while detached, but the view is told only when attached.
            items.remove(current);
            if (view == null) return;
            view.onItemRemoved(current);
            if (items.isEmpty()) view.showEmptyState();
        }));
    }

    public void updateComment(int position, String comment) {
        if (position < 0 || position >= items.size()) return;
        BlackListItemDTO item = items.get(position);
        // Keeps the published flag and changes only the comment.
        save(item, comment, item.showInEther);
    }

    /**
     * Binding a row sets its box and so calls this with the stored value; only a change is sent.
     */
    public void setPublished(int position, boolean published) {
        if (position < 0 || position >= items.size()) return;
        BlackListItemDTO item = items.get(position);
        if (item.showInEther == published) return;
        // Keeps the comment and changes only the published flag.
        save(item, item.comment, published);
    }

    /**
     * The row changes only once the server has taken the change; a failure redraws the row as it
     * was.
     */
    private void save(BlackListItemDTO item, String comment, boolean published) {
        // The item object is captured rather than its position, so a successful result updates the
        // right entry even if rows have shifted.
        orderService.addToBlacklist(item.id, comment, published, wrapCallback(result -> {
            if (result.success) {
                item.comment = comment;
                item.showInEther = published;
            }
            int current = items.indexOf(item);
            if (view != null && current >= 0) view.onItemChanged(current);
        }));
    }

    @Override
    protected void onErrorResource(int messageRes, boolean blocking) {
        if (view != null) view.showMessage(messageRes);
    }

    @Override
    protected void onError(String message, boolean blocking) {
        if (view != null) view.showMessage(message);
    }

    public interface View {
        void onDataLoaded(int count);

        void onItemRemoved(int position);

        void onItemChanged(int position);

        void showEmptyState();

        void showMessage(String message);

        void showMessage(int messageRes);

        void setLoading(boolean show);

        interface ItemView {
            void setName(String name);

            void showAnonymousName();

            void showAvatar(boolean isShow, String avatarUrl);

            void setRating(float rating);

            void setComment(String comment);

            void setChecked(boolean isChecked);
        }
    }
}
