/*
 * Presenter that feeds a StatsView from three sources: the cached account in ProfileService, one
 * GET stats request per chosen period, and pages of reviews from OrderService. Each load sets its
 * own loading flag, and updateLoading shows the spinner while either flag is set. Stale answers
 * are dropped: a stats reply must match the current period, and a reviews page must match the
 * current generation. attach and refresh start all three loads, setPeriod reloads only the stats,
 * and the comments flag reloads only the reviews.
 */
package stats.ui

import androidx.annotation.StringRes
import app.ui.BasePresenter
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.ApiResult
import ua.com.soltetec.driver.core.BrandingLevel
import ua.com.soltetec.driver.core.api.ApiSender
import ua.com.soltetec.driver.core.api.DriverRequest
import ua.com.soltetec.driver.core.api.dto.ReviewDto
import ua.com.soltetec.driver.core.api.dto.ReviewsDto
import ua.com.soltetec.driver.core.api.dto.StatsDetailsDto
import ua.com.soltetec.driver.core.api.dto.StatsDto
import ua.com.soltetec.driver.core.services.OrderService
import ua.com.soltetec.driver.core.services.ProfileService

/**
 * Statistics screen presenter: the driver's rating, rank and acceptance percent from the account,
 * the order stats of the chosen period (GET stats) and the clients' reviews, a page at a time
 * (GET reviews). Rows of the reviews list are bound through [onBindComment].
 */
