/*
 * Shows the chat for one order and implements OrderChatPresenter.ChatView, so the injected
 * presenter decides what the screen shows and the activity only forwards user actions to it.
 * onCreate sets up the reversed message list, the text input, the quick-send and photo buttons,
 * then attaches the view and passes the order id from the launch intent. Scrolling reports visible
 * positions as read and asks for older pages. Cropped photos come back through onActivityResult
 * and are sent as a file path. The overflow menu shows items based on presenter flags and routes
 * each choice to a call, client reviews, order details, support or locking the chat.
 */
package ua.com.soltetec.driver.ui.orders.orderdetails.chat

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity3
import app.ui.binding.ChatBinding
import app.ui.binding.CardTextBinding
import javax.inject.Inject
import app.chat.ChatMessage
import support.dialog.SupportDialogs
import ua.com.soltetec.cropper.CropImage
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.Order
import ua.com.soltetec.driver.core.Theme
import ua.com.soltetec.driver.core.api.dto.SupportInfoDto
import ua.com.soltetec.driver.ui.MainActivity
import ua.com.soltetec.driver.ui.reviews.ClientReviewsActivity
import ua.com.soltetec.driver.utils.DateUtils
import ua.com.soltetec.driver.utils.PhoneUtils
import ua.com.soltetec.driver.utils.ThemeAttrs
import ua.com.soltetec.driver.utils.ImageCropHelper
import java.util.Date
import java.util.Locale

/**
 * The presenter reaches the screen only through the ChatView overrides below, and the layout comes
 * from createBinding.
 */
class OrderChatActivity : BaseActivity3<ChatBinding>(), OrderChatPresenter.ChatView {

  @Inject lateinit var presenter: OrderChatPresenter

  /**
   * Handed to the base class by getToolbarMenuId instead of a menu resource id.
   */
  private val unsetMenuId: Int = -1

  /**
   * Both are assigned in onCreate before the listeners that read them are registered, so a
   * callback never finds them uninitialized.
   */
  private lateinit var listAdapter: ChatAdapter
  private lateinit var layoutManager: LinearLayoutManager

  /**
   * Holds the support dialog currently on screen, so the next showSupportContacts call can dismiss
   * it before showing a new one.
   */
  private var dialog: Dialog? = null

