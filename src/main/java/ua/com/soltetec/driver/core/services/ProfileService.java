package ua.com.soltetec.driver.core.services;

import ua.com.soltetec.countrydata.Country;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.models.ProfileByGroups;

/**
 * Profile and account operations. The load and update methods report their result through the
 * ResultListener instead of a return value, and the getters return the current profile fields.
 */
public interface ProfileService {

    public abstract class ProfileServiceDefaults {
        /**
         * Helper for calling setProfileByGroups with a default argument. A set bit 2 in the
         * mask means the flag was left out, so it is forced to false. A non-null handler means a
         * super call was requested, which is rejected with UnsupportedOperationException.
         */
        public static void setProfileByGroups$default(ProfileService profileService, ProfileByGroups profileByGroups, boolean flag, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setProfileByGroups");
            }
            if ((mask & 2) != 0) {
                flag = false;
            }
            profileService.setProfileByGroups(profileByGroups, flag);
        }
    }

    String getAvatarUrl();

    Country getCountry();

    ProfileByGroups.Car getCar();

    ProfileByGroups.City getCity();

    Integer getLanguageId();

    String getLogin();

    String getName();

    String getPhone();

    String getToken();

    String getUserId();

    int getId2();

    boolean isActive();

    boolean isAuthorized();

    boolean isBlocked();

    boolean isPhoneVerified();

    boolean isVerified();

    void loadAvatar(ResultListener resultListener);

    void loadCars(ResultListener resultListener);

    void loadDocuments(ResultListener resultListener);

    void loadGroups(ResultListener resultListener);

    void loadProfile(ResultListener resultListener);

    void logout(ResultListener resultListener);

    void refreshToken(ResultListener resultListener);

    void sendCode(ResultListener resultListener);

    /**
     * The flag defaults to false when called through ProfileServiceDefaults or with one argument.
     */
    void setProfileByGroups(ProfileByGroups profileByGroups, boolean flag);

    default void setProfileByGroups(ProfileByGroups profileByGroups) {
        setProfileByGroups(profileByGroups, false);
    }

    void submitDocuments(String first, String second, String third, ResultListener resultListener);

    void updateCar(String first, String second, String third, String fourth, ResultListener resultListener);

    void updateCity(String first, String second, ResultListener resultListener);

    void updateDriverInfo(String first, String second, String third, Boolean flag, ResultListener resultListener);

    void updateProfile(String first, String second, String third, String fourth, Boolean flag, ResultListener resultListener);

    void updateGroup(ProfileByGroups.Group group, ResultListener resultListener);

    void updateCarGroup(String cityId, ProfileByGroups.Group group, ResultListener resultListener);

    void updateLanguage(String language, ResultListener resultListener);

    void updatePhone(String phone, ResultListener resultListener);

    void verifyCode(int code, ResultListener resultListener);

    String getLanguage();

    void fetchCities(ResultListener resultListener);

    void updateEmail(String email, ResultListener resultListener);

    void updateName(String first, String second, ResultListener resultListener);

    void checkStatus(ResultListener resultListener);

    void fetchTariffs(ResultListener resultListener);

    Account getAccount2();

    default Account getAccount() {
        return getAccount2();
    }

    void setAccount(Account account);

    void setLanguageId(Integer languageId);

    String getCallSign();

    String getFirstName();

    String getLastName();

    void setPendingError(String error);
}
