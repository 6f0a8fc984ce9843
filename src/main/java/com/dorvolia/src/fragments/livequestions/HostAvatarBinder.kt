/*
 * Fills a host avatar view and its photo overlay from the signed-in session user; with no current
 * user it returns at once and leaves both views untouched.
 */
package com.dorvolia.src.fragments.livequestions

import android.widget.ImageView
import com.dorvolia.src.adapters.livequestions.LiveQuestionsAvatarPhoto
import com.dorvolia.src.services.auth.SessionManager
import com.dorvolia.src.view.VFUserAvatarView

internal object HostAvatarBinder : ((VFUserAvatarView, ImageView) -> Unit) {
    override fun invoke(avatarView: VFUserAvatarView, avatarPhoto: ImageView) {
        val user = SessionManager.getInstance().currentUser ?: return
        avatarView.setupForUser(user, 0f)
        LiveQuestionsAvatarPhoto.bind(avatarPhoto, user)
    }
}
