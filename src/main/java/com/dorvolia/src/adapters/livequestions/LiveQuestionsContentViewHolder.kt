/*
 * Binds one live-questions item into a row, setting most views' text, visibility and taps anew on
 * each bind. The caller supplies the indent, whether the author is a host, the author, and the
 * flags for a pending reaction, replying, dislikes and hidden reported content. The holder adds
 * only the moderator check, taken from the session's current user. Taps report the content's UUID,
 * or the author's UUID for the avatar, to the listener, and the holder changes no state itself.
 */
package com.dorvolia.src.adapters.livequestions

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.model.network.authentication.UserResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsAction
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentResponse
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContentType
import com.dorvolia.src.model.network.livequestions.LiveQuestionsState
import com.dorvolia.src.services.auth.SessionManager
import com.dorvolia.src.services.translations.StringKey
import com.dorvolia.src.utils.DateUtils
import com.dorvolia.src.view.VFImageView
import com.dorvolia.src.view.VFTextView
import com.dorvolia.src.view.VFUserAvatarView
import com.viafoura.dorvolia.R

/**
 * A question, answer, reply or announcement row: its author (a host's badge), time, text, likes and
 * dislikes, reply and answer actions, and for a moderator the approve/spam/violation actions of
 * content that awaits moderation. A reported content hidden from the reader shows only a toggle.
 */
