// Stand-in for the Viafoura comments SDK's profile fragment (see DorvoLia.kt): a commenter's name and
// the comments the comment store (CommentsStore) holds from them, with a close button; no follows are
// kept, so the feed presentation shows the same; only the members the app calls.
package com.dorvolia.src.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.dorvolia.src.fragments.previewcomments.vfText
import com.dorvolia.src.interfaces.VFActionsInterface
import com.dorvolia.src.interfaces.VFCustomUIInterface
import com.dorvolia.src.model.local.VFActionType
import com.dorvolia.src.model.local.VFCustomViewType
import com.dorvolia.src.model.local.VFProfilePresentationType
import com.dorvolia.src.model.local.VFSettings
import com.dorvolia.src.model.local.VFTheme
import com.dorvolia.src.services.liveComments.CommentsStore
import java.util.UUID

class VFProfileFragment : Fragment() {
    private lateinit var userUUID: UUID
    private var settings: VFSettings? = null
    private var theme = VFTheme.light
    private var actionCallback: VFActionsInterface? = null
    private var customUICallback: VFCustomUIInterface? = null

    companion object {
        @JvmStatic
        fun newInstance(userUUID: UUID, presentationType: VFProfilePresentationType, settings: VFSettings) =
            VFProfileFragment().also {
                it.userUUID = userUUID
                it.settings = settings
            }
    }

    fun setActionCallback(callback: VFActionsInterface) { actionCallback = callback }

    fun setCustomUICallback(callback: VFCustomUIInterface) { customUICallback = callback }

    fun setTheme(theme: VFTheme) { this.theme = theme }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val comments = CommentsStore.byUser(userUUID).sortedByDescending { it.time }
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ctx.vfText("Close", theme, settings).apply {
            setOnClickListener { actionCallback?.onNewAction(VFActionType.closeProfilePressed, null) }
        })
        root.addView(ctx.vfText(comments.firstOrNull()?.userName.orEmpty(), theme, settings, bold = true))
        root.addView(ctx.vfText("${comments.size} comments", theme, settings))
        comments.forEach { root.addView(ctx.vfText(it.content, theme, settings)) }
        customUICallback?.customizeView(theme, VFCustomViewType.profileBackgroundView, root)
        return ScrollView(ctx).apply { addView(root) }
    }
}
