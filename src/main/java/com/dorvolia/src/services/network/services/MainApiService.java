/*
 * Declares the main API's routes for Retrofit, which turns each method into an HTTP request: the
 * site fills the path, a typed request object becomes the body, and each method adds the
 * use_cookie and sdk query flags. Each method returns a Call that is not yet run, so nothing is
 * sent until the caller executes or enqueues it. Every login route has its own request and
 * response types. The user routes share UserInfoResponse, so a lookup, a profile edit and an
 * avatar upload all return the same shape.
 */
package com.dorvolia.src.services.network.services;

import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginRequest;
import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginResponse;
import com.dorvolia.src.model.network.authentication.login.LoginRequest;
import com.dorvolia.src.model.network.authentication.login.LoginResponse;
import com.dorvolia.src.model.network.authentication.loginradius.LoginRadiusLoginRequest;
import com.dorvolia.src.model.network.authentication.loginradius.LoginRadiusLoginResponse;
import com.dorvolia.src.model.network.authentication.logout.LogoutResponse;
import com.dorvolia.src.model.network.authentication.openId.OpenIdLoginRequest;
import com.dorvolia.src.model.network.authentication.openId.OpenIdLoginResponse;
import com.dorvolia.src.model.network.authentication.refreshToken.RefreshTokenResponse;
import com.dorvolia.src.model.network.authentication.signup.SignUpRequest;
import com.dorvolia.src.model.network.authentication.signup.SignUpResponse;
import com.dorvolia.src.model.network.authentication.socialLogin.SocialLoginRequest;
import com.dorvolia.src.model.network.authentication.socialLogin.SocialLoginResponse;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.users.UpdateUserRequest;
import com.dorvolia.src.model.network.users.UserInfoResponse;
import com.dorvolia.src.model.network.users.mute.MuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UnmuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UserMutesResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The main API, per site (its domain): the site's bootstrap settings, logins and the session, and
 * the users. Every call says whether the session cookie is used and that it comes from the SDK.
 */
public interface MainApiService {
    /**
     * GET with no body: the site comes from the path and the two flags from the query.
     */
    @GET("{site}/bootstrap")
    Call<BootstrapResponse> bootstrap(@Path("site") String site, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * A login with its own route under users/login, taking CookieLoginRequest as its body.
     */
    @POST("{site}/users/login/cookie")
    Call<CookieLoginResponse> cookieLogin(@Path("site") String site, @Body CookieLoginRequest request, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * The body comes before the query flags in the signature, but Retrofit places each parameter
     * by its annotation, not its position. Reordering parameters here changes nothing on the wire.
     */
    @POST("{site}/users/login")
    Call<LoginResponse> login(@Path("site") String site, @Body LoginRequest request, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * LoginRadius has its own route beside the generic social route below, with its own request
     * type.
     */
    @POST("{site}/users/login/loginradius")
    Call<LoginRadiusLoginResponse> loginRadiusLogin(@Path("site") String site, @Body LoginRadiusLoginRequest request, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * OpenID login, with request and response types of its own.
     */
    @POST("{site}/users/login/openid")
    Call<OpenIdLoginResponse> openIdLogin(@Path("site") String site, @Body OpenIdLoginRequest request, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * The generic social login route, with SocialLoginRequest as its body.
     */
    @POST("{site}/users/login/social")
    Call<SocialLoginResponse> socialLogin(@Path("site") String site, @Body SocialLoginRequest request, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * Sign-up is a POST to the users collection itself. The same path with a user id below it is
     * the profile read and edit.
     */
    @POST("{site}/users")
    Call<SignUpResponse> signup(@Path("site") String site, @Body SignUpRequest request, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * POST with no body, yet a LogoutResponse still comes back.
     */
    @POST("{site}/users/logout")
    Call<LogoutResponse> logout(@Path("site") String site, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * No token is passed among these parameters. Whatever identifies the session to refresh is not
     * named here.
     */
    @POST("{site}/users/refreshUserToken")
    Call<RefreshTokenResponse> refreshToken(@Path("site") String site, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * The email goes as a query parameter, not a body. Retrofit URL-encodes it, so a + in an
     * address is sent as %2B.
     */
    @POST("{site}/users/password_reset")
    Call<Void> passwordReset(@Path("site") String site, @Query("email") String email, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * The same users/{userId} path as updateUser and updateUserAvatar, read with GET.
     */
    @GET("{site}/users/{userId}")
    Call<UserInfoResponse> userInfo(@Path("site") String site, @Path("userId") String userId, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * A partial edit by PATCH. Which fields are sent depends on how UpdateUserRequest is
     * serialized.
     */
    @PATCH("{site}/users/{userId}")
    Call<UserInfoResponse> updateUser(@Path("site") String site, @Path("userId") String userId, @Body UpdateUserRequest request, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    @Multipart
    @POST("{site}/users/{userId}")
    Call<UserInfoResponse> updateUserAvatar(@Path("site") String site, @Path("userId") String userId, @Part("_method") RequestBody method, @Part MultipartBody.Part avatar, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * filters is one string, so a caller with several filters must encode them into it.
     */
    @GET("{site}/users/mutes")
    Call<UserMutesResponse> userMutes(@Path("site") String site, @Query("filters") String filters, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /**
     * Mute and unmute share this path and differ only by verb: POST to mute, DELETE to unmute.
     */
    @POST("{site}/users/mutes/{userId}")
    Call<MuteUserResponse> muteUser(@Path("site") String site, @Path("userId") String userId, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    @DELETE("{site}/users/mutes/{userId}")
    Call<UnmuteUserResponse> unmuteUser(@Path("site") String site, @Path("userId") String userId, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);

    /** Several requests of a site in one: {"site": ..., "requests": {key: {"verb", "route"}}}. */
    @POST("batch")
    Call<ResponseBody> batchRequest(@Body String body, @Query("use_cookie") boolean useCookie, @Query("sdk") boolean sdk);
}
