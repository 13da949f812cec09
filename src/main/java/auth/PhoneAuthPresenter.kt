/*
 * Runs a phone-number sign-in screen: it loads a country list, lets the user pick a country, asks
 * the server for a one-time code by SMS, call or Telegram, and then checks the code's status.
 * attachView registers with the broadcast bus and starts the country load. onCountryDataReceived
 * fills countries and countryDtos and sets countryIndex, which later requests read for the country
 * code and dial prefix. requestAuthCode sends the request and onAuthRequested starts the view's
 * timers, while verifyCode and onAuthStatusReceived handle confirmation and retries. authType
 * keeps the last method, so updateAuthMethods and hasAnyAuthMethod offer only the other methods.
 */
package auth

import app.ui.BasePresenter
import org.greenrobot.eventbus.Subscribe
import events.CountryCodeEvent
import org.greenrobot.eventbus.ThreadMode
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.ApiResult
import ua.com.soltetec.driver.core.AuthDto
import ua.com.soltetec.driver.core.AuthStatus
import ua.com.soltetec.driver.core.AuthStatusDto
import ua.com.soltetec.driver.core.AuthType
import ua.com.soltetec.driver.core.CountryDataDto
import ua.com.soltetec.driver.core.CountryDto
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.core.services.IDriverSettingsService
import ua.com.soltetec.driver.core.services.ProfileService
import ua.com.soltetec.driver.utils.Urls
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Every view call goes through view?., so results that arrive while no view is attached change
 * nothing on screen.
 */
