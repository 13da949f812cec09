/*
 * Drives a driver profile screen by loading remote data and turning it into rows on a View2.
 * attach registers for events and starts two request sets: the city and car-brand dictionaries,
 * and the user data, which covers the grouped profile, external account, rules and invite code.
 * The grouped profile, external account and rules requests are tracked in loadProgress, so the
 * loading indicator stays up until all three have answered. The cached profile is drawn again when
 * cities arrive, so CITY rows can show names instead of ids. Logout and card deletion share one
 * reset path: they clear the stored selected card and the orders, post reset events and notify the
 * view.
 */
package profile.presenter

import app.ui.BasePresenter
import org.greenrobot.eventbus.Subscribe
import events.OrdersResetEvent
import events.ProfileUpdatedEvent
import events.SelectedCardClearedEvent
import org.greenrobot.eventbus.ThreadMode
import profile.ProfileInviteCode
import ua.com.soltetec.driver.R
import ua.com.soltetec.driver.core.ApiResult
import ua.com.soltetec.driver.core.CarBrand
import ua.com.soltetec.driver.core.CityRegisterData
import ua.com.soltetec.driver.core.api.DriverRequest
import ua.com.soltetec.driver.core.api.dto.ExternalDto
import ua.com.soltetec.driver.core.api.dto.ProfileByGroupsDto
import ua.com.soltetec.driver.core.api.dto.RulesDto
import ua.com.soltetec.driver.core.api.dto.profile.ProfileInviteCodeDto
import ua.com.soltetec.driver.core.models.ProfileByGroups
import ua.com.soltetec.driver.core.services.DriverOrderService
import ua.com.soltetec.driver.core.services.IBroadcast
import ua.com.soltetec.driver.core.services.IPreferences
import ua.com.soltetec.driver.core.services.ProfileService
import ua.com.soltetec.driver.ui.account.profile.edit.group.model.Car
import ua.com.soltetec.driver.ui.account.profile.edit.group.model.City
import ua.com.soltetec.driver.utils.ColorMap
import java.util.Date

