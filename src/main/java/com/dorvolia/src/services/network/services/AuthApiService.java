package com.dorvolia.src.services.network.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The auth server: the callback that links a social login's token to the site. */
public interface AuthApiService {
    @GET("thirdparty/callback")
    Call<Void> thirdPartyCallback(@Query("state") String state, @Query("token") String token,
                                  @Query("app_key") String appKey, @Query("site_uuid") String siteUUID);
}
