package com.welmeren.common.data.models.saasquatch;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.PaginationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the users the signed-in user referred, with the total over all pages.
 */
public class SaaSquatchReferralsList {

    @SerializedName("referrals")
    private List<SaaSquatchReferralsUser> referrals = new ArrayList<>();

    @SerializedName("pagination")
    private PaginationInfo paginationInfo = new PaginationInfo(0, 0);

    public List<SaaSquatchReferralsUser> getReferrals() {
        return referrals;
    }

    public PaginationInfo getPaginationInfo() {
        return paginationInfo;
    }
}
