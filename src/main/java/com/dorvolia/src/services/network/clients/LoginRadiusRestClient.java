/*
 * Process-wide LoginRadius client, created on the first getInstance call.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;
import com.dorvolia.src.model.local.VFAuthType;

/** The REST client of LoginRadius (social profiles). */
public class LoginRadiusRestClient extends BaseRestClient {
    private static LoginRadiusRestClient instance;

    private LoginRadiusRestClient() {
    }

    public static LoginRadiusRestClient getInstance() {
        if (instance == null) {
            instance = new LoginRadiusRestClient();
        }
        return instance;
    }

    @Override
    public String getApiBaseUrl() {
        return Constants.loginRadiusBasePath;
    }

    @Override
    public VFAuthType getAuthType() {
        // The session interceptor gets a null auth type for this client, unlike the bearer
        // clients.
        return null;
    }
}
