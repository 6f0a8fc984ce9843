package com.dorvolia.src.services.network;

import com.dorvolia.src.DorvoLia;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class DynamicLoggingInterceptor implements Interceptor {

    private final HttpLoggingInterceptor delegate;

    public DynamicLoggingInterceptor() {
        delegate = new HttpLoggingInterceptor();
        delegate.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Keep tokens out of the request logs
        delegate.redactHeader("Authorization");
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The level is read again on every request, so changing DorvoLia.isLoggingEnabled takes
        // effect at once: full bodies when it is on, nothing when it is off.
        HttpLoggingInterceptor.Level level = (DorvoLia.isLoggingEnabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        delegate.setLevel(level);
        return delegate.intercept(chain);
    }
}
