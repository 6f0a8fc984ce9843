/*
 * The single client for the notifications host, made lazily on the first getInstance call. It
 * supplies BaseRestClient with two things: the base path from Constants, and that its calls use
 * bearer auth.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;
import com.dorvolia.src.model.local.VFAuthType;

/** The REST client of the notifications API (follows, notifications). */
public class NotificationsRestClient extends BaseRestClient {
    private static NotificationsRestClient instance;

    private NotificationsRestClient() {
    }

    public static NotificationsRestClient getInstance() {
        if (instance == null) {
            instance = new NotificationsRestClient();
        }
        return instance;
    }

    @Override
    public String getApiBaseUrl() {
        return Constants.notificationsBasePath;
    }

    @Override
    public VFAuthType getAuthType() {
        return VFAuthType.bearer;
    }
}
