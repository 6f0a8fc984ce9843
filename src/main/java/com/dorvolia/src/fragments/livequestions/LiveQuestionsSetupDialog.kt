/*
 * Builds, in code, a three-step wizard dialog that collects a live Q&A event's title, three on/off
 * settings and an optional host UUID, then hands them to a listener. All three step panels are
 * created up front, and two are hidden. The positive button's handler advances currentStep and
 * calls updateStep, which shows only the matching panel and relabels the button. The public fields
 * are read while the dialog is built or clicked, so callers set them before showing it.
 */
package com.dorvolia.src.fragments.livequestions

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment

class LiveQuestionsSetupDialog : DialogFragment() {

    /**
     * Called once, on the final step, with the trimmed title and the switch states; hosts is
     * currentUserUUID when the host switch is on, and null otherwise.
     */
    interface OnCreateListener {
        fun onCreate(title: String, replyingEnabled: Boolean, premoderationEnabled: Boolean, startNow: Boolean, hosts: String?)
    }

    /**
     * Read only once, when the title field is built, so changes after the dialog is created are
     * not shown.
     */
    var defaultTitle: String = ""
    /** The UUID of the currently logged-in user — passed as host when the host toggle is on. */
    var currentUserUUID: String? = null
    /**
     * Read only when the step-2 label is built; null falls back to the generic wording.
     */
    var currentUserName: String? = null
    /**
     * When null, pressing Create still closes the dialog, but the collected values go nowhere.
     */
    var onCreateListener: OnCreateListener? = null

    // Wizard: step 0 = Details, 1 = Settings, 2 = Schedule
    private var currentStep = 0
    /**
     * Indexed by currentStep, which the click handler keeps within 0 to 2.
     */
    private val steps = listOf("Event Details", "Settings", "Schedule")

