// Stand-in for the in-app purchase library's purchase/product model (the library is not served):
// the fields the app reads, which the store fills. Billing is not rebuilt here: no store fills it,
// so every plan stays unpriced and nothing is paid unless a test puts a purchase in the store.
package com.billing;

public class InAppPurchaseModel {

    public enum StoreType { GOOGLE, AMAZON, SAMSUNG }

    /** The store a purchase was made in. */
    public enum PurchaseIssuer { GOOGLE }

    /** A price as the store gives it: currency code, formatted text, micros and billing period (ISO 8601). */
    public static class PriceDetails {
        public final String currencyCode;
        public final String formattedPrice;
        public final long priceMicros;
        public final String billingPeriod;

        public PriceDetails(String currencyCode, String formattedPrice, long priceMicros, String billingPeriod) {
            this.currencyCode = currencyCode;
            this.formattedPrice = formattedPrice;
            this.priceMicros = priceMicros;
            this.billingPeriod = billingPeriod;
        }
    }

    /** The regular price of a product, and its introductory offer (empty when it has none). */
    public PriceDetails priceDetails;
    public PriceDetails offerDetails;

    /** Formatted price, e.g. "£4.99". */
    public String formattedPrice;
    /** ISO 4217 currency code of the price. */
    public String currency;
    /** Formatted introductory (trial) price, empty when the product has none. */
    public String introductoryPrice;
    /** Number of introductory billing cycles. */
    public int introductoryPriceCycles;

    private StoreType storeType = StoreType.GOOGLE;
    private double price;
    private String subscriptionId;
    private String purchaseToken;
    private String signature;
    private String receiptData;
    private String receiptId;
    private String userId;
    private String contentType;
    private String contentId;
    private String contentExternalId;
    private String analyticsContentId;
    private String contentTitle;
    private String analyticsContentType;
    private PurchaseIssuer issuer;
    private String orderId;
    private String skuText;
    private String purchaseType;
    private String profileIdPrefix;
    private String profileIdSuffix;

    public InAppPurchaseModel() {
    }

    /** A purchase the store holds (a test's own call puts one there: IAPManager.setPurchase). */
    public InAppPurchaseModel(String subscriptionId, String formattedPrice, String purchaseToken, String receiptData) {
        this.subscriptionId = subscriptionId;
        this.formattedPrice = formattedPrice;
        this.purchaseToken = purchaseToken;
        this.receiptData = receiptData;
    }

    /** A purchase the store reports: its order, product, token, and the signed receipt. */
    public InAppPurchaseModel(PurchaseIssuer issuer, String orderId, String subscriptionId, String purchaseToken,
                              String receiptId, String userId, String receiptData, String signature) {
        this(subscriptionId, "", purchaseToken, receiptData);
        this.issuer = issuer;
        this.orderId = orderId;
        this.receiptId = receiptId;
        this.userId = userId;
        this.signature = signature;
    }

    /** A product's price, and its introductory offer's. */
    public InAppPurchaseModel(String currencyCode, String formattedPrice, long priceMicros, String billingPeriod,
                              String offerFormattedPrice, long offerPriceMicros, String offerBillingPeriod) {
        this.currency = currencyCode;
        this.formattedPrice = formattedPrice;
        this.price = priceMicros / 1_000_000d;
        this.introductoryPrice = offerFormattedPrice;
        this.priceDetails = new PriceDetails(currencyCode, formattedPrice, priceMicros, billingPeriod);
        this.offerDetails = new PriceDetails(currencyCode, offerFormattedPrice, offerPriceMicros, offerBillingPeriod);
    }

    /** A one-time product's price. */
    public InAppPurchaseModel(String currencyCode, String formattedPrice, long priceMicros) {
        this(currencyCode, formattedPrice, priceMicros, "", "", 0L, "");
    }

    public PurchaseIssuer getIssuer() { return issuer; }
    public String getOrderId() { return orderId; }
    public String getSkuText() { return skuText; }
    public void setSkuText(String skuText) { this.skuText = skuText; }
    public String getPurchaseType() { return purchaseType; }
    public void setPurchaseType(String purchaseType) { this.purchaseType = purchaseType; }
    public String getProfileIdPrefix() { return profileIdPrefix; }
    public void setProfileIdPrefix(String profileIdPrefix) { this.profileIdPrefix = profileIdPrefix; }
    public String getProfileIdSuffix() { return profileIdSuffix; }
    public void setProfileIdSuffix(String profileIdSuffix) { this.profileIdSuffix = profileIdSuffix; }

    public StoreType getStoreType() { return storeType; }
    public double getPrice() { return price; }
    public String getSubscriptionId() { return subscriptionId; }
    public String getPurchaseToken() { return purchaseToken; }
    public String getSignature() { return signature; }
    public String getReceiptData() { return receiptData; }
    public String getReceiptId() { return receiptId; }
    public String getUserId() { return userId; }

    /** The content a purchase is for, stamped by the app before it sends the receipt. */
    public void setContentType(String contentType) { this.contentType = contentType; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public void setContentExternalId(String contentExternalId) { this.contentExternalId = contentExternalId; }
    public void setAnalyticsContentId(String analyticsContentId) { this.analyticsContentId = analyticsContentId; }
    public void setContentTitle(String contentTitle) { this.contentTitle = contentTitle; }
    public void setAnalyticsContentType(String analyticsContentType) { this.analyticsContentType = analyticsContentType; }
    public String getContentType() { return contentType; }
    public String getContentId() { return contentId; }
    public String getContentExternalId() { return contentExternalId; }
    public String getAnalyticsContentId() { return analyticsContentId; }
    public String getContentTitle() { return contentTitle; }
    public String getAnalyticsContentType() { return analyticsContentType; }
}
