/*
 * Stand-in for the curl-logger library's OkHttp interceptor (the library is not served): logs each
 * request as a curl command line and passes it on unchanged.
 */
package com.grapesnberries.curllogger;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class CurlLoggerInterceptor implements Interceptor {

    private static final String TAG = "CurlLogger";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        for (String name : request.headers().names()) {
            curl.append(" -H \"").append(name).append(": ").append(request.header(name)).append('"');
        }
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            curl.append(" -d '").append(buffer.readUtf8()).append('\'');
        }
        curl.append(" \"").append(request.url()).append('"');
        Log.d(TAG, curl.toString());
        return chain.proceed(request);
    }
}
