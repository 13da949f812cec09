/*
 * Holds a driver account's profile and standing as a plain serializable value: balance, rating and
 * counts, status flags, branding and feature locks. Most getters return the stored field
 * unchanged, but a few normalise it. Nullable wrapper fields fall back to false or 0, the
 * acceptance percentage is rounded, and the branding level is reported only while branding is on.
 * The features-locked code is split into two separate lock checks. Setters that return the Account
 * can be chained; the others return nothing.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;

import ua.com.soltetec.driver.core.api.dto.BoostsDto;

@Keep
public class Account implements Serializable {
    /**
     * Fixed stream identifier for Java serialization; changing it makes previously serialized
     * Account instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7376450433143907114L;

    /**
     * Kept as a float and rounded only when read through getAcceptPercent.
     */
    private float acceptPercent;
    private double balance;
    private boolean branding;
    /**
     * Boxed so an absent level can stay null; holds the integer value of a BrandingLevel rather
     * than the enum constant.
     */
    private Integer brandingLevel;
    private String currencyCode;
    private int daysInService;
    private Boolean honoraryVolunteer;
    private boolean initPhotoControl;
    private String inviteCode;
    private int orderCount;
    private double rating;
    private int ratingCount;
    private boolean recruitment;
    private int rejectOptions;
    private String rejectReason;
    /**
     * Boxed and may be null; getNoPriority reports null as 0.
     */
    private Integer noPriority;
    private boolean requiredItemsFilled;
    private boolean locked;
    private boolean vip;
    private boolean verified;
    private boolean emailConfirmed;
    private String email;
    private Integer lastPolicyVersion;
    private boolean manualLocation;
    /**
     * Because Account is Serializable, a non-null boosts value must itself be serializable, or
     * writing the Account fails with NotSerializableException.
     */
    private BoostsDto boosts;
    private int ratingProtectionLevel;
    /**
     * Code read by isAdvancedFiltersLocked and isAutoCaptureLocked: 1 locks advanced filters, 2
     * locks auto capture, and 3 locks both; 0 and any other value lock neither.
     */
    private int featuresLocked;
    private String featuresLockReason;
    private Long featuresLockedUntil;

    /**
     * Rounds to the nearest whole number with ties going up, e.g. 87.5 becomes 88 and 87.4 becomes
     * 87.
     */
    public int getAcceptPercent() {
        return Math.round(acceptPercent);
    }

    public double getBalance() {
        return balance;
    }

    public BoostsDto getBoosts() {
        return boosts;
    }

    /**
     * Returns UNKNOWN whenever branding is off, whatever level is stored. With branding on, a null
     * or unmatched stored value also becomes UNKNOWN via fromInt; e.g. branding true with stored 2
     * gives GOLD.
     */
    public BrandingLevel getBrandingLevel() {
        return isBranding() ? BrandingLevel.fromInt(brandingLevel) : BrandingLevel.UNKNOWN;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getDaysInService() {
        return daysInService;
    }

    public String getEmail() {
        return email;
    }

    public String getFeaturesLockReason() {
        return featuresLockReason;
    }

    public Long getFeaturesLockedUntil() {
        return featuresLockedUntil;
    }

    /**
     * Treats a missing value as false, so callers never receive null.
     */
    public Boolean getHonoraryVolunteer() {
        return honoraryVolunteer != null ? honoraryVolunteer : false;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public Integer getLastPolicyVersion() {
        return lastPolicyVersion;
    }

    /**
     * Unboxes with 0 standing in for a missing value.
     */
    public int getNoPriority() {
        return noPriority != null ? noPriority : 0;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public double getRating() {
        return rating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public int getRatingProtectionLevel() {
        return ratingProtectionLevel;
    }

    public int getRejectOptions() {
        return rejectOptions;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * True for codes 1 and 3, the two codes that include the advanced-filters lock.
     */
    public boolean isAdvancedFiltersLocked() {
        return featuresLocked == 1 || featuresLocked == 3;
    }

    /**
     * True for codes 2 and 3, so code 3 locks both features at once.
     */
    public boolean isAutoCaptureLocked() {
        return featuresLocked == 2 || featuresLocked == 3;
    }

    public boolean isBranding() {
        return branding;
    }

    public boolean isEmailConfirmed() {
        return emailConfirmed;
    }

    public boolean isInitPhotoControl() {
        return initPhotoControl;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isManualLocation() {
        return manualLocation;
    }

    public boolean isRecruitment() {
        return recruitment;
    }

    public boolean isRequiredItemsFilled() {
        return requiredItemsFilled;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Stores the raw float; rounding happens only in the getter.
     */
    public void setAcceptPercent(float acceptPercent) {
        this.acceptPercent = acceptPercent;
    }

    public Account setBalance(double balance) {
        this.balance = balance;
        return this;
    }

    public Account setBoosts(BoostsDto boosts) {
        this.boosts = boosts;
        return this;
    }

    public void setBranding(boolean branding) {
        this.branding = branding;
    }

    /**
     * Stores the enum's integer value, so level must not be null; UNKNOWN is stored as -1, which
     * fromInt maps back to UNKNOWN.
     */
    public void setBrandingLevel(BrandingLevel level) {
        this.brandingLevel = level.getValue();
    }

    public Account setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public Account setDaysInService(int daysInService) {
        this.daysInService = daysInService;
        return this;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailConfirmed(boolean emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }

    public void setFeaturesLockReason(String featuresLockReason) {
        this.featuresLockReason = featuresLockReason;
    }

    /**
     * The argument is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setFeaturesLocked(Integer featuresLocked) {
        this.featuresLocked = featuresLocked;
    }

    public void setFeaturesLockedUntil(Long featuresLockedUntil) {
        this.featuresLockedUntil = featuresLockedUntil;
    }

    public void setHonoraryVolunteer(Boolean honoraryVolunteer) {
        this.honoraryVolunteer = honoraryVolunteer;
    }

    public void setInitPhotoControl(boolean initPhotoControl) {
        this.initPhotoControl = initPhotoControl;
    }

    public Account setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public void setLastPolicyVersion(Integer lastPolicyVersion) {
        this.lastPolicyVersion = lastPolicyVersion;
    }

    public Account setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public void setManualLocation(boolean manualLocation) {
        this.manualLocation = manualLocation;
    }

    /**
     * Setting any value here replaces the null state that the getter reports as 0.
     */
    public void setNoPriority(int noPriority) {
        this.noPriority = noPriority;
    }

    public Account setOrderCount(int orderCount) {
        this.orderCount = orderCount;
        return this;
    }

    public Account setRating(double rating) {
        this.rating = rating;
        return this;
    }

    public Account setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
        return this;
    }

    public void setRatingProtectionLevel(int ratingProtectionLevel) {
        this.ratingProtectionLevel = ratingProtectionLevel;
    }

    public Account setRecruitment(boolean recruitment) {
        this.recruitment = recruitment;
        return this;
    }

    public void setRejectOptions(int rejectOptions) {
        this.rejectOptions = rejectOptions;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRequiredItemsFilled(boolean requiredItemsFilled) {
        this.requiredItemsFilled = requiredItemsFilled;
    }

    public Account setVerified(boolean verified) {
        this.verified = verified;
        return this;
    }

    public Account setVip(boolean vip) {
        this.vip = vip;
        return this;
    }
}
