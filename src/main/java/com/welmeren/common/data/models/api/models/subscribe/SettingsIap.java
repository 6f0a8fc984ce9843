/*
 * Holds subscription texts, four bullets, a background image, and two Google and two Amazon SKU
 * ids, all filled by Gson from the keys in each SerializedName. Text getters pass their field
 * through ApiPlatformKt.orEmpty, while the four SKU getters return the raw field and can yield
 * null. Setters cover only the text fields, so the background image and SKU ids come only from
 * JSON.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

import com.welmeren.common.utils.ApiPlatformKt;

public class SettingsIap {

    @SerializedName("subscribe_button")
    private String subscribeButton;

    @SerializedName("disclaimer")
    private String disclaimer;

    @SerializedName("pack_name")
    private String packName;

    @SerializedName("subscribe_text")
    private String subscribeText;

    /**
     * Starts as an empty string. Gson builds this class through its implicit no-argument
     * constructor, so this initializer survives when subscribe_text_2 is missing, while the other
     * fields stay null. An explicit JSON null still overwrites it.
     */
    @SerializedName("subscribe_text_2")
    private String subscribeText2 = "";

    @SerializedName("bullet_1")
    private String bullet1;

    @SerializedName("bullet_2")
    private String bullet2;

    @SerializedName("bullet_3")
    private String bullet3;

    @SerializedName("bullet_4")
    private String bullet4;

    @SerializedName("background_image")
    private String backgroundImage;

    /**
     * Mapped from an android_iap_package_name key but exposed as a Google SKU id; when tracing the
     * value, match by JSON key, not by field name.
     */
    @SerializedName("android_iap_package_name_1")
    private String googleSkuId1;

    @SerializedName("android_iap_package_name_2")
    private String googleSkuId2;

    /**
     * The Amazon fields follow the same key-to-name mapping as the two Google fields above.
     */
    @SerializedName("amazon_iap_package_name_1")
    private String amazonSkuId1;

    @SerializedName("amazon_iap_package_name_2")
    private String amazonSkuId2;

    public String getAmazonSkuId1() {
        return amazonSkuId1;
    }

    public String getAmazonSkuId2() {
        return amazonSkuId2;
    }

    public String getBackgroundImage() {
        return ApiPlatformKt.orEmpty(backgroundImage);
    }

    public String getBullet1() {
        return ApiPlatformKt.orEmpty(bullet1);
    }

    public String getBullet2() {
        return ApiPlatformKt.orEmpty(bullet2);
    }

    public String getBullet3() {
        return ApiPlatformKt.orEmpty(bullet3);
    }

    public String getBullet4() {
        return ApiPlatformKt.orEmpty(bullet4);
    }

    public String getDisclaimer() {
        return ApiPlatformKt.orEmpty(disclaimer);
    }

    public String getGoogleSkuId1() {
        return googleSkuId1;
    }

    public String getGoogleSkuId2() {
        return googleSkuId2;
    }

    public String getPackName() {
        return ApiPlatformKt.orEmpty(packName);
    }

    public String getSubscribeButton() {
        return ApiPlatformKt.orEmpty(subscribeButton);
    }

    public String getSubscribeText() {
        return ApiPlatformKt.orEmpty(subscribeText);
    }

    public String getSubscribeText2() {
        return ApiPlatformKt.orEmpty(subscribeText2);
    }

    public void setBullet1(String bullet1) {
        this.bullet1 = bullet1;
    }

    public void setBullet2(String bullet2) {
        this.bullet2 = bullet2;
    }

    public void setBullet3(String bullet3) {
        this.bullet3 = bullet3;
    }

    public void setBullet4(String bullet4) {
        this.bullet4 = bullet4;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setSubscribeButton(String subscribeButton) {
        this.subscribeButton = subscribeButton;
    }

    public void setSubscribeText(String subscribeText) {
        this.subscribeText = subscribeText;
    }

    public void setSubscribeText2(String subscribeText2) {
        this.subscribeText2 = subscribeText2;
    }
}
