/*
 * Presents a client's reviews as one list built from two independent requests: one loader fetches
 * the first page, the other a later page that can be extended or reloaded. Each reply becomes
 * ReviewListItem entries, type 0 for a PageHeaderItem header and type 1 for a ReviewDto.
 * updateView merges both loaders' lists into reviews only once both have replied. Every request
 * takes a new number from its loader's latestRequest counter, and a reply is dropped unless it
 * carries the newest number.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import reviews.ReviewListItem;
import ua.com.soltetec.driver.core.ApiResult;
import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.api.dto.ReviewDto;
import ua.com.soltetec.driver.core.api.dto.ReviewsDto;
import ua.com.soltetec.driver.core.services.OrderActions;

public abstract class ReviewItemsListener extends BasePresenter {

    public interface ReviewItemViews {

        interface CheckableView {

            void setHeader(boolean isHeader, int reviewCount, int loadedCount, boolean canLoadMore, boolean isEmpty);
        }

        interface RatingView {

            void setRating(float rating);

            void setComment(String comment);

            void setAuthor(String name, Date date);

            void setOptions(int options);
        }

        void setEmpty(boolean empty);

        void insertItems(ArrayList arrayList, int count);

        void setLoading(boolean loading);

        void setItemCount(int count);

        void setPlaceholder(boolean placeholder);
    }

    /**
     * No-op view used from construction until bind and again after reset, so replies that arrive
     * with no view bound still update state.
     */
    public class EmptyReviewListView implements ReviewItemViews {

        protected EmptyReviewListView() {
        }

        @Override
        public void setEmpty(boolean empty) {
        }

        @Override
        public void setLoading(boolean loading) {
        }

        @Override
        public void setPlaceholder(boolean placeholder) {
        }

        @Override
        public void insertItems(ArrayList arrayList, int count) {
        }

        @Override
        public void setItemCount(int count) {
        }
    }

    private class FirstPageLoader {

        private class Cb implements ResultListener {
        	
        	// Results of superseded requests are ignored
        	final int requestNumber;
        	

            private Cb() {
                // Pre-increment gives the first request number 1; for a NextPageLoader.Cb this
                // bumps the NextPageLoader's own counter, because that loader is the enclosing
                // instance.
                requestNumber = ++latestRequest;
            }

            @Override
            public void onResult(ApiResult apiResult) {
                if (requestNumber != latestRequest) {
                    return;
                }
                List linkedList = new LinkedList();
                ReviewsDto rd = (ReviewsDto) apiResult.data;
                // A null or empty reply still stores an empty, non-null list, so hasItems turns
                // true and updateView can proceed with no first-page rows.
                if (rd != null && rd.reviews.length > 0) {
                    // A first page of three reviews yields four entries: one header with header
                    // true, count 3 and offset 0, then three review rows.
                    linkedList.add(new ReviewListItem(0, new PageHeaderItem(true, rd.reviews.length, 0)));
                    for (int i = 0; i < rd.reviews.length; i++) {
                        linkedList.add(new ReviewListItem(1, rd.reviews[i]));
                    }
                }
                FirstPageLoader.this.setItems(linkedList);
                updateView();
            }
        }

        /**
         * Null means no reply has been stored since construction or clear; updateView waits until
         * this is non-null.
         */
        private List items;
        protected int latestRequest;

        private FirstPageLoader() {
            latestRequest = 0;
        }

        public void clear() {
            items = null;
        }

        public void fetch() {
            // Each call creates a new Cb, whose number supersedes any reply still pending for this
            // loader.
            reviewService.loadClientReviews(requestId, true, false, null, new Cb());
        }

        public List getItems() {
            return items;
        }

        public boolean hasItems() {
            return items != null;
        }

        protected void setItems(List list) {
            items = list;
        }
    }

    private class NextPageLoader extends FirstPageLoader {

        private class Cb extends FirstPageLoader.Cb {

            private Cb() {
            	super();
            }

            @Override
            public void onResult(ApiResult apiResult) {
                if (requestNumber != NextPageLoader.this.latestRequest) {
                    return;
                }
                List linkedList = new LinkedList();
                ReviewsDto rd = (ReviewsDto) apiResult.data;
                if (rd != null) {
                    if (rd.reviews.length > 0) {
                        // The header offset is the loadedCount given to loadRequest, so with
                        // loadedCount 5 and two reviews the header carries count 2 and offset 5.
                        linkedList.add(new ReviewListItem(0, new PageHeaderItem(false, rd.reviews.length, NextPageLoader.this.loadedCount)));
                        for (int i = 0; i < rd.reviews.length; i++) {
                            linkedList.add(new ReviewListItem(1, rd.reviews[i]));
                        }
                        NextPageLoader.this.nextPageToken = rd.nextPageToken;
                        NextPageLoader.this.setItems(linkedList);
                        ReviewItemsListener.this.updateView();
                        return;
                    }
                    // An empty page after reviews were counted triggers a reload with the cache
                    // flag inverted, e.g. useCache true reloads with false; nothing is stored
                    // here, so isBusy stays true until that reload answers.
                    if (NextPageLoader.this.loadedCount > 0) {
                        NextPageLoader.this.reload(NextPageLoader.this.useCache ? false : true);
                        return;
                    }
                }
                // Reached for a null reply, or an empty one with loadedCount 0; an empty list is
                // stored, and a null reply also clears the page token.
                NextPageLoader.this.nextPageToken = rd != null ? rd.nextPageToken : null;
                NextPageLoader.this.setItems(linkedList);
                ReviewItemsListener.this.updateView();
            }
        }

        private boolean loadingMore;
        /**
         * Count handed in by loadRequest; used as each later-page header's offset and to decide
         * whether an empty page triggers a reload.
         */
        private int loadedCount;
        /**
         * Null means there is no further page: loadMore then does nothing and isLastPage reports
         * true.
         */
        private String nextPageToken;
        private boolean useCache;

        private NextPageLoader() {
            super();
            nextPageToken = null;
            useCache = true;
        }

        @Override
        public void clear() {
            super.clear();
            nextPageToken = null;
            loadingMore = false;
        }

        @Override
        public void fetch() {
            reviewService.loadClientReviews(requestId, false, useCache, null, new Cb());
        }

        public boolean hasNextPage() {
            return nextPageToken != null;
        }

        public boolean isLoadingMore() {
            return loadingMore;
        }

        public boolean isUseCache() {
            return useCache;
        }

        public void loadMore() {
            if (hasNextPage()) {
                loadingMore = true;
                view.setLoading(true);
                reviewService.loadClientReviews(requestId, false, useCache, nextPageToken, new ResultListener() {
                	
                	private final int requestNumber;
                	
                    {
                        // Sharing the counter means a reload or fetch started afterwards makes
                        // this reply be ignored; clear has then already reset loadingMore.
                        requestNumber = ++latestRequest;
                    }

                    @Override
                    public void onResult(ApiResult apiResult) {
                        if (requestNumber != NextPageLoader.this.latestRequest) {
                            return;
                        }
                        NextPageLoader.this.loadingMore = false;
                        view.setLoading(false);
                        ReviewsDto rd = (ReviewsDto) apiResult.data;
                        if (rd != null) {
                            NextPageLoader.this.nextPageToken = rd.nextPageToken;
                            for (int i = 0; i < rd.reviews.length; i++) {
                                // Rows go straight into the merged reviews list, with no header,
                                // and the view is told only the new total.
                                reviews.add(new ReviewListItem(1, rd.reviews[i]));
                            }
                            view.setItemCount(reviews.size());
                        }
                    }
                });
            }
        }

        public void reload(boolean useCache) {
            setUseCache(useCache);
            // clear nulls the items, so updateView holds off until this reply, and also nulls
            // nextPageToken, so the request below is sent with a null token.
            clear();
            reviewService.loadClientReviews(requestId, false, useCache, nextPageToken, new ResultListener() {

                private final int requestNumber;

                {
                    requestNumber = ++latestRequest;
                }

                @Override
                public void onResult(ApiResult apiResult) {
                    if (requestNumber != NextPageLoader.this.latestRequest) {
                        return;
                    }
                    List linkedList = new LinkedList();
                    ReviewsDto rd = (ReviewsDto) apiResult.data;
                    if (rd != null) {
                        NextPageLoader.this.nextPageToken = rd.nextPageToken;
                        if (rd.reviews.length > 0) {
                            linkedList.add(new ReviewListItem(0, new PageHeaderItem(false, rd.reviews.length, NextPageLoader.this.loadedCount)));
                            for (int i = 0; i < rd.reviews.length; i++) {
                                linkedList.add(new ReviewListItem(1, rd.reviews[i]));
                            }
                            NextPageLoader.this.setItems(linkedList);
                            ReviewItemsListener.this.updateView();
                            return;
                        }
                        // An empty page still gets a header when reviews were counted before
                        if (NextPageLoader.this.loadedCount > 0) {
                            linkedList.add(new ReviewListItem(0, new PageHeaderItem(false, 0, NextPageLoader.this.loadedCount)));
                        }
                    }
                    NextPageLoader.this.setItems(linkedList);
                    ReviewItemsListener.this.updateView();
                }
            });
        }

        public void setLoadedCount(int count) {
            loadedCount = count;
        }

        public void setUseCache(boolean useCache) {
            this.useCache = useCache;
        }
    }

    /**
     * Model of a header row: header is true only for the first page's header, count is the number
     * of reviews in that page, and offset is the loadedCount for later pages and 0 for the first.
     */
    private static class PageHeaderItem {

        private final boolean header;
        private final int count;
        private final int offset;

        public PageHeaderItem(boolean isHeader, int reviewCount, int reviewOffset) {
            header = isHeader;
            count = reviewCount;
            offset = reviewOffset;
        }
    }

    private long requestId;
    /**
     * Merged entries of both loaders; null until both have replied once, and read by index in
     * bindHeader, bindReview and getItemViewType.
     */
    private List reviews;
    private OrderActions reviewService;
    private ReviewItemViews view;
    private FirstPageLoader firstPage;
    private NextPageLoader nextPage;

    public ReviewItemsListener(OrderActions reviewService) {
        this.reviewService = reviewService;
        view = new EmptyReviewListView();
        firstPage = new FirstPageLoader();
        nextPage = new NextPageLoader();
    }

	/**
	 * Runs after every stored reply but acts only once both loaders hold lists; e.g. four
	 * first-page entries and three later ones give a list of seven, while zero entries set the
	 * placeholder and empty flags.
	 */
	private void updateView() {
        if (firstPage.hasItems() && nextPage.hasItems()) {
            reviews = new ArrayList();
            reviews.addAll(firstPage.getItems());
            reviews.addAll(nextPage.getItems());
            view.setLoading(false);
            view.setItemCount(reviews.size());
            view.setPlaceholder(reviews.size() == 0);
            view.setEmpty(reviews.size() == 0);
        }
    }

    @Override
    protected void onErrorResource(int code, boolean flag) {
    }

    @Override
    protected void onError(String message, boolean flag) {
    }

    public ReviewItemsListener bind(ReviewItemViews view, long requestId, int loadedCount) {
        // The view is set first so that the setEmpty and setLoading calls made by restart reach
        // it.
        this.view = view;
        loadRequest(requestId, loadedCount);
        return this;
    }

    public void bindHeader(ReviewItemViews.CheckableView h, int item) {
        // The entry at item must be a type 0 row, whose model is a PageHeaderItem.
        PageHeaderItem pageHeaderItem = (PageHeaderItem) ((ReviewListItem) reviews.get(item)).getModel();
        boolean canLoadMore = false;
        boolean isEmpty = false;
        // Only a later-page header can offer loading more: canLoadMore mirrors useCache and
        // isEmpty is true while that loader has no items; the first page's header passes false for
        // both.
        if (!pageHeaderItem.header) {
            isEmpty = !nextPage.hasItems();
            canLoadMore = nextPage.isUseCache();
        }
        h.setHeader(pageHeaderItem.header, pageHeaderItem.count, pageHeaderItem.offset, canLoadMore, isEmpty);
    }

    public void bindReview(ReviewItemViews.RatingView r, int item) {
        ReviewDto reviewDto = (ReviewDto) ((ReviewListItem) reviews.get(item)).getModel();
        r.setOptions(reviewDto.getOptions());
        r.setAuthor(reviewDto.getName(), reviewDto.getCreated());
        r.setRating((float) reviewDto.getRating());
        r.setComment(reviewDto.getComment());
    }

    public ReviewItemsListener reset() {
        // Detaches the bound view; requests in flight still complete, but their updates go to the
        // no-op view.
        view = new EmptyReviewListView();
        return this;
    }

    public int getItemViewType(int item) {
        // 0 marks a header row and 1 a review row, as set when replies are turned into entries.
        return ((ReviewListItem) reviews.get(item)).getType();
    }

    public boolean isLastPage() {
        return !nextPage.hasNextPage();
    }

    public boolean isBusy() {
        return !firstPage.hasItems() || !nextPage.hasItems() || nextPage.isLoadingMore();
    }

    public void refresh(boolean useCache) {
        nextPage.reload(useCache);
    }

    public void loadMore() {
        nextPage.loadMore();
    }

    public void restart() {
        // Both loaders are cleared before fetching, so their items are null and updateView cannot
        // merge an old list with a new one; each fetch also takes a new request number, dropping
        // any reply still in flight.
        view.setEmpty(false);
        view.setLoading(true);
        firstPage.clear();
        nextPage.clear();
        firstPage.fetch();
        nextPage.fetch();
    }

    public void loadRequest(long requestId, int loadedCount) {
        // Both values are stored before restart because fetch sends requestId and the later-page
        // replies read loadedCount.
        this.requestId = requestId;
        nextPage.setLoadedCount(loadedCount);
        restart();
    }
}
