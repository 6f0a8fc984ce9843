/*
 * Declares the Retrofit endpoints for store receipts, entitlements, rentals and the plan
 * catalogue. Two families sit side by side: legacy calls name the user in a userId query and a
 * platform query, and newer calls put the company and user UUIDs into the URL path. Receipt and
 * entitlement calls return Response wrappers around a list of ApiSubscription, so callers can read
 * status codes and error bodies. Rental and active-subscription lookups use Single, which emits
 * one value or an error.
 */
package com.welmeren.common.data.datasources;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.IapResponseV3;
import com.welmeren.common.data.models.api.NewIapResponse;
import com.welmeren.common.data.models.api.NewAddReceiptRequest;
import com.welmeren.common.data.models.api.ReceiptExistsResponse;
import com.welmeren.common.data.models.api.models.RentalModel;
import com.welmeren.common.data.models.api.models.subscribe.ActiveSubscription;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PurchaseDataSource {

    /**
     * Legacy upload: the receipt is the JSON body, the user and platform go in the query string,
     * and the reply is a list of ApiSubscription.
     */
    @POST("purchase/add")
    @Headers("Content-Type: application/json")
    Observable<Response<List<ApiSubscription>>> postAddLegacyPurchaseReceipt(@Query("userId") String userId,
                                                                             @Body AddReceiptRequest addReceiptRequest,
                                                                             @Query("platform") String platform,
                                                                             @Header("Authorization") String authenticationHeader);

    /**
     * Takes the same arguments as the legacy upload but is not wrapped in Response, so a non-2xx
     * reply arrives as an error rather than as a value.
     */
    @POST("receipt-exists")
    Observable<ReceiptExistsResponse> postReceiptExists(@Query("userId") String userId,
                                                        @Body AddReceiptRequest addReceiptRequest,
                                                        @Query("platform") String platform,
                                                        @Header("Authorization") String authenticationHeader);

    /**
     * Here the store platform is a path segment rather than a query, and the reply body is left
     * untyped as Object.
     */
    @POST("{company-uuid}/users/{user-uuid}/stores/{platform}/receipts")
    Observable<Response<Object>> postAddNewPurchaseReceipt(@Path("company-uuid") String companyUUID,
                                                           @Path("user-uuid") String userUuid,
                                                           @Path("platform") String platform,
                                                           @Header("Authorization") String authenticationHeader,
                                                           @Body NewAddReceiptRequest addReceiptRequest);


    /**
     * Legacy and new status checks return the same list type, so callers can handle both with the
     * same code.
     */
    @GET("user/status")
    Observable<Response<List<ApiSubscription>>> verifyLegacyReceipt(@Header("Authorization") String authenticationHeader,
                                                                    @Query("userId") String userId,
                                                                    @Query("platform") String platform);

    @GET("{company-uuid}/users/{user-uuid}/entitlements")
    Observable<Response<List<ApiSubscription>>> verifyNewReceipt(@Path("company-uuid") String companyUUID,
                                                                 @Path("user-uuid") String userUuid,
                                                                 @Header("Authorization") String authenticationHeader);

    @GET("user/revalidate")
    Observable<Response<List<ApiSubscription>>> revalidateReceiptsLegacy(@Header("Authorization") String authenticationHeader,
                                                                         @Query("userId") String userId,
                                                                         @Query("platform") String platform);

    @GET("{company-uuid}/users/{user-uuid}/revalidate")
    Observable<Response<List<ApiSubscription>>> revalidateReceiptsNew(@Path("company-uuid") String companyUUID,
                                                                      @Path("user-uuid") String userUuid,
                                                                      @Header("Authorization") String authenticationHeader);

    /**
     * V2 and V3 request the same path; V3 reads the rentals from inside an APIResponse envelope
     * while V2 expects a bare list, so the chosen method must match the server's reply format.
     */
    @GET("{company-uuid}/users/{user-uuid}/rentals")
    Single<List<RentalModel>> getRentalsV2(@Path("company-uuid") String companyUuid,
                                           @Path("user-uuid") String userUuid,
                                           @Header("Authorization") String userToken);

    @GET("{company-uuid}/users/{user-uuid}/rentals")
    Single<APIResponse<List<RentalModel>>> getRentalsV3(@Path("company-uuid") String companyUuid,
                                                        @Path("user-uuid") String userUuid,
                                                        @Header("Authorization") String userToken);

    /**
     * The user id appears twice, as a path segment and as a userId query, and each is filled from
     * its own argument.
     */
    @GET("purchases/{user-uuid}/active-subscriptions")
    Single<ActiveSubscription> getActiveSubscriptions(@Path("user-uuid") String userId,
                                                      @Query("userId") String userIdParam);

    /**
     * The plan catalogue for this app, device and region.
     */
    @GET("iaps")
    Observable<NewIapResponse> getNewIaps(@Query("name") String name, @Query("device") String device,
                                          @Query("os") String os, @Query("country") String country,
                                          @Query("region") String region);

    /**
     * Adds a model parameter to the same catalogue query and returns the V3 response type; a null
     * argument leaves its query parameter out.
     */
    @GET("v3/iaps")
    Observable<IapResponseV3> getIapsV3(@Query("name") String name, @Query("device") String device,
                                        @Query("model") String model, @Query("os") String os,
                                        @Query("country") String country, @Query("region") String region);
}