  // Reports the visible message positions and asks for older messages once the top is reached
  private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      // With reverse layout, position 0 is the newest message at the bottom, so first..last count
      // up from the bottom; for example, first 2 and last 5 reports [2, 3, 4, 5].
      val first = layoutManager.findFirstVisibleItemPosition()
      val last = layoutManager.findLastVisibleItemPosition()
      // NO_POSITION comes back while nothing is laid out, for example with an empty list; then
      // nothing is reported and no page is requested.
      if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
        val indexes = mutableListOf<Int>()
        var i = first
        while (i <= last) {
          indexes.add(i)
          i++
        }
        presenter.markMessagesRead(indexes)
        // dy < 0 is a scroll toward older messages, and canScrollVertically(-1) being false means
        // the top edge is reached; a direct call with dy 0, as showMessages makes, never loads a
        // page.
        if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
          presenter.loadNextPage()
        }
      }
    }
  }

  /**
   * Lets the adapter release what it holds for a row when its holder is recycled; removed again in
   * onDestroy.
   */
  private val viewRecycledListener: RecyclerView.RecyclerListener = RecyclerView.RecyclerListener { holder ->
    listAdapter.releaseMap(holder)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupToolbar(binding.toolbar, true)
    applyToolbarStyle()

    binding.attachIcon.setOnClickListener { view -> showOverflowMenu(view) }

    // Reverse layout draws adapter position 0 at the bottom edge, so scrollToPosition(0) brings
    // the newest message into view.
    layoutManager = LinearLayoutManager(this).apply { setReverseLayout(true) }
    binding.recyclerView.setLayoutManager(layoutManager)
    listAdapter = ChatAdapter()
    binding.recyclerView.setAdapter(listAdapter)
    binding.recyclerView.addOnScrollListener(scrollListener)
    binding.recyclerView.addRecyclerListener(viewRecycledListener)
    // Resend passes the same ChatMessage back to sendMessage; delete hands it to removeMessage.
    listAdapter.setListener(object : ChatAdapter.MessageActionListener {
      override fun onResend(message: ChatMessage) {
        presenter.sendMessage(message)
      }

      override fun onDelete(message: ChatMessage) {
        presenter.removeMessage(message)
      }
    })
    binding.editTextChat.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      // Whitespace-only text counts as empty, so "  " gives the inactive colors and " ok" gives
      // the accent colors, matching what the quick-send click will actually send.
      override fun afterTextChanged(s: Editable?) {
        if (s == null || s.trim().isEmpty()) {
          binding.quickSendButton
            .setIconColor(ThemeAttrs.resolveAttrData(this@OrderChatActivity, R.attr.button_inactive_icon))
          binding.quickSendButton
            .setBackgroundColor(
              ThemeAttrs.resolveAttrData(
                this@OrderChatActivity,
                R.attr.button_inactive_background
              )
            )
        } else {
          binding.quickSendButton
            .setIconColor(
              ThemeAttrs.resolveAttrData(
                this@OrderChatActivity,
                R.attr.on_accent_color
              )
            )
          binding.quickSendButton
            .setBackgroundColor(ThemeAttrs.resolveAttrData(this@OrderChatActivity, R.attr.status_done_color))
        }
      }
    })
    binding.quickSendButton.setOnClickListener {
      // The text is trimmed before the check and before sending: "  hi " sends "hi", and "   "
      // sends nothing. Clearing the field afterwards runs afterTextChanged again, which resets the
      // button to the inactive colors.
      val text = binding.editTextChat.text?.trim() ?: ""
      if (text.isNotEmpty()) {
        presenter.sendText(text.toString())
        binding.editTextChat.text = null
      }
    }
    // This button opens the image cropper instead of sending text. The provider authority is set
    // on CropImage's static field before start, and the result returns in onActivityResult.
    binding.sendButton.setOnClickListener {
      val cropBuilder = ImageCropHelper.createCropBuilder()
      CropImage.customFileProvider = "ua.com.soltetec.driver.genericFileProvider"
      cropBuilder.start(this)
    }
    // The view is attached before the order id is handed over; a missing extra yields -1, which is
    // passed on as is.
    presenter.attachView(this)

    val id = intent.getLongExtra("OrderChatActivity.orderId", -1)
    presenter.setOrderId(id)
  }

  override fun injectDependencies() {
    DriverApplication.getAppComponent().injectOrderChatActivity(this)
  }

  private fun applyToolbarStyle() {
    // Map theme id 1 sets the light status bar flag on the toolbar; any other id clears all flags
    // by writing 0.
    if (getAppSettings().getMapTheme().id == 1) {
      binding.toolbar.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
      binding.toolbar.systemUiVisibility = 0
    }
    binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white))
    binding.toolbar.setSubtitleTextColor(ContextCompat.getColor(this, R.color.chat_toolbar_subtitle))
    val iconColor = ContextCompat.getColor(this, android.R.color.white)
    val filter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
    binding.attachIcon.setColorFilter(filter)
    // Every ImageButton child of the toolbar gets the same white SRC_ATOP filter as the attach
    // icon.
    for (i in 0 until binding.toolbar.childCount) {
      val v = binding.toolbar.getChildAt(i)
      if (v is ImageButton) {
        v.setColorFilter(filter)
      }
    }
  }

  private fun showOverflowMenu(v: View) {
    val popupMenu = PopupMenu(v.context, v)
    popupMenu.inflate(R.menu.chat_overflow)
    val menu = popupMenu.getMenu()
    // Each lookup goes through ?.let, so an id absent from the inflated menu is skipped. Call
    // client is visible only when isCancelTimeoutExceeded is true, and support only when
    // hasSupportInfoFlag is true.
    menu.findItem(R.id.chat_menu_call_client)?.let { item ->
      tintMenuItem(item).isVisible = presenter.isCancelTimeoutExceeded()
    }
    menu.findItem(R.id.chat_menu_client_info)?.let { item ->
      tintMenuItem(item)
    }
    menu.findItem(R.id.chat_menu_order_details)?.let { item ->
      tintMenuItem(item)
    }
    menu.findItem(R.id.chat_menu_support)?.let { item ->
      tintMenuItem(item).isVisible = presenter.hasSupportInfoFlag()
    }
    // The disable item is colored with the canceled status color instead of the main text color
    // and is visible only while isChatEnabled is true.
    menu.findItem(R.id.chat_menu_disable)?.let { item ->
      val color = ThemeAttrs.resolveAttrData(v.context, R.attr.status_canceled_color)
      item.icon?.setTint(color)
      val coloredTitle: Spannable = SpannableString(item.title)
      coloredTitle.setSpan(ForegroundColorSpan(color), 0, coloredTitle.length, 0)
      item.title = coloredTitle
      item.isVisible = presenter.isChatEnabled()
    }
    // Handled ids return true to consume the click; any other id returns false.
    popupMenu.setOnMenuItemClickListener { item ->
      when (item.itemId) {
        R.id.chat_menu_call_client -> {presenter.callClient(); true}
        R.id.chat_menu_client_info -> {
          val bundle = Bundle()
          // The order id is read again from the launching intent under the same key as in
          // onCreate, with -1 when absent.
          bundle.putLong("orderId", intent.getLongExtra("OrderChatActivity.orderId", -1))
          startActivity(
            Intent(this, ClientReviewsActivity::class.java)
              .putExtras(bundle)
          )
          true
        }
        R.id.chat_menu_order_details -> {presenter.showOrder(); true}
        R.id.chat_menu_support -> {presenter.showSupportInfo(); true}
        R.id.chat_menu_disable       -> {
          val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.disable_chat_title)
                .setMessage(R.string.disable_chat_message)
                .setPositiveButton(R.string.yes) { _, _ -> presenter.lockChat() }
                .setNegativeButton(R.string.no, null)
                .create()
            // The buttons are fetched only after show(), because the dialog builds its button
            // views when shown. "No" gets the done color, and "yes", which locks the chat, gets
            // the canceled color.
            dialog.show()
            val noColor = ThemeAttrs.resolveAttrData(this, R.attr.status_done_color)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(noColor)
            val yesColor = ThemeAttrs.resolveAttrData(this, R.attr.status_canceled_color)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(yesColor)
          true
        }
        else                   -> false
      }
    }
    // Makes the popup draw the tinted icons next to the titles.
    popupMenu.setForceShowIcon(true)
    popupMenu.show()
  }

  override fun setClosedDate(time: Date) {
    // The date is written only while the disabled layout is visible, so setChatEnabled(false) has
    // to come first or the call does nothing. The text reads as the chat_closed string, " - ",
    // then the formatted date and time.
    if (binding.chatDisabledLayout.visibility == View.VISIBLE) {
      val format = DateUtils.dateTimeFormat(this)
      val formattedTime = format.format(time)
      val statusString = getString(R.string.chat_closed)
      binding.statusText.text = statusString + " - " + formattedTime
    }
  }

  /**
   * Map theme id 1 picks mapstyle_night for the adapter; any other id picks mapstyle_day.
   */
  override fun applyTheme(mapTheme: Theme) {
    listAdapter.setMapTheme(
      if (mapTheme.id == 1) R.raw.mapstyle_night else R.raw.mapstyle_day
    )
  }

  override fun showProgress() {
    binding.progressBar.visibility = View.VISIBLE
  }

  override fun hideProgress() {
    binding.progressBar.visibility = View.GONE
  }

  override fun showMessage(error: String) {
    Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
  }

  override fun setClientName(name: String) {
    val actionBar = supportActionBar ?: return
    actionBar.setTitle(getString(R.string.chat_with) + " " + name)
  }

  override fun setQuickReplies(messages: List<Int>) {
    // An empty list hides the strip. Each string resource id inflates one card attached to
    // quickRepliesLayout, and tapping the card fills the input with that reply.
    binding.quickMessagesScrollView.visibility = if (messages.isEmpty()) View.GONE else View.VISIBLE
    for (replyStringId in messages) {
      val replyBinding = CardTextBinding.inflate(
        layoutInflater,
        binding.quickRepliesLayout,
        true
      )
      replyBinding.root.setOnClickListener { view -> insertQuickMessage(replyStringId, view) }
      replyBinding.textView.text = getString(replyStringId)
    }
  }

  override fun setChatEnabled(enabled: Boolean) {
    binding.chatDisabledLayout.visibility = if (enabled) View.GONE else View.VISIBLE
    binding.bottomInputLayout.visibility = if (enabled) View.VISIBLE else View.GONE
  }

  override fun showSupportContacts(
    driverPhone: String,
    name: String,
    cityName: String,
    carInfo: String,
    supportPhones: List<SupportInfoDto.Phone>?,
    supportEmail: String?
  ) {
    // The dialog is skipped only when both email and phones are null; either one alone is enough
    // to show it.
    if (supportEmail == null && supportPhones == null) {
      return
    }

    // Dismisses any earlier support dialog so they do not stack. The local dialog below shadows
    // this field and is stored into it after show().
    dialog?.dismiss()

    // The email body is built as labeled lines: driver phone, city, name, car info, then the app
    // version label.
    val dialog = SupportDialogs.INSTANCE.createSupportDialog(
      this,
      supportEmail,
      getString(R.string.mail_subject_driver),
      getString(R.string.support_email_body_text) +
        " " +
        driverPhone +
        "\n" +
        getString(R.string.city_ui) +
        ": " +
        cityName +
        "\n" +
        getString(R.string.ui_title_name_1) +
        ": " +
        name +
        "\n" +
        getString(R.string.support_email_version) +
        " " +
        carInfo +
        "\n" +
        getString(R.string.driver_version) +
        " 2.48.0",
      supportPhones
    )
    dialog.show()
    this.dialog = dialog
  }

  override fun showNoMessages() {
  }

  override fun setSubtitle(status: String?) {
    val actionBar = supportActionBar ?: return
    actionBar.setSubtitle(status)
  }

  override fun setSubtitleText(status: SpannableStringBuilder) {
    val actionBar = supportActionBar ?: return
    actionBar.setSubtitle(status)
  }

  /**
   * On a GSM phone type this opens the dialer with a tel: URI and sets RESULT_OK. Any other phone
   * type, or any exception, such as the !! on a null TelephonyManager, shows the number in a
   * dialog instead.
   */
  override fun callPhone(phone: String) {
    try {
      val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
      val phoneType = manager!!.phoneType
      if (phoneType == TelephonyManager.PHONE_TYPE_GSM) {
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(callIntent)
        setResult(Activity.RESULT_OK)
      } else {
        showCallFallbackDialog(phone)
      }
    } catch (exception: Exception) {
      showCallFallbackDialog(phone)
    }
  }

  /**
   * Shows the number formatted by PhoneUtils with only a close button, so the user can dial it by
   * hand.
   */
  private fun showCallFallbackDialog(phone: String) {
    val dialog = AlertDialog.Builder(this)
      .setTitle(R.string.call_this_number)
      .setMessage(PhoneUtils.formatPhone(phone))
      .setNegativeButton(R.string.close, null)
      .create()
    dialog.show()
  }

  override fun showMessages(messages: List<ChatMessage>) {
    binding.emptyChat.visibility =
      if (messages.isEmpty()) View.VISIBLE else View.GONE
    binding.recyclerView.visibility =
      if (messages.isEmpty()) View.GONE else View.VISIBLE
    // The newest ids are compared before the items are replaced. Equal ids, including both lists
    // empty (null == null), mean no new message at the bottom, so appending an older page does not
    // jump the list. Different ids trigger the scroll below.
    val needToScroll = listAdapter.items.getOrNull(0)?.messageId == messages.getOrNull(0)?.messageId
    listAdapter.setItems(messages)
    if (!needToScroll && messages.isNotEmpty()) {
      val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
      val first = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
      // When the list already shows position 0, scrolling there does not move it, so the scroll
      // listener is called directly with dy 0. That marks the new message as read without
      // requesting a page.
      if (first == 0) {
        scrollListener.onScrolled(binding.recyclerView, 0, 0)
      }
      binding.recyclerView.scrollToPosition(0)
    }
  }

  override fun showOrderInfo(order: Order) {
    // Opens MainActivity with the order, clearing activities above it, and closes the chat.
    val intent = Intent(this, MainActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.putExtra("order", order)
    startActivity(intent)
    finish()
  }

  override fun createBinding(): ChatBinding {
    return ChatBinding.inflate(layoutInflater)
  }

  override fun showEmptyState() {
    binding.emptyChat.visibility = View.VISIBLE
    binding.recyclerView.visibility = View.GONE
  }

  override fun onDestroy() {
    // Detaches the presenter and removes both list listeners added in onCreate before the base
    // class tears down.
    presenter.onDetach()
    binding.recyclerView.removeOnScrollListener(scrollListener)
    binding.recyclerView.removeRecyclerListener(viewRecycledListener)
    super.onDestroy()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Any RESULT_OK result is treated as cropper output, whatever the requestCode. path is null
    // when there is no result or uri, and then nothing is sent; otherwise the encoded path and
    // filesDir go to sendPhoto.
    if (resultCode == Activity.RESULT_OK) {
      val result = CropImage.getActivityResult(data)
      val path = result?.uri?.encodedPath
      if (path != null) {
        presenter.sendPhoto(path, filesDir)
      }
    }
  }

  private fun insertQuickMessage(stringId: Int, view: View) {
    // Replaces the whole input with the reply plus a trailing space, puts the cursor at the end so
    // typing continues after it, and opens the keyboard.
    val message = getString(stringId) + " "
    binding.editTextChat.setText(message)
    binding.editTextChat.setSelection(message.length)
    showKeyboard(binding.editTextChat)
  }

  override fun getToolbarMenuId(): Int {
    return unsetMenuId
  }

  /**
   * Tints the icon and colors the full title through a span, then returns the same item so callers
   * can set isVisible in one expression.
   */
  private fun tintMenuItem(item: MenuItem): MenuItem {
    val color = ThemeAttrs.resolveAttrData(this@OrderChatActivity, R.attr.main_text_color)
    item.icon?.setTint(color)
    val coloredTitle: Spannable = SpannableString(item.title)
    coloredTitle.setSpan(ForegroundColorSpan(color), 0, coloredTitle.length, 0)
    item.title = coloredTitle
    return item
  }

  companion object {

    /**
     * Writes the extra under the key that onCreate and the client info action read; any other key
     * would make them see -1.
     */
    fun createIntent(context: Context, orderId: Long): Intent {
      return Intent(context, OrderChatActivity::class.java)
        .putExtra("OrderChatActivity.orderId", orderId)
    }
  }
}
