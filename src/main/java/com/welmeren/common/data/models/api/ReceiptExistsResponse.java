/*
 * Wraps one flag; because it is a primitive boolean, it reads false when receipt_exists is absent.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the purchase service already holds a receipt.
 */
public class ReceiptExistsResponse {

    @SerializedName("receipt_exists")
    private boolean receiptExists;

    /**
     * Lets code build an answer directly, without parsing JSON.
     */
    public ReceiptExistsResponse(boolean receiptExists) {
        this.receiptExists = receiptExists;
    }

    public boolean getReceiptExists() {
        return receiptExists;
    }
}
