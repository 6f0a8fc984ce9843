/*
 * Declares the Retrofit endpoints for playback: resolving a stream for a content item, the next
 * item to play, download links and files, tokenized stream lists and server-side ad insertion
 * data. Most calls take the user's id, token and expiry as separate headers rather than an
 * Authorization header. Calls annotated with @Url take a full address from the caller, so their
 * hosts are decided outside this interface.
 */
package com.welmeren.common.data.datasources;

import io.reactivex.Observable;

import com.google.gson.JsonObject;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.api.PlayNextResponse;
import com.welmeren.common.data.models.api.StreamResponse;
import com.welmeren.common.data.models.api.StreamsResponse;
import com.welmeren.common.data.repositories.AmazonSsaiAdsResponse;
import com.welmeren.common.data.repositories.AmazonSsaiSession;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface StreamDataSource {

    /**
     * The API key goes in the x-api-key header, and section and content type are sent as query
     * parameters; Retrofit leaves out any query whose value is null.
     */
    @GET
    Observable<PlayNextResponse> getPlayNextItem(@Url String url,
                                                 @Header("x-api-key") String apiKey,
                                                 @Query("platform") String platform,
                                                 @Query("section_id") String sectionId,
                                                 @Query("content_type") String contentType);

    /**
     * The device id is sent twice, as the device_id header and as the device_id query, and consent
     * data is sent both in the Cmp-Params header and in the gdpr_consent query.
     */
    @GET("{streamType}/stream/{contentId}")
    Observable<APIResponse<StreamResponse>> getStreamObject(@Path("streamType") String streamType,
                                                            @Path("contentId") String contentId,
                                                            @Header("UserId") String userId,
                                                            @Header("Uvid") String uvid,
                                                            @Header("Token-Expiry") String tokenExpiry,
                                                            @Header("Token") String token,
                                                            @Header("Entitlements") String entitlements,
                                                            @Header("Cmp-Params") String gdprParams,
                                                            @Header("device_id") String deviceIdHeader,
                                                            @Query("platform") String platform,
                                                            @Query("build_number") String buildNumber,
                                                            @Query("gdpr_consent") String gdprConsent,
                                                            @Query("device_id") String deviceId);
    @GET
    Observable<APIResponse<DownloadsResponse>> getDownloadStream(@Url String url,
                                                                 @Header("Token-Expiry") String tokenExpiry,
                                                                 @Header("Token") String token,
                                                                 @Header("Uvid") String uvid,
                                                                 @Header("UserId") String userId,
                                                                 @Query("platform") String platform);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    @GET
    Observable<StreamsResponse> getTokenizedStreamsResponse(@Url String url,
                                                            @Header("UserId") String userId,
                                                            @Header("Uvid") String uvid,
                                                            @Header("Token-Expiry") String expiry,
                                                            @Header("Token") String token,
                                                            @Query("platform") String platform);

    @GET
    Observable<AmazonSsaiAdsResponse> getAmazonSsaiAds(@Url String url);

    /**
     * The ad info block is posted as a raw Gson JsonObject, so the caller decides its shape.
     */
    @POST
    Observable<AmazonSsaiSession> getAmazonSsaiSession(@Url String url, @Body JsonObject adInfoBlock);

}
