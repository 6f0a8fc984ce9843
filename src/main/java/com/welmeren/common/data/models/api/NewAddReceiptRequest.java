/*
 * Builds the request body from an InAppPurchaseModel: the model's subscription id is sent as
 * product_id and its purchase token as purchase_token, and both final fields are fixed once
 * constructed.
 */
package com.welmeren.common.data.models.api;

import com.billing.InAppPurchaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * A store receipt sent to the purchase service.
 */
public class NewAddReceiptRequest {

    @SerializedName("product_id")
    private final String productId;
    @SerializedName("purchase_token")
    private final String purchaseToken;

    public NewAddReceiptRequest(InAppPurchaseModel inAppPurchaseModel) {
        this.productId = inAppPurchaseModel.getSubscriptionId();
        this.purchaseToken = inAppPurchaseModel.getPurchaseToken();
    }
}
