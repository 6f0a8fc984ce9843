// Stand-in for the Viafoura comments SDK's new comment fragment (see DorvoLia.kt): writes, replies to
// or edits a comment of its container in the comment store (CommentsStore) for the signed-in user, and
// asks the host to sign the user in first; only the members the app calls.
package com.dorvolia.src.fragments.newcomment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.fragments.previewcomments.vfText
import com.dorvolia.src.interfaces.VFActionsInterface
import com.dorvolia.src.interfaces.VFCustomUIInterface
import com.dorvolia.src.model.local.VFActionData
import com.dorvolia.src.model.local.VFActionType
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.local.VFAuthPromptType
import com.dorvolia.src.model.local.VFCustomViewType
import com.dorvolia.src.model.local.VFNewCommentAction
import com.dorvolia.src.model.local.VFNewCommentAction.VFNewCommentActionType
import com.dorvolia.src.model.local.VFSettings
import com.dorvolia.src.model.local.VFTheme
import com.dorvolia.src.services.liveComments.CommentsStore
import com.dorvolia.src.services.liveComments.StoredComment
import java.util.UUID

class VFNewCommentFragment : Fragment() {
    private lateinit var action: VFNewCommentAction
    private var containerId = ""
    private var articleMetadata: VFArticleMetadata? = null
    private var settings: VFSettings? = null
    private var theme = VFTheme.light
    private var actionCallback: VFActionsInterface? = null
    private var customUICallback: VFCustomUIInterface? = null

    companion object {
        @JvmStatic
        fun newInstance(action: VFNewCommentAction, containerId: String, articleMetadata: VFArticleMetadata, settings: VFSettings) =
            VFNewCommentFragment().also {
                it.action = action
                it.containerId = containerId
                it.articleMetadata = articleMetadata
                it.settings = settings
            }
    }

    fun setActionCallback(callback: VFActionsInterface) { actionCallback = callback }

    fun setCustomUICallback(callback: VFCustomUIInterface) { customUICallback = callback }

    fun setTheme(theme: VFTheme) { this.theme = theme }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val target = CommentsStore.comments(containerId).firstOrNull { it.contentUUID == action.content }
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ctx.vfText(articleMetadata?.title.orEmpty(), theme, settings, bold = true))
        if (action.type == VFNewCommentActionType.reply && target != null) {
            root.addView(ctx.vfText("Replying to ${target.userName}", theme, settings))
        }
        val input = EditText(ctx).apply { if (action.type == VFNewCommentActionType.edit) setText(target?.content) }
        root.addView(input)
        root.addView(ctx.vfText("Post", theme, settings, bold = true).apply { setOnClickListener { post(input.text.toString().trim()) } })
        customUICallback?.customizeView(theme, VFCustomViewType.postBackgroundView, root)
        return root
    }

    private fun post(text: String) {
        if (text.isEmpty()) return
        DorvoLia.auth().getUserLoginStatus { loggedIn, userUUID ->
            if (!loggedIn || userUUID == null) {
                actionCallback?.onNewAction(VFActionType.authPressed, VFActionData().apply { authPromptType = VFAuthPromptType.postContent })
                return@getUserLoginStatus
            }
            val content = action.content
            val posted = if (action.type == VFNewCommentActionType.edit && content != null) {
                CommentsStore.edit(containerId, content, text)
            } else {
                CommentsStore.add(containerId, StoredComment(userUUID, text, actorUUID = UUID.fromString(userUUID)))
            } ?: return@getUserLoginStatus
            val type = if (action.type == VFNewCommentActionType.reply) VFActionType.replyPosted else VFActionType.commentPosted
            actionCallback?.onNewAction(type, VFActionData().apply { contentUUID = posted.contentUUID })
        }
    }
}
