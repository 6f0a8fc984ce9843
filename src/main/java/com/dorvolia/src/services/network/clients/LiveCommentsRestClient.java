/*
 * Process-wide live comments client, created on the first getInstance call. It hands its bearer
 * auth type to the session interceptor.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;
import com.dorvolia.src.model.local.VFAuthType;

/** The REST client of the live comments API (containers, comments, counts). */
public class LiveCommentsRestClient extends BaseRestClient {
    private static LiveCommentsRestClient instance;

    private LiveCommentsRestClient() {
    }

    public static LiveCommentsRestClient getInstance() {
        if (instance == null) {
            instance = new LiveCommentsRestClient();
        }
        return instance;
    }

    @Override
    public String getApiBaseUrl() {
        // Used as given, with no slash appended, so this path must already end in one for Retrofit
        // to accept it.
        return Constants.liveCommentsBasePath;
    }

    @Override
    public VFAuthType getAuthType() {
        return VFAuthType.bearer;
    }
}
