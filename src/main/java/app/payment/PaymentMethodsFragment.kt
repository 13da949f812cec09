/*
 * Shows the user's saved cards, IBAN accounts and payment links as rows in separate containers on
 * a pull-to-refresh screen, and opens the add or edit dialog for each kind. The fragment attaches
 * itself to a PaymentPresenter in onViewCreated and detaches in onDestroyView. While attached, the
 * presenter calls back through showCards, showIbans, showPaymentLinks, hideProgress and showError,
 * and each show method clears its container before inflating one row per item. Reloads happen on
 * pull-to-refresh and after any activity result. ARE_PAYMENT_LINKS_AVAILABLE is passed to every
 * attach and reload call and also hides the link sections when it is false.
 */
package app.payment

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import app.di.BooleanConstants.ARE_PAYMENT_LINKS_AVAILABLE
import base.ParentActivity
import app.ui.BaseFragment
import app.ui.binding.IconRowBinding
import app.ui.binding.OrderListBinding
import app.ui.binding.TwoLabelRowBinding
import com.google.android.material.snackbar.Snackbar
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.Card
import ua.com.soltetec.driver.core.api.dto.Iban
import ua.com.soltetec.driver.core.api.dto.LinkType
import ua.com.soltetec.driver.core.api.dto.PaymentLink
import ua.com.soltetec.driver.ui.gallery.GalleryActivity
import ua.com.soltetec.driver.ui.payments.AddCardActivity
import ua.com.soltetec.driver.ui.payments.EditCardDialogActivity
import ua.com.soltetec.driver.ui.payments.iban.AddIbanDialogActivity
import ua.com.soltetec.driver.ui.payments.links.AddPaymentLinkDialogActivity
import ua.com.soltetec.driver.utils.CardType
import ua.com.soltetec.driver.utils.CardBrandDetector
import ua.com.soltetec.driver.utils.resolveAttrData

class PaymentMethodsFragment : BaseFragment<OrderListBinding>(), PaymentPresenter.View2 {

  /**
   * Assigned in onAttach and used only as the Context for the IBAN and edit-card intents, so those
   * dialogs cannot open before attach.
   */
  private lateinit var listener: ParentActivity
  /**
   * Nullable, so every use is a safe call: while it is null, refresh, attach, reload and detach
   * all do nothing.
   */
  @JvmField
  var presenter: PaymentPresenter? = null

  companion object {
    @JvmStatic
    fun newInstance(): PaymentMethodsFragment = PaymentMethodsFragment()

    /**
     * Builds a row title. With no bank name, it groups the account name or number into blocks of
     * four. With a bank name, it appends a masked account name or number, or returns the bank name
     * alone when neither is longer than ten characters.
     */
    fun maskCardTitle(bankName: String?, accountName: String?, accountNumber: String?): String =
      if (bankName.isNullOrEmpty()) {
        // A non-empty account name wins over the number; if both are null the result is "".
        val base = if (accountName.isNullOrEmpty()) accountNumber ?: "" else accountName ?: ""
        // Groups the digits in blocks of four
        StringBuilder(base).also {
          // i steps 4, 9, 14 in the original string, and each insert shifts later text right by
          // one, so "1234567890123456" becomes "1234 5678 9012 3456". A non-digit at a step skips
          // that space.
          for (i in 4 until base.length step 5) {
            if ("0123456789".indexOf(base[i]) >= 0) it.insert(i, " ")
          }
        }.toString()
      } else {
        when {
          // Keeps the first and last four characters: name "ABCDEFGHIJKL" gives "<bank> ABCD****
          // IJKL".
          !accountName.isNullOrEmpty() && accountName.length > 10 ->
            "$bankName ${accountName.replaceRange(4..accountName.length - 5, "**** ")}"
          // Keeps only the last four digits: "1234567890123456" gives "<bank> **** 3456".
          !accountNumber.isNullOrEmpty() && accountNumber.length > 10 ->
            "$bankName ${accountNumber.replaceRange(0..accountNumber.length - 5, "**** ")}"
          else -> bankName
        }
      }
  }

  /**
   * Same four-digit grouping as the bank-less branch of maskCardTitle, applied to the receiver
   * string.
   */
  private fun String.formatCardNumber(): String =
    StringBuilder(this).also {
      for (i in 4 until length step 5) {
        if ("0123456789".indexOf(get(i)) >= 0) it.insert(i, " ")
      }
    }.toString()