    /**
     * These lateinit views are assigned only inside onCreateDialog, so touching them earlier
     * throws.
     */
    private lateinit var stepIndicator: TextView
    private lateinit var titleField: EditText
    private lateinit var replySwitch: Switch
    private lateinit var premodSwitch: Switch
    private lateinit var autoHostSwitch: Switch
    private lateinit var startNowSwitch: Switch

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        // The density is kept fractional; each scaled value is converted to whole pixels.
        val dp = ctx.resources.displayMetrics.density

        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // For example, a density of 2.75 gives 55 px of padding on each side.
            setPadding((dp * 20).toInt(), (dp * 20).toInt(), (dp * 20).toInt(), (dp * 20).toInt())
        }

        stepIndicator = TextView(ctx).apply {
            text = "Step 1 of 3: ${steps[0]}"
            textSize = 12f
            alpha = 0.6f
            setPadding(0, 0, 0, (dp * 12).toInt())
            root.addView(this)
        }

        // ── Step 1: Details ─────────────────────────────────────────────────
        val step1 = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            val titleLabel = TextView(ctx).apply { text = "Event Title" }
            // The qualified receiver assigns the dialog's field, not anything on the LinearLayout
            // that apply uses as its receiver.
            this@LiveQuestionsSetupDialog.titleField = EditText(ctx).apply {
                setText(defaultTitle)
                hint = "Enter event title"
            }
            addView(titleLabel)
            addView(this@LiveQuestionsSetupDialog.titleField)
            root.addView(this)
        }

        // ── Step 2: Settings ─────────────────────────────────────────────────
        val step2 = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // GONE takes no space until updateStep makes this panel visible.
            visibility = View.GONE
            val replyLabel = TextView(ctx).apply { text = "Enable Replies" }
            this@LiveQuestionsSetupDialog.replySwitch = Switch(ctx).apply { isChecked = true }
            addView(makeRow(ctx, replyLabel, this@LiveQuestionsSetupDialog.replySwitch, dp))

            val premodLabel = TextView(ctx).apply { text = "Pre-moderation" }
            this@LiveQuestionsSetupDialog.premodSwitch = Switch(ctx).apply { isChecked = false }
            addView(makeRow(ctx, premodLabel, this@LiveQuestionsSetupDialog.premodSwitch, dp))

            // Auto-add current user as host
            val autoHostLabel = TextView(ctx).apply {
                // With a name set, this reads "Make <name> a host".
                text = if (currentUserName != null)
                    "Make $currentUserName a host"
                else
                    "Set yourself as host"
            }
            this@LiveQuestionsSetupDialog.autoHostSwitch = Switch(ctx).apply { isChecked = true }
            addView(makeRow(ctx, autoHostLabel, this@LiveQuestionsSetupDialog.autoHostSwitch, dp))

            root.addView(this)
        }

        // ── Step 3: Schedule / Start ──────────────────────────────────────────
        val step3 = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            val startNowLabel = TextView(ctx).apply { text = "Start Immediately" }
            this@LiveQuestionsSetupDialog.startNowSwitch = Switch(ctx).apply { isChecked = true }
            addView(makeRow(ctx, startNowLabel, this@LiveQuestionsSetupDialog.startNowSwitch, dp))
            root.addView(this)
        }

        // The null positive listener is replaced later, because getButton returns the button only
        // after the dialog is shown.
        val dialog = AlertDialog.Builder(ctx)
            .setTitle("Create Live Q&A Event")
            .setView(root)
            .setPositiveButton("Next", null)
            .setNegativeButton("Cancel", null)
            .create()

        dialog.setOnShowListener {
            // Brings the visible panel, indicator text and button label into line with currentStep
            // before the first click.
            updateStep(dialog, step1, step2, step3)
            // Replaces the default click handler so the dialog stays open between steps
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                when (currentStep) {
                    0 -> {
                        // A title that is null, empty or only whitespace sets the field error and
                        // keeps the wizard on step 0.
                        val title = titleField.text?.toString()?.trim()
                        if (title.isNullOrBlank()) {
                            titleField.error = "Title required"
                            return@setOnClickListener
                        }
                        currentStep = 1
                        updateStep(dialog, step1, step2, step3)
                    }
                    1 -> {
                        currentStep = 2
                        updateStep(dialog, step1, step2, step3)
                    }
                    2 -> {
                        // The title already passed the step-0 check and cannot be edited after
                        // that step, so the Elvis default only covers null text.
                        val title = titleField.text?.toString()?.trim() ?: ""
                        // The host is null when the switch is off or when currentUserUUID was
                        // never set.
                        val host = if (autoHostSwitch.isChecked) currentUserUUID else null
                        onCreateListener?.onCreate(
                            title,
                            replySwitch.isChecked,
                            premodSwitch.isChecked,
                            startNowSwitch.isChecked,
                            host
                        )
                        // The explicit dismiss is needed because the replaced click handler stops
                        // the dialog from closing on its own.
                        dialog.dismiss()
                    }
                }
            }
        }

        return dialog
    }

    /**
     * For example, currentStep 1 gives "Step 2 of 3: Settings", shows only step2 and leaves the
     * button reading "Next".
     */
    private fun updateStep(dialog: AlertDialog, step1: View, step2: View, step3: View) {
        stepIndicator.text = "Step ${currentStep + 1} of 3: ${steps[currentStep]}"
        step1.visibility = if (currentStep == 0) View.VISIBLE else View.GONE
        step2.visibility = if (currentStep == 1) View.VISIBLE else View.GONE
        step3.visibility = if (currentStep == 2) View.VISIBLE else View.GONE
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).text = if (currentStep == 2) "Create" else "Next"
    }

    private fun makeRow(ctx: Context, label: TextView, toggle: Switch, dp: Float): LinearLayout {
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.HORIZONTAL
            // Adds 8 dp of top padding above each row to space the toggles apart.
            setPadding(0, (dp * 8).toInt(), 0, 0)
            // A zero width with weight 1 lets the label fill the leftover width, which pushes the
            // switch to the right edge.
            addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(toggle)
        }
    }
}