internal class LiveQuestionsContentViewHolder(
    itemView: View,
    private val listener: LiveQuestionsAdapter.LiveQuestionsViewHolderListener,
) : RecyclerView.ViewHolder(itemView) {
    private val avatarView: VFUserAvatarView = itemView.findViewById(R.id.lq_row_avatar_view)
    private val avatarPhoto: ImageView = itemView.findViewById(R.id.lq_row_avatar_photo)
    private val nameView: VFTextView = itemView.findViewById(R.id.lq_row_name)
    private val badgeView: VFTextView = itemView.findViewById(R.id.lq_row_badge)
    private val dateView: VFTextView = itemView.findViewById(R.id.lq_row_date)
    private val optionsView: VFImageView = itemView.findViewById(R.id.lq_row_options)
    private val contentView: VFTextView = itemView.findViewById(R.id.lq_row_content)
    private val reportedView: VFTextView = itemView.findViewById(R.id.lq_row_reported)
    private val actions: View = itemView.findViewById(R.id.lq_row_actions)
    private val likeImage: VFImageView = itemView.findViewById(R.id.lq_row_like_image)
    private val likeView: VFTextView = itemView.findViewById(R.id.lq_row_like)
    private val dislikeImage: VFImageView = itemView.findViewById(R.id.lq_row_dislike_image)
    private val dislikeView: VFTextView = itemView.findViewById(R.id.lq_row_dislike)
    private val replyView: VFTextView = itemView.findViewById(R.id.lq_row_reply)
    private val answerView: VFTextView = itemView.findViewById(R.id.lq_row_answer)
    private val moderation: View = itemView.findViewById(R.id.lq_row_moderation)
    private val approveView: VFTextView = itemView.findViewById(R.id.lq_row_approve)
    private val spamView: VFTextView = itemView.findViewById(R.id.lq_row_spam)
    private val violationView: VFTextView = itemView.findViewById(R.id.lq_row_violation)

    fun bind(
        content: LiveQuestionsContentResponse,
        indentLevel: Int,
        isHost: Boolean,
        actor: UserResponse?,
        parentActor: UserResponse?,
        isReactionPending: Boolean,
        canReply: Boolean,
        isDislikeEnabled: Boolean,
        isReportedContentHidden: Boolean,
    ) {
        val density = itemView.context.resources.displayMetrics.density
        // Left padding grows by 28dp per indent level from a 12dp base, converted with the screen
        // density. For example, level 1 at density 2.0 gives (12 + 28) × 2 = 80 pixels.
        itemView.setPadding(((12 + indentLevel * 28) * density).toInt(), itemView.paddingTop, itemView.paddingRight, itemView.paddingBottom)
        val uuid = content.contentUUID
        // A null current user counts as not a moderator.
        val isModerator = SessionManager.getInstance().currentUser?.isModOrAdmin == true

        // The avatar view is only set up when an author is given, while the photo binding receives
        // the author even when it is null.
        actor?.let { avatarView.setupForUser(it, 0f) }
        LiveQuestionsAvatarPhoto.bind(avatarPhoto, actor)
        avatarView.setOnClickListener { listener.onAvatarClicked(content.actorUUID) }
        nameView.text = actor?.name ?: ""
        // A host badge wins over the answer label; other content gets an empty badge, which the
        // next line hides.
        badgeView.text = when {
            isHost -> text(StringKey.liveQuestionsHostLabel)
            content.contentType == LiveQuestionsContentType.ANSWER -> "Answer"
            else -> ""
        }
        badgeView.visibility = if (badgeView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        dateView.text = DateUtils.getRelativeTimeStamp(content.dateCreated)
        optionsView.setOnClickListener { listener.onOptionsClicked(uuid, it) }

        // A reported content hidden from the reader shows only the toggle that shows it again.
        val reported = content.actions.contains(LiveQuestionsAction.FLAG)
        // Moderators never see the toggle. For other readers it shows only on reported content,
        // and its label offers the opposite of the current hidden state.
        reportedView.visibility = if (reported && !isModerator) View.VISIBLE else View.GONE
        reportedView.text = text(if (isReportedContentHidden) StringKey.showReportedContent else StringKey.hideReportedContent)
        // The toggle only reports the UUID; the next bind shows whatever hidden state the caller
        // then passes.
        reportedView.setOnClickListener { listener.onReportedToggleClicked(uuid) }
        // The text and the actions container both follow isReportedContentHidden alone, as the
        // caller passes it.
        contentView.visibility = if (isReportedContentHidden) View.GONE else View.VISIBLE
        contentView.text = content.content
        actions.visibility = if (isReportedContentHidden) View.GONE else View.VISIBLE

        likeView.text = content.totalLikes.toString()
        // Full opacity marks the reader's own reaction, read from LIKE or DISLIKE in the actions;
        // otherwise the icon is drawn at half opacity.
        likeImage.alpha = if (content.actions.contains(LiveQuestionsAction.LIKE)) 1f else 0.5f
        dislikeView.text = content.totalDislikes.toString()
        dislikeImage.alpha = if (content.actions.contains(LiveQuestionsAction.DISLIKE)) 1f else 0.5f
        dislikeImage.visibility = if (isDislikeEnabled) View.VISIBLE else View.GONE
        // The count follows its icon, so turning dislikes off hides both.
        dislikeView.visibility = dislikeImage.visibility
        // While a like or dislike is on its way, a second tap is not taken.
        likeImage.isEnabled = !isReactionPending
        dislikeImage.isEnabled = !isReactionPending
        likeImage.setOnClickListener { listener.onLikeClicked(uuid) }
        likeView.setOnClickListener { listener.onLikeClicked(uuid) }
        dislikeImage.setOnClickListener { listener.onDislikeClicked(uuid) }
        dislikeView.setOnClickListener { listener.onDislikeClicked(uuid) }

        replyView.text = text(StringKey.replyAction)
        replyView.visibility = if (canReply) View.VISIBLE else View.GONE
        replyView.setOnClickListener { listener.onReplyClicked(uuid) }
        // A host or moderator answers a question.
        val canAnswer = canReply && content.contentType == LiveQuestionsContentType.QUESTION && isModerator
        answerView.text = "Answer"
        answerView.visibility = if (canAnswer) View.VISIBLE else View.GONE
        answerView.setOnClickListener { listener.onAnswerClicked(uuid) }

        // Content awaiting moderation, disabled or marked as spam all count as awaiting here, and
        // the moderation bar shows only to moderators.
        val awaiting = content.state == LiveQuestionsState.AWAITING_MODERATION || content.state == LiveQuestionsState.DISABLED ||
            content.state == LiveQuestionsState.SPAM
        moderation.visibility = if (awaiting && isModerator) View.VISIBLE else View.GONE
        approveView.text = "Approve"
        approveView.setOnClickListener { listener.onApproveClicked(uuid) }
        spamView.text = text(StringKey.spam)
        spamView.setOnClickListener { listener.onSpamClicked(uuid) }
        violationView.text = "Violation"
        violationView.setOnClickListener { listener.onViolationClicked(uuid) }
    }

    /**
     * Looks the key up in the translations service on each call.
     */
    private fun text(key: StringKey): String = DorvoLia.translationsService.getLocalizedString(key)
}
