// Stand-in for the Viafoura comments SDK's preview comments fragment (see DorvoLia.kt): the comments
// stored for its container, a page at a time, with the featured / all filter once the container
// holds editors' picks and enough comments, the write prompt, a reply link and the author names that
// open their profiles; only the members the app calls.
package com.dorvolia.src.fragments.previewcomments

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorvolia.src.interfaces.VFActionsInterface
import com.dorvolia.src.interfaces.VFCustomUIInterface
import com.dorvolia.src.model.local.VFActionData
import com.dorvolia.src.model.local.VFActionType
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.local.VFCommentsContainerType
import com.dorvolia.src.model.local.VFCustomViewType
import com.dorvolia.src.model.local.VFNewCommentAction
import com.dorvolia.src.model.local.VFNewCommentAction.VFNewCommentActionType
import com.dorvolia.src.model.local.VFOpenProfileAction
import com.dorvolia.src.model.local.VFSettings
import com.dorvolia.src.model.local.VFSortType
import com.dorvolia.src.model.local.VFTheme
import com.viafoura.dorvolia.R
import java.util.UUID

class VFPreviewCommentsFragment : Fragment() {
    private var containerId = ""
    private var settings: VFSettings? = null
    private var pageSize = 10
    private var sortType = VFSortType.newest
    private var featuredTabThreshold = 0
    private var focusContent: UUID? = null
    private var theme = VFTheme.light
    private var actionCallback: VFActionsInterface? = null
    private var customUICallback: VFCustomUIInterface? = null
    private lateinit var viewModel: PreviewCommentsViewModel
    private var shown = 0
    private var allComments = false

    companion object {
        @JvmStatic
        fun newInstance(
            containerId: String,
            articleMetadata: VFArticleMetadata,
            settings: VFSettings,
            pageSize: Int,
            sortType: VFSortType,
            replySize: Int,
            featuredTabThreshold: Int,
            sectionUUID: UUID?,
            type: VFCommentsContainerType,
            syndicationKey: String?,
        ) = VFPreviewCommentsFragment().also {
            it.containerId = containerId
            it.settings = settings
            it.pageSize = pageSize
            it.shown = pageSize
            it.sortType = sortType
            it.featuredTabThreshold = featuredTabThreshold
        }
    }

    fun setFocusContent(contentUUID: UUID) { focusContent = contentUUID }

    fun setActionCallback(callback: VFActionsInterface) { actionCallback = callback }

    fun setCustomUICallback(callback: VFCustomUIInterface) { customUICallback = callback }

    fun setTheme(theme: VFTheme) { this.theme = theme }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = PreviewCommentsViewModel(containerId, sortType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        viewModel.onChanged = { render(list) }
        render(list)
        customUICallback?.customizeView(theme, VFCustomViewType.previewBackgroundView, list)
        return ScrollView(requireContext()).apply { addView(list) }
    }

    override fun onDestroy() {
        viewModel.close()
        super.onDestroy()
    }

    private fun render(root: LinearLayout) {
        val ctx = root.context
        root.removeAllViews()
        val all = viewModel.comments()
        val picked = all.filter { it.isPicked }
        val filtered = picked.isNotEmpty() && all.size >= featuredTabThreshold
        root.addView(ctx.vfText("Comments (${all.size})", theme, settings, bold = true))
        if (filtered) {
            val row = LinearLayout(ctx).apply { id = R.id.preview_comments_filters }
            row.addView(pill(ctx, "Featured Comments", !allComments).apply { id = R.id.preview_comments_featured; setOnClickListener { allComments = false; render(root) } })
            row.addView(pill(ctx, "All Comments", allComments).apply {
                id = R.id.preview_comments_allcomments
                val holder = FrameLayout(ctx).apply { id = R.id.all_comments_holder; setOnClickListener { allComments = true; render(root) } }
                getChildAt(0).let { removeView(it); holder.addView(it) }
                addView(holder)
            })
            root.addView(row)
        }
        root.addView(LinearLayout(ctx).apply {
            id = R.id.preview_comments_write_holder_card
            addView(ctx.vfText("Write a new comment?", theme, settings))
            setOnClickListener { newComment(VFNewCommentAction(VFNewCommentActionType.create)) }
        })
        if (viewModel.someoneTyping) root.addView(ctx.vfText("Someone is writing…", theme, settings))
        val visible = (if (filtered && !allComments) picked else all).sortedByDescending { it.contentUUID == focusContent }
        if (visible.isEmpty()) root.addView(ctx.vfText("Be the first to comment.", theme, settings))
        visible.take(shown).forEach { comment ->
            root.addView(ctx.vfText(comment.userName, theme, settings, bold = true).apply {
                setOnClickListener {
                    actionCallback?.onNewAction(VFActionType.openProfilePressed, VFActionData().apply { openProfileAction = VFOpenProfileAction(comment.actorUUID) })
                }
            })
            root.addView(ctx.vfText(comment.content, theme, settings))
            root.addView(ctx.vfText("Reply", theme, settings).apply {
                setOnClickListener { newComment(VFNewCommentAction(VFNewCommentActionType.reply).apply { content = comment.contentUUID }) }
            })
        }
        if (visible.size > shown) {
            root.addView(ctx.vfText("See more comments", theme, settings).apply { setOnClickListener { shown += pageSize; render(root) } })
        }
    }

    private fun newComment(action: VFNewCommentAction) =
        actionCallback?.onNewAction(VFActionType.writeNewCommentPressed, VFActionData().apply { newCommentAction = action })

    private fun pill(ctx: Context, label: String, selected: Boolean) = LinearLayout(ctx).apply {
        val primary = settings?.colors?.colorPrimary ?: Color.DKGRAY
        background = GradientDrawable().apply { cornerRadius = 40f; setColor(if (selected) primary else Color.TRANSPARENT) }
        addView(ctx.vfText(label, theme, settings).apply { setTextColor(if (selected) Color.WHITE else primary) })
    }
}

/** A text in the settings' font and the theme's text colour. */
internal fun Context.vfText(text: String, theme: VFTheme, settings: VFSettings?, bold: Boolean = false) = TextView(this).apply {
    this.text = text
    setPadding(24, 12, 24, 12)
    setTextColor(if (theme == VFTheme.dark) Color.WHITE else Color.BLACK)
    val font = if (bold) settings?.fonts?.fontBold else settings?.fonts?.fontRegular
    typeface = font ?: if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}
