package com.zendevia.player.pager.livestreamplayer

import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.player.pager.livestreamplayer.internal.widget.WidgetType

/**
 * Livestream
 */
interface Livestream {

    /**
     * Livestream username of the viewer
     */
    val username: String

    /**
     * Set up [OnInteractionListener] to catch events related to the user
     */
    fun setOnInteractionListener(onInteractionListener: OnInteractionListener?)

    /**
     * Set up [OnLinkClickListener] to catch events related to clicking on a link by the user
     */
    fun setOnLinkClicked(onLinkClickListener: OnLinkClickListener?)

    /**
     * Set up [OnUpdateUsernameListener] to catch events related to updating user's username
     */
    fun setOnUpdateUsernameListener(onUpdateUsernameListener: OnUpdateUsernameListener?)

    /**
     * Set up [OnGiveawayTermsAndConditionsClickListener] to catch events related to clicking
     * on the Terms and Conditions in the giveaway widget by the user
     */
    fun setOnGiveawayTermsAndConditionsClickListener(onGiveawayTermsAndConditionsClickListener: OnGiveawayTermsAndConditionsClickListener?)

    /**
     * Update the username of the viewer
     */
    fun updateUsername(username: String)

    /**
     * Updates the username configuration, which determines whether the user is allowed to update username or keep it hidden
     *
     * The default configuration is editable & visible
     */
    fun updateUsernameConfiguration(usernameConfiguration: UsernameConfiguration)

    /**
     * Listener for user actions to the livestream
     */
    interface OnInteractionListener {

        /**
         * User is sending a message
         *
         * @param videoInfo current video
         * @param message chat message
         * @return A boolean indicating whether a message has been sent.
         */
        fun onUserSendMessage(videoInfo: VideoInfo, message: ChatMessage): Boolean

        /**
         * User is responding to an active question
         *
         * @param videoInfo current video
         * @param questionInteraction question
         *
         * @return A [Boolean] value indicating whether the user's response was successful or not.
         */
        fun onUserSubmitAnswerToQuestion(videoInfo: VideoInfo, questionInteraction: QuestionInteraction): Boolean

        /**
         * User is responding to an active poll
         *
         * @param videoInfo current video
         * @param pollInteraction the interaction to the poll
         * @return A boolean indicating whether a response has been submitted or not.
         */
        fun onUserSelectOptionForPoll(videoInfo: VideoInfo, pollInteraction: PollInteraction): Boolean

        /**
         * User is joining an active giveaway
         *
         * @param videoInfo current video
         * @param giveawayInteraction the interaction to the giveaway
         * @return A boolean indicating whether the entry was successful or not
         */
        fun onUserJoinGiveaway(videoInfo: VideoInfo, giveawayInteraction: GiveawayInteraction): Boolean

        /**
         * User sent a like
         *
         * @param videoInfo current video
         * @return A [Boolean] indicating whether the like was successfully sent.
         */
        fun onUserSendLike(videoInfo: VideoInfo): Boolean
    }

    /**
     * Listener for user click to the links
     */
    interface OnLinkClickListener {

        /**
         * The event is triggered whenever the user taps on a link within the livestream
         *
         * @param title the title of the link that the user tapped on
         * @param url the URL associated with the link
         * @param videoInfo current video
         */
        fun onLinkClick(title: String, url: String, videoInfo: VideoInfo)
    }

    /**
     * Listener for user click to the Terms and Conditions link in the giveaway widget
     */
    interface OnGiveawayTermsAndConditionsClickListener {

        /**
         * The event is triggered whenever the user taps on the Terms and Conditions link in the giveaway widget
         *
         * @param widgetType the type of the widget which triggered the event
         * @param title the title of the link that the user tapped on
         * @param url the URL associated with the link
         * @param videoInfo current video
         */
        fun onGiveawayTermsAndConditionsClick(widgetType: WidgetType, title: String, url: String, videoInfo: VideoInfo)
    }

    /**
     * Listener for updating username events
     */
    interface OnUpdateUsernameListener {

        /**
         * The event is triggered whenever the username is updated successfully
         */
        fun onUsernameUpdateSuccessfully(videoInfo: VideoInfo, username: String)

        /**
         * The event is triggered whenever the username fails to be updated, allowing you to handle the failure accordingly.
         *
         * @param videoInfo current video.
         * @param username the new username
         * @param error the error message describing the reason for the failure.
         */
        fun onUsernameUpdateFailed(videoInfo: VideoInfo, username: String, error: String)
    }

    /**
     * Livestream username configuration
     */
    data class UsernameConfiguration(
        /**
         * Defines whether the user identity (e.g., username) can be edited.
         * Defaults to `true`.
         */
        val isEditable: Boolean = true,
        /**
         * Defines whether the user's identity information (e.g., username) should be hidden.
         * Defaults to `false` (identity will be shown).
         */
        val isHidden: Boolean = false
    )

    /**
     * Chat interaction
     */
    data class ChatMessage(
        val username: String,
        val messageId: String,
        val text: String
    )

    /**
     * Questions interaction
     */
    data class QuestionInteraction(
        val prompt: String
    )

    /**
     * Poll interaction
     */
    data class PollInteraction(
        val prompt: String
    )

    /**
     * Giveaway interaction
     */
    data class GiveawayInteraction(
        val name: String
    )
}