  private fun onRefresh() {
    presenter?.reload(ARE_PAYMENT_LINKS_AVAILABLE)
  }
  /**
   * Every add action uses startActivity, so closing these dialogs does not reach onActivityResult
   * and does not trigger a reload.
   */
  private fun onAddCardClick(v: View) = startActivity(Intent(context, AddCardActivity::class.java))
  /**
   * The two add-link entry points differ only in the Boolean passed to createIntent.
   */
  private fun onAddPaymentLinkClick(v: View) =
    startActivity(AddPaymentLinkDialogActivity.createIntent(requireContext(), true))
  private fun onAddLinkClick(v: View) =
    startActivity(AddPaymentLinkDialogActivity.createIntent(requireContext(), false))
  /**
   * Each info button shows its own string resource in a tooltip anchored below it.
   */
  private fun onWithdrawalTooltipClick(v: View) = showTooltip(v, getString(R.string.requisites_withdrawal_tootlip))
  private fun onCardPaymentTooltipClick(v: View) = showTooltip(v, getString(R.string.requisites_paymentby_card_tootlip))
  private fun onReplenishmentTooltipClick(v: View) = showTooltip(v, getString(R.string.requisites_replenishment_card_tootlip))

  override fun showCards(listCards: List<Card>) {
    // Clearing first keeps a reload from appending duplicate rows; containerTwo is visible only
    // when there are no cards.
    binding.containerOne.removeAllViews()
    binding.containerTwo.visibility = if (listCards.isEmpty()) View.VISIBLE else View.GONE
    for (card in listCards) {
      IconRowBinding.inflate(LayoutInflater.from(context), null, false).let {
        it.container.setOnClickListener { v -> onCardClick(card, v) }
        // Any type other than "visa" (case-insensitive), including null, gets the Mastercard icon.
        it.icon.setImageResource(if (card.type?.lowercase() == "visa")
          R.drawable.ic_visa else R.drawable.ic_mastercard)
        // With no name, the title is just the number.
        it.title.text = if (card.name.isNullOrEmpty()) card.number else "${card.name} ${card.number}"
        binding.containerOne.addView(it.root)
      }
    }
  }

  override fun showIbans(listIbans: List<Iban>, cardRequired: Boolean) {
    binding.containerFour.removeAllViews()
    binding.containerThree.visibility = if (listIbans.isEmpty()) View.VISIBLE else View.GONE
    // Rebound on every call so the add dialog sees the current cardRequired flag and list size.
    binding.tabThreeText.setOnClickListener { onAddIbanClick(cardRequired, listIbans, it) }
    for (iban in listIbans) {
      TwoLabelRowBinding.inflate(LayoutInflater.from(context), null, false).let {
        it.container.setOnClickListener { v -> onIbanClick(iban, cardRequired, listIbans, v) }
        it.image.visibility = if (iban.isDefault) View.VISIBLE else View.GONE
        if (!iban.bankAccountName.isNullOrEmpty()) {
          var title = iban.bankAccountName
          // The isNotEmpty check is implied by length > 10; the result keeps the first and last
          // four characters, as in maskCardTitle.
          if (iban.bankAccount.isNotEmpty() && iban.bankAccount.length > 10) {
            title = "$title ${iban.bankAccount.replaceRange(4..iban.bankAccount.length - 5, "**** ")}"
          }
          it.titleView.text = title
        } else {
          it.titleView.text = iban.bankAccount.formatCardNumber()
        }
        it.subtitleView.visibility = View.GONE
        // A card number, when present, overrides the title set from the account: the name plus the
        // last four card digits, or else the grouped card digits. It also sets the row icon from
        // the detected brand.
        if (!iban.cardNumber.isNullOrEmpty()) {
          setCardIcon(it.icon, iban.cardNumber)
          if (!iban.bankAccountName.isNullOrEmpty()) {
            var title = iban.bankAccountName
            if (iban.cardNumber!!.length > 10) {
              title = "$title ${iban.cardNumber!!.replaceRange(0..iban.cardNumber!!.length - 5, "**** ")}"
            }
            it.titleView.text = title
          } else {
            it.titleView.text = iban.cardNumber!!.formatCardNumber()
          }
        }
        binding.containerFour.addView(it.root)
      }
    }
  }