class OrderRepository(
    private val orderService: OrderService,
    private val profileService: ProfileService,
    private val apiSender: ApiSender
) : BasePresenter() {

    /**
     * token is the period name sent in GET stats; title is the string resource shown as the period
     * label.
     */
    enum class StatsPeriod(val token: String, @StringRes val title: Int) {
        TODAY("today", R.string.stats_period_today),
        YESTERDAY("yesterday", R.string.stats_period_yesterday),
        CURRENT_WEEK("week", R.string.stats_period_current_week),
        LAST_WEEK("last_week", R.string.stats_period_last_week),
        CURRENT_MONTH("month", R.string.stats_period_current_month),
        LAST_MONTH("last_month", R.string.stats_period_last_month)
    }

    interface StatsView {
        fun showPeriodLabel(period: Int)
        fun showLoading()
        fun hideLoading()
        fun showRating(rating: Float, level: Int)
        fun showCurrency(currency: Currency)
        fun showContent(show: Boolean)
        fun showHonoraryVolunteer(show: Boolean)
        fun showErrorResource(resId: Int, withAction: Boolean, actionId: Int)
        fun showError(error: String?, withAction: Boolean, actionId: Int)
        fun showVipStatus(isVip: Boolean, brandingLevel: BrandingLevel, countLeft: Int)
        fun showStats(stats: StatsDetailsDto?, currency: Currency)
        fun showPercent(percent: Int)
        fun setWithComments(isWithComments: Boolean)
        fun updateItemCount(itemCount: Int)

        interface CommentView {
            fun setRating(rating: Int, maxRating: Int)
            fun bindDetails(comment: String?, tags: Int)
        }
    }

    /**
     * Null after detach. Every call on it goes through ?., so replies that arrive with no screen
     * attached only update the fields.
     */
    private var view: StatsView? = null
    private var period = StatsPeriod.TODAY
    private var withComments = false
    /**
     * Holds the pages in the order they arrive. onBindComment indexes into it, and updateItemCount
     * reports its size.
     */
    private val reviews = ArrayList<ReviewDto>()
    private var nextPageToken: String? = null
    private var hasMore = true

    /** Bumped on every reload, so a page that arrives for an older list is dropped. */
    private var generation = 0
    private var loadingStats = false
    private var loadingReviews = false

    /**
     * Looked up again on every read, so a change in the account's currency shows on the next load.
     */
    private val currency: Currency
        get() = Currency.findByCode(profileService.account?.currencyCode)

    fun attach(view: StatsView) {
        this.view = view
        view.setWithComments(withComments)
        view.showPeriodLabel(period.title)
        view.showCurrency(currency)
        // Content stays hidden until a stats reply carrying a StatsDto arrives.
        view.showContent(false)
        showAccount()
        loadStats()
        reloadReviews()
    }

    /**
     * Only drops the view. Requests still in flight finish and update the fields.
     */
    fun detach() {
        view = null
    }

    fun setPeriod(period: StatsPeriod) {
        this.period = period
        view?.showPeriodLabel(period.title)
        // The reviews are left as they are; only the stats follow the period.
        loadStats()
    }

    fun refresh() {
        showAccount()
        loadStats()
        reloadReviews()
    }

    /**
     * Takes the flag setWithComments shows: the fragment's box is its inverse (checked = reviews
     * without text too) and the fragment passes the box inverted back.
     */
    fun setWithoutComments(withComments: Boolean) {
        if (this.withComments == withComments) return
        this.withComments = withComments
        reloadReviews()
    }

    /** The next page of reviews; nothing once the server gave the last one. */
    fun loadMore() {
        // The count is still reported here, so the view gets an answer even when no request is
        // sent.
        if (!hasMore || loadingReviews) {
            view?.updateItemCount(reviews.size)
            return
        }
        loadReviews()
    }

    fun onBindComment(commentView: StatsView.CommentView, position: Int) {
        val review = reviews[position]
        // toInt drops any fraction, so a rating of 4.7 shows as 4 out of 5.
        commentView.setRating(review.rating.toInt(), MAX_RATING)
        commentView.bindDetails(review.comment, review.options)
    }

    private fun showAccount() {
        // Without a cached account, none of these values are shown.
        val account = profileService.account ?: return
        view?.showRating(account.rating.toFloat(), account.ratingProtectionLevel)
        view?.showVipStatus(account.isVip, account.brandingLevel ?: BrandingLevel.UNKNOWN, account.noPriority)
        view?.showPercent(account.acceptPercent)
        view?.showHonoraryVolunteer(account.honoraryVolunteer == true)
    }

    private fun loadStats() {
        loadingStats = true
        updateLoading()
        // Captured before the request, so the reply can be checked against the period that is
        // current when it arrives.
        val requested = period
        apiSender.send(DriverRequest.GetStats(requested.token)) { _, response ->
            wrapCallback { result -> onStatsLoaded(requested, result) }.onResult(ApiResult(response))
        }
    }

    private fun onStatsLoaded(requested: StatsPeriod, result: ApiResult<*>) {
        // A reply for an older period is dropped, and loadingStats stays set for the newer
        // request. For example, pick TODAY and then LAST_WEEK: TODAY's reply changes nothing, and
        // the spinner waits for LAST_WEEK's reply.
        if (requested != period) return
        loadingStats = false
        updateLoading()
        // On failure, the stats and the content visibility shown before stay as they were.
        if (result.success) {
            val stats = result.data as? StatsDto
            view?.showStats(stats?.stats, currency)
            view?.showContent(stats != null)
        }
    }

    private fun reloadReviews() {
        // Bumping the generation makes any page still in flight for the old list drop itself in
        // loadReviews' callback.
        generation++
        reviews.clear()
        nextPageToken = null
        hasMore = true
        loadingReviews = false
        // The list is emptied on screen before the first page of the new list is requested.
        view?.updateItemCount(0)
        loadReviews()
    }

    private fun loadReviews() {
        loadingReviews = true
        updateLoading()
        val requested = generation
        // A page requested at generation 3 that arrives after a reload to generation 4 is ignored,
        // which leaves loadingReviews to the newer request.
        orderService.loadReviews(nextPageToken, withComments, wrapCallback { result ->
            if (requested == generation) onReviewsLoaded(result)
        })
    }

    private fun onReviewsLoaded(result: ApiResult<*>) {
        loadingReviews = false
        updateLoading()
        // On failure, nextPageToken and hasMore keep their values, so the next loadMore asks for
        // the same page again.
        if (result.success) {
            val page = result.data as? ReviewsDto
            page?.reviews?.let { reviews.addAll(it) }
            nextPageToken = page?.nextPageToken
            // A null or empty token ends paging. A token such as "abc" lets loadMore keep
            // fetching, while null stops it.
            hasMore = !nextPageToken.isNullOrEmpty()
        }
        // Reported on failure too, so the view hears the size after every change to reviews.
        view?.updateItemCount(reviews.size)
    }

    private fun updateLoading() {
        if (loadingStats || loadingReviews) view?.showLoading() else view?.hideLoading()
    }

    /**
     * Both error paths offer a retry action and ignore the blocking flag.
     */
    override fun onErrorResource(resId: Int, blocking: Boolean) {
        view?.showErrorResource(resId, true, R.string.retry)
    }

    override fun onError(message: String, blocking: Boolean) {
        view?.showError(message, true, R.string.retry)
    }

    private companion object {
        const val MAX_RATING = 5
    }
}
