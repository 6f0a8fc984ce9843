/*
 * Wraps the user endpoints of MainApiService: single and batch profile lookups, mute lists, mute
 * and unmute, and avatar upload. The request methods get a MainApiService from MainRestClient,
 * build one call with DorvoLia.siteDomain as the site, and register a k_2 through u. They report
 * results through the caller's callback interface, turning a bad status, a missing body or a
 * thrown failure into a NetworkError. User UUIDs go over the wire as the decimal text of
 * UUIDUtils.uuidToLong. The shared state is usersCache, which getUserInfo reads and an avatar
 * change prunes; mute and unmute also send an Intent on success.
 */
package com.dorvolia.src.services.users;

import android.content.Intent;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.users.UserInfoResponse;
import com.dorvolia.src.model.network.users.mute.MuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UnmuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UserMutesResponse;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.network.clients.MainRestClient;
import com.dorvolia.src.services.network.services.MainApiService;
import com.dorvolia.src.utils.UUIDUtils;

import dz.z_2;

import hz.d0_2;
import hz.f0_2;
import hz.g0_2;
import hz.m0;
import hz.n0_2;
import hz.s0_2;
import hz.y_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import q00.h_2;
import q00.k_2;
import q00.u0_2;

import r4.b_2;

import unnamed.c_2;

import wy.a_2;

import zr.n_2;

public class UsersService {

    /**
     * Created on the first getInstance call and reused after that; the public constructor still
     * allows other instances, each with its own usersCache.
     */
    private static UsersService instance;
    /**
     * gson.b turns each batch entry's JSON text into a UserResponse in getUsersInfo.
     */
    private n_2 gson;

    /**
     * Keyed by the string form of a user UUID; when the key is present, getUserInfo answers from
     * here without a network call.
     */
    private HashMap<String, UserResponse> usersCache = new HashMap<>();

    public UsersService() {
        gson = new n_2();
    }

    /**
     * Creates the instance lazily on the first call and returns that same one on later calls.
     */
    public static UsersService getInstance() {
        if (instance == null) {
            instance = new UsersService();
        }
        return instance;
    }

    public interface UserInfoCallback {
        void onSuccess(UserResponse user);

        void onError(NetworkError error);
    }

    /**
     * userUUID must be non-null, since its toString is taken first. A cached entry is returned at
     * once; otherwise the server's result field is passed on, and a failed status gives "Failed to
     * get user profile" with httpResponse.a.d attached. The fetched result is not stored in
     * usersCache here.
     */
    public void getUserInfo(UUID userUUID, UserInfoCallback callback) {

        if (usersCache.containsKey(userUUID.toString())) {
            callback.onSuccess(usersCache.get(userUUID.toString()));
            return;
        }

        MainApiService mainApiService = MainRestClient.getInstance()
                .createService(MainApiService.class);

        // The UUID is sent as the decimal text of uuidToLong: if that returns 42, the path value
        // is "42".
        h_2<UserInfoResponse> authenticationInfo =
                mainApiService.userInfo(DorvoLia.siteDomain, String.valueOf(UUIDUtils.uuidToLong(userUUID)));

        authenticationInfo.u(new k_2<UserInfoResponse>() {
            @Override
            public void onResponse(h_2<UserInfoResponse> call, u0_2<UserInfoResponse> httpResponse) {
                if (httpResponse.a.c() && httpResponse.b != null) {
                    UserInfoResponse response = httpResponse.b;
                    callback.onSuccess(response.result);
                } else {
                    callback.onError(new NetworkError(
                            "Failed to get user profile", httpResponse.a.d));
                }
            }

            @Override
            public void onFailure(h_2<UserInfoResponse> call, Throwable exception) {
                // A transport failure carries only the exception's localized message.
                NetworkError authenticationError = new NetworkError(exception.getLocalizedMessage());
                callback.onError(authenticationError);
            }
        });
    }

