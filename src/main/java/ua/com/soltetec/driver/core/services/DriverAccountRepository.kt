/*
 * Keeps the driver's account, profile and session state in key-value preferences and sends account
 * requests through ApiSender, answering each caller through a ResultListener that wraps the raw
 * response in ApiResult. Most load and set methods only forward the response. proceedAuth,
 * confirmPhone, loadAccount, loadInviteCode and loadProfile also write preferences or merge data
 * on success. Getters read back only what those writers stored. Session state is split between
 * SessionStore's sessionId, which hasSession checks, and the in-memory authToken. logout and
 * deleteAccount clear both and post ReloadEvent(false), while proceedAuth sets both around
 * ReloadEvent(true).
 */
package ua.com.soltetec.driver.core.services

import android.text.TextUtils
import org.greenrobot.eventbus.Subscribe
import events.AccountUpdatedEvent
import events.MessagesUpdatedEvent
import events.ProfileUpdatedEvent
import events.ReloadEvent
import org.greenrobot.eventbus.ThreadMode
import pushtoken.TokenStore
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.driver.core.Account
import ua.com.soltetec.driver.core.AccountDto
import ua.com.soltetec.driver.core.ApiResult
import ua.com.soltetec.driver.core.AuthStatusDto
import ua.com.soltetec.driver.core.ResultListener
import ua.com.soltetec.driver.core.api.ApiResponse
import ua.com.soltetec.driver.core.api.ApiSender
import ua.com.soltetec.driver.core.api.DriverRequest
import ua.com.soltetec.driver.core.api.SessionStore
import ua.com.soltetec.driver.core.api.dto.ApiErrors
import ua.com.soltetec.driver.core.api.dto.ProfileByGroupsDto
import ua.com.soltetec.driver.core.api.dto.VehicleWrapperDto
import ua.com.soltetec.driver.core.api.dto.profile.ProfileInviteCodeDto
import ua.com.soltetec.driver.core.models.ProfileByGroups

/**
 * Construction runs init at once, so building an instance registers it on the broadcast and may
 * start a profile request before the caller holds the object. environment is used only by
 * changePhone.
 */
