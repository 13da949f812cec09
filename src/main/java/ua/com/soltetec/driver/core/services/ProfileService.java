/*
 * Declares the profile and account operations. These include getters for the current user's
 * identity, car, city, country and session state, and calls that log in, load, update and upload
 * profile data through a ResultListener. A nested helper and a default method give
 * setProfileByGroups a form that passes false for its boolean flag, so implementations only supply
 * the two-argument version.
 */
package ua.com.soltetec.driver.core.services;

import ua.com.soltetec.countrydata.Country;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.models.ProfileByGroups;

public interface ProfileService {

    /**
     * A class nested in an interface is implicitly static, so the helper is called as
     * ProfileService.ProfileServiceDefaults.setProfileByGroups$default without creating an
     * instance.
     */
    public abstract class ProfileServiceDefaults {
        /**
         * Helper for calling setProfileByGroups with a default argument. A set bit 2 in the
         * mask means the flag was left out, so it is forced to false. A non-null handler means a
         * super call was requested, which is rejected with UnsupportedOperationException.
         */
        public static void setProfileByGroups$default(ProfileService profileService, ProfileByGroups profileByGroups, boolean flag, int mask, Object handler) {
            // The handler check runs before the mask is read, so a non-null handler throws even
            // when the mask is 0.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setProfileByGroups");
            }
            // Only the value-2 bit is tested. For example, mask 3 gives 3 & 2 = 2 and the flag is
            // forced to false, while mask 1 gives 0 and the caller's flag is passed on unchanged.
            if ((mask & 2) != 0) {
                flag = false;
            }
            profileService.setProfileByGroups(profileByGroups, flag);
        }
    }

    String getAccountId();

    Country getCountry();

    ProfileByGroups.Car getCar();

    ProfileByGroups.City getCity();

    /**
     * A boxed Integer, so it may be null. setPrivacyPolicyVersion accepts null as well.
     */
    Integer getPrivacyPolicyVersion();

    String getReferralCode();

    String getName();

    String getPhone();

    String getToken();

    String getUserId();

    int getUnreadMessageCount();

    boolean isAccountVerified();

    boolean isAuthorized();

    boolean hasSession();

    boolean isVip();

    boolean isProfileFilled();

    void loadCities(ResultListener resultListener);

    void deleteAccount(ResultListener resultListener);

    void logout(ResultListener resultListener);

    void loadRules(ResultListener resultListener);

    void loadCarBrands(ResultListener resultListener);

    void loadInviteCode(ResultListener resultListener);

    void loadBalance(ResultListener resultListener);

    void loadAccount(ResultListener resultListener);

    /**
     * The flag defaults to false when called through ProfileServiceDefaults or with one argument.
     */
    void setProfileByGroups(ProfileByGroups profileByGroups, boolean flag);

    /**
     * Overriding this default in an implementation changes what one-argument callers get, while
     * the nested helper always calls the two-argument method.
     */
    default void setProfileByGroups(ProfileByGroups profileByGroups) {
        setProfileByGroups(profileByGroups, false);
    }

    void confirmPhone(String code, String country, String phone, ResultListener resultListener);

    void uploadPhotoControl(String front, String back, String leftSide, String rightSide, ResultListener resultListener);

    void uploadImage(String fileName, String filePath, ResultListener resultListener);

    /**
     * Boolean autoVerify can be null here and in requestAuthCode, along with true and false.
     */
    void proceedAuth(String phone, String code, String country, Boolean autoVerify, ResultListener resultListener);

    void requestAuthCode(String phone, String code, String country, String type, Boolean autoVerify, ResultListener resultListener);

    void updateGroup(ProfileByGroups.Group group, ResultListener resultListener);

    void updateCarGroup(String vehicleId, ProfileByGroups.Group group, ResultListener resultListener);

    void loadTransactions(String token, ResultListener resultListener);

    void setEmail(String email, ResultListener resultListener);

    /**
     * Takes a primitive version and reports through a listener, unlike setPrivacyPolicyVersion,
     * which takes a nullable Integer and has no listener.
     */
    void setPrivacyPolicy(int version, ResultListener resultListener);

    String getAvatar();

    void loadCountries(ResultListener resultListener);

    void applyInviteCode(String promoId, ResultListener resultListener);

    void changePhone(String country, String phone, ResultListener resultListener);

    void loadProfile(ResultListener resultListener);

    void loadExternal(ResultListener resultListener);

    Account getAccount();

    void setAccount(Account account);

    void setPrivacyPolicyVersion(Integer version);

    String getCallSign();

    String getFirstName();

    String getLastName();

    /**
     * The pending error is a plain String, and this interface declares no getter for it.
     */
    void setPendingError(String error);
}
