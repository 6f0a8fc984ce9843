/*
 * Keeps the viewer's livestream username and the callbacks a host registers, with the name itself
 * held in a username storage object. Creating an instance clears the storage's customized-username
 * flag. updateUsername writes the name, sets the customized and by-user flags, then broadcasts the
 * name through UpdateUsernameObserver. The two trigger checks can only return true once that
 * customized flag is set again, combining it with the caller's comparison result and error text.
 * The setters just store listener references, and passing null clears one.
 */
package com.zendevia.player.pager.livestreamplayer.internal

import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.Livestream.OnGiveawayTermsAndConditionsClickListener
import com.zendevia.player.pager.livestreamplayer.Livestream.OnInteractionListener
import com.zendevia.player.pager.livestreamplayer.Livestream.OnLinkClickListener
import com.zendevia.player.pager.livestreamplayer.Livestream.OnUpdateUsernameListener
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameObserver

@Suppress("TooManyFunctions")
internal class LivestreamImpl(
    private val usernameStorage: LivestreamUsernameStorage,
) : Livestream {
    /**
     * Internal so other classes in the module can read and invoke the registered callbacks; null
     * means nothing is registered.
     */
    internal var interactionListener: OnInteractionListener? = null
    internal var linkClickListener: OnLinkClickListener? = null
    internal var giveawayTermsAndConditionsClickListener: OnGiveawayTermsAndConditionsClickListener? = null
    internal var updateUsernameListener: OnUpdateUsernameListener? = null

    init {
        // Runs on every construction, so a flag left in storage by an earlier instance cannot make
        // the trigger checks fire before updateUsername is called on this one.
        usernameStorage.markCustomizedUsername(false)
    }

    // region Getters
    override val username: String
        get() = usernameStorage.getUsername().orEmpty()
    // endregion

    // region Setters
    override fun setOnGiveawayTermsAndConditionsClickListener(listener: OnGiveawayTermsAndConditionsClickListener?) {
        giveawayTermsAndConditionsClickListener = listener
    }

    override fun setOnInteractionListener(listener: OnInteractionListener?) {
        interactionListener = listener
    }

    override fun setOnLinkClicked(listener: OnLinkClickListener?) {
        linkClickListener = listener
    }

    override fun setOnUpdateUsernameListener(listener: OnUpdateUsernameListener?) {
        updateUsernameListener = listener
    }
    // endregion

    // region Actions
    override fun updateUsername(username: String) {
        usernameStorage.setUsername(username)
        usernameStorage.markCustomizedUsername(true)
        usernameStorage.setUpdateUsernameByUser(true)
        // Storage and both flags are written before the broadcast, so the customized flag is
        // already set when the notification goes out.
        UpdateUsernameObserver.notifyUpdateUsername(username)
    }

    override fun updateUsernameConfiguration(config: Livestream.UsernameConfiguration) {
        UpdateUsernameObserver.notifyUpdateUsernameConfig(config)
    }
    // endregion

    // region Triggers
    fun isUpdateUsernameError(
        isSame: Boolean,
        error: String?,
    ): Boolean {
        // All three conditions must hold: flag true, isSame false, error "x" gives true; with the
        // flag false the result is always false.
        return usernameStorage.isMarkCustomizedUsername() && !isSame && error != null
    }

    fun isUpdateUsernameSuccess(
        isSame: Boolean,
        error: String?,
    ): Boolean {
        // Not the negation of the error check: isSame true with a non-null error makes both checks
        // return false.
        return usernameStorage.isMarkCustomizedUsername() && isSame && error == null
    }
    // endregion
}
