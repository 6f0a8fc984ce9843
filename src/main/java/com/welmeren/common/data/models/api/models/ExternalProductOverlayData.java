/*
 * Holds the overlay's display strings and image URLs, private with getters only;
 * ExternalProductInfoResponse adds nothing and inherits them all. No field has @SerializedName, so
 * Gson matches JSON keys to the exact camelCase field names, for example "priceTextColor" and not
 * "price_text_color". A key in any other casing leaves its field null.
 */
package com.welmeren.common.data.models.api.models;

/**
 * What the player's product overlay shows over a shopping video: the product's title (SKN) and
 * descriptions, its price lines and the call-now, order-now and logo images.
 */
public class ExternalProductOverlayData {
    private String skn;
    private String description1;
    private String description2;
    private String description3;
    private String description4;
    private String description5;
    /**
     * price, subPrice1 and partPayment are Strings, so this class does no numeric parsing or
     * currency formatting.
     */
    private String price;
    private String priceTextColor;
    private String postageAndHandling;
    private String subPrice1Heading;
    private String subPrice1;
    private String strapText3;
    private String partPaymentHeader;
    private String partPayment;
    private String callNowImageUrl;
    private String orderNowImageUrl;
    private String logoUrl;

    public String getSkn() { return skn; }
    public String getDescription1() { return description1; }
    public String getDescription2() { return description2; }
    public String getDescription3() { return description3; }
    public String getDescription4() { return description4; }
    public String getDescription5() { return description5; }
    public String getPrice() { return price; }
    public String getPriceTextColor() { return priceTextColor; }
    public String getPostageAndHandling() { return postageAndHandling; }
    public String getSubPrice1Heading() { return subPrice1Heading; }
    public String getSubPrice1() { return subPrice1; }
    public String getStrapText3() { return strapText3; }
    public String getPartPaymentHeader() { return partPaymentHeader; }
    public String getPartPayment() { return partPayment; }
    public String getCallNowImageUrl() { return callNowImageUrl; }
    public String getOrderNowImageUrl() { return orderNowImageUrl; }
    public String getLogoUrl() { return logoUrl; }
}
