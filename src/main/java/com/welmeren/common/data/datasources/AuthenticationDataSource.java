/*
 * Declares the Retrofit endpoints for the client-scoped auth service: exchanging a token for a
 * session, logging in, registering and renewing a gateway session. The three form-encoded calls
 * put the client id into the URL path and send their other values as form fields, while the
 * renewal posts a request object as its body. Every call carries the No-Params header and runs
 * only when its Observable is subscribed.
 */
package com.welmeren.common.data.datasources;

import io.reactivex.Observable;

import com.welmeren.common.data.models.api.AuthResponse;
import com.welmeren.common.data.models.api.LoginResponse;
import com.welmeren.common.data.models.api.RegisterResponse;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionRequest;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionResponse;

import retrofit2.Response;
import retrofit2.http.Body;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthenticationDataSource {
    @Headers("No-Params: true")
    @FormUrlEncoded
    @POST("auth/session/{clientId}")
    Observable<AuthResponse> authenticate(@Path("clientId") String clientId, @Field("token") String token);


    /**
     * The Content-Type header value is chosen by each caller and sent with the form body; the
     * deviceid, devicename and devicetype fields send the device's identity along with the
     * credentials.
     */
    @Headers("No-Params: true")
    @FormUrlEncoded
    @POST("auth/login/{clientId}")
    Observable<LoginResponse> loginUser(@Header("Content-Type") String header, @Path("clientId") String clientId,
                                        @Field("email") String email, @Field("password") String password,
                                        @Field("deviceid") String uuid, @Field("devicename") String deviceName,
                                        @Field("devicetype") String deviceType);

    /**
     * marketing_approval is a primitive boolean, so it is always sent, as the text true or false.
     */
    @Headers("No-Params: true")
    @FormUrlEncoded
    @POST("auth/account/{clientId}")
    Observable<RegisterResponse> registerUser(@Path("clientId") String clientId, @Field("email") String email, @Field("password") String password,
                                              @Field("account_address_phone") String phoneNumber, @Field("marketing_approval") boolean optIn);

    /**
     * Renews a gateway (BFBS) session; the answer is read whether or not it succeeded.
     */
    @Headers("No-Params: true")
    @POST("auth/session/renew")
    Observable<Response<BfbsRenewSessionResponse>> renewBfBsSession(@Body BfbsRenewSessionRequest request);
}
