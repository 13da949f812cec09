/*
 * Shows the driver help screen and forwards each tap to SupportPresenter, which calls back through
 * SupportView to show or hide rows and to launch intents. The presenter is attached in onCreate
 * and detached in onDestroy. Outgoing actions open URLs, try social links in order, compose a
 * support email with driver details and the application log attached, and offer a dialog of
 * support phone numbers to dial. When no email client or dialer can be started, the user sees a
 * toast.
 */
package ua.com.soltetec.driver.ui.help

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import app.ui.BaseActivity2
import app.ui.binding.MainCoordinatorBinding
import app.ui.binding.PhoneItemBinding

import java.io.File

import javax.inject.Inject

import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.api.dto.SupportInfoDto
import ua.com.soltetec.driver.ui.tariffs.TariffsActivity
import ua.com.soltetec.driver.utils.log.AppLogFilesProvider
import ua.com.soltetec.driver.utils.log.AppLogger

class HelpActivity : BaseActivity2<MainCoordinatorBinding>(), SupportPresenter.SupportView {

    @Inject lateinit var presenter: SupportPresenter

    override fun createBinding(): MainCoordinatorBinding {
        return MainCoordinatorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)

        setSupportActionBar(binding.includedBar.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.help_support)

        // The injected presenter must be present here; injectDependencies performs the injection
        // and is expected to run before this point.
        presenter.attachView(this)

        // BannerClick is a plain () -> Unit that only logs an analytics event when invoked.
        binding.banner.setOnRedirectToInstallListener(BannerClick)

