/*
 * Displays one message: a cover image, a category label and colour, a date, a header and a
 * vertical list of content views. loadMessage either hands a Message from the intent straight to
 * the presenter, or asks the presenter to fetch one by message or broadcast id. The presenter then
 * calls back showMessageInfo and showElements. attachView must run before loadMessage, because the
 * presenter sends nothing to a view it does not hold. Errors appear as a snackbar whose retry
 * action runs loadMessage again.
 */
package ua.com.soltetec.driver.ui.messages.details

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.BaseActivity2
import app.ui.binding.ProgressToolbarBinding
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import messages.InfoElementType
import messages.Message
import messages.MessageCategory
import messages.MessageContent
import messages.SocialNetwork
import widgets.HtmlElementView
import widgets.ImageElementView
import widgets.InfoElementView
import widgets.InfoSeverity
import widgets.LinkElementView
import widgets.NoteElementView
import widgets.PriorityResources
import widgets.TextElementView
import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.utils.ImageLoader

class MessageDetailsActivity : BaseActivity2<ProgressToolbarBinding>(), MessageDetailsPresenter.MessageDetailsView {
    override fun createBinding(): ProgressToolbarBinding {
        return ProgressToolbarBinding.inflate(layoutInflater)
    }

    @Inject lateinit var presenter: MessageDetailsPresenter

    override fun injectDependencies() = DriverApplication.getAppComponent().injectMessageDetailsActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        presenter.attachView(this)