class ProfilePresenter(
    private val accountService: ProfileService,
    private val ordersService: DriverOrderService,
    private val preferences: IPreferences,
    private val broadcast: IBroadcast,
    private val colorMap: ColorMap
) : BasePresenter() {

    interface View2 {
        fun showLoadError()
        fun showDictionariesLoaded()

        fun showLoading()
        fun hideLoading()

        fun clearGroups()
        fun addGroupTitle(title: String, isFirst: Boolean = false, isLast: Boolean = false, callback: (() -> Unit)? = null)
        fun addGroupImageItem(title: String, imageRef: String?, isFirst: Boolean, isLast: Boolean)
        fun addGroupCheckboxItem(title: String, checked: Boolean, isFirst: Boolean, isLast: Boolean)
        fun addGroupTextItem(title: String, value: String?, callback: (() -> Unit)? = null, isFirst: Boolean = false, isLast: Boolean = false)
        fun addGroupColorItem(title: String, value: String?, color: Int?, isFirst: Boolean, isLast: Boolean)
        fun showImageItems(items: List<Pair<String?, String>>)

        fun showAccountDetails(login: String, rejected: Boolean, phone: String)
        fun showExternalAccount(title: String?, callsign: String?, login: String?, password: String?, appUrl: String?)
        fun showNoExternalInfo()
        fun showRules(rules: String)
        fun showRulesUrl(url: String)
        fun showRejectReason(code: Int, reason: String?)

        fun editEmail(email: String?, isNew: Boolean)

        fun getString(id: Int): String?

        fun showInviteCode(code: String, rewardClient: ProfileInviteCode.Reward, rewardDriver: ProfileInviteCode.Reward)
        fun showInviteError()
        fun showNoInviteCode()
        fun showUnverifiedInvite()
        fun openGroupEditor(group: ProfileByGroups.Group, cars: List<Car>?, cities: List<City>?)
        fun callPhone(phone: String?)
        fun showError(error: String)
        fun onCardCleared()
    }

    /**
     * Every call goes through view?., so a callback that arrives after detach is ignored.
     */
    private var view: View2? = null

    /**
     * Holds the last profile that was loaded or passed to updateProfile. onCitiesLoaded draws it
     * again from here.
     */
    private var profileByGroups: ProfileByGroups? = null

    /**
     * Stays null until the city dictionary loads. CITY rows then fall back to showing raw ids, and
     * the group editor receives null.
     */
    private var cities: List<City>? = null

    private var cars: List<Car>? = null

    /**
     * Holds an in-flight flag for each tracked request. The invite code and dictionary requests
     * are not listed here, so they never affect the loading indicator.
     */
    private val loadProgress = hashMapOf(
        ProfileRequest.GetProfileByGroups to false,
        ProfileRequest.GetExternal to false,
        ProfileRequest.GetRules to false
    )

    private fun loadCities() {
        accountService.loadCities(wrapCallback { result ->
            onCitiesLoaded(result)
        })
    }

    /**
     * Whichever dictionary finishes second reports showDictionariesLoaded, because each callback
     * checks that the other list is already set. A failed result or missing data leads to
     * showLoadError.
     */
    private fun onCitiesLoaded(result: ApiResult<*>) {
        if (result.success) {
            result.getData<Array<CityRegisterData>>()?.let { cityRegDatas ->
                cities = cityRegDatas.map { City(it.id, it.name) }
                // Draws the profile again so that CITY rows already shown with raw ids now resolve
                // to city names.
                profileByGroups?.let { profile -> showProfile(profile) }
                cars?.let { view?.showDictionariesLoaded() }
                return
            }
        }
        view?.showLoadError()
    }

    /**
     * The view is stored before any request starts, so the callbacks have a target. Registering
     * lets onEventMainThread receive ProfileUpdatedEvent.
     */
    fun attach(view: View2): ProfilePresenter {
        this.view = view
        this.broadcast.register(this)
        loadReferenceData()
        loadUserData()
        return this
    }

    fun detach(view: View2): ProfilePresenter {
        // Only the view that is currently attached can detach. A late detach from an earlier view
        // therefore leaves a newer view and the event registration in place.
        if (this.view == view) {
            this.view = null
            this.broadcast.unregister(this)
        }
        return this
    }

    fun loadReferenceData() {
        loadCities()
        loadCarBrands()
    }

    private fun loadExternal() {
        setProgress(ProfileRequest.GetExternal, true)
        accountService.loadExternal(wrapCallback { result ->
            onExternalLoaded(result)
        })
    }

    /**
     * Both this callback and onRulesLoaded can call showRulesUrl, so the view gets whichever URL
     * answers later. With data but no callsign, showNoExternalInfo is shown instead.
     */
    private fun onExternalLoaded(result: ApiResult<*>?) {
        if (result?.success == true) {
            result.getData<ExternalDto>()?.let { external ->
                external.rulesUrl?.let { view?.showRulesUrl(it) }
                if (external.callsign != null) {
                    view?.showExternalAccount(
                        getString(R.string.external_callsign),
                        external.callsign,
                        external.login,
                        external.password,
                        external.appUrl
                    )
                } else
                    view?.showNoExternalInfo()
            }
        }
        // Runs on failure too, so a failed request still releases its share of the loading
        // indicator.
        setProgress(ProfileRequest.GetExternal, false)
    }

    private fun loadProfileByGroups() {
        setProgress(ProfileRequest.GetProfileByGroups, true)
        accountService.loadProfile(wrapCallback { result ->
            onProfileByGroupsLoaded(result)
        })
    }

    private fun onProfileByGroupsLoaded(result: ApiResult<*>?) {
        if (result?.success == true) {
            // The model is cached here and also handed to accountService. A null conversion leaves
            // the previous profile in place.
            result.getData<ProfileByGroupsDto>()?.toModel()?.let { profileByGroups ->
                this.profileByGroups = profileByGroups
                profileByGroups.also { accountService.setProfileByGroups(it) }
                showProfile(profileByGroups)
            }
        }
        setProgress(ProfileRequest.GetProfileByGroups, false)
    }

    private fun loadInviteCode() {
        // This call is not passed through wrapCallback, unlike the other loads in this class.
        accountService.loadInviteCode { result ->
            onInviteCodeLoaded(result)
        }
    }

    /**
     * The checks run in order, and the first match wins. For example, a code that was added on an
     * unverified account shows showUnverifiedInvite, and a verified account with an empty code
     * falls through to showInviteError. With no account, both isVerified comparisons are false,
     * which also ends in showInviteError.
     */
    private fun onInviteCodeLoaded(result: ApiResult<*>) {
        if (result.success) {
            // The cast is safe, so data of another type counts as no code and leads to
            // showNoInviteCode.
            val profileInviteCode = (result.data as? ProfileInviteCodeDto)?.toModel()
            if (profileInviteCode == null) {
                view?.showNoInviteCode()
                return
            }
            if (!profileInviteCode.isReferralCodeAdded && accountService.account?.isVerified == false) {
                view?.showNoInviteCode()
                return
            }
            if (profileInviteCode.isReferralCodeAdded && accountService.account?.isVerified == false) {
                view?.showUnverifiedInvite()
                return
            }
            if (profileInviteCode.code.isNotEmpty() && accountService.account?.isVerified == true) {
                view?.showInviteCode(profileInviteCode.code, profileInviteCode.rewardClient, profileInviteCode.rewardDriver)
                return
            }
            view?.showInviteError()
        } else {
            view?.showInviteError()
        }
    }

    private fun loadRules() {
        setProgress(ProfileRequest.GetRules, true)
        accountService.loadRules(wrapCallback { result ->
            onRulesLoaded(result)
        })
    }

    private fun onRulesLoaded(result: ApiResult<*>?) {
        if (result?.success == true) {
            // The rules text and the rules URL are shown independently, so either one may appear
            // without the other.
            result.getData<RulesDto>()?.let { data ->
                data.rules?.let { view?.showRules(it) }
                data.driverRulesUrl?.let { view?.showRulesUrl(it) }
            }
        }
        setProgress(ProfileRequest.GetRules, false)
    }

    /**
     * The four requests start together and can finish in any order. showRejectInfo is synchronous
     * and reads the cached account.
     */
    private fun loadUserData() {
        loadProfileByGroups()
        loadExternal()
        loadRules()
        loadInviteCode()
        showRejectInfo()
    }

    private fun onLogoutComplete(result: ApiResult<*>) {
        // Local card and order state is reset also when the session is no longer authorized
        if (result.success || result.unauthorized) {
            preferences.putString("last_time_selected_card", null)
            broadcast.post(SelectedCardClearedEvent())
            ordersService.clear()
            broadcast.post(OrdersResetEvent())
            view?.onCardCleared()
        }

        // Runs whatever the result, so the indicator shown by logout is always hidden.
        view?.hideLoading()
    }


    private fun addContactItems(profile: ProfileByGroups) {
        view?.addGroupTitle(getString(R.string.phoneAndEmailTitle) ?: "")
        // The phone row is marked first and the email row last, so the two contact rows form one
        // block.
        view?.addGroupTextItem(getString(R.string.phoneTitle) ?: "", profile.phone, { view?.callPhone(profile.phone) }, true, false)

        // The address counts as confirmed only when no pending emailNew exists. The editor
        // receives the current email, or the pending one if no current email is set.
        val confirmed = profile.emailNew == null
        view?.addGroupTextItem(getString(R.string.enterEmail) ?: "", profile.email, { view?.editEmail(profile.email ?: profile.emailNew, confirmed) }, false, true)
    }


    private fun addGroup(group: ProfileByGroups.Group) {
        // Flags the group when any required item is still empty. An item that is not required and
        // has a null value does not count.
        val hasRequired = group.items.any { it.isRequired && it.value == null }
        val hasUpdate = group.items.any { it.hasUpdate }

        view?.addGroupTitle(group.name, hasRequired, hasUpdate, { view?.openGroupEditor(group, cars, cities) })

        // A group made only of images is shown as a single image list. An empty group also takes
        // this path, because all() is true for an empty list, so showImageItems receives an empty
        // list.
        if (allItemsAreImages(group.items)) {
            addImageItems(group.items)
            return
        }

        // Index 0 is marked first and lastIndex last. A one-item group gets both flags.
        group.items.forEachIndexed { index, item ->
            addItem(item, index == 0, index == group.items.lastIndex)
        }
    }

    private fun addItem(item: ProfileByGroups.Group.Item, isFirst: Boolean, isLast: Boolean) {
        when (item.type) {
            ProfileByGroups.Group.Item.ItemType.IMAGE ->
                view?.addGroupImageItem(item.name, DriverRequest.ImageRef(item.value).buildUrl(), isFirst, isLast)

            ProfileByGroups.Group.Item.ItemType.DATE ->
                view?.addGroupTextItem(
                        item.name,
                        item.value?.let {
                            val pattern = ProfileByGroups.Group.Item.SERVER_DATE_FORMAT.toPattern()
                            // A value is parsed only when its length equals the pattern's length.
                            // Any other length shows an empty string, and a null value stays null.
                            if (pattern.length == it.length)
                                ProfileByGroups.Group.Item.SERVER_DATE_FORMAT.parse(it)?.let {
                                    ProfileByGroups.Group.Item.getDateFormat().format(it)
                                }
                            else
                                ""
                        },
                        isFirst = isFirst,
                        isLast = isLast
                )

            ProfileByGroups.Group.Item.ItemType.TIMESTAMP ->
                view?.addGroupTextItem(
                        item.name,
                        item.value?.let {
                            // The value is read as epoch milliseconds, so "0" shows the epoch
                            // start. Text that is not numeric leaves the row value null.
                            it.toLongOrNull()?.let { date ->
                                ProfileByGroups.Group.Item.TIMESTAMP_FORMAT.format(Date(date))
                            }
                        },
                        isFirst = isFirst,
                        isLast = isLast
                )

            ProfileByGroups.Group.Item.ItemType.CITY ->
                view?.addGroupTextItem(
                    item.name,
                    item.value?.let { it.toIntOrNull() }?.let { id ->
                        cities?.let { list ->
                            list.find { it.id == id }?.name ?: id.toString()
                        } ?: id.toString()
                    },
                    isFirst = isFirst,
                    isLast = isLast
                )

            ProfileByGroups.Group.Item.ItemType.COLOR -> {
                val colorName = item.value?.let {
                    // The same parsed number gives both the display name from colorMap and the raw
                    // color value. Text that is not numeric gives null for both.
                    it.toIntOrNull()?.let { colorMap.nameFor(it) }
                }
                view?.addGroupColorItem(item.name, colorName, item.value?.let { it.toIntOrNull() }, isFirst = isFirst, isLast = isLast)
            }

            ProfileByGroups.Group.Item.ItemType.BOOLEAN -> {
                // The box is checked only when the value parses to exactly 1. So "0", "true", "2"
                // and null are all unchecked.
                view?.addGroupCheckboxItem(item.name, item.value?.let { it.toIntOrNull() } == 1, isFirst = isFirst, isLast = isLast)
            }

            else ->
                view?.addGroupTextItem(item.name, item.value, isFirst = isFirst, isLast = isLast)
        }
    }

    private fun addImageItems(items: List<ProfileByGroups.Group.Item>) {
        view?.showImageItems(items.map { item ->
            item.name to DriverRequest.ImageRef(item.value).buildUrl()
        })
    }

    private fun allItemsAreImages(items: List<ProfileByGroups.Group.Item>) =
            items.all { it.type == ProfileByGroups.Group.Item.ItemType.IMAGE }

    private fun showProfile(profile: ProfileByGroups) {
        // Clears the rows first, so drawing again after the cities load or updateProfile does not
        // duplicate them.
        view?.clearGroups()

        addContactItems(profile)

        profile.groups.forEach {
            addGroup(it)
        }
    }

    /**
     * Example: if GetExternal finishes while GetRules is still true, any() stays true and
     * showLoading is called again. Only the last request to finish hides the indicator.
     */
    private fun setProgress(request: ProfileRequest, loading: Boolean) {
        loadProgress[request] = loading
        if (loadProgress.values.any { it })
            view?.showLoading()
        else
            view?.hideLoading()
    }

    /**
     * Error callbacks are routed to the view's error display. A missing string or a detached view
     * shows an empty message.
     */
    override fun onErrorResource(resId: Int, canRetry: Boolean) {
        showError(getString(resId) ?: "")
    }

    override fun onError(error: String, canRetry: Boolean) {
        showError(error)
    }

    /**
     * Returns null when no view is attached, which is why callers fall back to "".
     */
    private fun getString(id: Int) = view?.getString(id)

    private fun showRejectInfo() {
        // Nothing is shown when accountService has no account.
        accountService.account?.let { account ->
            view?.showRejectReason(account.rejectOptions, account.rejectReason)
        }
    }

    fun deleteCard() {
        view?.showLoading()
        accountService.deleteAccount(wrapCallback { result ->
            onCardDeleted(result)
        })
    }

    private fun onCardDeleted(result: ApiResult<*>) {
        // An unauthorized answer resets local state the same way a success does. Any other failure
        // shows the generic errorText message and keeps the card.
        if (result.success || result.unauthorized) {
            preferences.putString("last_time_selected_card", null)
            broadcast.post(SelectedCardClearedEvent())
            ordersService.clear()
            broadcast.post(OrdersResetEvent())
            view?.onCardCleared()
        } else {
            view?.showError(getString(R.string.errorText) ?: "")
        }

        view?.hideLoading()
    }

    private fun showError(error: String) {
        view?.showError(error)
    }

    private fun loadCarBrands() {
        accountService.loadCarBrands(wrapCallback { result ->
            onCarBrandsLoaded(result)
        })
    }

    private fun onCarBrandsLoaded(result: ApiResult<*>) {
        if (result.success) {
            result.getData<Array<CarBrand>>()?.let { carBrands ->
                cars = carBrands.map { Car(it.brand, it.models.toList()) }
                cities?.let { view?.showDictionariesLoaded() }
                return
            }
        }
        view?.showLoadError()
    }

    fun showAccountInfo(checkStatusEnabled: Boolean) {
        // Nothing is shown unless a referral code exists. checkStatusEnabled is passed as the
        // view's rejected argument, and a missing phone is shown as "".
        accountService.referralCode?.let { login ->
            view?.showAccountDetails(login, checkStatusEnabled, accountService.phone ?: "")
        }

    }

    fun logout() {
        view?.showLoading()
        accountService.logout(wrapCallback { result ->
            onLogoutComplete(result)
        })
    }

    /**
     * A given profile is drawn at once from memory with no network call. Passing null reloads all
     * user data instead.
     */
    fun updateProfile(profile: ProfileByGroups? = null) {
        profile?.let {
            profileByGroups = it
            showProfile(it)
            showRejectInfo()
        } ?: loadUserData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ProfileUpdatedEvent?) {
        // A null event or an unsuccessful event is ignored. Only a successful update triggers a
        // full reload.
        if (event?.success == true) {
            loadUserData()
        }
    }

    /**
     * Keys for loadProgress, one for each tracked request.
     */
    private enum class ProfileRequest {
        GetProfileByGroups,
        GetExternal,
        GetRules
    }
}
