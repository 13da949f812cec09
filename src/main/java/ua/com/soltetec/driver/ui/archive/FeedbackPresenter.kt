/*
 * Sends one order's feedback through DriverOrderService and reports back to the attached
 * FeedbackView. attachView stores the view and the order id that every later submitFeedback uses.
 * detachView clears the view, so callbacks that arrive afterwards are dropped. A submission locks
 * the form and shows progress, and the wrapped callback unlocks the form and passes a successful
 * result's OrderDto to finishWithOrder.
 */
package ua.com.soltetec.driver.ui.archive

import app.ui.BasePresenter
import ua.com.soltetec.driver.core.ApiResult
import ua.com.soltetec.driver.core.api.dto.FeedbackDto
import ua.com.soltetec.driver.core.api.dto.OrderDto
import ua.com.soltetec.driver.core.services.DriverOrderService

class FeedbackPresenter(private val ordersService: DriverOrderService) : BasePresenter() {
    private var view: FeedbackView? = null
    /**
     * Stays 0 until attachView supplies the order.
     */
    private var orderId: Long = 0

    /**
     * The form is unlocked on every result. Only a success closes the screen, while errors arrive
     * through onError or onErrorResource.
     */
    private fun handleOrderResult(result: ApiResult<*>) {
        view?.setFormEnabled(true)
        view?.hideProgress()
        if (result.success) {
            // result.data is cast to OrderDto without a check. A successful result carrying
            // another type throws ClassCastException here.
            view?.finishWithOrder(result.data as OrderDto)
        }
    }

    /**
     * Both error paths ignore silent and show the message whenever a view is attached.
     */
    override fun onErrorResource(resId: Int, silent: Boolean) {
        view?.showErrorMessage(resId)
    }

    override fun onError(error: String, silent: Boolean) {
        view?.showError(error)
    }

    fun attachView(view: FeedbackView, orderId: Long) {
        this.view = view
        this.orderId = orderId
    }

    fun detachView() {
        view = null
    }

    fun submitFeedback(comment: String, options: Int, rating: Float) {
        view?.setFormEnabled(false)
        view?.showProgress()
        ordersService.rateOrder(
            orderId,
            FeedbackDto().setComment(comment).setOptions(options).setRating(rating),
            wrapCallback { result: ApiResult<*> -> handleOrderResult(result) })
    }

    interface FeedbackView {
        fun hideProgress()
        fun showProgress()
        fun showError(error: String)
        fun showErrorMessage(resId: Int)
        fun finishWithOrder(order: OrderDto?)
        fun setFormEnabled(isEnabled: Boolean)
    }
}