        loadMessage()
    }

    private fun loadMessage() {
        // On API 33 and later the typed lookup is used. On older versions an extra of another type
        // becomes null and so falls through to the id path below.
        val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("message", Message::class.java)
        } else {
            intent.getSerializableExtra("message") as? Message
        }
        if (message != null) presenter.showMessage(message)
        else {
            val messageId = intent.getStringExtra("message_id")
            val broadcastId = intent.getStringExtra("broadcast_id")

            // Either id may be null. The presenter uses message_id when it is present and falls
            // back to broadcast_id otherwise.
            presenter.requestMessage(messageId, broadcastId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts like the back key, and the call to super still runs for every item.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openUrl(url: String?) {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(i)
    }

    /**
     * The when has no else branch, so adding a SocialNetwork constant stops compilation until it
     * gets an icon here. Other uses the generic link icon.
     */
    private fun getIconResId(network: SocialNetwork): Int {
        return when (network) {
            SocialNetwork.Facebook -> R.drawable.ic_facebook
            SocialNetwork.Instagram -> R.drawable.ic_instagram
            SocialNetwork.Youtube -> R.drawable.ic_youtube
            SocialNetwork.Twitter -> R.drawable.ic_twitter
            SocialNetwork.Tiktok -> R.drawable.ic_tiktok
            SocialNetwork.Telegram -> R.drawable.ic_telegram
            SocialNetwork.Linkedin -> R.drawable.ic_linkedin
            SocialNetwork.Whatsapp -> R.drawable.ic_whatsapp
            SocialNetwork.Viber -> R.drawable.ic_viber
            SocialNetwork.Other -> R.drawable.ic_link
        }
    }

    /**
     * Each content type gets its own view class. Any type not listed here falls to the else branch
     * and becomes an empty View, which still takes part in the spacing logic of showElements.
     */
    private fun createElementView(element: MessageContent): View {
        when (element) {
            is MessageContent.Header -> {
                val view = TextElementView(this)
                view.setText(element.value)
                return view
            }
            is MessageContent.Text -> {
                val view = HtmlElementView(this)
                view.setHtml(element.value)
                return view
            }
            is MessageContent.Note -> {
                val view = NoteElementView(this)
                view.setText(element.value)
                return view
            }
            is MessageContent.Info -> {
                val view = InfoElementView(this)
                view.setInfo(
                    element.title,
                    element.text,
                    mapSeverity(element.type))
                return view
            }
            is MessageContent.Link -> {
                val view = LinkElementView(this)
                view.setLink(element.text, getIconResId(element.linkType))
                // The url is read at click time and opened through an ACTION_VIEW intent, so
                // whichever app handles that scheme receives it.
                view.setOnClickListener { openUrl(element.url) }
                return view
            }
            is MessageContent.Image -> {
                val view = ImageElementView(this)
                view.setImageId(element.imageId)
                return view
            }
            else -> {}
        }
        return View(this)
    }

    /**
     * Unknown gets the same look as Info.
     */
    private fun mapSeverity(elementType: InfoElementType): InfoSeverity {
        return when (elementType) {
            InfoElementType.Info -> InfoSeverity.Info
            InfoElementType.Success -> InfoSeverity.Success
            InfoElementType.Warning -> InfoSeverity.Warning
            InfoElementType.Error -> InfoSeverity.Error
            InfoElementType.Unknown -> InfoSeverity.Info
        }
    }

    override fun showElements(messageElements: List<MessageContent>) {
        // Separators are never drawn as views. The presence of any one of them only turns on the
        // footer.
        val hasFooter = messageElements.any { it is MessageContent.Separator }
        binding.footer.isVisible = hasFooter

        // Spacing
        val elementSpacing = resources.getDimensionPixelSize(R.dimen.elementSpacing)
        val elementGroupSpacing = resources.getDimensionPixelSize(R.dimen.elementSpacingGroup)

        val elements = messageElements
            .filter { it !is MessageContent.Separator }
            .map(::createElementView)

        // Display views
        elements.forEachIndexed { index, view ->
            val prevView = elements.getOrNull(index - 1)
            // Spacing compares the view classes of neighbours. The first view gets no margin, a
            // view of the same class as the one before gets elementSpacingGroup, and any other
            // view gets elementSpacing. For example, Header, Text, Text gives 0, elementSpacing,
            // elementSpacingGroup. Header and Note use different classes, so they count as
            // different.
            val topMargin = when {
                prevView == null -> 0
                prevView::class.java == view::class.java -> elementGroupSpacing
                else -> elementSpacing
            }

            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(0, topMargin, 0, 0)

            // Views are appended after whatever the list already holds.
            binding.list.addView(view, lp)
        }
    }

    /**
     * The message header goes into subtitle and the formatted date into title. The category drives
     * both the description text and its colour.
     */
    override fun showMessageInfo(url: String?, messageType: MessageCategory, header: String, date: String) {
        // Cover
        if (!url.isNullOrEmpty()) {
            // A non-empty url loads the cover, with cover_placeholder given as the placeholder; a
            // null or empty url hides the image view.
            ImageLoader.INSTANCE.load(
                url, null,
                binding.image, null, true,
                false,
                R.drawable.cover_placeholder, 0, 0
            )
        } else binding.image.isVisible = false

        // Header
        binding.subtitle.text = header

        // Message type
        binding.description.text = getString(PriorityResources.getLabelResId(messageType))
        // The label and the colour both come from PriorityResources for the same category, so they
        // always match.
        binding.description.setTextColor(getColor(PriorityResources.getColorResId(messageType)))

        // Date
        binding.title.text = date
    }

    override fun showProgress(show: Boolean) {
        binding.progress.isVisible = show
    }

    /**
     * Resolves the resource id to text and then follows the same path as showError.
     */
    override fun showErrorById(messageId: Int, actionId: Int, withAction: Boolean) {
        showError(getString(messageId), actionId, withAction)
    }

    override fun showError(errorString: String?, actionId: Int, withAction: Boolean) {
        // A null or empty text shows nothing at all, even when an action is requested.
        if (!errorString.isNullOrEmpty()) {
            // LENGTH_INDEFINITE does not time out, so without an action the bar stays on screen.
            val snackbar = Snackbar.make(
                binding.frame,
                errorString,
                Snackbar.LENGTH_INDEFINITE
            )
            if (withAction) {
                // Retry reruns loadMessage, which reads the intent again and either re-shows the
                // passed message or repeats the request; the bar is then dismissed.
                snackbar.setAction(actionId) {
                    loadMessage()
                    snackbar.dismiss()
                }
            }

            snackbar.show()
        }
    }

    companion object
}
