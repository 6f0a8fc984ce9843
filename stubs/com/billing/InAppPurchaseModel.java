// Stand-in for the in-app purchase library's purchase/product model (the library is not served):
// the fields the app reads, which the store fills. Billing is not rebuilt here: no store fills it,
// so every plan stays unpriced and nothing is paid unless a test puts a purchase in the store.
package com.billing;

public class InAppPurchaseModel {

    public enum StoreType { GOOGLE, AMAZON, SAMSUNG }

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

    public InAppPurchaseModel() {
    }

    /** A purchase the store holds (a test's own call puts one there: IAPManager.setPurchase). */
    public InAppPurchaseModel(String subscriptionId, String formattedPrice, String purchaseToken, String receiptData) {
        this.subscriptionId = subscriptionId;
        this.formattedPrice = formattedPrice;
        this.purchaseToken = purchaseToken;
        this.receiptData = receiptData;
    }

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