  override fun showPaymentLinks(listLinks: List<PaymentLink>) {
    binding.containerFive.removeAllViews()
    // The placeholder container appears only when there are no links and links are enabled,
    // matching its initial visibility in onViewCreated.
    binding.containerSix.visibility = if (listLinks.isEmpty() && ARE_PAYMENT_LINKS_AVAILABLE)
      View.VISIBLE else View.GONE
    // The gallery receives only LINK entries, so gallery positions count LINK rows, not all rows.
    val linkPaymentTypes = listLinks.filter { it.paymentLinkType == LinkType.LINK }
    for (link in listLinks) {
      val cardItemViewBinding = IconRowBinding.inflate(LayoutInflater.from(context), null, false)
      cardItemViewBinding.container.setOnClickListener { onPaymentLinkClick(link, it) }
      // Entries of any other type still get a row, but with the layout's default icon and title.
      when (link.paymentLinkType) {
        LinkType.LINK -> {
          when {
            // The first matching URL substring wins, so a URL containing both "mono" and
            // "privat24" gets the mono logo. Bank logos drop the tint so their own colors show.
            link.url?.contains("mono") == true -> {
              cardItemViewBinding.icon.setImageResource(R.drawable.ic_payment_mono)
              cardItemViewBinding.icon.imageTintList = null
            }
            link.url?.contains("privat24") == true -> {
              cardItemViewBinding.icon.setImageResource(R.drawable.ic_payment_privat_logo)
              cardItemViewBinding.icon.imageTintList = null
            }
            link.url?.contains("a-bank") == true || link.url?.contains("abank") == true -> {
              cardItemViewBinding.icon.setImageResource(R.drawable.ic_payment_ab_bank)
              cardItemViewBinding.icon.imageTintList = null
            }
            else -> {
              cardItemViewBinding.icon.setImageResource(R.drawable.ic_link)
              @ColorInt val resolveAttrData =
                requireContext().resolveAttrData(R.attr.colorGlyphInactive)
              cardItemViewBinding.icon.imageTintList = ColorStateList.valueOf(resolveAttrData)
            }
          }
          // Falls back to the URL when the name is null or empty.
          cardItemViewBinding.title.text = when {
            link.name.isNullOrEmpty() -> link.url
            else -> link.name
          }
          cardItemViewBinding.image.visibility = View.VISIBLE
          cardItemViewBinding.image.setOnClickListener { onLinkGalleryClick(linkPaymentTypes, link, it) }
        }
        LinkType.CARD -> {
          setCardIcon(cardItemViewBinding.icon, link.card)
          // The link name acts as the bank name: "Bank" with card "1234567890123456" gives "Bank
          // **** 3456", and an empty name gives "1234 5678 9012 3456".
          cardItemViewBinding.title.text = maskCardTitle(link.name, null, link.card)
          cardItemViewBinding.image.visibility = View.GONE
        }
        else -> {}
      }
      binding.containerFive.addView(cardItemViewBinding.root)
    }
  }

  /**
   * Request code 2 is shared with the edit-card dialog; onActivityResult does not tell them apart.
   */
  private fun onPaymentLinkClick(link: PaymentLink, v: View) =
    startActivityForResult(AddPaymentLinkDialogActivity.createIntent(requireContext(), link), 2)

  /**
   * The tapped row comes from listIbans, so the list is non-empty and defaultIbanEnabled is always
   * false here.
   */
  private fun onIbanClick(iban: Iban, isCardRequired: Boolean, listIbans: List<Iban>, v: View) =
    openIbanDialog(
      iban.id,
      iban.bankAccount,
      iban.cardNumber,
      isCardRequired,
      iban.bankAccountName,
      iban.isDefault,
      listIbans.isEmpty()
    )

  /**
   * Adding passes the empty-string defaults for id, number, card and name, with defaultIban false;
   * the default option is enabled only for the first IBAN.
   */
  private fun onAddIbanClick(isCardRequired: Boolean, listIbans: List<Iban>, v: View) =
    openIbanDialog(cardRequired = isCardRequired, defaultIbanEnabled = listIbans.isEmpty())

  private fun openIbanDialog(
    id: String? = "", iban: String = "", cardNumber: String? = "",
    cardRequired: Boolean = false, bankAccountName: String? = "",
    defaultIban: Boolean = false, defaultIbanEnabled: Boolean = false
  ) {
    startActivity(Intent(listener, AddIbanDialogActivity::class.java).apply {
      putExtra("iban_id", id)
      putExtra("iban_number", iban)
      putExtra("card_number", cardNumber)
      putExtra("iban_name", bankAccountName)
      putExtra("card_required", cardRequired)
      putExtra("default_iban", defaultIban)
      putExtra("default_iban_enabled", defaultIbanEnabled)
    })
  }

  private fun onCardClick(card: Card, v: View) = openEditCardDialog(card.id, card.name, card.number)

  /**
   * Started for a result so that closing the dialog reloads the lists through onActivityResult.
   */
  private fun openEditCardDialog(id: String, name: String, cardNumber: String) =
    startActivityForResult(Intent(listener, EditCardDialogActivity::class.java).apply {
      putExtra("card_id", id)
      putExtra("card_name", name)
      putExtra("card_number", cardNumber)
    }, 2)

