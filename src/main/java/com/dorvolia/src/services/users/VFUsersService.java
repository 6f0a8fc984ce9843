/*
 * Declares the user requests of the SDK as asynchronous calls. Each request takes a callback
 * interface of its own, and its outcome arrives through that callback's onSuccess or onError, the
 * latter carrying a NetworkError. Most callbacks hand back a response object. UserMutedCallback
 * instead gives a plain flag, and UsersInfoCallback gives a list of profiles. The three
 * profile-changing or profile-reading callbacks all deliver a single UserResponse.
 */
package com.dorvolia.src.services.users;

import android.util.Pair;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.users.mute.MuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UnmuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UserMutesResponse;

import java.util.List;
import java.util.UUID;

/** The site's users: their profiles, the current user's mutes, avatar and e-mail notifications. */
public interface VFUsersService {
    interface MuteUserCallback {
        void onSuccess(MuteUserResponse response);
        void onError(NetworkError error);
    }

    interface UnmuteUserCallback {
        void onSuccess(UnmuteUserResponse response);
        void onError(NetworkError error);
    }

    interface UserMutesCallback {
        void onSuccess(UserMutesResponse response);
        void onError(NetworkError error);
    }

    /**
     * Reports a boolean rather than a response object, so the isUserMuted caller gets a yes or no
     * for the UUID it passed.
     */
    interface UserMutedCallback {
        void onSuccess(boolean isMuted);
        void onError(NetworkError error);
    }

    interface UsersInfoCallback {
        void onSuccess(List<UserResponse> users);
        void onError(NetworkError error);
    }

    interface UserInfoCallback {
        void onSuccess(UserResponse user);
        void onError(NetworkError error);
    }

    interface UpdateUserAvatarCallback {
        void onSuccess(UserResponse user);
        void onError(NetworkError error);
    }

    interface UpdateUserCallback {
        void onSuccess(UserResponse user);
        void onError(NetworkError error);
    }

    void initialize();

    void muteUser(UUID mutedUserUUID, MuteUserCallback callback);

    void unmuteUser(UUID mutedUserUUID, UnmuteUserCallback callback);

    void getUserMutes(String filters, UserMutesCallback callback);

    /**
     * Takes a filter string alongside the UUID to look for, and answers only with the boolean of
     * UserMutedCallback.
     */
    void isUserMuted(String mutedFilters, UUID mutedUserUUID, UserMutedCallback callback);

    /**
     * Each entry pairs a user's UUID with a String. The answer arrives as one list of UserResponse
     * through UsersInfoCallback.
     */
    void getUsersInfo(List<Pair<UUID, String>> usersUUID, UsersInfoCallback callback);

    void getUserInfo(UUID uuid, UserInfoCallback callback);

    /**
     * The avatar goes as raw bytes, together with the UUID of the user it belongs to. The updated
     * profile returns through UpdateUserAvatarCallback.
     */
    void updateUserAvatar(byte[] data, UUID userUUID, UpdateUserAvatarCallback callback);

    /**
     * Takes no user id, unlike updateUserAvatar, only the new on/off value.
     */
    void updateUserEmailNotifications(boolean emailNotificationsEnabled, UpdateUserCallback callback);
}
