/*
 * Shows a full-screen confirmation for ending a live questions event, built entirely in code: a
 * tinted scrim centres a white rounded card with a localized title, a message and two buttons.
 * onCreate picks a frameless translucent style, onCreateView builds the view tree and onStart
 * stretches the window to full screen. Tapping the scrim or the cancel button only dismisses the
 * dialog. The end button calls onConfirmListener and then dismisses.
 */
package com.dorvolia.src.fragments.livequestions

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.services.translations.StringKey

class LiveQuestionsEndConfirmationDialog : DialogFragment() {

    interface OnConfirmListener {
        fun onConfirm()
    }

    /**
     * Read only when the end button is tapped, so it may be assigned any time before that; when it
     * is null, the end button only dismisses.
     */
    var onConfirmListener: OnConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame and a translucent theme let the scrim built in buildView act as the visible
        // backdrop in place of a default dialog frame.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; MATCH_PARENT on both axes lets
        // the scrim cover the whole screen, so taps outside the card land on it.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // This window dim of 0.45 applies behind the window, in addition to the scrim's own
        // translucent colour.
        dialog?.window?.setDimAmount(0.45f)
    }

    /**
     * The inflater and container are ignored; the whole tree comes from buildView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = buildView()

    private fun buildView(): View {
        val ctx = requireContext()
        val dp = ctx.resources.displayMetrics.density

        val scrim = LinearLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.parseColor("#73000000"))
            gravity = Gravity.CENTER
            // Any tap that reaches the scrim, meaning any tap outside the card, closes the dialog
            // without confirming.
            setOnClickListener { dismiss() }
        }

        val card = LinearLayout(ctx).apply {
            background = GradientDrawable().apply {
                // The corner radius takes the fractional pixel value directly, while paddings,
                // margins and heights here are truncated with toInt.
                cornerRadius = 14 * dp
                setColor(Color.WHITE)
            }
            orientation = LinearLayout.VERTICAL
            val padH = (24 * dp).toInt()
            val padV = (24 * dp).toInt()
            setPadding(padH, padV, padH, (16 * dp).toInt())
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Side margins equal the 24dp horizontal padding, so the card stays clear of the
                // screen edges.
                marginStart = padH
                marginEnd = padH
            }
            setOnClickListener { /* consume taps so they don't reach scrim */ }
        }

        val titleView = TextView(ctx).apply {
            text = DorvoLia.translationsService.getLocalizedString(StringKey.liveQuestionsEndTitle)
            textSize = 17f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#1C1C1E"))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val messageView = TextView(ctx).apply {
            text = DorvoLia.translationsService.getLocalizedString(StringKey.liveQuestionsEndMessage)
            textSize = 14f
            setTextColor(Color.parseColor("#6B7280"))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = (8 * dp).toInt() }
        }

        val buttonsRow = LinearLayout(ctx).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = (20 * dp).toInt() }
        }

        // Labelled with the shared cancel string; it only dismisses and never calls the listener.
        val keepButton = TextView(ctx).apply {
            text = DorvoLia.translationsService.getLocalizedString(StringKey.cancel)
            textSize = 15f
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#1C1C1E"))
            background = GradientDrawable().apply {
                cornerRadius = 10 * dp
                setStroke((1 * dp).toInt(), Color.parseColor("#D1D1D6"))
                setColor(Color.WHITE)
            }
            // Both buttons use width 0 with weight 1, so they split the row equally, and this 8dp
            // end margin is the gap between them.
            layoutParams = LinearLayout.LayoutParams(0, (44 * dp).toInt(), 1f).also {
                it.marginEnd = (8 * dp).toInt()
            }
            setOnClickListener { dismiss() }
        }

        val endButton = TextView(ctx).apply {
            text = DorvoLia.translationsService.getLocalizedString(StringKey.liveQuestionsEventEnd)
            textSize = 15f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            typeface = Typeface.DEFAULT_BOLD
            background = GradientDrawable().apply {
                cornerRadius = 10 * dp
                setColor(Color.parseColor("#EE3B30"))
            }
            layoutParams = LinearLayout.LayoutParams(0, (44 * dp).toInt(), 1f)
            setOnClickListener {
                // The listener is called before dismiss, so it runs first on every confirm.
                onConfirmListener?.onConfirm()
                dismiss()
            }
        }

        buttonsRow.addView(keepButton)
        buttonsRow.addView(endButton)

        card.addView(titleView)
        card.addView(messageView)
        card.addView(buttonsRow)
        // The scrim is the root returned to onCreateView, with the card as its only child.
        scrim.addView(card)

        return scrim
    }
}
