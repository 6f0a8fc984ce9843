package com.welmeren.common.data.models.saasquatch;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's referral code and the link that shares it.
 */
public class SaaSquatchReferralCode {

    @SerializedName("referral_code")
    private String referralCode;

    @SerializedName("referral_link")
    private String referralLink;

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferralLink() {
        return referralLink;
    }

    /** The code, first, for destructuring. */
    public String component1() {
        return referralCode;
    }
}
