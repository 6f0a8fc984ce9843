// Stand-in for the in-house in-app purchase library's purchase request (not served): what the app
// asks the store to buy, with the content the purchase is for.
package com.solvodor.inapppayments;

public class PurchaseRequest {
    public final String productId;
    public final String contentType;
    public final String contentId;
    public final String contentExternalId;
    public final String userId;

    public PurchaseRequest(String productId, String contentType, String contentId, String contentExternalId, String userId) {
        this.productId = productId;
        this.contentType = contentType;
        this.contentId = contentId;
        this.contentExternalId = contentExternalId;
        this.userId = userId;
    }
}
