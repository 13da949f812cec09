/*
 * Loads or accepts one message, formats it and pushes it to the attached MessageDetailsView.
 * requestMessage fetches by id through OrderService, converts the returned MessageDto to a Message
 * and passes it to showMessage. showMessage sends the header info first and the content list
 * second. Every view call is null-safe, so nothing is shown before attachView.
 */
package ua.com.soltetec.driver.ui.messages.details

import app.ui.BasePresenter
import javax.inject.Inject
import messages.Message
import messages.MessageCategory
import messages.MessageContent
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.api.DriverRequest
import ua.com.soltetec.driver.core.api.dto.MessageDto
import ua.com.soltetec.driver.core.services.IDriverSettingsService
import ua.com.soltetec.driver.core.services.OrderService
import ua.com.soltetec.driver.utils.DateUtils

class MessageDetailsPresenter @Inject constructor(
    private val app: OrderService,
    settingsService: IDriverSettingsService
) : BasePresenter() {

    private var view: MessageDetailsView? = null

    /**
     * Built once, at construction, from the language in settings; a later language change does not
     * affect it.
     */
    private val dateFormat = DateUtils.hourMinuteMonthFormat(settingsService.language.id)

    fun attachView(view: MessageDetailsView) {
        this.view = view
    }

    /**
     * Both error paths offer R.string.retry as the action label and pass withAction through
     * unchanged.
     */
    override fun onErrorResource(code: Int, withAction: Boolean) {
        view?.showErrorById(code, R.string.retry, withAction)
    }

    override fun onError(message: String?, withAction: Boolean) {
        view?.showError(message, R.string.retry, withAction)
    }

    fun requestMessage(messageId: String?, broadcastId: String?) {
        // The message id wins. With messageId "m1" and broadcastId "b1", the request uses "m1"
        // with messageType. Only a null messageId switches to broadcastId and broadcastType, and
        // broadcastId may itself be null.
        val id = if (messageId == null)
            broadcastId
        else
            messageId
        val type = if (messageId == null)
            DriverRequest.GetHelpdeskMessage.broadcastType
        else
            DriverRequest.GetHelpdeskMessage.messageType

        view?.showProgress(true)
        app.loadHelpdeskMessage(
            id,
            type,
            wrapCallback { result ->
                view?.showProgress(false)
                // When the result is not a success, this callback only hides the progress.
                if (result.success) {
                    val message = result.data as MessageDto
                    showMessage(message.toModel())
                }
            })
    }

    fun showMessage(message: Message) {
        view?.apply {
            // The url is built from imageId whatever its value, so showMessageInfo decides on its
            // own whether to hide the cover.
            val imageUrl = DriverRequest.ImageRef(message.body.imageId).buildUrl()
            val messageType = message.body.type
            val header = message.body.title
            val date = dateFormat.format(message.created)
            showMessageInfo(
                imageUrl,
                messageType,
                header,
                date
            )
        }

        view?.showElements(message.body.messageElements)
    }

    interface MessageDetailsView {
        fun showElements(messageElements: List<MessageContent>)
        fun showMessageInfo(url: String?, messageType: MessageCategory, header: String, date: String)
        fun showProgress(show: Boolean)
        fun showError(errorString: String?, actionId: Int, withAction: Boolean)
        fun showErrorById(messageId: Int, actionId: Int, withAction: Boolean)
    }
}
