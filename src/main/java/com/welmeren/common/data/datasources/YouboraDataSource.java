/*
 * Posts analytics requests for a client, one for playback and one for the app. Each request
 * carries both an x-api-key header and an Authorization header. Both calls put the client UUID
 * into the path with encoding turned off, so the value is inserted exactly as given.
 */
package com.welmeren.common.data.datasources;

import io.reactivex.Observable;

import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsRequest;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import com.welmeren.common.data.models.api.models.youbora.YouboraAppAnalyticsRequest;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface YouboraDataSource {

    /**
     * Because encoded is true, Retrofit does not percent-escape clientUuid, so a slash or space in
     * it changes the URL; the value must already be a valid path segment.
     */
    @POST("{client_uuid}/analytics")
    Observable<YouboraAnalyticsResponse> getYouboraAnalytics(@Path(value = "client_uuid", encoded = true)
                                                             String clientUuid,
                                                             @Body
                                                             YouboraAnalyticsRequest body,
                                                             @Header("x-api-key")
                                                             String youboraApiKey,
                                                             @Header("Authorization")
                                                             String authenticationHeader);

    @POST("{client_uuid}/app")
    Observable<YouboraAnalyticsResponse> getYouboraAppAnalytics(@Path(value = "client_uuid", encoded = true)
                                                                String clientUuid,
                                                                @Body
                                                                YouboraAppAnalyticsRequest body,
                                                                @Header("x-api-key") String youboraApiKey,
                                                                @Header("Authorization") String authenticationHeader);

}
