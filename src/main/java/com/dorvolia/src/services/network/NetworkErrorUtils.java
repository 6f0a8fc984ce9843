/*
 * Turns the error body of a failed Retrofit response into either raw text or an ApiError object,
 * parsed with the response converter of the shared main Retrofit client. An OkHttp response body
 * can be read only once, so use just one of these two methods per response.
 */
package com.dorvolia.src.services.network;

import com.google.gson.JsonSyntaxException;
import com.dorvolia.src.model.network.ApiError;
import com.dorvolia.src.services.network.clients.MainRestClient;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class NetworkErrorUtils {

    public static String errorResponseBody(final Response<?> response) {
        try {
            if (response.errorBody() != null) {
                return response.errorBody().string();
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    public static ApiError parseError(final Response<?> response) {
        Converter<ResponseBody, ApiError> converter = MainRestClient.getInstance()
                .retrofit()
                .responseBodyConverter(ApiError.class, new Annotation[0]);

        ApiError error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException | JsonSyntaxException | IllegalArgumentException | IllegalStateException e) {
            // Any of these parse failures yields an empty ApiError instead of an exception.
            return new ApiError();
        }

        return error;
    }

}
