/*
 * Builds and shows a dialog without a title from the app_update_dialog layout, filling its icon,
 * HTML-formatted message and button labels from resource ids. A non-null later id shows both
 * buttons. Without one, the later button is hidden and the update button shrinks to its content.
 * Each button runs its callback before dismissing the dialog.
 */
package com.renrirex.forceupdate.presentation

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renrirex.forceupdate.R

//region public

internal fun showAppUpdateDialog(
    context: Context,
    iconId: Int,
    messageId: Int,
    isCancelable: Boolean = false,

    laterId: Int? = null,
    updateNowId: Int,

    onLater: (() -> Unit)? = null,
    onUpdateNow: () -> Unit
) {
    val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(isCancelable)
        setContentView(R.layout.app_update_dialog)

        window?.apply {
            setBackgroundDrawableResource(R.drawable.dialog_background_shape)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    dialog.findViewById<ImageView>(R.id.dialog_icon).apply {
        setBackgroundResource(iconId)
        setColorFilter(ContextCompat.getColor(context, R.color.ContentColor), PorterDuff.Mode.ADD)
    }

    dialog.findViewById<TextView>(R.id.dialog_description).text = Html.fromHtml(
            context.getString(messageId)
    )

    dialog.findViewById<Button>(R.id.later_button).apply {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        visibility = if (laterId != null) View.VISIBLE else View.GONE

        // The listener is attached only when a label id exists, and onLater may still be null,
        // which the safe call skips.
        laterId?.let { id ->
            setText(id)

            setOnClickListener {
                onLater?.invoke()
                dialog.dismiss()
            }
        }
    }

    dialog.findViewById<Button>(R.id.update_now_button).let { button ->
        button.setText(updateNowId)

        // With no later button beside it, the update button wraps its text instead of keeping its
        // layout width.
        if (laterId == null) {
            button.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        button.setOnClickListener {
            onUpdateNow()
            dialog.dismiss()
        }
    }

    dialog.show()
}

//endregion