class PhoneAuthPresenter(
    private val accountService: ProfileService,
    private val settingsService: IDriverSettingsService,
    private val broadcast: IBroadcast
) : BasePresenter() {
    private var view: PhoneAuthView? = null
    /**
     * Filled only by onCountryDataReceived and replaced as a whole on each load; countryIndex
     * points into it, so code that reads countries[countryIndex] needs a loaded, non-empty list.
     */
    private val countries = mutableListOf<Country>()
    private var countryIndex = 0
    /**
     * Holds per-country method flags, matched to countries by ISO code in hasAnyAuthMethod and
     * updateAuthMethods.
     */
    private var countryDtos = listOf<CountryDto>()
    /**
     * Set to the requested type before sending, then overwritten with the type the server answers
     * with.
     */
    private var authType: AuthType? = null
    /**
     * Reset to 0 on each sent code request and raised only when a status check fails with no
     * error; with maxRetries 4, polling restarts at most three times.
     */
    private var retryCount = 0
    private var maxRetries = 4

    fun attachView(view: PhoneAuthView): PhoneAuthPresenter {
        this.view = view
        // Registration lets CountryCodeEvent reach onEventMainThread until detachView unregisters.
        broadcast.register(this)
        loadCountries()
        return this
    }

    fun detachView(view: PhoneAuthView): PhoneAuthPresenter {
        view.clearPhoneFields()
        view.hideAuthProgress()
        // The identity check stops a stale view that detaches late from clearing a newer view or
        // unregistering the presenter, though the passed view is still cleared above.
        if (this.view === view) {
            this.view = null
            broadcast.unregister(this)
            this@PhoneAuthPresenter.view?.hideCallInfo()
            this@PhoneAuthPresenter.view?.hideSmsInfo()
        }
        return this
    }

    /**
     * Only an empty string is rejected; any non-empty text passes.
     */
    private fun validatePhone(phone: String): Boolean {
        if (phone.isEmpty()) {
            view?.showPhoneErrorRes(R.string.empty_phone)
            return false
        }
        view?.clearPhoneError()
        return true
    }

    fun validateCode(code: String): Boolean {
        if (code.isEmpty()) {
            view?.showMessageRes(R.string.empty_code)
            return false
        }
        view?.clearCodeError()
        return true
    }

    fun loadCountries() {
        // setLoading(false) disables submit, method buttons and phone editing until the country
        // reply arrives.
        setLoading(false)
        accountService.loadCountries(wrapCallback { result ->
            onCountryDataReceived(result as ApiResult<CountryDataDto>)
        })
    }

    /**
     * Sends the code with the selected country's ISO code; the reply goes to onAuthStatusReceived.
     */
    fun verifyCode(phone: String, code: String?) {
        accountService.proceedAuth(
            phone,
            code,
            countries[countryIndex].code,
            true,
            wrapCallback { result ->
                onAuthStatusReceived(phone, code, result as ApiResult<AuthStatusDto>)
            })
    }

    /**
     * With validate false nothing is sent and only the submit button is hidden, yet authType is
     * still updated. A null type sends a null name; every caller here passes a null code.
     */
    private fun requestAuthCode(phone: String, code: String?, validate: Boolean, type: AuthType?) {
        authType = type
        if (!validate) {
            view?.hideSubmitButton()
            return
        }
        if (validatePhone(phone)) {
            view?.setProgressVisible(true)
            setLoading(false)
            view?.hideAuthProgress()
            view?.hideCallInfo()
            view?.hideSmsInfo()
            retryCount = 0
            val countryCode = countries[countryIndex].code
            accountService.requestAuthCode(
                phone,
                code,
                countryCode,
                type?.name,
                true,
                wrapCallback { result ->
                    onAuthRequested(phone, code, result as ApiResult<AuthDto>)
                })
        }
    }

    /**
     * Progress is hidden and controls are re-enabled on every result; a failed result changes
     * nothing else here.
     */
    private fun onAuthRequested(phone: String, code: String?, result: ApiResult<AuthDto>) {
        view?.setProgressVisible(false)
        setLoading(true)
        if (result.success && result.data != null) {
            authType = result.data.type
            // For example, dial "+380" and phone "671234567" give "+380671234567".
            val fullPhone = countries[countryIndex].dial + phone
            when (result.data.type) {
                AuthType.Sms -> {
                    view?.showSmsSent(fullPhone, true)
                    // Only SMS starts a same-method timer; missing limits fall back to 60000 and
                    // 30000, each timer given a step of 1000.
                    view?.startSameMethodTimer(result.data.limitSameMethod ?: 60000, 1000)
                    view?.startOtherMethodTimer(result.data.limitOtherMethod ?: 30000, 1000)
                }
                AuthType.Call -> {
                    view?.showCallScreen(fullPhone, false, true)
                    view?.startOtherMethodTimer(result.data.limitOtherMethod ?: 30000, 1000)
                    // The call path starts verification at once, without the user typing a code.
                    verifyCode(phone, code)
                }
                AuthType.Telegram -> {
                    view?.showTelegramSent(fullPhone, true)
                    view?.startOtherMethodTimer(result.data.limitOtherMethod ?: 30000, 1000)
                }
                else -> {
                    view?.showSmsSent(fullPhone, true)
                    view?.startOtherMethodTimer(result.data.limitOtherMethod ?: 30000, 1000)
                }
            }
        }
    }

    /**
     * Requested asks the view to check again, Error shows a message per authType, and any other
     * status only hides progress. A failure that has an error does nothing here.
     */
    private fun onAuthStatusReceived(phone: String, code: String?, result: ApiResult<AuthStatusDto>) {
        if (result.success && result.data != null) when (result.data.status) {
            AuthStatus.Requested -> view?.startUpdateAuthStatus(code)
            AuthStatus.Error -> {
                view?.hideAuthProgress()
                when (authType) {
                    AuthType.Sms, AuthType.Telegram ->
                        view?.showMessageRes(R.string.confirm_code_error_msg)
                    AuthType.Call ->
                        view?.showCallScreen(countries[countryIndex].dial + phone, true, true)

                    else -> Unit
                }
            }
            else -> view?.hideAuthProgress()
        } else if (result.error == null) {
            // Three failures with no error give retryCount 1, 2 and 3, each restarting the check;
            // the fourth makes it 4 and stops.
            retryCount++
            if (retryCount < maxRetries) {
                view?.startUpdateAuthStatus(code, retryCount)
            }
        }
    }

    private fun onCountryDataReceived(result: ApiResult<CountryDataDto>) {
        if (result.success && result.data != null) {
            setLoading(true)
            view?.clearPhoneFields()
            val countryData = result.data
            val phoneCodes = countryData.phoneCodes
            val currentPhoneCode = phoneCodes.firstOrNull { it.iso == countryData.current?.iso }
            // Uses the server's current ISO if it matches a phone code; otherwise the first phone
            // code's ISO, or Country's default when the list is empty; the result then goes
            // through Country.findByCode.
            val currentLocale = Country.findByCode(if (currentPhoneCode != null) countryData.current?.iso ?: "UA" else phoneCodes.firstOrNull()?.iso ?: Country.getDefault().code).code;
            countries.clear()
            // Each phone code becomes a Country found by ISO, copied with the server's name and a
            // "+" dial, so code 380 becomes "+380".
            countries.addAll(phoneCodes.map { Country.findByCode(it.iso).copy(it.name, "+${it.code}")})
            countryDtos = countryData.items.toList()
            // find country
            var currentLocaleIndex = countries.indexOfFirst { it.code == currentLocale }
            if (currentLocaleIndex == -1)
                currentLocaleIndex = countries.indexOfFirst { it.code == "UA" }
            if (currentLocaleIndex == -1)
                currentLocaleIndex = 0
            // show selected country
            countryIndex = currentLocaleIndex
            // A fixed limit of 20 applies until setSelectedCountry computes one for the chosen
            // country.
            view?.setPhoneMaxLength(20)
            // Controls were enabled at the start of this branch and stay enabled only when at
            // least one country was loaded.
            setLoading(countries.isNotEmpty())
            if  (countries.isNotEmpty()) {
                val selectedCountry = countries[countryIndex]
                view?.showCountrySelected(selectedCountry.dial, selectedCountry, Urls.userAgreementUrl(selectedCountry.code))
                view?.showPhoneInput()
            } else {
                view?.showErrorRes(R.string.empty_country_list)
            }
        } else {
            view?.showCountriesLoadError()
        }
    }

    /**
     * The chosen method's screen is shown without progress before the request, even when validate
     * is false; unknown types fall back to SMS.
     */
    fun sendAuthCode(phone: String, validate: Boolean, authType: AuthType) {
        view?.hideAuthProgress()
        view?.hideCallInfo()
        view?.hideSmsInfo()
        val fullPhone = countries[countryIndex].dial + phone
        when (authType) {
            AuthType.Sms -> {
                view?.showSmsSent(fullPhone, false)
                requestAuthCode(phone, null, validate, AuthType.Sms)
            }
            AuthType.Call -> {
                view?.showCallScreen(fullPhone, false, false)
                requestAuthCode(phone, null, validate, AuthType.Call)
            }
            AuthType.Telegram -> {
                view?.showTelegramSent(fullPhone, false)
                requestAuthCode(phone, null, validate, AuthType.Telegram)
            }
            else -> {
                view?.showSmsSent(fullPhone, false)
                requestAuthCode(phone, null, validate, AuthType.Sms)
            }
        }
    }

    fun requestCallCode(phone: String, validate: Boolean) {
        requestAuthCode(phone, null, validate, AuthType.Call)
    }

    fun requestDefaultAuth(phone: String, validate: Boolean) {
        requestAuthCode(phone, null, validate, null)
    }

    /**
     * The message is shown whatever needShow is.
     */
    override fun onErrorResource(message: Int, needShow: Boolean) {
        view?.showErrorRes(message)
    }

    override fun onError(error: String, needShow: Boolean) {
        view?.showError(error)
    }

    /**
     * true enables and false disables the submit button, method buttons and phone field together.
     */
    private fun setLoading(isLoading: Boolean) {
        view?.setSubmitEnabled(isLoading)
        view?.setAuthButtonsEnabled(isLoading)
        view?.setSubmitEnabled(isLoading)
        view?.setPhoneEditable(isLoading)
    }

    /**
     * The picker gets names in list order, so the index it returns matches countries.
     */
    fun showCountryPicker() {
        view?.showCountryList(countries.map { it.name }.toTypedArray(), countryIndex)
    }

    /**
     * The index is not range-checked; it must be a valid position in countries.
     */
    fun setSelectedCountry(selectedCountryIndex: Int) {
        countryIndex = selectedCountryIndex
        // Digit count of the value PhoneNumberUtil returns for this country code. maxPhoneLength adds the dial
        // prefix length and 5 more characters; for dial "+380" and a 9-digit value: 4 + 9 + 5 =
        // 18.
        val lengthPhone = PhoneNumberUtil.getInstance().getExampleNumber(countries[countryIndex].code).nationalNumber.toString().length
        val maxPhoneLength = countries[countryIndex].dial.length + lengthPhone + 5
        view?.setPhoneMaxLength(maxPhoneLength)
        val selectedCountry = countries[countryIndex]
        view?.showCountrySelected(
            selectedCountry.dial, selectedCountry, Urls.userAgreementUrl(selectedCountry.code))
    }

    /**
     * Returns false on both paths; the outcome comes later through onAuthStatusReceived.
     */
    fun submitPhone(phone: String, code: String, validate: Boolean, authType: AuthType): Boolean {
        if (!validateCode(code)) return false
        verifyCode(phone, code)
        return false
    }

    fun resetViewState() {
        view?.clearPhoneError()
        view?.hideCallInfo()
        view?.hideSmsInfo()
    }

    /**
     * EventBus delivers this on the main thread only while the presenter is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CountryCodeEvent) {
        view?.fillCode(event.code)
    }

    /**
     * True when the selected country offers a method other than the last one used; for example,
     * after SMS in a country with sms and call, call makes it true. With no matching country entry
     * it is false.
     */
    fun hasAnyAuthMethod(): Boolean {
        val country = countryDtos.firstOrNull { it.iso == countries[countryIndex].code }
        return (authType != AuthType.Sms && country?.authMethods?.sms == true)
                || (authType != AuthType.Call && country?.authMethods?.call == true)
                || (authType != AuthType.Telegram && country?.authMethods?.telegram == true)
    }

    /**
     * Passes the view the same three per-method flags that hasAnyAuthMethod combines.
     */
    fun updateAuthMethods() {
        val country = countryDtos.firstOrNull { it.iso == countries[countryIndex].code }
        view?.setAuthMethodsEnabled(
              (authType != AuthType.Sms && country?.authMethods?.sms == true),
            (authType != AuthType.Call && country?.authMethods?.call == true),
            (authType != AuthType.Telegram && country?.authMethods?.telegram == true))
    }

    /**
     * Screen the presenter drives; every call comes from the presenter above.
     */
    interface PhoneAuthView {
        fun setAuthMethodsEnabled(sms: Boolean, call: Boolean, telegram: Boolean)
        fun showPhoneErrorRes(messageRes: Int)
        fun clearPhoneError()
        fun clearCodeError()
        fun showErrorRes(messageRes: Int)
        fun showError(message: String?)
        fun fillCode(code: String)
        fun showMessageRes(messageRes: Int)
        fun setProgressVisible(visible: Boolean)
        fun showSmsSent(fullPhone: String, hasProgressBar: Boolean)
        fun showCallScreen(fullPhone: String, sendProgress: Boolean, isPhoneEnabled: Boolean)
        fun showTelegramSent(fullPhone: String, sendProgress: Boolean)
        fun showCountrySelected(dialShow: String, country: Country, termsUrl: String)
        fun showPhoneInput()
        fun showCountriesLoadError()
        fun setPhoneEditable(editable: Boolean)
        fun clearPhoneFields()
        fun hideSmsInfo()
        fun hideCallInfo()
        fun hideAuthProgress()
        fun setPhoneMaxLength(maxLength: Int)
        fun setSubmitEnabled(enabled: Boolean)
        fun hideSubmitButton()
        fun setAuthButtonsEnabled(enabled: Boolean)
        fun showCountryList(countriesStr: Array<String>, selectedCountryIndex: Int)
        /**
         * The second argument receives 1000 from onAuthRequested.
         */
        fun startSameMethodTimer(limitSameMethod: Int, i: Int)
        fun startOtherMethodTimer(limitOtherMethod: Int, i: Int)
        /**
         * retryCount keeps its default 0 when the server reports Requested and carries the counter
         * on error-less failures.
         */
        fun startUpdateAuthStatus(code: String?, retryCount: Int = 0)
    }
}
