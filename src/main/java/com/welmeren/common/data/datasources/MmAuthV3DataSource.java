/*
 * Defines the Retrofit endpoints for the newer auth and account service: session check, restore
 * and refresh, device-code pairing, account read, update and deletion, registration, login,
 * password reset, configuration and referral lookups. Unlike the older auth interface, tokens
 * travel in several named headers such as refresh-token and fanscore-access-token. Most session
 * and account calls add a platform query parameter. Several replies come wrapped in a
 * LaravelAPIResponse envelope that callers unwrap themselves, while the calls typed as Response
 * expose the status code and error body instead of failing the stream.
 */
package com.welmeren.common.data.datasources;

import io.reactivex.Observable;

import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.api.MMAuthCheckSessionResponse;
import com.welmeren.common.data.models.api.MMAuthForgotPasswordRequestBody;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.MMAuthV3LoginRequestBody;
import com.welmeren.common.data.models.api.MmAuthCheckSessionBody;
import com.welmeren.common.data.models.api.MmAuthConfigResponse;
import com.welmeren.common.data.models.api.MmAuthDeleteAccountResponse;
import com.welmeren.common.data.models.api.MmAuthDeviceFlowActivateCode;
import com.welmeren.common.data.models.api.MmAuthRestoreTokenResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowActivateCodeResponse;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCodeMmAuthV3;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowResponse;
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode;
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsList;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MmAuthV3DataSource {

    /**
     * The expiry is an Integer, so passing null drops the token-expires-at header rather than
     * sending an empty value; a null platform likewise drops the query parameter.
     */
    @POST("check-session")
    Observable<Response<MMAuthCheckSessionResponse>> checkSession(@Header("Authorization") String authenticationHeader,
                                                                  @Header("token-expires-at") Integer tokenExpiryHeader,
                                                                  @Body MmAuthCheckSessionBody body,
                                                                  @Query("platform") String platform);

    @GET("logout")
    Observable<MmUser> mmLogout(@Header("Authorization") String authorizationHeader);

    @POST("restore")
    Observable<Response<MmAuthRestoreTokenResponse>> restoreSession(@Header("refresh-token") String refreshToken,
                                                                    @Body MmAuthCheckSessionBody body,
                                                                    @Query("platform") String platform);

    /**
     * Two refresh tokens go in separate headers, the general one and the fanscore one, together
     * with the same session body that check-session and restore use.
     */
    @POST("refresh")
    Observable<Response<MMAuthRefreshTokenResponse>> refreshSession(@Header("refresh-token") String refreshToken,
                                                                    @Header("fanscore-refresh-token") String fanScoreRefreshToken, @Body MmAuthCheckSessionBody body,
                                                                    @Query("platform") String platform);

    @POST("devices/code")
    Observable<LaravelAPIResponse<DeviceFlowCodeMmAuthV3>> getDeviceFlowCode(@Body MmAuthCheckSessionBody body);

    /**
     * Activation sends the user's Authorization header, whereas fetching the code sends only the
     * session body.
     */
    @POST("devices/activate")
    Observable<DeviceFlowActivateCodeResponse> activateDeviceFlowCode(
        @Body MmAuthDeviceFlowActivateCode mmAuthDeviceFlowActivateCode,
        @Header("Authorization") String authorizationHeader);

    /**
     * The caller supplies the URL, either absolute or relative to the base URL, so the check
     * address is built outside this interface.
     */
    @GET
    Observable<DeviceFlowResponse> checkCodeAccepted(@Url String url);

    @GET("account")
    Observable<LaravelAPIResponse<MmUser>> getMmUserStatus(@Header("Authorization") String authenticationHeader,
                                                           @Header("fanscore-access-token") String accessToken,
                                                           @Query("platform") String platform);

    /**
     * PATCH with a free-form map, so only the keys the caller includes are sent; the reply is read
     * as an MmUser inside the Laravel envelope.
     */
    @PATCH("account")
    Observable<LaravelAPIResponse<MmUser>> updateAccount(@Header("Authorization") String authenticationHeader,
                                                         @Header("fanscore-access-token") String accessToken,
                                                         @Query("platform") String platform,
                                                         @Body Map<String, Object> body);

    /**
     * Registration is completed with the access token, refresh token and expiry in their own
     * headers rather than in an Authorization header.
     */
    @POST("continue-registration")
    Observable<MMAuthResponse> completeRegistration(@Header("fanscore-access-token") String accessToken,
                                                    @Header("fanscore-refresh-token") String refreshToken,
                                                    @Header("token-expires-at") Integer tokenExpiryHeader,
                                                    @Body Map<String, Object> body);

    /**
     * Deletion returns the Response wrapper, so the caller can check the status code of the
     * delete.
     */
    @DELETE("account")
    Observable<Response<MmAuthDeleteAccountResponse>> deleteAccount(@Header("Authorization") String authenticationHeader,
                                                                    @Header("fanscore-access-token") String accessToken,
                                                                    @Query("platform") String platform);

    /**
     * The page is a primitive int, so the page query is always sent and can never be null.
     */
    @GET("users/{userUuid}/referrals/saasquatch")
    Observable<LaravelAPIResponse<SaaSquatchReferralsList>> saaSquatchReferrals(@Header("Authorization") String authenticationHeader,
                                                                                @Path("userUuid") String userUuid,
                                                                                @Query("page") int page);

    @GET("users/{userUuid}/referrals/saasquatch/code")
    Observable<SaaSquatchReferralCode> saaSquatchCode(@Header("Authorization") String authenticationHeader,
                                                      @Path("userUuid") String userUuid);

    /**
     * The configuration call needs no token or parameters from the caller.
     */
    @GET("configuration")
    Observable<MmAuthConfigResponse> getMmAuthConfig();

    @POST("password/email")
    Observable<MMAuthResponse> mmAuthForgotPassword(@Body MMAuthForgotPasswordRequestBody body);

    @POST("login")
    Observable<MMAuthLoginResponse> mmAuthLogin(@Body MMAuthV3LoginRequestBody mmAuthLoginRequestBody);

    @POST("register")
    Observable<MMAuthResponse> mmAuthSignUp(@Body Map<String, Object> body);
}