class DriverAccountRepository(
    private val sessionAware: SessionStore,
    private val requestSender: ApiSender,
    private val preferences: IPreferences,
    private val broadcast: IBroadcast,
    private val fcmHelper: TokenStore,
    private val environment: Int
) : ProfileService {
    /**
     * Kept only in memory and never stored in preferences, so a new instance starts with null. It
     * is set to the code argument in proceedAuth and cleared by logout and deleteAccount.
     */
    private var authToken: String? = null
    /**
     * Starts at 0 and changes only through MessagesUpdatedEvent. No stored copy exists.
     */
    private var unreadMessageCount = 0

    init {
        // Registration comes before the other init steps, so onEvent can receive
        // MessagesUpdatedEvent from then on.
        this.broadcast.register(this)
        val accountCountry = preferences.getString("account_country", "")
        // A missing or empty country is replaced with "UA", so getCountry and getPhone have a code
        // to look up. This also runs after logout, which stores "".
        if (TextUtils.isEmpty(accountCountry)) {
            preferences.putString("account_country", "UA")
        }
        // account_code is removed on every construction. Nothing in this class writes it.
        preferences.remove("account_code")
        // Runs after the country default is in place. It may start an async loadProfile whose
        // callback writes the profile later.
        restoreSessionIfNeeded()
    }

    /**
     * Called only from loadProfile once the profile has a non-empty active vehicle id. It answers
     * the caller's listener itself, which is why loadProfile returns without replying.
     */
    private fun loadVehicleGroups(
        activeVehicleId: String,
        profileDto: ProfileByGroupsDto,
        listener: ResultListener?
    ) {
        // On failure the listener gets the vehicle response, not the profile, so a successful
        // profile fetch is reported as failed when this request fails.
        requestSender.send(DriverRequest.GetVehicle(activeVehicleId)) { _, response ->
            if (response.isSuccess) {
                val vehicleWrapper = response.data as VehicleWrapperDto?
                val vehicleDto = vehicleWrapper?.vehicle
                val groupsVehicle = vehicleDto?.groups

                // Groups of the active vehicle replace the profile groups with the same id
                val profileGroups = profileDto.groups?.map { groupDto ->
                    var result = groupDto
                    val groupVehicle = groupsVehicle?.find { it.id == groupDto.id }
                    if (groupVehicle != null) {
                        result = groupVehicle
                    }
                    result
                }

                // A new ApiResponse marked successful carries the merged copy. copy makes a new
                // object, so profileDto keeps its original groups.
                listener?.onResult(ApiResult(ApiResponse(true, profileDto.copy(groups = profileGroups))))
            } else {
                listener?.onResult(ApiResult(response))
            }
        }
    }

    // Legacy profile data in preferences: reload the profile and drop the old keys
    private fun restoreSessionIfNeeded() {
        // Does nothing unless a session exists and the old profile_info key is still present.
        if (this
                .hasSession() && this.preferences.contains("profile_info")
        ) this.loadProfile { result: ApiResult<*> ->
            if (result.success && result.data != null) {
                // Old keys are removed only after a successful load with data, so a failed load
                // leaves them in place and the next construction tries again.
                this.preferences.remove("user_session")
                this.preferences.remove("profile_info")
                this.preferences.remove("new_profile_info")
                this.preferences.remove("car_info")
                this.preferences.remove("new_car_info")
                this.preferences.remove("services_info")
                this.preferences.remove("new_services_info")
                this.preferences.remove("is_registered")
                // Both success paths of loadProfile deliver ProfileByGroupsDto data, which this
                // cast relies on. setProfileByGroups then writes the new profile keys and posts
                // ProfileUpdatedEvent.
                val profile: ProfileByGroups = (result.data as ProfileByGroupsDto).toModel()
                this.setProfileByGroups(profile)
            }
        }
    }

    /**
     * Runs on the main thread. The latest count is kept in unreadMessageCount and returned by
     * getUnreadMessageCount().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessagesUpdatedEvent) {
        this.unreadMessageCount = event.count
    }

    override fun loadCarBrands(listener: ResultListener?) {
        requestSender.send(DriverRequest.GetCarBrands()) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    override fun isProfileFilled(): Boolean {
        // Written by setProfileByGroups. It reads false until a profile has been stored.
        return this.preferences.getBoolean("profile_all_required_fields_fill", false)
    }

    override fun getUnreadMessageCount(): Int {
        return this.unreadMessageCount
    }

    override fun getPhone(): String? {
        val country = getCountry()
        // Example: a country whose dial is "+1" and a stored phone "5550100" give "+15550100". An
        // unknown code gives null through getCountry.
        return if (country != null) country.dial + this.preferences.getString("account_phone") else null
    }

    override fun getCountry(): Country? {
        val code = this.preferences.getString("account_country")
        // After logout the stored code is "", which is passed to findByCode rather than being
        // treated as null.
        return if (code != null) Country.findByCode(code) else null
    }

    override fun getName(): String? {
        return this.preferences.getString("profile_name")
    }

    override fun setEmail(email: String?, listener: ResultListener?) {
        requestSender.send(DriverRequest.SetEmail(email)) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    override fun loadInviteCode(listener: ResultListener) {
        requestSender.send(DriverRequest.GetInviteCode()) { _, response ->
            if (response != null && response.isSuccess) {
                val inviteCodeDto = response.data as ProfileInviteCodeDto?
                val profileInviteCode = inviteCodeDto?.toModel()
                // A missing code is stored as "", so after a successful empty response
                // getReferralCode returns "" rather than null.
                val code = profileInviteCode?.code ?: ""
                preferences.putString("referral_code", code)
            }
            // The listener gets the response whether or not it succeeded.
            listener.onResult(ApiResult(response))
        }
    }

    override fun loadAccount(listener: ResultListener?) {
        requestSender.send(DriverRequest.GetAccount()) { _, response ->
            if (response != null && response.isSuccess) {
                val accountDto = response.data as AccountDto?
                if (accountDto?.account != null) this.setAccount((response.data as AccountDto).account)
            }
            listener?.onResult(ApiResult(response))
        }
    }

    override fun setPrivacyPolicy(version: Int, listener: ResultListener) {
        requestSender.send(DriverRequest.SetPrivacyPolicy(version)) { _, response ->
            listener.onResult(ApiResult(response))
        }
    }

    override fun getPrivacyPolicyVersion(): Int? {
        val version = this.preferences.getInt("profile_partner_privacy_policy_version", -1)
        // Zero and negative values count as unset, not only the -1 sentinel. Example: stored 3
        // returns 3, stored 0 returns null.
        return if (version > 0) version else null
    }

    override fun requestAuthCode(
        phone: String?,
        code: String?,
        country: String?,
        type: String?,
        autoVerify: Boolean?,
        listener: ResultListener?
    ) {
        // The current push token from TokenStore goes with the request. Nothing is stored here;
        // the session is set later by proceedAuth.
        requestSender.send(
            DriverRequest.AccountAuth(phone,code, country, this.fcmHelper.token, type, autoVerify)
        ) { _, response ->
            listener?.onResult(
                ApiResult(
                    response
                )
            )
        }
    }

    override fun applyInviteCode(promoId: String, listener: ResultListener) {
        requestSender.send(DriverRequest.ApplyInviteCode(promoId)) { _, response ->
            listener.onResult(ApiResult(response))
        }
    }

    override fun getCar(): ProfileByGroups.Car? {
        return this.preferences.getObject("profile_car", ProfileByGroups.Car::class.java, null)
    }

    override fun loadRules(listener: ResultListener?) {
        requestSender.send(DriverRequest.GetRules()) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    override fun uploadPhotoControl(
        front: String?,
        back: String?,
        leftSide: String?,
        rightSide: String?,
        listener: ResultListener?
    ) {
        requestSender.send(DriverRequest.UploadPhotoControl(front, back, leftSide, rightSide)) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    override fun uploadImage(fileName: String?, filePath: String?, listener: ResultListener?) {
        requestSender.send(DriverRequest.UploadImage(fileName, filePath)) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    override fun updateCarGroup(
        vehicleId: String,
        group: ProfileByGroups.Group?,
        listener: ResultListener?
    ) {
        requestSender.send(DriverRequest.EditVehicle(vehicleId, group)) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    override fun isAuthorized(): Boolean {
        val account = getAccount()
        // Depends only on the stored account's isRecruitment flag. With no stored account it
        // returns false, whatever hasSession says.
        return account?.isRecruitment ?: false
    }

    override fun loadBalance(listener: ResultListener?) {
        requestSender.send(DriverRequest.GetBalance()) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    override fun getAccount(): Account? {
        return this.preferences.getObject("new_account_info", Account::class.java, null)
    }

    override fun getToken(): String? {
        return this.authToken
    }

    override fun isAccountVerified(): Boolean {
        val account = getAccount()
        return if (account != null) account.isVerified else false
    }

    override fun setProfileByGroups(profile: ProfileByGroups, notifyListeners: Boolean) {
        // Only car, city, name and avatar are stored. The groups themselves are not kept, only the
        // two flags derived from them below.
        this.preferences.putObject("profile_car", profile.car)
        this.preferences.putObject("profile_city", profile.city)
        this.preferences.putString("profile_name", profile.name)
        this.preferences.putString("profile_photo", profile.avatar)
        var requiredFieldsFilled = true
        var taxNumberFilled = true
        // An item counts as filled if either value or valueNew is non-null. Example: a required
        // item with value null and valueNew "x" is filled, but one with both null sets
        // requiredFieldsFilled to false. With no "tax-number" item, taxNumberFilled stays true.
        // Once a flag turns false it stays false.
        for (item: ProfileByGroups.Group.Item in profile.groups.flatMap { group -> group.items }) {
            if (item.isRequired && item.value == null && item.valueNew == null && requiredFieldsFilled) {
                requiredFieldsFilled = false
            }
            if (item.id == "tax-number" && item.value == null && item.valueNew == null && taxNumberFilled) {
                taxNumberFilled = false
            }
        }
        this.preferences.putBoolean("profile_all_required_fields_fill", requiredFieldsFilled)
        this.preferences.putBoolean("profile_tax_number", taxNumberFilled)
        // Posted after all writes so subscribers read the new values. notifyListeners is passed
        // through unchanged.
        this.broadcast.post(ProfileUpdatedEvent(notifyListeners))
    }

    override fun getReferralCode(): String? {
        return this.preferences.getString("referral_code")
    }

    override fun loadProfile(listener: ResultListener?) {
        this.requestSender.send(DriverRequest.GetProfile()) { _, response ->
            if (response != null && response.isSuccess) {
                if (response.data != null && response.data != null) {
                    // An empty or missing activeVehicleId skips the vehicle merge, and the profile
                    // response goes to the listener as it is.
                    val activeVehicleId = (response.data as ProfileByGroupsDto).car?.activeVehicleId ?: ""
                    if (activeVehicleId.length > 0) {
                        this.loadVehicleGroups(activeVehicleId, response.data as ProfileByGroupsDto, listener)
                        // Leaves only the lambda, so the listener is not called here.
                        // loadVehicleGroups makes the single reply.
                        return@send
                    }
                }
            }
            listener?.onResult(ApiResult(response))
        }
    }

    override fun getUserId(): String? {
        // This is the phone without the dial code, unlike getPhone.
        return this.preferences.getString("account_phone")
    }

    override fun loadCountries(listener: ResultListener?) {
        this.requestSender.send(DriverRequest.GetCountries()) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    override fun loadExternal(listener: ResultListener?) {
        this.requestSender.send(DriverRequest.GetExternal()) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    override fun setAccount(account: Account?) {
        this.preferences.putObject("new_account_info", account)
        // Posted after the write, so subscribers that call getAccount see the new account.
        this.broadcast.post(AccountUpdatedEvent())
    }

    override fun setPrivacyPolicyVersion(version: Int?) {
        // Null is stored as -1, which getPrivacyPolicyVersion() turns back into null.
        this.preferences.putInt("profile_partner_privacy_policy_version", if (version != null) version else -1)
    }

    override fun deleteAccount(listener: ResultListener?) {
        this.requestSender.send(DriverRequest.DeleteAccount()) { _, response ->
            if (response != null && (response.isSuccess || response.error == ApiErrors.UNAUTHORIZED)) {
                this.preferences.putString("new_account_info", null)
                this.preferences.putString("profile_car", null)
                this.preferences.putString("profile_city", null)
                this.preferences.putString("profile_name", null)
                this.preferences.putString("profile_photo", null)
                this.preferences.putString("profile_all_required_fields_fill", null)
                this.preferences.putString("profile_tax_number", null)
                this.preferences.putString("referral_code", null)
                this.preferences.putString("account_phone", null)
                // Country and id are reset to "" rather than null. On the next construction the
                // empty country is replaced with "UA".
                this.preferences.putString("account_country", "")
                this.preferences.putString("account_id", "")
                broadcast.post(ReloadEvent(false))
                // The session id is cleared after ReloadEvent(false) is posted. Subscribers that
                // run at once may still see hasSession() return true.
                sessionAware.sessionId = null
                this.authToken = null
            }
            listener?.onResult(ApiResult(response))
        }
    }

    override fun getAccountId(): String? {
        return this.preferences.getString("account_id")
    }

    override fun changePhone(country: String?, phone: String?, listener: ResultListener?) {
        // The constructor's environment goes with the request. Country and phone are not stored
        // here; confirmPhone stores them once the code is confirmed.
        requestSender.send(DriverRequest.AccountChangePhone(phone, country, environment)) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    override fun getCity(): ProfileByGroups.City? {
        return this.preferences.getObject("profile_city", ProfileByGroups.City::class.java, null)
    }

    override fun confirmPhone(
        code: String?,
        country: String?,
        phone: String?,
        listener: ResultListener?
    ) {
        // Only the code is sent. Country and phone are used only locally after success.
        requestSender.send(DriverRequest.AccountConfirm(code)) { _, response ->
            if (response != null && response.isSuccess) {
                // The keys are written only on success. Here country becomes account_country and
                // phone becomes account_phone.
                this.preferences.putString("account_country", country)
                this.preferences.putString("account_phone", phone)
            }
            listener?.onResult(ApiResult(response))
        }
    }

    override fun logout(listener: ResultListener?) {
        requestSender.send(DriverRequest.Logout()) { _, response ->
            if (response != null && (response.isSuccess || response.error == ApiErrors.UNAUTHORIZED)) {
                this.preferences.putString("new_account_info", null)
                this.preferences.putString("profile_car", null)
                this.preferences.putString("profile_city", null)
                this.preferences.putString("profile_name", null)
                this.preferences.putString("profile_photo", null)
                this.preferences.putString("profile_all_required_fields_fill", null)
                this.preferences.putString("profile_tax_number", null)
                this.preferences.putString("referral_code", null)
                this.preferences.putString("account_phone", null)
                this.preferences.putString("account_country", "")
                this.preferences.putString("account_id", "")
                broadcast.post(ReloadEvent(false))
                // As in deleteAccount, the session is cleared only after ReloadEvent(false) is
                // posted.
                sessionAware.sessionId = null
                this.authToken = null
            }
            listener?.onResult(ApiResult(response))
        }
    }

    override fun hasSession(): Boolean {
        val sessionId = this.sessionAware.sessionId
        // Both null and "" count as no session.
        return !TextUtils.isEmpty(sessionId)
    }

    override fun loadTransactions(token: String?, listener: ResultListener?) {
        this.requestSender.send(DriverRequest.GetTransactions(token)) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    override fun getAvatar(): String? {
        return this.preferences.getString("profile_photo")
    }

    override fun loadCities(listener: ResultListener?) {
        requestSender.send(DriverRequest.GetCities()) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    override fun isVip(): Boolean {
        val account = getAccount()
        // True if either the boosts.vip flag or the account's isVip flag is true. With no stored
        // account it returns false.
        return account?.boosts?.vip ?: false || (getAccount()?.isVip ?: false)

    }

    override fun proceedAuth(
        phone: String?,
        code: String?,
        country: String?,
        autoVerify: Boolean?,
        listener: ResultListener?
    ) {
        this.requestSender.send(DriverRequest.GetAuthStatus(phone, country, code, autoVerify, this.fcmHelper.token)) { _, response ->
            if (response != null && response.isSuccess && response.data != null) {
                val driver = (response.data as AuthStatusDto).driver
                if (driver != null) {
                    this.preferences.putObject(
                        "new_account_info",
                        driver.account
                    )
                    this.preferences.putString(
                        "referral_code",
                        driver.account.inviteCode
                    )
                    this.preferences.putString("account_phone", phone)
                    // account_country takes the country argument, and authToken below takes
                    // code. getCountry() and getToken() read exactly these values back.
                    this.preferences.putString("account_country", country)
                    this.preferences.putString("account_id",  driver.uid)
                    // The session id and the profile are saved before ReloadEvent(true) is
                    // posted, so listeners see hasSession() true and the new profile keys.
                    this.sessionAware.sessionId = driver.sessionId
                    val profile: ProfileByGroups =  driver.profile.toModel()
                    this.setProfileByGroups(profile)
                    this.broadcast.post(ReloadEvent(true))
                    this.authToken = code

                }
            }
            listener?.onResult(ApiResult(response))
        }
    }

    override fun updateGroup(group: ProfileByGroups.Group?, listener: ResultListener?) {
        requestSender.send(DriverRequest.EditProfileByGroup(group)) { _, response ->
            listener?.onResult(ApiResult(response))
        }
    }

    // The driver's server id (written at login) is the call sign shown on the locked screen.
    override fun getCallSign(): String? {
        return this.preferences.getString("account_id")
    }

    // The profile holds one name: its first word is the first name, the rest the last name.
    override fun getFirstName(): String? {
        return getName()?.trim()?.substringBefore(' ')
    }

    override fun getLastName(): String? {
        // Example: "Ann Lee Smith" gives "Ann" as first name and "Lee Smith" as last name. A
        // single word "Ann" gives "Ann" and "", because "" is returned when no space is found.
        return getName()?.trim()?.substringAfter(' ', "")
    }

    override fun setPendingError(error: String?) {
        // Only stored. Nothing in this class reads pending_error.
        this.preferences.putString("pending_error", error)
    }

    companion object;

}
