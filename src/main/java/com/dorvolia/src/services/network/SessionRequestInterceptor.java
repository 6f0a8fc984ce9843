/*
 * Adds fixed client headers to every outgoing request. When a user is logged in and an auth type
 * was given, it also adds an Authorization header. That header carries the refresh token for the
 * token-refresh endpoint, and the access token for other calls when the type is bearer.
 */
package com.dorvolia.src.services.network;

import com.dorvolia.src.model.local.VFAuthType;
import com.dorvolia.src.services.auth.SessionManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionRequestInterceptor implements Interceptor {

    private SessionManager sessionManager;
    private VFAuthType authType;


    public SessionRequestInterceptor(VFAuthType type) {
        sessionManager =  SessionManager.getInstance();
        authType=type;
    }

    @Override public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // addHeader appends, so these go in next to any headers the request already carries rather
        // than replacing them.
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Platform", "android");
        requestBuilder.addHeader("User-Agent","viafoura/android");
        requestBuilder.addHeader("Version", String.valueOf(164));

        if (sessionManager.isLoggedIn() && authType != null) {
            String urlString = chain.request().url().toString();
            // Lowercasing makes the endpoint match case-insensitive, so a path written as
            // refreshUserToken is still found.
            urlString=urlString.toLowerCase();

            if (urlString.contains("refreshusertoken")) {
                requestBuilder.addHeader("Authorization", "Bearer " + sessionManager.getRefreshToken() );
            } else {
                // Outside the refresh endpoint, no Authorization header is added for any auth type
                // other than bearer.
                if (authType == VFAuthType.bearer){
                    requestBuilder.addHeader("Authorization", "Bearer " + sessionManager.getAuthToken() );
                }
            }
        }

        request = requestBuilder.build();
        return chain.proceed(request);
    }

}