        binding.secondButton.setOnClickListener(this::onCallSupportClick)
        binding.firstButton.setOnClickListener(this::onSupportEmailClick)
        binding.firstButton.setOnClickListener(this::onSupportPhoneClick)
        binding.row1.setOnClickListener(this::onDriverRulesClick)
        binding.row5.setOnClickListener(this::onFaqClick)
        binding.row4.setOnClickListener(this::onChatClick)
        binding.row6.setOnClickListener(this::onMoreClick)
        binding.row9.setOnClickListener(this::onAboutClick)
        binding.row2.setOnClickListener(this::onFacebookClick)
        binding.row3.setOnClickListener(this::onInstagramClick)
        binding.row7.setOnClickListener(this::onYoutubeClick)
        binding.row8.setOnClickListener(this::onTwitterClick)
        binding.row10.setOnClickListener(this::onTelegramClick)
        binding.footer.setOnClickListener(this::onCharityClick)
    }

    private fun onCharityClick(v: View) {
        presenter.openCharity()
    }

    /**
     * One flag drives the footer, the text and the card together.
     */
    override fun setSettingsVisible(show: Boolean) {
        binding.footer.visibility = if (show) View.VISIBLE else View.GONE
        binding.text.visibility = if (show) View.VISIBLE else View.GONE
        binding.card.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView(this)
    }

    /**
     * Home finishes the activity, and the item is still handed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onYoutubeClick(v: View) {
        presenter.openYoutube()
    }

    override fun setYoutubeVisible(show: Boolean) {
        binding.row7.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onTwitterClick(v: View) {
        presenter.openTwitter()
    }

    override fun setTwitterVisible(show: Boolean) {
        binding.row8.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onTelegramClick(v: View) {
        presenter.openTelegram()
    }

    override fun setTelegramVisible(show: Boolean) {
        binding.row10.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onInstagramClick(v: View) {
        presenter.openInstagram()
    }

    override fun setInstagramVisible(show: Boolean) {
        binding.row3.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onFacebookClick(v: View) {
        presenter.openFacebook()
    }

    override fun setFacebookVisible(show: Boolean) {
        binding.row2.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onAboutClick(v: View) {
        presenter.openSite()
    }

    private fun onMoreClick(v: View) {
        presenter.hideLoading()
    }

    private fun onChatClick(v: View) {
        presenter.openPrivacyPolicy()
    }

    private fun onFaqClick(v: View) {
        presenter.openTerms()
    }

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectHelpActivity(this)
    }

    private fun onDriverRulesClick(v: View) {
        presenter.openRules()
    }

    override fun setRulesEnabled(show: Boolean) {
        binding.row1.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onSupportPhoneClick(v: View) {
        presenter.sendSupportEmail()
    }

    private fun onSupportEmailClick(v: View) {
        presenter.sendSupportEmail()
    }

    private fun onCallSupportClick(v: View) {
        presenter.showPhones()
    }

    override fun setPhonesVisible(visible: Boolean) {
        binding.secondButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The first URL is opened only if some activity resolves it; otherwise the second URL, when
     * there is one, is started. An empty list opens nothing, and so does a single URL that no app
     * resolves.
     */
    override fun showSocialUrls(urls: List<String?>) {
        if (!urls.isEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urls[0]))
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else if (urls.size > 1) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urls[1])))
            }
        }
    }

    /**
     * The body holds the phone, city, driver name, car info and app version, one per line, each
     * after its localized label. The subject comes from its own string resource.
     */
    override fun showSupportEmail(email: String, driverName: String, driverPhone: String, cityName: String, carInfo: String) {
        val message = StringBuilder()
        message.append(getString(R.string.help_email_subject2))
        message.append(" ")
        message.append(driverPhone)
        message.append('\n')
        message.append(getString(R.string.info_city))
        message.append(": ")
        message.append(cityName)
        message.append('\n')
        message.append(getString(R.string.help_email_username))
        message.append(": ")
        message.append(driverName)
        message.append('\n')
        message.append(getString(R.string.settings_car_info))
        message.append(" ")
        message.append(carInfo)
        message.append('\n')
        message.append(getString(R.string.help_email_version))
        message.append(" ")
        message.append("2.48.0")
        val subject = getString(R.string.mail_subject_driver)
        sendEmail(email, subject, message.toString())
    }

    /**
     * ACTION_SEND carries the address, subject, text and log attachment, and the ACTION_SENDTO
     * mailto selector narrows the chooser to email apps. setFlags replaces every other flag with
     * the read-URI grant, so the chosen app can open the log file URI. If starting the chooser
     * throws, a toast is shown instead.
     */
    private fun sendEmail(emailAddress: String, subject: String, text: String) {
        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
                .setData(Uri.parse("mailto:$emailAddress"))
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.selector = emailSelectorIntent
        // The application log is attached so support can inspect it
        val filePath = File(AppLogger.getLogDirectory(this), "soltetec_driver_app.log")
        intent.putExtra(Intent.EXTRA_STREAM, AppLogFilesProvider.getLogFileUri(this, filePath))
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.select_email_client)))
        } catch (e: Exception) {
            Toast.makeText(this, R.string.toast_no_email_client, Toast.LENGTH_LONG).show()
        }
    }

    override fun hideLoading() {
        startActivity(Intent(this, TariffsActivity::class.java))
    }

    /**
     * Resource id 0 is passed because getView builds every row itself. It binds a recycled view
     * when one is given and inflates a new one otherwise, and it shows the second text only for
     * callback numbers.
     */
    override fun showPhones(phones: List<SupportInfoDto.Phone>) {
        val adapter = object : ArrayAdapter<SupportInfoDto.Phone>(this, 0, phones) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val phone = phones[position]
                val view = ((convertView?.let { PhoneItemBinding.bind(it) } ?: PhoneItemBinding.inflate(LayoutInflater.from(context), parent, false))
                        .also { binding ->
                            binding.textFirst.setText(phone.phone)
                            binding.textSecond.visibility = if (phone.isCallback) View.VISIBLE else View.GONE
                        }).root
                return view

            }
        }
        // Checked item -1 leaves no number preselected. Picking a number dials it, and the
        // positive button, labelled as cancel, only dismisses the dialog.
        AlertDialog.Builder(this).setTitle(R.string.title_select_phone_number).setCancelable(true)
                .setSingleChoiceItems(adapter, -1) { dialogInterface, position -> onPhoneSelected(phones, dialogInterface, position) }
                .setPositiveButton(R.string.action_cancel, this::onDialogCancel).create().show()
    }

    /**
     * The dialog is dismissed only after the dialer has started, so if starting it fails the
     * dialog stays open under the toast.
     */
    private fun onPhoneSelected(phones: List<SupportInfoDto.Phone>, dialogInterface: DialogInterface, position: Int) {
        dialPhone(this, phones[position]) {dialogInterface.dismiss()}
    }

    private fun onDialogCancel(dialogInterface: DialogInterface, position: Int) {
        dialogInterface.dismiss()
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task. onStart runs only when
     * startActivity returns without throwing, and any exception, such as no dialer app, shows a
     * toast instead.
     */
    private fun dialPhone(activity: Activity, phone: SupportInfoDto.Phone, onStart: () -> Unit) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.phone))
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
            onStart()
        } catch (e: java.lang.Exception) {
            Toast.makeText(activity, R.string.toast_no_phone_client, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A singleton function object: invoking it logs the banner-click event through the application
     * instance.
     */
    private object BannerClick : () -> Unit {

        fun trackBannerClick() {
            DriverApplication.getInstance().logEvent("help_new_app_banner_clicked")
        }

        override fun invoke() {
            trackBannerClick()
        }
    }
}
