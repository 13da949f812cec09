/*
 * Runs the chat screen for one order. It keeps a newest-first list of chat messages, loads it in
 * pages from DriverOrderService, sends text and photo messages, and pushes every change to an
 * attached ChatView. setOrderId starts the work. attachView registers the presenter for EventBus
 * events, so read receipts, new messages and order changes update the screen, and onDetach
 * unregisters it and cancels the timers. A photo goes out in two steps: ProfileService uploads the
 * file and returns a uuid, then the chat image message refers to that uuid. The subtitle shows an
 * arrive, idle or free-wait timer that ticks every second.
 */
package ua.com.soltetec.driver.ui.orders.orderdetails.chat

import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.chat.ChatMessage
import app.chat.ChatMessage.ChatImage
import app.chat.ChatMessage.MessageStatus
import app.chat.ChatMessage.MessageType
import app.chat.ChatMessage.OrderEvent
import app.chat.ChatMessage.Sender
import app.chat.ChatUpdates
import org.greenrobot.eventbus.Subscribe
import events.ChatUpdateEvent
import events.DataUpdateEvent
import app.ui.BasePresenter
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import org.greenrobot.eventbus.ThreadMode
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.ApiResult
import ua.com.soltetec.driver.core.Order
import ua.com.soltetec.driver.core.OrderStatus
import ua.com.soltetec.driver.core.Theme
import ua.com.soltetec.driver.core.api.dto.SupportInfoDto
import ua.com.soltetec.driver.core.api.dto.chat.ChatMessagesDto
import ua.com.soltetec.driver.core.api.dto.chat.SendChatMessageResponseDto
import ua.com.soltetec.driver.core.services.DriverOrderService
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.core.services.IDriverSettingsService
import ua.com.soltetec.driver.core.services.IPreferences
import ua.com.soltetec.driver.core.services.PlaybackController
import ua.com.soltetec.driver.core.services.ProfileService
import ua.com.soltetec.driver.utils.DateUtils

