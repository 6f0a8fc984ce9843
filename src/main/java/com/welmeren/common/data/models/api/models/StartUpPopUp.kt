/*
 * Holds the startup pop-up settings read from JSON, where each @SerializedName gives the JSON key
 * for a property. The settings cover on/off switches, images, text sizes, offsets, colours,
 * localisation keys and deeplinks, often in separate portrait, landscape and TV or big-screen
 * variants. The class adds no behaviour beyond its fields, so reading code picks the variant that
 * fits the current screen. Because it implements java.io.Serializable, a whole instance can go
 * through Java serialization, and every property type used here supports that.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so on the JVM Kotlin also generates a no-argument
 * constructor. A reflective reader such as Gson can build the object through it, so any key
 * missing from the JSON keeps the default shown here. For example, JSON holding only
 * "startup_popup_enabled": true yields popUpEnabled true, popUpFrequencyInHours -1 and
 * imagePortrait "". The two frequency caps are nullable Int values. A key sent as JSON null
 * therefore leaves null, which reading code can tell apart from the -1 left by an absent key.
 */
data class StartUpPopUp(
    @SerializedName("startup_popup_frequency_cap_in_hours")
    val popUpFrequencyInHours: Int? = -1,
    @SerializedName("startup_popup_frequency_cap_in_hours_tv_screens")
    val popUpFrequencyInHoursTv: Int? = -1,
    @SerializedName("startup_popup_enabled")
    val popUpEnabled: Boolean = false,
    @SerializedName("startup_popup_tv_enabled")
    val popUpTvEnabled: Boolean = false,
    @SerializedName("exclude_loggedin_users_enabled")
    val excludeLoggedInUsersEnabled: Boolean = false,
    @SerializedName("statup_popup_exit_option_enabled")
    val exitOptionEnabled: Boolean = false,
    @SerializedName("statup_popup_existing_signin_enabled")
    val existingSignInEnabled: Boolean = false,
    @SerializedName("title_text_display_enabled")
    val titleEnabled: Boolean = false,
    @SerializedName("description_text_display_enabled")
    val descriptionEnabled: Boolean = false,
    @SerializedName("image_portrait")
    val imagePortrait: String = "",
    @SerializedName("image_landscape")
    val imageLandscape: String = "",
    @SerializedName("image_landscape_tv_screens")
    val imageTv: String = "",
    @SerializedName("title_text_size_portrait_android")
    val titleTextSizePortrait: String = "",
    @SerializedName("title_text_size_landscape_android")
    val titleTextSizeLandscape: String = "",
    @SerializedName("description_text_size_portrait_android")
    val descriptionTextSizePortrait: String = "",
    @SerializedName("description_text_size_landscape_android")
    val descriptionTextSizeLandscape: String = "",
    @SerializedName("title_text_colour")
    val titleTextColour: String = "#000000",
    @SerializedName("other_text_colours")
    val otherTextColours: String = "#000000",
    @SerializedName("cta_button_text_colour")
    val ctaButtonTextColour: String = "#000000",
    @SerializedName("cta_button_colour")
    val ctaButtonColour: String = "#000000",
    @SerializedName("bigscreen_exit_button__text_colour")
    val bigScreenExitButtonTextColour: String = "#000000",
    @SerializedName("bigscreen_exit_button_colour")
    val bigScreenExitButtonColour: String = "#000000",
    @SerializedName("title_localisation_key_android")
    val titleLocalisationKey: String = "",
    @SerializedName("description_localisation_key_android")
    val descriptionLocalisationKey: String = "",
    @SerializedName("cta_button_text_localisation_key_android")
    val ctaButtonLocalisationKey: String = "",
    @SerializedName("cancel_button_text_localisation_key_android_bigscreen")
    val cancelButtonLocalisationKey: String = "",
    @SerializedName("existing_user_signin_button_localisation_key_android_bigscreen")
    val bigScreenExistingUserSignInLocalisationKey: String = "",
    @SerializedName("already_subscriber_localisation_key_android")
    val alreadySubscriberLocalisationKey: String = "",
    @SerializedName("signin_localisation_key_android")
    val signInLocalisationKey: String = "",
    @SerializedName("title_text_portrait_offset_from_top")
    val titleOffsetPortrait: String = "",
    @SerializedName("title_text_landscape_offset_from_top")
    val titleOffsetLandscape: String = "",
    @SerializedName("description_text_portrait_offset_from_top")
    val descriptionOffsetPortrait: String = "",
    @SerializedName("description_text_landscape_offset_from_top")
    val descriptionOffsetLandscape: String = "",
    @SerializedName("cta_button_deeplink_url_android")
    val ctaButtonDeeplink: String = "",
    @SerializedName("cta_button_deeplink_url_androidtv_firetv")
    val ctaButtonDeeplinkTv: String = "",
) : Serializable
