/*
 * Describes the older JSON auth service as Retrofit endpoints: session check, restore and refresh,
 * password reset, sign-up, login, user lookup, logout and the device-code pairing flow. Calls that
 * act on a user's session take the full Authorization header value from the caller rather than
 * building it here. The session calls return the Retrofit Response wrapper, so callers can read
 * the status code and error body. The calls typed with a plain body emit an HttpException for any
 * non-2xx reply instead.
 */
package com.welmeren.common.data.datasources;

import io.reactivex.Observable;

import com.welmeren.common.data.models.api.MMAuthCheckSessionResponse;
import com.welmeren.common.data.models.api.MMAuthForgotPasswordRequestBody;
import com.welmeren.common.data.models.api.MMAuthLoginRequestBody;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.MmAuthDeviceFlowActivateCode;
import com.welmeren.common.data.models.api.MmAuthRestoreTokenResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowActivateCodeResponse;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCode;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCodeCheck;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowResponse;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MmAuthDataSource {

    @POST("check-session")
    @Headers("Content-Type: application/json")
    Observable<Response<MMAuthCheckSessionResponse>> checkSession(@Header("Authorization") String authorizationHeader);

    @POST("password/email")
    Observable<MMAuthResponse> mmAuthForgotPassword(@Body MMAuthForgotPasswordRequestBody body);

    @POST("restore")
    @Headers("Content-Type: application/json")
    Observable<Response<MmAuthRestoreTokenResponse>> restoreSession(@Header("Authorization") String authorizationHeader);

    @POST("refresh")
    @Headers("Content-Type: application/json")
    Observable<Response<MMAuthRefreshTokenResponse>> refreshSession(@Header("Authorization") String authorizationHeader);

    /**
     * The body is a pre-built String, and the static header labels it as JSON.
     */
    @POST("device/code")
    @Headers("Content-Type: application/json")
    Observable<DeviceFlowCode> getDeviceFlowCode(@Body String body);

    /**
     * Reports whether a device code has been accepted; the check object is sent as the JSON body.
     */
    @POST("device/check")
    @Headers("Content-Type: application/json")
    Observable<DeviceFlowResponse> checkCodeAccepted(@Body DeviceFlowCodeCheck deviceFlowCodeCheck);

    /**
     * The sign-up body is a free-form map, so its field names and values are whatever the caller
     * puts in it; the api/auth calls all add the X-Requested-With header.
     */
    @POST("api/auth/signup")
    @Headers({"Content-Type: application/json",
            "X-Requested-With: XMLHttpRequest"})
    Observable<MMAuthResponse> mmAuthSignUp(@Body Map<String, Object> body);

    @POST("device/activate")
    @Headers("Content-Type: application/json")
    Observable<DeviceFlowActivateCodeResponse> activateDeviceFlowCode(@Body MmAuthDeviceFlowActivateCode mmAuthDeviceFlowActivateCode);

    @GET("api/auth/user")
    @Headers({"Content-Type: application/json",
            "X-Requested-With: XMLHttpRequest"})
    Observable<MmUser> getMmUserStatus(@Header("Authorization") String authorizationHeader);

    /**
     * Logout is a GET that still expects an MmUser body in the reply.
     */
    @GET("api/auth/logout")
    @Headers({"Content-Type: application/json",
            "X-Requested-With: XMLHttpRequest"})
    Observable<MmUser> mmLogout(@Header("Authorization") String authorizationHeader);

    @POST("api/auth/login")
    @Headers({"Content-Type: application/json",
            "X-Requested-With: XMLHttpRequest"})
    Observable<MMAuthLoginResponse> mmAuthLogin(@Body MMAuthLoginRequestBody mmAuthLoginRequestBody);
}