    public interface UserMutesCallback {
        void onSuccess(UserMutesResponse userMutes);
        void onError(NetworkError error);
    }

    /**
     * userId is passed on as given, with no UUID conversion; a bad status or an empty body gives
     * "Failed to get user mutes" without the extra detail that getUserInfo attaches.
     */
    public void getUserMutes(String userId, UserMutesCallback callback) {

        MainApiService mainApiService = MainRestClient.getInstance()
                .createService(MainApiService.class);

        h_2<UserMutesResponse> call = mainApiService.userMutes(DorvoLia.siteDomain, userId);

        call.u(new k_2<UserMutesResponse>() {
            @Override
            public void onResponse(h_2<UserMutesResponse> call, u0_2<UserMutesResponse> httpResponse) {
                if (httpResponse.a.c() && httpResponse.b != null) {
                    UserMutesResponse response = httpResponse.b;
                    callback.onSuccess(response);
                } else {
                    callback.onError(new NetworkError("Failed to get user mutes"));
                }
            }

            @Override
            public void onFailure(h_2<UserMutesResponse> call, Throwable exception) {
                NetworkError authenticationError = new NetworkError(exception.getLocalizedMessage());
                callback.onError(authenticationError);
            }
        });
    }

    public interface MuteUserCallback {
        void onSuccess(MuteUserResponse userResponse);
        void onError(NetworkError error);
    }

    public interface UnmuteUserCallback {
        void onSuccess(UnmuteUserResponse unmuteResponse);
        void onError(NetworkError error);
    }

    public interface UsersInfoCallback {
        void onSuccess(List<UserResponse> users);
        void onError(NetworkError error);
    }

    /**
     * Fetches many users with one batchRequest call and answers with a list of the same length and
     * order as usersUUID. A position holds null when its entry is absent from "responses" or has
     * no "result" object. A JSONException while building the body is reported through onError, and
     * nothing is sent.
     */
    public void getUsersInfo(final List<UUID> usersUUID, final UsersInfoCallback callback) {

        try {

            // requests maps each UUID string to {"verb":"get","route":"/users/<long>"}, so a UUID
            // whose uuidToLong is 42 adds the route "/users/42". A repeated UUID overwrites its
            // own key, so only one request goes out for it, yet the result loop still fills every
            // list position.
            JSONObject requests = new JSONObject();
            for (int i = 0; i < usersUUID.size(); i++) {
                JSONObject request = new JSONObject();
                request.put("verb", "get");
                request.put("route", "/users/" + UUIDUtils.uuidToLong(usersUUID.get(i)));

                requests.put(usersUUID.get(i).toString(), request);
            }

            // The final body is {"site": siteDomain, "requests": {...}}; an empty list still sends
            // an empty requests object.
            JSONObject batchRequestBody = new JSONObject();
            batchRequestBody.put("site", DorvoLia.siteDomain);
            batchRequestBody.put("requests", requests);

            MainApiService mainApiService = MainRestClient.getInstance()
                    .createService(MainApiService.class);

            h_2<s0_2> call = mainApiService.batchRequest(batchRequestBody.toString());

            call.u(new k_2<s0_2>() {
                @Override
                public void onResponse(h_2<s0_2> call, u0_2<s0_2> httpResponse) {
                    if (httpResponse.a.c() && httpResponse.b != null) {
                        try {
                            // e() reads the raw body text and may throw IOException; a missing
                            // "responses" object throws JSONException and fails the whole batch
                            // through onError.
                            JSONObject response = new JSONObject(httpResponse.b.e());
                            JSONObject responses = response.getJSONObject("responses");

                            ArrayList<UserResponse> usersInfoResult = new ArrayList<>();

                            for (int i = 0; i < usersUUID.size(); i++) {
                                // Looks each user up by the same UUID string that was used as its
                                // request key, which ties each answer to its list position.
                                if (responses.has(usersUUID.get(i).toString())) {
                                    try {
                                        JSONObject user = responses.getJSONObject(usersUUID.get(i).toString()).getJSONObject("result");
                                        usersInfoResult.add(gson.b(user.toString(), UserResponse.class));
                                    } catch (JSONException jsonException) {
                                        usersInfoResult.add(null);
                                    }

                                } else {
                                    usersInfoResult.add(null);
                                }
                            }

                            callback.onSuccess(usersInfoResult);

                        } catch (JSONException jsonException) {
                            callback.onError(new NetworkError(jsonException.getLocalizedMessage()));
                        } catch (IOException ioException) {
                            callback.onError(new NetworkError(ioException.getLocalizedMessage()));
                        }

                    } else {
                        callback.onError(new NetworkError(
                                "Failed to get user profile", httpResponse.a.d));
                    }
                }

                @Override
                public void onFailure(h_2<s0_2> call, Throwable exception) {
                    NetworkError authenticationError = new NetworkError(exception.getLocalizedMessage());
                    callback.onError(authenticationError);
                }
            });
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            callback.onError(new NetworkError(jsonException.getLocalizedMessage()));
        }
    }

