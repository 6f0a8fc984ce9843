/*
 * Shows an alert dialog for editing an event's title and its replying and pre-moderation toggles,
 * with every view built in code. The caller sets the initial values and onSaveListener before the
 * dialog is shown, because onCreateDialog reads the initial values once to prefill the fields.
 * Save trims the title and reports all three values only when the title is not blank. Cancel just
 * closes the dialog.
 */
package com.dorvolia.src.fragments.livequestions

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment

class LiveQuestionsConfigureDialog : DialogFragment() {

    interface OnSaveListener {
        fun onSave(title: String, replyingEnabled: Boolean, premoderationEnabled: Boolean)
    }

    /**
     * Nullable; with no listener set, Save closes the dialog and the entered values are dropped.
     */
    var onSaveListener: OnSaveListener? = null
    /**
     * Read only in onCreateDialog; later changes do not reach a dialog that is already built.
     */
    var initialTitle: String = ""
    var initialReplying: Boolean = true
    var initialPremod: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        // Density is kept fractional; each scaled value is converted to whole pixels.
        val dp = ctx.resources.displayMetrics.density

        val layout = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // With density 2.625, 20dp becomes 52px after conversion to whole pixels.
            setPadding((20 * dp).toInt(), (20 * dp).toInt(), (20 * dp).toInt(), (20 * dp).toInt())
        }

        // Title label + field
        val titleLabel = TextView(ctx).apply { text = "Title" }
        val titleField = EditText(ctx).apply {
            setText(initialTitle)
            hint = "Event title"
        }

        // Replying switch
        val replyingLabel = TextView(ctx).apply {
            text = "Enable Replies"
            setPadding(0, (12 * dp).toInt(), 0, 0)
        }
        val replyingSwitch = Switch(ctx).apply { isChecked = initialReplying }
        val replyingRow = LinearLayout(ctx).apply {
            orientation = LinearLayout.HORIZONTAL
            // Zero width with weight 1 makes the label fill whatever space the switch leaves,
            // pushing the switch to the row's end.
            addView(replyingLabel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(replyingSwitch)
        }

        // Premod switch
        val premodLabel = TextView(ctx).apply {
            text = "Pre-moderation"
            setPadding(0, (12 * dp).toInt(), 0, 0)
        }
        val premodSwitch = Switch(ctx).apply { isChecked = initialPremod }
        val premodRow = LinearLayout(ctx).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(premodLabel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(premodSwitch)
        }

        layout.addView(titleLabel)
        layout.addView(titleField)
        layout.addView(replyingRow)
        layout.addView(premodRow)

        return AlertDialog.Builder(ctx)
            .setTitle("Configure Event")
            .setView(layout)
            .setPositiveButton("Save") { _, _ ->
                val title = titleField.text?.toString()?.trim()
                // A title that is empty after trimming, such as one made only of spaces, skips the
                // callback, yet the dialog still closes because AlertDialog buttons dismiss it
                // after this handler runs.
                if (!title.isNullOrBlank()) {
                    onSaveListener?.onSave(title, replyingSwitch.isChecked, premodSwitch.isChecked)
                }
            }
            .setNegativeButton("Cancel", null)
            .create()
    }
}
