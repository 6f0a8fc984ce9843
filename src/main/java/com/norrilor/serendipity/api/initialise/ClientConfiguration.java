/*
 * Holds the client credentials and API value that Serendipity.with checks and then passes to the
 * registration task on first use, or whose API value it stores on later starts. The Gson names
 * match the field names, and only the signature can change after construction.
 */
package com.norrilor.serendipity.api.initialise;

import com.google.gson.annotations.SerializedName;

public class ClientConfiguration
{
    @SerializedName("clientId")
    public final String clientId;

    @SerializedName("clientSecret")
    public final String clientSecret;

    @SerializedName("clientApi")
    public final String clientApi;

    /**
     * Set by neither constructor, so it stays null until setSignature is called.
     */
    @SerializedName("signature")
    public String signature;

    public ClientConfiguration(String clientId, String clientSecret, String clientApi)
    {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.clientApi = clientApi;
    }

    /** @deprecated use constructor with clientApi as third argument */
    @Deprecated
    public ClientConfiguration(final String clientId, final String clientSecret)
    {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        // The API value is left empty rather than null.
        this.clientApi = "";
    }

    public String getClientApi()
    {
        return clientApi;
    }

    public String getClientId()
    {
        return clientId;
    }

    public String getClientSecret()
    {
        return clientSecret;
    }

    public String getSignature()
    {
        return signature;
    }

    public void setSignature(String signature)
    {
        this.signature = signature;
    }

}
