/*
 * Carries a user account as read from JSON by Gson: each field names its JSON key through
 * @SerializedName and is marked @Expose for a Gson set to include only exposed fields. Fields are
 * boxed or object types, so a key missing from the JSON leaves its field null. The helper methods
 * derive ban and role checks from banLevel and userPrivilege, and Serializable lets the object
 * pass through Java serialization.
 */
package com.dorvolia.src.model.network.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;


public class UserResponse implements Serializable {

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("email_pending")
    public String emailPending;

    @Expose
    @SerializedName("username_pending")
    public String usernamePending;

    @Expose
    @SerializedName("ban_level")
    public BanLevel banLevel;

    @Expose
    @SerializedName("subscriber_count")
    public Long subscriberCount;

    @Expose
    @SerializedName("uuid")
    public String uuid;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * Unlike most keys here, lastIp and isNewUser are camelCase in the JSON, so these serialized
     * names must stay as written to match.
     */
    @Expose
    @SerializedName("lastIp")
    public String lastIp;

    @Expose
    @SerializedName("date_created")
    public Long dateCreated;

    @Expose
    @SerializedName("pic_small_pending")
    public String picSmallPending;

    @Expose
    @SerializedName("pic_large_pending")
    public String picLargePending;

    @Expose
    @SerializedName("social_login_provider")
    public String socialLoginProvider;

    @Expose
    @SerializedName("user_privilege")
    public UserPrivilege userPrivilege;

    @Expose
    @SerializedName("pic_small")
    public String picSmall;

    @Expose
    @SerializedName("badge_trusted")
    public Integer badgeTrusted;

    @Expose
    @SerializedName("pic_large")
    public String picLarge;

    @Expose
    @SerializedName("processing_status")
    public String processingStatus;

    @Expose
    @SerializedName("social_login_id")
    public String socialLoginId;

    @Expose
    @SerializedName("username_moderation_status")
    public String usernameModerationStatus;

    @Expose
    @SerializedName("avatar_moderation_status")
    public AvatarModerationStatus avatarModerationStatus;

    @Expose
    @SerializedName("email_verification_status")
    public String emailVerificationStatus;

    @Expose
    @SerializedName("email_notice_frequency")
    public String emailNoticeFrequency;

    @Expose
    @SerializedName("custom_badges")
    public List<CustomBadge> customBadges;

    @Expose
    @SerializedName("isNewUser")
    public Boolean isNewUser;

    public String getName() {
        return name;
    }

    /**
     * True only for the hide ban level; a null banLevel gives false.
     */
    public boolean isHiddenBanned() {
        return this.banLevel != null && this.banLevel == BanLevel.hide;
    }

    /**
     * Both local and global moderator count; a null privilege matches neither value and gives
     * false, as it does in isAdmin.
     */
    public boolean isModerator() {
        return userPrivilege == UserPrivilege.moderator
                || userPrivilege == UserPrivilege.global_moderator;
    }

    public boolean isAdmin() {
        return userPrivilege == UserPrivilege.administrator
                || userPrivilege == UserPrivilege.global_administrator;
    }

    /**
     * True for any admin or moderator privilege, so a null privilege still yields false.
     */
    public boolean isModOrAdmin() {
        return isAdmin() || isModerator();
    }

}
