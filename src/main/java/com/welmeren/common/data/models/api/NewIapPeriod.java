package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The products of one billing period and where the period sits in the list shown.
 */
public class NewIapPeriod {
    @SerializedName("display_order")
    public Integer displayOrder;
    public List<NewIap> iaps;

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public List<NewIap> getIaps() {
        return iaps;
    }
}
