/*
 * Holds text for an in-app purchase page, filled by Gson from the JSON keys named in each
 * SerializedName. Most text getters pass their field through ApiPlatformKt.orEmpty. The billing
 * text and both SKU getters instead return the raw field, which stays null when Gson found no key
 * for it. Setters exist only for the text fields, so the SKU values come only from
 * deserialization, and a text value set later is still passed through orEmpty when it is read.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

import com.welmeren.common.utils.ApiPlatformKt;

public class InitialIapPage {

    @SerializedName("disclaimer")
    private String disclaimer;

    @SerializedName("billing_information")
    private String billingInformation;

    @SerializedName("subscribe_button")
    private String subscribeButton;

    @SerializedName("upsell_point_1")
    private String upsellPoint1;

    @SerializedName("upsell_point_2")
    private String upsellPoint2;

    @SerializedName("upsell_point_3")
    private String upsellPoint3;

    @SerializedName("upsell_point_4")
    private String upsellPoint4;

    /**
     * Read by getGoogleIapSkus, whose name differs from this JSON key, so search by key when
     * tracing where the value comes from.
     */
    @SerializedName("all_iap_sku")
    private String allIapSku;

    /**
     * Read by getAmazonIapSkus; it is the amazon-keyed counterpart of all_iap_sku above.
     */
    @SerializedName("all_iap_sku_amazon")
    private String allIapSkuAmazon;

    public String getAmazonIapSkus() {
        return allIapSkuAmazon;
    }

    /**
     * Unlike the text getters around it, this returns the raw field, so callers get null when the
     * key was absent.
     */
    public String getBillingInformation() {
        return billingInformation;
    }

    public String getDisclaimer() {
        return ApiPlatformKt.orEmpty(disclaimer);
    }

    public String getGoogleIapSkus() {
        return allIapSku;
    }

    public String getSubscribeButton() {
        return ApiPlatformKt.orEmpty(subscribeButton);
    }

    public String getUpsellPoint1() {
        return ApiPlatformKt.orEmpty(upsellPoint1);
    }

    public String getUpsellPoint2() {
        return ApiPlatformKt.orEmpty(upsellPoint2);
    }

    public String getUpsellPoint3() {
        return ApiPlatformKt.orEmpty(upsellPoint3);
    }

    public String getUpsellPoint4() {
        return ApiPlatformKt.orEmpty(upsellPoint4);
    }

    public void setBillingInformation(String billingInformation) {
        this.billingInformation = billingInformation;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setSubscribeButton(String subscribeButton) {
        this.subscribeButton = subscribeButton;
    }

    public void setUpsellPoint1(String upsellPoint1) {
        this.upsellPoint1 = upsellPoint1;
    }

    public void setUpsellPoint2(String upsellPoint2) {
        this.upsellPoint2 = upsellPoint2;
    }

    public void setUpsellPoint3(String upsellPoint3) {
        this.upsellPoint3 = upsellPoint3;
    }

    public void setUpsellPoint4(String upsellPoint4) {
        this.upsellPoint4 = upsellPoint4;
    }
}
