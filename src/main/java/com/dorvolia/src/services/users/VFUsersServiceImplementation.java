/*
 * Wraps the app's user endpoints (muting, mute lookup, profile fetches and profile updates) behind
 * callback methods, all sent through one `MainApiService` built by `initialize`. Each method
 * enqueues a Retrofit call and turns the outcome into exactly one `onSuccess` or `onError` per
 * request, wrapping failures in `NetworkError`. Mute and unmute also send a local broadcast so
 * other screens can react. Batch profile loading groups users by site, fetches each group with one
 * batch request, then restores the caller's order. Updates read the signed-in user from
 * `SessionManager`, and the email setting writes the returned user back into it.
 */
package com.dorvolia.src.services.users;

import android.content.Intent;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.users.UpdateUserRequest;
import com.dorvolia.src.model.network.users.UserInfoResponse;
import com.dorvolia.src.model.network.users.mute.MuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UnmuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UserMutesResponse;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.network.clients.MainRestClient;
import com.dorvolia.src.services.network.services.MainApiService;
import com.dorvolia.src.utils.UUIDUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide singleton; callers reach it through `getInstance` and must call `initialize` once
 * before any request method.
 */
public class VFUsersServiceImplementation implements VFUsersService {
    private static VFUsersServiceImplementation instance;
    /**
     * Stays null until `initialize` runs, so every network method depends on that call having
     * happened first.
     */
    private MainApiService mainApiService;
    /**
     * Decodes the raw JSON of each batch sub-response into `UserResponse`, since the batch
     * endpoint returns an untyped body.
     */
    private Gson gson = new Gson();

    /**
     * Keyed by the UUID's string form; `getUserInfo` consults it before going to the network.
     */
    private HashMap<String, UserResponse> usersCache = new HashMap<>();

