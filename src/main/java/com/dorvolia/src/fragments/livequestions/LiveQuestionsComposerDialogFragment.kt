package com.dorvolia.src.fragments.livequestions

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.services.auth.SessionManager
import com.dorvolia.src.services.translations.StringKey

/**
 * Writes a question, a reply or a host's answer. The public fields are read in onCreateDialog, so
 * they are set before the dialog is shown. A signed-out reader's post goes to [onAuthRequired]
 * instead; a blank text posts nothing.
 */
class LiveQuestionsComposerDialogFragment : DialogFragment() {

    enum class Mode { QUESTION, REPLY, ANSWER }

    interface OnPostListener {
        fun onPost(text: String, announcement: Boolean, markAsAnswer: Boolean)
    }

    var mode: Mode = Mode.QUESTION
    var replyToAuthorName: String? = null
    var canUserModerate: Boolean = false
    var isCurrentUserHost: Boolean = false
    var canMarkAnswer: Boolean = false
    var isDarkTheme: Boolean = false
    var colorPrimary: Int = 0
    var maxCharLength: Int = 400
    var onAuthRequired: (() -> Unit)? = null
    var onPostListener: OnPostListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        val dp = ctx.resources.displayMetrics.density
        val layout = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((20 * dp).toInt(), (12 * dp).toInt(), (20 * dp).toInt(), 0)
        }
        val field = EditText(ctx).apply {
            hint = text(
                when (mode) {
                    Mode.QUESTION -> StringKey.liveQuestionsComposerQuestion
                    Mode.REPLY -> StringKey.liveQuestionsComposerReply
                    Mode.ANSWER -> StringKey.liveQuestionsComposerAnswer
                },
            )
            filters = arrayOf(InputFilter.LengthFilter(maxCharLength))
        }
        layout.addView(field)
        // A moderator or host may post a question as a pinned announcement.
        val announcement = CheckBox(ctx).apply { text = text(StringKey.liveQuestionsPostAsAnnouncement) }
        if (mode == Mode.QUESTION && (canUserModerate || isCurrentUserHost)) layout.addView(announcement)
        // A host's or moderator's reply to a question may be marked as its answer.
        val markAnswer = CheckBox(ctx).apply {
            text = "Mark as answer"
            isChecked = mode == Mode.ANSWER
        }
        if (canMarkAnswer) layout.addView(markAnswer)

        val title = when (mode) {
            Mode.QUESTION -> text(StringKey.liveQuestionsComposerQuestion)
            else -> replyToAuthorName?.let { "${text(StringKey.replyingTo)} $it" } ?: text(StringKey.liveQuestionsComposerReply)
        }
        val dialog = AlertDialog.Builder(ctx)
            .setTitle(title)
            .setView(layout)
            .setPositiveButton(text(StringKey.postAction), null)
            .setNegativeButton(text(StringKey.cancel), null)
            .create()
        // The positive button is replaced once shown, so a blank text keeps the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (!SessionManager.getInstance().isLoggedIn) {
                    dismiss()
                    onAuthRequired?.invoke()
                    return@setOnClickListener
                }
                val text = field.text?.toString()?.trim().orEmpty()
                if (text.isEmpty()) return@setOnClickListener
                dismiss()
                onPostListener?.onPost(text, announcement.isChecked && announcement.parent != null, markAnswer.isChecked && markAnswer.parent != null)
            }
        }
        return dialog
    }

    private fun text(key: StringKey): String = DorvoLia.translationsService.getLocalizedString(key)
}
