package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user holds an active subscription; successful is set by the app once the answer came.
 */
public class ActiveSubscription {
    @SerializedName("active_subscriptions")
    private Boolean activeSubscriptions;
    private boolean successful;
    /**
     * Where the subscription was bought: "amazon", "ios", "web" or "android".
     */
    private String providers;

    public Boolean getActiveSubscriptions() {
        return activeSubscriptions;
    }

    public String getProviders() {
        return providers;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