    public interface UserMutedCallback {
        void onSuccess(boolean isMuted);
        void onError(NetworkError error);
    }

    /**
     * user is passed on as given. The answer is true when any entry in result.results has the same
     * UUID string as mutedUUID, and false when the list is empty. A missing body, result or
     * results counts as an error, not as not muted.
     */
    public void isUserMuted(String user, UUID mutedUUID, UserMutedCallback callback) {

        MainApiService mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
        h_2<UserMutesResponse> call = mainApiService.userMutes(DorvoLia.siteDomain, user);

        call.u(new k_2<UserMutesResponse>() {
            @Override
            public void onResponse(h_2<UserMutesResponse> call, u0_2<UserMutesResponse> response) {
                if (response.a.c() && response.b != null && response.b.result != null && response.b.result.results != null) {

                    boolean muted = false;
                    for (UserResponse mutedUser : response.b.result.results) {
                        // The loop does not stop at a match, but later entries never reset muted
                        // to false.
                        if (mutedUser.uuid.toString().equals(mutedUUID.toString())) {
                            muted = true;
                        }
                    }
                    callback.onSuccess(muted);

                } else {
                    callback.onError(new NetworkError("Failed to get mute status"));
                }
            }

            @Override
            public void onFailure(h_2<UserMutesResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }
    /**
     * On success an Intent with action "USER_MUTED" goes out through b_2.a(DorvoLia.context).c
     * before callback.onSuccess is called; a failure sends no Intent.
     */
    public void muteUser(UUID userUUID, MuteUserCallback callback) {

        MainApiService mainApiService = MainRestClient.getInstance()
                .createService(MainApiService.class);

        h_2<MuteUserResponse> call = mainApiService.muteUser(DorvoLia.siteDomain, "" + UUIDUtils.uuidToLong(userUUID));

        call.u(new k_2<MuteUserResponse>() {
            @Override
            public void onResponse(h_2<MuteUserResponse> call, u0_2<MuteUserResponse> httpResponse) {
                if (httpResponse.a.c() && httpResponse.b != null) {
                    Intent muteNotifyIntent = new Intent("USER_MUTED");
                    b_2.a(DorvoLia.context).c(muteNotifyIntent);
                    callback.onSuccess(httpResponse.b);
                } else {
                    callback.onError(new NetworkError("Failed to mute user"));
                }
            }

            @Override
            public void onFailure(h_2<MuteUserResponse> call, Throwable exception) {
                NetworkError authenticationError = new NetworkError(exception.getLocalizedMessage());
                callback.onError(authenticationError);
            }
        });

    }
    /**
     * Same flow as muteUser, using the unmuteUser endpoint and the action "USER_UNMUTED".
     */
    public void unmuteUser(UUID userUUID, UnmuteUserCallback callback) {

        MainApiService mainApiService = MainRestClient.getInstance()
                .createService(MainApiService.class);

        h_2<UnmuteUserResponse> call = mainApiService.unmuteUser(DorvoLia.siteDomain, "" + UUIDUtils.uuidToLong(userUUID));

        call.u(new k_2<UnmuteUserResponse>() {
            @Override
            public void onResponse(h_2<UnmuteUserResponse> call, u0_2<UnmuteUserResponse> httpResponse) {
                if (httpResponse.a.c() && httpResponse.b != null) {
                    Intent unmuteNotifyIntent = new Intent("USER_UNMUTED");
                    b_2.a(DorvoLia.context).c(unmuteNotifyIntent);
                    callback.onSuccess(httpResponse.b);
                } else {
                    callback.onError(new NetworkError("Failed to unmute user"));
                }
            }
            @Override
            public void onFailure(h_2<UnmuteUserResponse> call, Throwable exception) {
                NetworkError authenticationError = new NetworkError(exception.getLocalizedMessage());
                callback.onError(authenticationError);
            }
        });

    }

    public interface UpdateUserAvatarCallback {
        void onSuccess(UserResponse user);

        void onError(NetworkError error);
    }
    /**
     * Uploads imageBytes for the signed-in user from SessionManager. With no current user it
     * returns at once and never calls the callback, so a caller waiting on it gets no answer.
     */
    public void updateUserAvatar(byte[] imageBytes, UUID updateUUID, UpdateUserAvatarCallback callback) {

        UserResponse user = SessionManager.getInstance().getCurrentUser();
        if (user == null) return;

        Pattern pattern = d0_2.d;
        m0 rbody = n0_2.c(a_2.r("multipart/form-data"), imageBytes);

        // Builds the Content-Disposition header of the multipart avatar part
        StringBuilder builderBody = c_2.p("form-data; name=");
        d0_2 mediaType = g0_2.e;
        z_2.d(builderBody);
        builderBody.append("; filename=");
        z_2.d(builderBody);
        String value = builderBody.toString();
        wu.c_2.X(value, "StringBuilder().apply(builderAction).toString()");
        // elements holds a header name followed by its value: "Content-Disposition", then the
        // built text passed through jy.k_2.V3. The array feeds y_2, and a_2.i joins that with
        // rbody into the part sent as dispositionHeader.
        List<String> elements = new ArrayList<>(20);
        z_2.h("Content-Disposition");
        elements.add("Content-Disposition");
        elements.add(jy.k_2.V3(value).toString());

        f0_2 dispositionHeader = a_2.i(new y_2((String[]) elements.toArray(new String[0])), rbody);

        // A second m0 carrying the text "patch" is sent as the method argument of
        // updateUserAvatar.
        m0 method = z_2.j(a_2.r("multipart/form-data"), "patch");

        MainApiService mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
        // The user is addressed by user.id, not by a UUID converted with uuidToLong as in the
        // other methods.
        h_2<UserInfoResponse> avatarResponse = mainApiService.updateUserAvatar(DorvoLia.siteDomain,
                String.valueOf(user.id),
                method,
                dispositionHeader);

        avatarResponse.u(new k_2<UserInfoResponse>() {
            @Override
            public void onResponse(h_2<UserInfoResponse> call, u0_2<UserInfoResponse> response) {
                if (response.a.c() && response.b != null) {
                    UserInfoResponse userInfoResponse = response.b;
                    // Clears any usersCache entry under the returned uuid before the caller
                    // receives the updated profile.
                    usersCache.remove(userInfoResponse.result.uuid);
                    callback.onSuccess(userInfoResponse.result);
                } else {
                    callback.onError(new NetworkError("Failed to update avatar"));
                }
            }

            @Override
            public void onFailure(h_2<UserInfoResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

}
