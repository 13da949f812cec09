/*
 * Holds an invite code, a flag for whether a referral code has been added, and optional reward
 * terms for the client side and for the driver side, each as an immutable Reward value. Instances
 * are filled once by their constructors and only read afterwards through getters. Both classes
 * define value equality: two objects are equal when every field matches. Their hashCode methods
 * combine the same fields with a multiply-by-31 chain, so equal objects hash alike. The rewards
 * may be null, and equals and hashCode handle that case, while a null code or a null reward
 * currency is rejected at construction.
 */
package profile;

import kotlin.jvm.internal.Intrinsics;

import ua.com.soltetec.countrydata.Currency;

public final class ProfileInviteCode {
    private final String code;
    private final boolean referralCodeAdded;
    private final Reward rewardClient;
    private final Reward rewardDriver;

    /**
     * Reward terms for one side of a referral: an availability flag, two amounts, three counters
     * and the currency the amounts are in. Only four of the seven fields have getters;
     * rewardsAvailable, refereeReward and refererCountOrders are read only by equals, hashCode and
     * toString.
     */
    public final static class Reward {
        private final boolean rewardsAvailable;
        private final double refererReward;
        private final double refereeReward;
        private final int refererOrders;
        private final int refererCountOrders;
        private final int refererCountDays;
        private final Currency rewardsCurrency;

        public Reward(boolean rewardsAvailable,
                      double refererReward, double refereeReward,
                      int refererOrders, int refererCountOrders, int refererCountDays,
                      Currency rewardsCurrency) {
            // Throws before any field is set when the currency is null, so hashCode can call
            // rewardsCurrency.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(rewardsCurrency, "rewardsCurrency");
            this.rewardsAvailable = rewardsAvailable;
            this.refererReward = refererReward;
            this.refereeReward = refereeReward;
            this.refererOrders = refererOrders;
            this.refererCountOrders = refererCountOrders;
            this.refererCountDays = refererCountDays;
            this.rewardsCurrency = rewardsCurrency;
        }

        public final int getRefererCountDays() { return refererCountDays; }

        public final int getRefererOrders() {
            return refererOrders;
        }

        public final double getRefererReward() { return refererReward; }

        public final Currency getRewardsCurrency() { return rewardsCurrency; }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof Reward)) {
                return false;
            } else {
                Reward other = (Reward)obj;
                if (this.rewardsAvailable != other.rewardsAvailable) {
                    return false;
                } else if (Double.compare(this.refererReward, other.refererReward) != 0) {
                    return false;
                } else if (Double.compare(this.refereeReward, other.refereeReward) != 0) {
                    return false;
                } else if (this.refererOrders != other.refererOrders) {
                    return false;
                } else if (this.refererCountOrders != other.refererCountOrders) {
                    return false;
                } else if (this.refererCountDays != other.refererCountDays) {
                    return false;
                } else {
                    // Intrinsics.areEqual is a null-tolerant equals; here the currency is never
                    // null because the constructor rejects null.
                    return Intrinsics.areEqual(this.rewardsCurrency, other.rewardsCurrency);
                }
            }
        }

        @Override
        public int hashCode() {
            // The flag contributes 1 or 0. With rewardsAvailable true and every number at zero,
            // the chain gives 1 times 31 six times, 887503681, plus the currency hash; int
            // arithmetic wraps on overflow, which does not matter for a hash.
            int availableHash = rewardsAvailable ? 1 : 0;

            int refererRewardHash = Double.hashCode(this.refererReward);
            return (((((availableHash * 31 + refererRewardHash) * 31 + Double.hashCode(this.refereeReward)) * 31
                            + Integer.hashCode(this.refererOrders)) * 31 + Integer.hashCode(this.refererCountOrders))
                            * 31 + Integer.hashCode(this.refererCountDays)) * 31
                            + this.rewardsCurrency.hashCode();
        }

        @Override
        public String toString() {
            return "Reward(rewardsAvailable=" + this.rewardsAvailable + ", refererReward=" + this.refererReward
                    + ", refereeReward=" + this.refereeReward + ", refererOrders=" + this.refererOrders
                    + ", refererCountOrders=" + this.refererCountOrders + ", refererCountDays=" + this.refererCountDays
                    + ", rewardsCurrency=" + this.rewardsCurrency + ")";
        }
    }

    /**
     * rewardClient and rewardDriver are not checked and may be null; only code must be present.
     */
    public ProfileInviteCode(String code, boolean referralCodeAdded, ProfileInviteCode.Reward rewardClient, ProfileInviteCode.Reward rewardDriver) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.referralCodeAdded = referralCodeAdded;
        this.rewardClient = rewardClient;
        this.rewardDriver = rewardDriver;
    }

    public final String getCode() {
        return this.code;
    }

    public final boolean isReferralCodeAdded() {
        return this.referralCodeAdded;
    }

    public final ProfileInviteCode.Reward getRewardClient() {
        return this.rewardClient;
    }

    public final ProfileInviteCode.Reward getRewardDriver() {
        return this.rewardDriver;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProfileInviteCode)) {
            return false;
        } else {
            ProfileInviteCode that = (ProfileInviteCode)other;
            // Code is compared first and is never null, because the constructor checks it.
            if (!Intrinsics.areEqual(this.code, that.code)) {
                return false;
            } else if (this.referralCodeAdded != that.referralCodeAdded) {
                return false;
            } else if (!Intrinsics.areEqual(this.rewardClient, that.rewardClient)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.rewardDriver, that.rewardDriver);
            }
        }
    }

    @Override
    public int hashCode() {
        int codeHash = this.code.hashCode();
        int addedHash = this.referralCodeAdded ? 1 : 0;

        int clientHash;
        ProfileInviteCode.Reward client = this.rewardClient;
        // A null reward hashes as 0, consistent with equals treating two null rewards as equal.
        if (client == null) {
            clientHash = 0;
        } else {
            clientHash = client.hashCode();
        }

        int driverHash;
        ProfileInviteCode.Reward driver = this.rewardDriver;
        if (driver == null) {
            driverHash = 0;
        } else {
            driverHash = driver.hashCode();
        }
        // Same 31-multiplier chain as Reward.hashCode, over code, flag, client and driver in that
        // order; for example a code hash of 5 with the flag false and both rewards null gives
        // ((5*31+0)*31+0)*31+0 = 148955.
        return ((codeHash * 31 + addedHash) * 31 + clientHash) * 31 + driverHash;
    }

    @Override
    public String toString() {
        // Null rewards print as the text null through string concatenation.
        return "ProfileInviteCode(code=" + this.code + ", referralCodeAdded=" + this.referralCodeAdded
                + ", rewardClient=" + this.rewardClient + ", rewardDriver=" + this.rewardDriver + ")";
    }
}
