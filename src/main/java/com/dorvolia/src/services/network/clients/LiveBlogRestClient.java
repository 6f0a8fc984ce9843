/*
 * Singleton client for the live blog endpoints: it points BaseRestClient at
 * Constants.liveBlogBasePath and asks for bearer authentication, and LiveBlogService gets its API
 * proxies from it through createService.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;
import com.dorvolia.src.model.local.VFAuthType;

public class LiveBlogRestClient extends BaseRestClient {
    private static LiveBlogRestClient instance;

    private LiveBlogRestClient() {
    }

    public static LiveBlogRestClient getInstance() {
        if (instance == null) {
            instance = new LiveBlogRestClient();
        }
        return instance;
    }

    @Override
    public String getApiBaseUrl() {
        return Constants.liveBlogBasePath;
    }

    @Override
    public VFAuthType getAuthType() {
        return VFAuthType.bearer;
    }
}