  private fun onLinkGalleryClick(listPaymentLink: List<PaymentLink>, link: PaymentLink, v: View) {
    // indexOf returns the first equal entry; a -1 is raised to 0 so the gallery opens on the first
    // image.
    val position = listPaymentLink.indexOf(link).coerceAtLeast(0)
    startActivity(
      Intent(context, GalleryActivity::class.java)
        .putStringArrayListExtra("images", ArrayList(listPaymentLink.map { it.url }))
        .putStringArrayListExtra("titles", ArrayList(listPaymentLink.map {
          if (it.name.isNullOrEmpty()) it.url else it.name
        }))
        .putExtra("is_qr", true)
        .putExtra("position", position)
    )
  }

  /**
   * The tooltip is unanimated, sits below the anchor, and closes on any touch inside or outside
   * it.
   */
  private fun showTooltip(anchorView: View, text: String) =
    io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip.Builder(requireContext())
      .contentView(R.layout.tooltip_layout, R.id.text)
      .text(text)
      .animated(false)
      .anchorView(anchorView)
      .gravity(Gravity.BOTTOM)
      .dismissOnOutsideTouch(true)
      .dismissOnInsideTouch(true)
      .build()
      .show()

  /**
   * Runs the app component's injection on this fragment.
   */
  override fun initViews() {
    DriverApplication.getAppComponent().injectUserSession(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.refreshLayout.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.core_opacity_20))
    binding.refreshLayout.setOnRefreshListener(::onRefresh)
    binding.tabOneText.setOnClickListener(::onAddCardClick)
    binding.tabTwoText.setOnClickListener(::onAddPaymentLinkClick)
    binding.tabFourText.setOnClickListener(::onAddLinkClick)
    // With links disabled, the add-link button and both link containers stay hidden.
    binding.tabFourText.visibility = if (ARE_PAYMENT_LINKS_AVAILABLE) View.VISIBLE else View.GONE
    binding.containerFive.visibility = if (ARE_PAYMENT_LINKS_AVAILABLE) View.VISIBLE else View.GONE
    binding.containerSix.visibility = if (ARE_PAYMENT_LINKS_AVAILABLE) View.VISIBLE else View.GONE
    binding.fabTwo.setOnClickListener(::onWithdrawalTooltipClick)
    binding.fabThree.setOnClickListener(::onCardPaymentTooltipClick)
    binding.fabOne.setOnClickListener(::onReplenishmentTooltipClick)
    // The presenter is attached only after all listeners and visibilities are set, so data
    // callbacks that arrive during attach can bind rows safely.
    presenter?.attach(this, ARE_PAYMENT_LINKS_AVAILABLE)
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OrderListBinding =
    OrderListBinding.inflate(inflater, container, false)

  /**
   * Stops the pull-to-refresh spinner.
   */
  override fun hideProgress() {
    binding.refreshLayout.isRefreshing = false
  }

  /**
   * A null message is ignored; otherwise it shows as a long snackbar.
   */
  override fun showError(messageString: String?) {
    if (messageString != null) {
      Snackbar.make(binding.coordinatorLayout, messageString, Snackbar.LENGTH_LONG).show()
    }
  }

  /**
   * Shows a string resource through the same snackbar path as errors.
   */
  override fun showProgressCount(messageId: Int) = showError(getString(messageId))

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Reloads for every request and result code, cancellations included.
    presenter?.reload(ARE_PAYMENT_LINKS_AVAILABLE)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // This throws ClassCastException if the host is not a ParentActivity. The listener is used as
    // the Context for the dialog intents.
    listener = context as ParentActivity
  }

  override fun onDestroyView() {
    // Detaching before super pairs with the attach in onViewCreated, so the presenter stops
    // calling back before the view is destroyed.
    presenter?.detach(this)
    super.onDestroyView()
  }

  private fun setCardIcon(imageView: ImageView, cardNumber: String?) {
    // A null number is checked as "" and lands in the else branch unless the detector maps "" to a
    // brand.
    when (CardBrandDetector.INSTANCE.detect(cardNumber ?: "")) {
      CardType.VISA -> {
        imageView.setImageResource(R.drawable.ic_payment_visa_logo)
        // Clearing the tint keeps any inherited tint from recoloring the brand logo.
        imageView.imageTintList = null
      }
      CardType.MASTERCARD -> {
        imageView.setImageResource(R.drawable.ic_payment_mastercard_logo)
        imageView.imageTintList = null
      }
      else -> {
        imageView.setImageResource(R.drawable.ic_link)
        // Unknown brands get the generic link glyph tinted with the theme's colorGlyphInactive
        // attribute.
        @ColorInt val resolveAttrData = requireContext().resolveAttrData(R.attr.colorGlyphInactive)
        imageView.imageTintList = ColorStateList.valueOf(resolveAttrData)
      }
    }
  }
}