    /**
     * Creates the instance lazily on the first call and returns that same object on later calls.
     */
    public static VFUsersServiceImplementation getInstance() {
        if (instance == null) {
            instance = new VFUsersServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
        // Builds the Retrofit service from the shared REST client; until this runs, every request
        // method would fail on a null service.
        mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
    }

    @Override
    public void muteUser(UUID mutedUserUUID, MuteUserCallback callback) {
        // The API addresses users by a numeric id, so the UUID is converted to a long and sent as
        // a decimal string on the current site.
        mainApiService.muteUser(DorvoLia.siteDomain, String.valueOf(UUIDUtils.uuidToLong(mutedUserUUID)), false, true)
                .enqueue(new Callback<MuteUserResponse>() {
                    @Override
                    public void onResponse(Call<MuteUserResponse> call, Response<MuteUserResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The broadcast goes out before the caller's callback, so local
                            // listeners for "USER_MUTED" learn of the change even if the callback
                            // does nothing.
                            Intent intent = new Intent("USER_MUTED");
                            LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(intent);

                            callback.onSuccess(response.body());
                        } else {
                            // A non-2xx status or an empty body both land here with a fixed
                            // message; transport failures go to `onFailure` instead.
                            callback.onError(new NetworkError("Failed to mute user"));
                        }
                    }

                    @Override
                    public void onFailure(Call<MuteUserResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void unmuteUser(UUID mutedUserUUID, UnmuteUserCallback callback) {
        // Mirrors `muteUser`, with the same numeric-id conversion, but calls the unmute endpoint.
        mainApiService.unmuteUser(DorvoLia.siteDomain, String.valueOf(UUIDUtils.uuidToLong(mutedUserUUID)), false, true)
                .enqueue(new Callback<UnmuteUserResponse>() {
                    @Override
                    public void onResponse(Call<UnmuteUserResponse> call, Response<UnmuteUserResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Local listeners registered for "USER_UNMUTED" are notified before
                            // the caller's success callback runs.
                            Intent intent = new Intent("USER_UNMUTED");
                            LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(intent);

                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(new NetworkError("Failed to unmute user"));
                        }
                    }

                    @Override
                    public void onFailure(Call<UnmuteUserResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void getUserMutes(String filters, UserMutesCallback callback) {
        // `filters` is passed to the endpoint unchanged; this method only reports success or
        // failure of the fetch.
        mainApiService.userMutes(DorvoLia.siteDomain, filters, false, true)
                .enqueue(new Callback<UserMutesResponse>() {
                    @Override
                    public void onResponse(Call<UserMutesResponse> call, Response<UserMutesResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(new NetworkError("Failed to get user mutes"));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserMutesResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void isUserMuted(String mutedFilters, UUID mutedUserUUID, UserMutedCallback callback) {
        // Fetches the same mute list as `getUserMutes` and answers a yes/no question about one
        // user on the client side.
        mainApiService.userMutes(DorvoLia.siteDomain, mutedFilters, false, true)
                .enqueue(new Callback<UserMutesResponse>() {
                    @Override
                    public void onResponse(Call<UserMutesResponse> call, Response<UserMutesResponse> response) {
                        // A response without `result` or `results` counts as a failure rather than
                        // as "not muted".
                        if (response.isSuccessful() && response.body() != null &&
                                response.body().result != null && response.body().result.results != null) {
                            boolean foundUser = false;
                            for (UserResponse mutedUser : response.body().result.results) {
                                // Compares the string forms of the UUIDs. The loop has no early
                                // exit, so it scans every returned user, and an empty list yields
                                // false.
                                if (mutedUser.uuid.toString().equals(mutedUserUUID.toString())) {
                                    foundUser = true;
                                }
                            }

                            callback.onSuccess(foundUser);
                        } else {
                            callback.onError(new NetworkError("Failed to get mute status"));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserMutesResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void getUsersInfo(List<Pair<UUID, String>> usersUUID, UsersInfoCallback callback) {
        // Group users by site so each site is fetched with a single batch request
        Map<String, List<UUID>> groupedUsers = new HashMap<>();

        for (Pair<UUID, String> user : usersUUID) {
            // A null site means the current site, so users without a domain share a group with
            // users who name it explicitly.
            String domain = user.second != null ? user.second : DorvoLia.siteDomain;
            if (!groupedUsers.containsKey(domain)) {
                groupedUsers.put(domain, new ArrayList<>());
            }
            groupedUsers.get(domain).add(user.first);
        }

        // Collects results from all groups by UUID, so the final list can be rebuilt in input
        // order whatever order the groups finish in.
        Map<UUID, UserResponse> userResponsesMap = new HashMap<>();
        // The number of batch requests to wait for. With an empty input list it is 0, no request
        // is sent and neither callback is ever invoked.
        int totalGroups = groupedUsers.size();
        AtomicInteger completedRequests = new AtomicInteger(0);

        for (Map.Entry<String, List<UUID>> entry : groupedUsers.entrySet()) {
            String domain = entry.getKey();
            List<UUID> uuids = entry.getValue();

            getUsersForSite(uuids, domain, new UsersInfoCallback() {
                @Override
                public void onSuccess(List<UserResponse> users) {
                    // Index-based pairing is valid because `getUsersForSite` returns exactly one
                    // entry per requested UUID, in request order, with null for any that failed.
                    for (int i = 0; i < uuids.size(); i++) {
                        userResponsesMap.put(uuids.get(i), users.get(i));
                    }

                    // Only the request that completes last builds the answer. Example: input
                    // [(A,null),(B,"x"),(C,null)] gives groups {current:[A,C], x:[B]}, so
                    // totalGroups is 2, and the second completion emits [A's user, B's user, C's
                    // user].
                    if (completedRequests.incrementAndGet() == totalGroups) {
                        List<UserResponse> orderedResponses = new ArrayList<>();
                        // Walks the original list, so duplicate UUIDs appear once per occurrence
                        // in the output, and any UUID with no stored result gives null.
                        for (Pair<UUID, String> user : usersUUID) {
                            orderedResponses.add(
                                    userResponsesMap.containsKey(user.first) ? userResponsesMap.get(user.first) : null
                            );
                        }
                        callback.onSuccess(orderedResponses);
                    }
                }

                @Override
                public void onError(NetworkError error) {
                    // Every failing group forwards its own error and is never counted as
                    // completed. One failure means `onSuccess` is never called, and several
                    // failures mean several `onError` calls.
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Sends one batch request for every user on one site and returns a list aligned
     * index-for-index with `usersUUID`.
     */
    private void getUsersForSite(List<UUID> usersUUID, String site, UsersInfoCallback callback) {
        try {
            JSONObject requests = new JSONObject();

            for (UUID uuid : usersUUID) {
                JSONObject request = new JSONObject();
                request.put("verb", "get");
                // Each sub-request is keyed by the UUID string, so the matching sub-response can
                // be found by the same key. The route still uses the numeric id.
                request.put("route", "/users/" + UUIDUtils.uuidToLong(uuid));
                requests.put(uuid.toString(), request);
            }

            JSONObject body = new JSONObject();
            // The body has the shape {"site": site, "requests": {uuidString:
            // {"verb":"get","route":"/users/<id>"}}}.
            body.put("site", site);
            body.put("requests", requests);

            mainApiService.batchRequest(body.toString(), false, true)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                try {
                                    // `string()` reads the whole body, which can raise an
                                    // IOException that the outer catch reports through `onError`.
                                    JSONObject batchResponse = new JSONObject(response.body().string());
                                    // A body without a "responses" object makes the whole group
                                    // fail, unlike a single missing user below.
                                    JSONObject responses = batchResponse.getJSONObject("responses");

                                    List<UserResponse> users = new ArrayList<>();

                                    for (UUID uuid : usersUUID) {
                                        if (responses.has(uuid.toString())) {
                                            try {
                                                JSONObject userInfo = responses.getJSONObject(uuid.toString())
                                                        .getJSONObject("result");
                                                UserResponse userResponse = gson.fromJson(userInfo.toString(), UserResponse.class);
                                                users.add(userResponse);
                                            } catch (JSONException e) {
                                                // A malformed entry becomes null instead of failing
                                                // the group, which keeps the list aligned with the
                                                // requested UUIDs.
                                                users.add(null);
                                            }
                                        } else {
                                            // A UUID the server did not answer also becomes null,
                                            // so the list length always equals the number of
                                            // requested UUIDs.
                                            users.add(null);
                                        }
                                    }

                                    callback.onSuccess(users);
                                } catch (JSONException | IOException e) {
                                    callback.onError(new NetworkError(e.getLocalizedMessage()));
                                }
                            } else {
                                // Here the HTTP status is passed along with the message, so
                                // callers can tell status codes apart.
                                callback.onError(new NetworkError("Failed to get user profile", response.code()));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            callback.onError(new NetworkError(t.getLocalizedMessage()));
                        }
                    });
        } catch (JSONException e) {
            // Reached only if building the request JSON fails; the request is then never sent.
            callback.onError(new NetworkError(e.getLocalizedMessage()));
        }
    }

    @Override
    public void getUserInfo(UUID uuid, UserInfoCallback callback) {
        // A cache hit calls back synchronously, before this method returns, whereas a miss calls
        // back later from the network call.
        if (usersCache.containsKey(uuid.toString())) {
            callback.onSuccess(usersCache.get(uuid.toString()));
            return;
        }

        mainApiService.userInfo(DorvoLia.siteDomain, String.valueOf(UUIDUtils.uuidToLong(uuid)), false, true)
                .enqueue(new Callback<UserInfoResponse>() {
                    @Override
                    public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            UserInfoResponse result = response.body();
                            // The fetched user is handed to the caller but is not stored in
                            // `usersCache`.
                            callback.onSuccess(result.result);
                        } else {
                            callback.onError(new NetworkError("Failed to get user profile", response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void updateUserAvatar(byte[] data, UUID userUUID, UpdateUserAvatarCallback callback) {
        // The avatar is sent for the signed-in user's numeric `id` taken from the session; with no
        // session user, no request is made.
        UserResponse user = SessionManager.getInstance().getCurrentUser();
        if (user == null) {
            callback.onError(new NetworkError("No current user"));
            return;
        }

        // The image bytes go in a form part named "avatar" that also carries the file name
        // "avatar".
        MultipartBody.Part file = MultipartBody.Part.createFormData(
                "avatar",
                "avatar",
                RequestBody.create(MediaType.parse("multipart/form-data"), data)
        );

        // The text "patch" travels as its own form part next to the file, in the same multipart
        // request.
        RequestBody method = RequestBody.create(MediaType.parse("multipart/form-data"), "patch");

        mainApiService.updateUserAvatar(DorvoLia.siteDomain, String.valueOf(user.id), method, file, false, true)
                .enqueue(new Callback<UserInfoResponse>() {
                    @Override
                    public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            UserInfoResponse result = response.body();
                            // Drops any cached copy for the updated user so a later `getUserInfo`
                            // does not serve the old profile.
                            usersCache.remove(result.result.uuid);
                            callback.onSuccess(result.result);
                        } else {
                            callback.onError(new NetworkError("Failed to update avatar"));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void updateUserEmailNotifications(boolean emailNotificationsEnabled, UpdateUserCallback callback) {
        UserResponse user = SessionManager.getInstance().getCurrentUser();
        if (user == null) {
            // As in the avatar update, a missing session user is reported through onError.
            callback.onError(new NetworkError("No current user"));
            return;
        }

        // The boolean maps to the server's cadence values: true sends "immediately" and false
        // sends "never".
        String notifyCadence = emailNotificationsEnabled ? "immediately" : "never";
        UpdateUserRequest requestBody = new UpdateUserRequest(notifyCadence);

        mainApiService.updateUser(DorvoLia.siteDomain, String.valueOf(user.id), requestBody, false, true)
                .enqueue(new Callback<UserInfoResponse>() {
                    @Override
                    public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            UserInfoResponse result = response.body();
                            // The server's updated user replaces the session's current user, so
                            // later reads of the session see the new notification setting.
                            SessionManager.getInstance().setCurrentUser(result.result);
                            usersCache.remove(result.result.uuid);
                            callback.onSuccess(result.result);
                        } else {
                            callback.onError(new NetworkError("Failed to update email notifications"));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                        callback.onError(new NetworkError(t.getLocalizedMessage()));
                    }
                });
    }
}
