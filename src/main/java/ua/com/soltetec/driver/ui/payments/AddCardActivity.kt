/*
 * Hosts a web page where the driver registers a payment card, and turns that page's redirects into
 * results for AddCardPresenter. onCreate sets up the WebView, its progress display and
 * CardWebViewClient before it attaches the presenter, because attaching makes the presenter call
 * loadUrl at once. Each navigation passes through handleRedirect, which reads query parameters and
 * reports either an error or a completed card to the presenter. The presenter answers through the
 * AddCardView methods, closing the screen or showing a dialog. If the installed WebView package is
 * below WEBVIEW_VERSION, a dialog offers to open its store page.
 */
package ua.com.soltetec.driver.ui.payments

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import app.ui.BaseActivity2
import app.ui.binding.WebScreenBinding

import ua.com.soltetec.driver.DriverApplication
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.ui.payments.AddCardPresenter.AddCardView

class AddCardActivity : BaseActivity2<WebScreenBinding>(), AddCardView {

    /**
     * Filled in through the app component's injectAddCardActivity. Each use checks for null, so
     * without a presenter no page is loaded and redirects are ignored.
     */
    var presenter: AddCardPresenter? = null

    private var resultPending: Boolean = false

    private var dialog: AlertDialog? = null

    override fun injectDependencies() {
        DriverApplication.getAppComponent().injectAddCardActivity(this)
    }


    override fun createBinding(): WebScreenBinding {
        return WebScreenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getRootView())
        setSupportActionBar(getBinding(this).toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // The update dialog has a Cancel button and does not block the setup below, so the page
        // loads either way.
        checkWebViewVersion()


        getBinding(this).webView.getSettings().setJavaScriptEnabled(true)
        getBinding(this).webView.getSettings().setDomStorageEnabled(true)
        getBinding(this).webView.setWebViewClient(CardWebViewClient())
        getBinding(this).webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // While the page loads, the spinner replaces it, and INVISIBLE keeps the WebView's
                // layout space. For example, progress 40 shows only the spinner, and 100 swaps
                // back to the page.
                if (newProgress < 100) {
                    getBinding(this@AddCardActivity).progressBar.setVisibility(View.VISIBLE)
                    getBinding(this@AddCardActivity).webView.setVisibility(View.INVISIBLE)
                } else {
                    getBinding(this@AddCardActivity).progressBar.setVisibility(View.GONE)
                    getBinding(this@AddCardActivity).webView.setVisibility(View.VISIBLE)
                }
            }
        })
        // Attach comes last because it triggers loadCards, which loads the URL into a WebView
        // whose clients are already installed.
        if (presenter != null) presenter!!.attach(this)
    }

    private fun checkWebViewVersion() {
        try {
            val info = packageManager.getPackageInfo("com.google.android.webview", 0)
            // Compares the installed package's versionCode with the constant. An equal or higher
            // value passes silently, a lower one shows the dialog, and a missing package shows
            // nothing.
            if (WEBVIEW_VERSION > info.versionCode) {
                showWebViewUpdateDialog()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // WebView package not installed, nothing to check
        }
    }

    private fun openPlayStore(packageName: String) {
        try {
            // The market scheme opens the store app. If no app handles it, the http store page is
            // started instead.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    private fun showWebViewUpdateDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.errorWebViewTitle))
            .setMessage(getString(R.string.errorWebViewMessage))
            .setPositiveButton(getString(R.string.more)) { _, _ ->
                openPlayStore("com.google.android.webview")
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .setCancelable(false)
            .show()
    }

    public override fun onResume() {
        super.onResume()
        if (resultPending) {
            resultPending = false
        }
    }

    override fun showToast(text: Int) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    override fun showError(text: Int) {
        // Dismisses any earlier error dialog, so this method keeps at most one open. Its OK button
        // calls onCancelled, which posts a cards-updated event and closes the screen.
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
        dialog = AlertDialog.Builder(this)
            .setPositiveButton(android.R.string.ok) { _, _ -> if (presenter != null) presenter!!.onCancelled() }
            .setTitle(R.string.bc_registration_error_title)
            .setMessage(text)
            .create()
        dialog?.show()
    }

    override fun close() {
        finish()
    }

    override fun loadUrl(url: String) {
        getBinding(this).webView.loadUrl(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    public override fun onDestroy() {
        // Detaches before super. The presenter clears its view only if that view is still this
        // activity.
        if (presenter != null) presenter!!.detach(this)
        super.onDestroy()
    }

    private inner class CardWebViewClient : WebViewClient() {
        // Reports the card registration result carried in the redirect; loading always continues
        @SuppressLint("WrongConstant")
        fun handleRedirect(redirectUri: Uri): Boolean {
            // An error parameter takes precedence over card data. For example,
            // ?error=X&id=1&type=v&number=4 reports only the error.
            val error = redirectUri.getQueryParameter("error")
            if (!TextUtils.isEmpty(error)) {
                // onPaymentError converts the text with ApiErrors.valueOf, which throws
                // IllegalArgumentException for an unknown name. That case falls back to the
                // default error dialog, so error=SOMETHING_NEW shows
                // bc_registration_default_error_text.
                try {

                    if (presenter != null) presenter!!.onPaymentError(error)
                } catch (e: IllegalArgumentException) {
                    showError(R.string.bc_registration_default_error_text)
                }

            } else if (!TextUtils.isEmpty(redirectUri.getQueryParameter("id")) &&
                !TextUtils.isEmpty(redirectUri.getQueryParameter("type")) &&
                !TextUtils.isEmpty(redirectUri.getQueryParameter("number"))
            ) {
                if (presenter != null) presenter!!.onCardAdded()

            }

            return false
        }

        /**
         * The String overload serves older platforms and the WebResourceRequest overload newer
         * ones. Both feed the same handler, so redirects are treated alike on both.
         */
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleRedirect(Uri.parse(url))
        }

        @SuppressLint("NewApi")
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return handleRedirect(request.url)
        }
    }

    companion object {

        // Older WebView versions prompt the user to update
        private const val WEBVIEW_VERSION = 278513550

        /**
         * A static helper that reaches the activity's binding. The anonymous WebChromeClient calls
         * it with the outer activity.
         */
        private fun getBinding(activity: AddCardActivity): WebScreenBinding {
            return activity.binding
        }
    }
}
