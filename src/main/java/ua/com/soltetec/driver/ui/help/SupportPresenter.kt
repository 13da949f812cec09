/*
 * Backs the support screen by reading cached support contacts (phones, social links, email
 * address) from preferences and profile data from ProfileService, then turning taps into URLs or
 * data for the attached view. attachView must come first: it stores the view and runs refreshView,
 * which requests the rules link and sets the visibility of every button. Before any attach, and
 * after detachView, calls go to a no-op view, so no method needs a null check. The rules URL is
 * the only state kept between calls, and everything else is read again from preferences on each
 * tap.
 */
package ua.com.soltetec.driver.ui.help

import app.ui.BasePresenter
import com.google.gson.reflect.TypeToken
import ua.com.soltetec.driver.core.api.dto.RulesDto
import ua.com.soltetec.driver.core.api.dto.SocialDto
import ua.com.soltetec.driver.core.api.dto.SupportInfoDto
import ua.com.soltetec.driver.core.services.IDriverSettingsService
import ua.com.soltetec.driver.core.services.IPreferences
import ua.com.soltetec.driver.core.services.ProfileService
import ua.com.soltetec.driver.utils.Urls

class SupportPresenter(
    private val preferences: IPreferences,
    private val accountSvc: ProfileService,
    private val settingsService: IDriverSettingsService
) : BasePresenter() {

    /**
     * Set only by a successful rules load in refreshView that has a non-null driverRulesUrl. While
     * it is null, openRules does nothing.
     */
    private var rulesUrl: String? = null

    // no-op view while none is attached
    private var view: SupportView = EmptySupportView

    /**
     * Both error overrides drop errors that come through the base presenter, so the view is never
     * told about them.
     */
    override fun onErrorResource(code: Int, flag: Boolean) {
    }

    override fun onError(message: String?, flag: Boolean) {
    }

    /**
     * Resets only when the caller is the view currently attached, so a stale view detaching after
     * a newer one was attached does not blank out the newer one.
     */
    fun detachView(view: SupportView) {
        if (this.view === view) {
            this.view = EmptySupportView
        }
    }

    fun attachView(view: SupportView) {
        this.view = view
        // Every attach runs refreshView again, so button visibility matches whatever is cached in
        // preferences at that moment.
        refreshView()
    }

    fun openSite() {
        val city = accountSvc.getCountry()
        // Falls back to "UA" when there is no country or it has no code. For example, a country
        // with code "PL" gives Urls.siteUrl("PL"). openPrivacyPolicy and openTerms use the same
        // fallback.
        val lang = city?.code ?: "UA"
        view.openUrl(Urls.siteUrl(lang))
    }

    fun openRules() {
        rulesUrl?.let { view.openUrl(it) }
    }

    fun openPrivacyPolicy() {
        val region = accountSvc.getCountry()
        val lang = region?.code ?: "UA"
        view.openUrl(Urls.privacyPolicyUrl(lang))
    }

    fun openTerms() {
        val region = accountSvc.getCountry()
        val lang = region?.code ?: "UA"
        view.openUrl(Urls.userAgreementUrl(lang))
    }

    fun openCharity() {
        view.openUrl(Urls.donationUrl())
    }

    fun showPhones() {
        // Shows nothing when no phone list is stored. Null entries from the stored data are
        // dropped before display.
        loadPhones()?.let { view.showPhones(it.filterNotNull()) }
    }

    private fun loadPhones(): List<SupportInfoDto.Phone?>? {
        // The anonymous TypeToken subclass keeps the full generic type List<SupportInfoDto.Phone>,
        // which a class literal would lose to erasure, so the element type reaches the
        // deserializer.
        return preferences.getObject(
            "support_info_phone_v2",
            object : TypeToken<List<SupportInfoDto.Phone>>() {}.type,
            null
        )
    }

    fun openFacebook() {
        // Reads the stored social links again on each tap and calls the view only when the
        // facebook list has entries, which matches the visibility rule in refreshView. The other
        // social open methods follow the same pattern, each with its own list.
        preferences.getObject(
            "support_info_social",
            SocialDto::class.java,
            null
        )?.let {
            val urls = it.facebook
            if (urls.isNotEmpty()) view.showSocialUrls(urls.toList())
        }
    }

    fun openInstagram() {
        preferences.getObject(
            "support_info_social",
            SocialDto::class.java,
            null
        )?.let {
            val urls = it.instagram
            if (urls.isNotEmpty()) view.showSocialUrls(urls.toList())
        }
    }

    fun openYoutube() {
        preferences.getObject(
            "support_info_social",
            SocialDto::class.java,
            null
        )?.let {
            val urls = it.youtube
            if (urls.isNotEmpty()) view.showSocialUrls(urls.toList())
        }
    }

    fun openTwitter() {
        preferences.getObject(
            "support_info_social",
            SocialDto::class.java,
            null
        )?.let {
            val urls = it.twitter
            if (urls.isNotEmpty()) view.showSocialUrls(urls.toList())
        }
    }

    fun openTelegram() {
        preferences.getObject(
            "support_info_social",
            SocialDto::class.java,
            null
        )?.let {
            val urls = it.telegram
            if (urls.isNotEmpty()) view.showSocialUrls(urls.toList())
        }
    }

    fun sendSupportEmail() {
        val city = accountSvc.getCity()
        val car = accountSvc.getCar()
        // Missing values are passed as empty strings. The car info falls back to "" both when
        // there is no car and when fullInfo is null.
        val carModel = if (car != null) car.fullInfo else ""
        view.showSupportEmail(
            preferences.getString(
                "support_info_email",
                null
            ),
            accountSvc.getName() ?: "",
            accountSvc.getPhone() ?: "",
            city?.name ?: "", carModel ?: ""
        )
    }

    fun hideLoading() {
        view.hideLoading()
    }

    private fun refreshView() {
        // The rules link is enabled only when the result is non-null and successful, its data is a
        // non-null RulesDto, and that DTO has a non-null driverRulesUrl. Every other path falls
        // through to setRulesEnabled(false).
        accountSvc.loadRules(wrapCallback { result ->
            if (result != null && result.isSuccess) {
                val rules = result.data as RulesDto?
                if (rules != null) {
                    val url = rules.driverRulesUrl
                    if (url != null) {
                        rulesUrl = url
                        view.setRulesEnabled(true)
                        // Returning here skips the disabling call below.
                        return@wrapCallback
                    }
                }
            }
            view.setRulesEnabled(false)
        })
        val social = preferences.getObject(
            "support_info_social",
            SocialDto::class.java,
            null
        )
        view.setFacebookVisible(
            social?.facebook?.isNotEmpty() == true
        )
        view.setInstagramVisible(
            social?.instagram?.isNotEmpty() == true
        )
        view.setYoutubeVisible(
            social?.youtube?.isNotEmpty() == true
        )
        view.setTwitterVisible(
            social?.twitter?.isNotEmpty() == true
        )
        view.setTelegramVisible(
            social?.telegram?.isNotEmpty() == true
        )
        view.setSettingsVisible(settingsService.isDonationsAvailable())
        view.setPhonesVisible(
            loadPhones()?.isNotEmpty() == true)
    }

    interface SupportView {
        fun hideLoading()
        fun setInstagramVisible(visible: Boolean)
        fun setRulesEnabled(visible: Boolean)
        fun showPhones(phones: List<SupportInfoDto.Phone>)
        fun openUrl(url: String)
        fun setTwitterVisible(visible: Boolean)
        fun setPhonesVisible(visible: Boolean)
        fun setTelegramVisible(visible: Boolean)
        fun showSocialUrls(urls: List<String?>)
        fun showSupportEmail(
            email: String, driverName: String, driverPhone: String, cityName: String,
            carInfo: String
        )

        fun setYoutubeVisible(visible: Boolean)
        fun setSettingsVisible(visible: Boolean)
        fun setFacebookVisible(visible: Boolean)
    }

    private object EmptySupportView : SupportView {
        override fun hideLoading() {
        }

        override fun setInstagramVisible(visible: Boolean) {
        }

        override fun setRulesEnabled(visible: Boolean) {
        }

        override fun showPhones(phones: List<SupportInfoDto.Phone>) {
        }

        override fun openUrl(url: String) {
        }

        override fun setTwitterVisible(visible: Boolean) {
        }

        override fun setPhonesVisible(visible: Boolean) {
        }

        override fun setTelegramVisible(visible: Boolean) {
        }

        override fun showSocialUrls(urls: List<String?>) {
        }

        override fun showSupportEmail(
            email: String, driverName: String, driverPhone: String, cityName: String,
            carInfo: String
        ) {
        }

        override fun setYoutubeVisible(visible: Boolean) {
        }

        override fun setSettingsVisible(visible: Boolean) {
        }

        override fun setFacebookVisible(visible: Boolean) {
        }
    }
}