class OrderChatPresenter(
    private val ordersService: DriverOrderService,
    private val accountService: ProfileService,
    private val settingsSvc: IDriverSettingsService,
    private val broadcast: IBroadcast,
    private val preferences: IPreferences,
    private val accountSvc: ProfileService,
    private val soundService: PlaybackController,
) : BasePresenter() {
    /**
     * Stays null until setOrderId runs; every public action that talks to the service returns
     * early while it is null.
     */
    private var orderId: Long? = null
    /**
     * Mirrors order.flags.chatEnable. It starts as true, so the first refreshOrder reloads
     * messages only when the order's chat is already disabled.
     */
    private var chatEnabled = true
    /**
     * Set by fetchMessages and cleared by onMessagesFetched, so loadNextPage starts at most one
     * older-page request at a time.
     */
    private var loading = false
    /**
     * Paging token for the next older page, taken from a full load or a fetched page; null means
     * there is nothing more to fetch, and setOrderId resets it.
     */
    private var nextCursor: String? = null
    /**
     * Local moment the chat was seen to close, stamped by onChatLocked or a chat flag change. It
     * is cleared once a close event message supplies the real date.
     */
    private var lastSeenDate: Date? = null
    private var cancelTimeoutExceeded = false
    private var hasSupportInfo = false
    /**
     * Each of these three timers is created once while its order timer applies, and cancelled and
     * nulled when the order no longer has it or the view detaches.
     */
    private var idleTimer: CountDownTimer? = null
    private var arriveTimer: CountDownTimer? = null
    private var freeWaitTimer: CountDownTimer? = null
    /**
     * Source of ids for local messages that have not been sent yet. Pre-decrement gives -2, -3 and
     * so on, so these ids are always negative and can't clash with server ids;
     * onLatestMessagesLoaded depends on that.
     */
    private var tempIdCounter = -1L
    /**
     * Index 0 is the newest message: local and sent messages are inserted at 0, and older pages
     * are appended at the end.
     */
    private val messages = mutableListOf<ChatMessage>()

    private var view: ChatView? = null

    private val quickReplyIds = listOf(
        R.string.quick_message_1,
        R.string.quick_message_2,
        R.string.quick_message_3,
        R.string.quick_message_4
    )

    fun isCancelTimeoutExceeded() = cancelTimeoutExceeded

    fun isChatEnabled() = chatEnabled

    fun hasSupportInfoFlag() = hasSupportInfo

    /**
     * Reads the support phones (a Gson list type) and email from preferences. Either one being
     * non-empty counts as having support info.
     */
    private fun updateSupportInfoFlag() {
        val type = TypeToken.getParameterized(
            List::class.java, SupportInfoDto.Phone::class.java
        ).type
        val phones = preferences.getObject<List<SupportInfoDto.Phone>>(
            "support_info_phone_v2", type, null
        )
        val email = preferences.getString("support_info_email", null)

        hasSupportInfo = !phones.isNullOrEmpty() || !email.isNullOrEmpty()
    }

    /**
     * Shows progress, asks the service to lock the order's chat, and handles the reply in
     * onChatLocked.
     */
    fun lockChat() {
        val currentId = orderId ?: return

        view?.showProgress()
        ordersService.lockChat(currentId) { result ->
            onChatLocked(result)
        }
    }

    /**
     * The result is not inspected. It stamps the local close time and reloads the newest page, so
     * the close event can replace that stamp.
     */
    private fun onChatLocked(result: ApiResult<*>?) {
        lastSeenDate = Date()
        view?.hideProgress()
        loadLatestMessages()
    }

    /**
     * Does nothing while a page is loading or when no cursor is left, so repeated scroll triggers
     * can't stack requests.
     */
    fun loadNextPage() {
        if (!loading) {
            nextCursor?.let {
                fetchMessages(it)
            }
        }
    }

    /**
     * indexes are positions in messages. Only unread messages not sent by the driver are
     * collected. Out-of-range positions drop out through getOrNull; for example, [0, 5] against
     * three messages uses only position 0. The snapshot keeps the loop reading a fixed list.
     */
    fun markMessagesRead(indexes: List<Number>) {
        val currentId = orderId ?: return

        val newReadMessageIds = mutableListOf<Long>()
        val messagesSnapshot = messages.toMutableList()
        var position: Int
        for (posObj: Number in indexes) {
            position = posObj.toInt()
            val msg = messagesSnapshot.getOrNull(position)?.takeIf {
                it.status == MessageStatus.Unread && it.sender != Sender.Driver
            }

            if (msg != null) newReadMessageIds += msg.messageId
        }

        // No request is sent when nothing qualifies; the collected ids are passed on so
        // onReadMarked updates exactly those entries.
        if (newReadMessageIds.isNotEmpty()) {
            ordersService.readChatMessages(
                currentId,
                newReadMessageIds,
                wrapCallback { result -> onReadMarked(newReadMessageIds, result) })
        }
    }

    /**
     * Combines the driver's profile (name, car, city, phone) with the cached support phones and
     * email. Missing car or city becomes an empty string.
     */
    fun showSupportInfo() {
        val driverName = accountSvc.name
        val car = accountSvc.car
        val city = accountSvc.city
        val carName = car?.fullInfo.orEmpty()
        val cityName = city?.name ?: ""
        val type = TypeToken.getParameterized(
            List::class.java, SupportInfoDto.Phone::class.java
        ).type
        val phones = preferences.getObject<List<SupportInfoDto.Phone>>(
            "support_info_phone_v2", type, null
        )
        val supportEmail = preferences.getString("support_info_email", null)

        view?.showSupportContacts(
            accountSvc.phone, driverName, cityName, carName, phones, supportEmail
        )
    }

    fun showOrder() {
        val currentId = orderId ?: return
        val order = ordersService.getOrderById(currentId) ?: return

        view?.showOrderInfo(order)
    }

    /**
     * Works on a message object that may already be in the list. Unlike sendText, it adds no new
     * entry; on success it swaps this message for the server copy. Types other than Text and Image
     * are ignored.
     */
    fun sendMessage(message: ChatMessage) {
        when (message.type) {
            MessageType.Text -> sendTextMessage(message)
            MessageType.Image -> uploadImageMessage(message)
            else -> {}
        }
    }

    override fun onErrorResource(messageResId: Int, isCritical: Boolean) {
        view?.getString(messageResId)?.let {
            view?.showMessage(it)
        }
    }

    override fun onError(message: String?, isCritical: Boolean) {
        if (message != null) {
            view?.showMessage(message)
        }
    }

    /**
     * If the image already has a serverId, the upload is skipped and only the chat message is
     * posted. Otherwise the local file is uploaded under its file name first. With neither field
     * set, nothing happens.
     */
    private fun uploadImageMessage(message: ChatMessage) {
        val currentId = orderId ?: return
        val image = message.image

        if (image?.serverId != null) {
            view?.showProgress()
            ordersService.sendChatImage(
                currentId, image.serverId!!) { result ->
                    onImageUploaded(message, result)
                }
        } else if (image?.localPath != null) {
            val path = image.localPath!!

            view?.showProgress()
            accountService.uploadImage(
                path.substringAfterLast('/'), path) { result ->
                    onImageUploadResult(currentId, message, result)
                }
        }
    }

    /**
     * On success the old entry is removed and the server model is placed at the top. On failure
     * the list stays as it was.
     */
    private fun onImageUploaded(message: ChatMessage, result: ApiResult<*>) {
        view?.hideProgress()
        val model = (result.data as? SendChatMessageResponseDto)?.message?.toModel()

        if (result.isSuccess && model != null) {
            messages.remove(message)
            messages.add(0, model)
            view?.showMessages(messages)
        }
    }

    /**
     * On success, progress stays visible because the follow-up sendChatImage call hides it when
     * done. The upload reply is read as a map holding a uuid field.
     */
    private fun onImageUploadResult(currentId: Long, message: ChatMessage, result: ApiResult<*>) {
        if (result.isSuccess) {
            val data = result.data

            if (data != null) {
                val imageUuid = "${(data as Map<*, *>)["uuid"]}"

                ordersService.sendChatImage(
                    currentId, imageUuid) { it ->
                        onImageMessageSent(message, imageUuid, it)
                    }
                return
            }
        }

        view?.hideProgress()
    }

    /**
     * On failure the uuid is kept as the image's serverId, so sending this message again skips the
     * file upload.
     */
    private fun onImageMessageSent(message: ChatMessage, imageUuid: String, result: ApiResult<*>) {
        view?.hideProgress()
        val model = (result.data as? SendChatMessageResponseDto)?.message?.toModel()

        if (result.isSuccess && model != null) {
            messages.remove(message)
            messages.add(0, model)
            view?.showMessages(messages)
        } else {
            val newMessage = message.copy(image = message.image!!.copy(serverId = imageUuid))
            replaceMessage(message, newMessage)
        }
    }

    /**
     * Sends an existing text message with no local placeholder; onTextSent replaces it only on
     * success.
     */
    private fun sendTextMessage(message: ChatMessage) {
        val currentId = orderId ?: return

        view?.showProgress()
        ordersService.sendChatMessage(
            currentId, message.text, wrapCallback { it ->
                onTextSent(message, it)
            })
    }

    private fun onTextSent(message: ChatMessage, result: ApiResult<*>) {
        view?.hideProgress()
        val model = (result.data as? SendChatMessageResponseDto)?.message?.toModel()

        if (result.isSuccess && model != null) {
            messages.remove(message)
            messages.add(0, model)
            view?.showMessages(messages)
        }
    }

    /**
     * Copies the picked file into the directory to under a name built from the current time, for
     * example Chat_1700000000000.jpeg, then sends that copy. A missing source file stops here
     * silently.
     */
    fun sendPhoto(from: String, to: File) {
        val file = File(from)

        if (!file.exists()) return

        val fileName = "Chat_" + Date().time + ".jpeg"
        val localPath = copyFile(file, to, fileName)

        sendPhotoMessage(fileName, localPath)
    }

    /**
     * Channel transfer of the whole file. Returns the copy's absolute path, or null on
     * IOException, which makes sendPhotoMessage do nothing.
     */
    private fun copyFile(inputFile: File, outputDir: File, fileName: String): String? {
        val outputFile = File(outputDir, fileName)

        try {
            val source = FileInputStream(inputFile).channel
            val destination = FileOutputStream(outputFile).channel
            destination.transferFrom(source, 0, source.size())
            source.close()
            destination.close()
            return outputFile.absolutePath
        } catch (e: IOException) {
            return null
        }
    }

    /**
     * Adds a placeholder image message with a new negative id right away, then uploads the file.
     * That placeholder is what later gets replaced or marked as failed.
     */
    private fun sendPhotoMessage(fileName: String, path: String?) {
        if (path == null) return

        val newId = --tempIdCounter
        val newMessage = ChatMessage.createImageMessage(newId, ChatImage(null, path))

        addMessage(newMessage)
        view?.showProgress()
        accountService.uploadImage(fileName, path) { result ->
            onPhotoUploaded(
                newMessage, result
            )
        }
    }

    /**
     * An upload failure, or a success with no data, marks the placeholder with Error status
     * through replaceMessage(…, null) and hides progress. On success the uuid goes to
     * sendImageMessage.
     */
    private fun onPhotoUploaded(newMessage: ChatMessage, result: ApiResult<*>) {
        if (result.isSuccess) {
            val data = result.data

            if (data != null) {
                sendImageMessage(newMessage, "${(data as Map<*, *>)["uuid"]}")
                return
            }
        }

        replaceMessage(newMessage, null)
        view?.hideProgress()
    }

    private fun sendImageMessage(newMessage: ChatMessage, imageUuid: String) {
        val currentId = orderId ?: return

        view?.showProgress()
        ordersService.sendChatImage(
            currentId, imageUuid) { result ->
                onImageSent(newMessage, result)
            }
    }

    /**
     * A missing or unparsable reply leaves model null, so the placeholder becomes an Error copy
     * instead of the server message.
     */
    private fun onImageSent(newMessage: ChatMessage, result: ApiResult<*>?) {
        view?.hideProgress()
        val model = (result?.data as? SendChatMessageResponseDto)?.message?.toModel()

        replaceMessage(newMessage, model)
    }

    /**
     * Optimistic send: the message appears at the top with a negative id before the request
     * starts. Without an order id, no placeholder is added.
     */
    fun sendText(text: String) {
        val currentId = orderId ?: return
        val newId = --tempIdCounter
        val newMessage = ChatMessage.createTextMessage(newId, text)

        addMessage(newMessage)
        view?.showProgress()

        ordersService.sendChatMessage(
            currentId, text, wrapCallback { result ->
                onTextMessageSent(newMessage, result)
            })
    }

    /**
     * A successful reply replaces the placeholder in place; otherwise the placeholder is marked
     * with Error status.
     */
    private fun onTextMessageSent(message: ChatMessage, result: ApiResult<*>?) {
        view?.hideProgress()
        val model = (result?.data as? SendChatMessageResponseDto)?.message?.toModel()

        replaceMessage(message, model)
    }

    private fun addMessage(message: ChatMessage) {
        messages.add(0, message)
        view?.showMessages(messages)
    }

    /**
     * Finds the entry by equality, not by id, and replaces it at the same position. A null new
     * becomes a copy of old with Error status. If old is no longer in the list, nothing changes
     * and no redraw happens.
     */
    private fun replaceMessage(old: ChatMessage, new: ChatMessage?) {
        val index = messages.indexOfLast { it == old }

        if (index >= 0) {
            messages[index] = new ?: old.copy(status = MessageStatus.Error)
            view?.showMessages(messages)
        }
    }

    fun removeMessage(message: ChatMessage) {
        if (messages.remove(message)) view?.showMessages(messages)
    }

    /**
     * Order matters here. refreshOrder sets the header, chat state and timers and may close the
     * screen for an unknown order. Then the list and cursor are cleared before the newest page
     * loads, so messages from a previous order don't mix in.
     */
    fun setOrderId(orderId: Long) {
        this.orderId = orderId

        refreshOrder()
        view?.setQuickReplies(quickReplyIds)
        messages.clear()
        nextCursor = null
        loadLatestMessages()
        updateSupportInfoFlag()
    }

    /**
     * Syncs the screen with the cached order. A missing order closes the view.
     */
    private fun refreshOrder() {
        val currentId = orderId ?: return
        val order = ordersService.getOrderById(currentId)

        if (order != null) {
            val simpleView = view
            val orderChatEnable = order.flags.chatEnable

            // A change in the chat flag stamps lastSeenDate and reloads messages, so a newly
            // closed chat can show its close event.
            if (chatEnabled != orderChatEnable) {
                lastSeenDate = Date()
                loadLatestMessages()
            }

            chatEnabled = orderChatEnable
            simpleView?.setChatEnabled(orderChatEnable)

            if (!order.flags.chatEnable) {
                lastSeenDate?.let {
                    simpleView?.setClosedDate(it)
                }
            }

            simpleView?.setClientName(order.client.name)
            updateCancelTimeoutState(order)

            // Each update call returns true when it has set the subtitle. All three run on every
            // refresh so that each one creates or cancels its own timer.
            val timerActive = updateArriveTimer(order)
            val idleTimerActive = updateIdleTimer(order)
            val freeWaitTimerActive = updateFreeWaitTimer(order)

            // Falls back to the plain chat title only when no timer has set the subtitle.
            if (!timerActive && !idleTimerActive && !freeWaitTimerActive) {
                simpleView?.setSubtitle(simpleView.getString(R.string.chat_title) ?: "")
            }
        } else {
            view?.finish()
        }
    }


    /**
     * Example: cancelationTimerStart is 150000 ms ago and cancelationTimeout is 120000, so elapsed
     * >= timeout. If the status is ACCEPTED, ARRIVED or IN_PROGRESS, the flag becomes true; with
     * any other status it stays false.
     */
    private fun updateCancelTimeoutState(order: Order) {
        val elapsed = System.currentTimeMillis() - order.cancelationTimerStart
        val isActiveStatus = order.status == OrderStatus.ACCEPTED || order.status == OrderStatus.ARRIVED || order.status == OrderStatus.IN_PROGRESS

        cancelTimeoutExceeded = elapsed >= order.cancelationTimeout && isActiveStatus
    }

    /**
     * Stops quietly when there is no order id, no cached order or no client phone.
     */
    fun callClient() {
        val currentId = orderId ?: return
        val order = ordersService.getOrderById(currentId) ?: return
        val phone = order.client?.phone ?: return

        view?.callPhone(phone)
    }

    /**
     * A null cursor asks for the newest page.
     */
    private fun loadLatestMessages() {
        val currentId = orderId ?: return

        ordersService.loadChatMessages(
            currentId, null, wrapCallback { result ->
                onLatestMessagesLoaded(result)
            })
    }

    private fun onLatestMessagesLoaded(result: ApiResult<*>?) {
        val msgs = (result?.data as? ChatMessagesDto)?.toModel()

        if (result != null && result.isSuccess && msgs != null) {
            val firstLoadedMsg = msgs.messages.firstOrNull()
            val lastLoadedMsg = msgs.messages.lastOrNull()
            val isFirstLoadedNew = messages.none { firstLoadedMsg != null && it.messageId == firstLoadedMsg.messageId }

            // The newest page starts with an unknown message: prepend the new part if the page
            // overlaps the known messages, otherwise replace the whole list.
            if (isFirstLoadedNew) {
                // Example of the overlap case: the known list is [-2, 40, 39] and the loaded page
                // is [42, 41, 40, 39]. Last loaded 39 is known, and the first positive known id is
                // 40 (the negative local id is skipped). 40 sits at index 2, so [42, 41] is
                // prepended, giving [42, 41, -2, 40, 39], and the cursor is kept.
                val isLastLoadedKnown = messages.any { lastLoadedMsg != null && it.messageId == lastLoadedMsg.messageId }

                if (isLastLoadedKnown) {
                    val lastSavedMsgId = messages.first { it.messageId > 0 }.messageId
                    val newMessaegs =
                        msgs.messages.subList(0, msgs.messages.indexOfFirst { it.messageId == lastSavedMsgId })

                    messages.addAll(0, newMessaegs)
                    view?.showMessages(messages)
                } else {
                    // No overlap means a gap could exist, so the list is rebuilt from this page
                    // and the cursor restarts from it.
                    messages.clear()
                    messages.addAll(msgs.messages)
                    nextCursor = msgs.token
                    view?.showMessages(messages)
                }
            }

            // For a closed chat, the newest driver or client close event gives the closed date and
            // replaces the locally stamped lastSeenDate.
            if (!chatEnabled) {
                messages.firstOrNull { it.orderEvent == OrderEvent.DriverCloseOrderChat || it.orderEvent == OrderEvent.ClientCloseOrderChat }
                    ?.let {
                        view?.setClosedDate(it.created)
                        lastSeenDate = null
                    }
            }
        }
    }

    /**
     * Loads the older page after cursor and raises the loading flag that loadNextPage checks.
     */
    private fun fetchMessages(cursor: String) {
        val currentId = orderId ?: return

        view?.showProgress()
        loading = true

        ordersService.loadChatMessages(
            currentId, cursor, wrapCallback { result ->
                onMessagesFetched(result)
            })
    }

    /**
     * The view must be set before registering, because posted events call straight into view
     * methods. The theme comes from the settings service.
     */
    fun attachView(view: ChatView) {
        this.view = view

        val theme = settingsSvc.mapTheme
        view.applyTheme(theme)

        broadcast.register(this)
    }

    /**
     * Nulls the view so late callbacks and timer ticks become no-ops. Unregisters from the
     * broadcast and cancels every subtitle timer.
     */
    fun onDetach() {
        view = null
        broadcast.unregister(this)
        idleTimer?.cancel()
        idleTimer = null
        arriveTimer?.cancel()
        arriveTimer = null
        freeWaitTimer?.cancel()
        freeWaitTimer = null
    }

    /**
     * Marks the given ids as Read only when the request succeeded. This method does not request a
     * redraw.
     */
    private fun onReadMarked(newReadMessageIds: List<Long>, result: ApiResult<*>) {
        if (result.isSuccess) {
            messages.replaceAll { if (newReadMessageIds.contains(it.messageId)) it.copy(status = MessageStatus.Read) else it }
        }
    }

    /**
     * Older pages are appended at the end of the list. A successful but empty result shows the
     * empty state. A failed load shows showNoMessages only when nothing was loaded before.
     */
    private fun onMessagesFetched(result: ApiResult<*>?) {
        view?.hideProgress()
        loading = false

        val msgs = (result?.data as? ChatMessagesDto)?.toModel()

        if (result != null && result.isSuccess && msgs != null) {
            messages.addAll(msgs.messages)
            nextCursor = msgs.token

            if (messages.isNotEmpty()) view?.showMessages(messages)
            else view?.showEmptyState()

            if (!chatEnabled) {
                messages.firstOrNull { it.orderEvent == OrderEvent.DriverCloseOrderChat || it.orderEvent == OrderEvent.ClientCloseOrderChat }
                    ?.let {
                        view?.setClosedDate(it.created)
                        lastSeenDate = null
                    }
            }
        } else if (messages.isEmpty()) {
            view?.showNoMessages()
        }
    }

    /**
     * Runs on the main thread and ignores events for other orders. Read receipts from the service
     * update statuses. Any unread count pauses the playback controller and reloads the newest
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChatUpdateEvent) {
        val currentId = orderId ?: return

        if (event.orderId == currentId) {
            val updates = ordersService.getOrderDetails(currentId)

            if (updates != null) {
                if (updates.readMessageIds.isNotEmpty()) applyChatUpdates(updates)
                if ((updates.unread ?: 0) > 0) {
                    soundService.pause()
                    loadLatestMessages()
                }
            }
        }
    }

    /**
     * Sets Read status on each listed id and redraws once.
     */
    private fun applyChatUpdates(chatUpdates: ChatUpdates) {
        messages.replaceAll {
            if (chatUpdates.readMessageIds.contains(it.messageId)) it.copy(status = MessageStatus.Read)
            else it
        }
        view?.showMessages(messages)
    }

    /**
     * Any data update re-reads the cached order for the header, chat state and timers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DataUpdateEvent) {
        refreshOrder()
    }

    /**
     * With auto-accept and a non-zero cancelation timeout, no arrive timer is shown. An already
     * running timer is kept as is, and its ticks keep using the order object captured when it was
     * created. The Int.MAX_VALUE-millisecond duration is about 24.8 days, so the timer in effect
     * runs until cancelled.
     */
    private fun updateArriveTimer(order: Order): Boolean {
        if (order.flags.autoAccept && order.cancelationTimeout != 0L) {
            arriveTimer?.cancel()
            arriveTimer = null

            return false
        }

        if (order.arriveTimer != null) {
            if (arriveTimer != null) return true

            arriveTimer = object : CountDownTimer(Int.Companion.MAX_VALUE.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val simpleView = view ?: return
                    // A positive value is time left until arrival. A negative value means the
                    // driver is late; for example, -60000 is shown as 60000 ms in error colour
                    // after the wait title.
                    val timer = order.arriveTimerStart - System.currentTimeMillis()
                    val timerText = formatTimer(abs(timer))

                    if (timer < 0) {
                        val ssb = SpannableStringBuilder()
                        val color = ForegroundColorSpan(simpleView.getColor(R.color.text_error))

                        ssb.append(simpleView.getString(R.string.order_timer_title_wait) + " - ")
                        ssb.append(timerText, color, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        simpleView.setSubtitleText(ssb)
                    } else {
                        val text = simpleView.getString(R.string.order_timer_title) + " - " +
                                timerText
                        simpleView.setSubtitle(text)
                    }
                }

                override fun onFinish() {}
            }

            arriveTimer?.start()
            return true
        }

        arriveTimer?.cancel()
        arriveTimer = null
        return false
    }

    /**
     * Counts up from idleTimerStart. A positive idleTimer value keeps or starts the timer; before
     * the start time passes, an arrived order shows the free wait label instead.
     */
    private fun updateIdleTimer(order: Order): Boolean {
        if (order.idleTimer > 0) {
            if (idleTimer != null) return true

            idleTimer = object : CountDownTimer(Int.Companion.MAX_VALUE.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val simpleView = view ?: return
                    val timer = System.currentTimeMillis() - order.idleTimerStart

                    if (timer > 0) {
                        val timerText = formatTimer(timer)
                        val text = simpleView.getString(R.string.order_timer_title_idle) + " - " +
                                timerText
                        simpleView.setSubtitle(text)
                    } else if (order.status == OrderStatus.ARRIVED) {
                        simpleView.setSubtitle(
                            simpleView.getString(
                                R.string.order_status_free_wait_time
                            )
                        )
                    }
                }

                override fun onFinish() {}
            }

            idleTimer?.start()
            return true
        } else {
            // Without an idle timer, an arrived order still claims the subtitle with the free wait
            // label, which stops refreshOrder from falling back to the chat title.
            idleTimer?.cancel()
            idleTimer = null
            val simpleView = view

            if (simpleView != null && order.status == OrderStatus.ARRIVED) {
                simpleView.setSubtitle(simpleView.getString(R.string.order_status_free_wait_time))
                return true
            } else return false
        }
    }

    /**
     * Counts down to freeWaitTimerStart. Once that time passes, ticks stop changing the subtitle,
     * so the last text stays until another timer or a refresh replaces it.
     */
    private fun updateFreeWaitTimer(order: Order): Boolean {
        if (order.freeWaitTimer != null) {
            if (freeWaitTimer != null) return true

            freeWaitTimer = object : CountDownTimer(Int.Companion.MAX_VALUE.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val simpleView = view ?: return
                    val timer = order.freeWaitTimerStart - System.currentTimeMillis()

                    if (timer > 0) {
                        val timerText = formatTimer(timer)
                        val text = simpleView.getString(R.string.order_status_free_wait_time) + " - " +
                                timerText

                        simpleView.setSubtitle(text)
                    }
                }

                override fun onFinish() {}
            }

            freeWaitTimer?.start()
            return true
        } else {
            freeWaitTimer?.cancel()
            freeWaitTimer = null
            return false
        }
    }

    /**
     * A duration in milliseconds is formatted as a clock time. Setting UTC keeps the device's
     * offset out; for example, 3725000 ms uses the hour format and reads 1 hour, 2 minutes, 5
     * seconds.
     */
    private fun formatTimer(timerTime: Long): String {
        // Hours are shown only for times longer than one hour
        val timeFormat = if (timerTime > 3600000L)
            DateUtils.hourMinuteSecondFormat(Locale.getDefault())
        else DateUtils.minuteSecondFormat(Locale.getDefault())

        timeFormat.timeZone = TimeZone.getTimeZone("UTC")

        return timeFormat.format(timerTime)
    }

    /**
     * Screen contract the presenter drives; each call is made only through the nullable view
     * reference.
     */
    interface ChatView {
        fun setSubtitleText(text: SpannableStringBuilder)

        /**
         * May return null; callers fall back to an empty string or skip showing the message.
         */
        fun getString(resId: Int): String?

        fun showMessages(value: List<ChatMessage>)

        fun showEmptyState()

        fun showNoMessages()

        fun setClientName(value: String)

        fun setChatEnabled(value: Boolean)

        fun setQuickReplies(values: List<Int>)

        fun showProgress()

        fun showOrderInfo(order: Order)

        fun showSupportContacts(
            phone: String,
            userName: String,
            cityName: String,
            carName: String,
            phones: List<SupportInfoDto.Phone>?,
            email: String?,
        )

        fun hideProgress()

        fun finish()

        fun callPhone(phone: String)

        fun applyTheme(theme: Theme)

        fun setSubtitle(subtitle: String?)

        /**
         * Resolves a colour resource to the int used in the red span of the late arrive timer.
         */
        fun getColor(resId: Int): Int

        fun showMessage(text: String)

        fun setClosedDate(date: Date)
    }
}
