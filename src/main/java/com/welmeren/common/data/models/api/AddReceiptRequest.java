/*
 * Builds the request body for sending an in-app purchase receipt. The constructor reads an
 * InAppPurchaseModel and, depending on the store type, picks a provider name, a signature when
 * there is one, and a metadata map of strings to strings. The fields carry @SerializedName keys
 * for Gson.
 */
package com.welmeren.common.data.models.api;

import com.billing.InAppPurchaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class AddReceiptRequest {
    @SerializedName("provider")
    private String provider;
    /**
     * This field is package-private, unlike its neighbours, but still carries a serialized name.
     * It stays null for Samsung.
     */
    @SerializedName("signature")
    String signature;
    @SerializedName("metadata")
    private Map<String, String> metadata = new HashMap<>();

    public AddReceiptRequest(InAppPurchaseModel iapModel) {

        // Amazon sends a receipt id and a user id, while Google sends a purchase token instead;
        // both add a signature, price and currency. Samsung sends only the subscription id and
        // receipt data.
        switch (iapModel.getStoreType()) {
            case AMAZON:
                provider = "amazon";

                signature = iapModel.getSignature();

                metadata.put("receiptId", iapModel.getReceiptId());
                metadata.put("userId", iapModel.getUserId());
                metadata.put("subscriptionId", iapModel.getSubscriptionId());
                metadata.put("receipt-data", iapModel.getReceiptData());
                // Price goes through String.valueOf so that the map keeps String values.
                metadata.put("price", String.valueOf(iapModel.getPrice()));
                metadata.put("currency", iapModel.currency);
                break;

            case SAMSUNG:
                provider = "samsung";
                metadata.put("subscriptionId", iapModel.getSubscriptionId());
                metadata.put("receipt-data", iapModel.getReceiptData());
                break;

            // Any store type other than AMAZON or SAMSUNG is reported as "google".
            default:
                provider = "google";

                signature = iapModel.getSignature();
                metadata.put("subscriptionId", iapModel.getSubscriptionId());
                metadata.put("token", iapModel.getPurchaseToken());
                metadata.put("receipt-data", iapModel.getReceiptData());
                metadata.put("price", String.valueOf(iapModel.getPrice()));
                metadata.put("currency", iapModel.currency);
        }
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Leaves out the signature and prints only the provider and the metadata.
     */
    @Override
    public String toString() {
        return "AddReceiptRequest{" +
                "provider='" + provider + '\'' +
                ", metadata=" + metadata +
                '}';
    }

}
