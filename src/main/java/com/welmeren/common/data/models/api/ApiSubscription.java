/*
 * Holds one subscription record with Gson key names. The constructor sets four fields, and no code
 * here assigns user_id.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

import static com.welmeren.common.utils.ApiPlatformKt.orEmpty;

public class ApiSubscription {
    @SerializedName("provider")
    private String provider;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("entitlement_name")
    private String entitlementName;
    @SerializedName("valid_until")
    private String validUntil;
    /**
     * The constructor does not set this field, so objects built in code carry null here.
     */
    @SerializedName("user_id")
    private String externalUserId;

    public ApiSubscription(String provider, String productName, String entitlementName, String validUntil) {
        this.provider = provider;
        this.productName = productName;
        this.entitlementName = entitlementName;
        this.validUntil = validUntil;
    }

    public String getEntitlementName() {
        return orEmpty(entitlementName);
    }

    /**
     * Returns the raw field, unlike the other getters, which pass their values through orEmpty.
     * Callers must handle null.
     */
    public String getExternalUserId() {
        return externalUserId;
    }

    public String getProductName() {
        return orEmpty(productName);
    }

    public String getProvider() {
        return orEmpty(provider);
    }

    public String getValidUntil() {
        return orEmpty(validUntil);
    }
}
