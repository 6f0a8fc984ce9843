/*
 * The dialog's state is hostUUIDs. showHosts builds one row per entry plus the join or leave
 * button. Every change goes through update, which sends the new list to the listener. Only after
 * the listener reports success does update replace hostUUIDs and rebuild the rows, so the display
 * never shows a list the server refused.
 */
package com.dorvolia.src.fragments.livequestions

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.model.network.authentication.UserResponse
import com.dorvolia.src.services.translations.StringKey

/**
 * The event's hosts: each opens its profile and can be removed (after a confirmation); the
 * signed-in user joins or leaves as a host. A change sends the new comma-separated host list.
 * The public fields are read in onCreateDialog, so they are set before the dialog is shown.
 */
class LiveQuestionsHostsDialog : DialogFragment() {

    interface OnUpdateHostsListener {
        fun onUpdateHosts(hostsCSV: String?, callback: (Boolean) -> Unit)
        fun onOpenProfile(actorUUID: String)
    }

    var hostUUIDs: List<String> = emptyList()
    var usersById: Map<String, UserResponse> = emptyMap()
    var currentUser: UserResponse? = null
    var colorPrimary: Int = 0
    var onUpdateHostsListener: OnUpdateHostsListener? = null

    /**
     * Both views are created in onCreateDialog before showHosts first runs, and showHosts rebuilds
     * them in place.
     */
    private lateinit var list: LinearLayout
    private lateinit var joinButton: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        val dp = ctx.resources.displayMetrics.density
        list = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        joinButton = Button(ctx)
        val layout = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((20 * dp).toInt(), (12 * dp).toInt(), (20 * dp).toInt(), 0)
            addView(list)
            // Without a signed-in uuid the join button is not added, and showHosts returns before
            // setting it up.
            if (currentUser?.uuid != null) addView(joinButton)
        }
        showHosts()
        return AlertDialog.Builder(ctx)
            .setTitle(text(StringKey.liveQuestionsManageHosts))
            .setView(layout)
            .setNegativeButton(text(StringKey.liveQuestionsClose), null)
            .create()
    }

    private fun showHosts() {
        val ctx = requireContext()
        // Rows are rebuilt from scratch on each call, so a refresh never duplicates them.
        list.removeAllViews()
        for (uuid in hostUUIDs) {
            val row = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
            row.addView(TextView(ctx).apply {
                // A host missing from usersById shows its raw UUID instead of a name.
                text = usersById[uuid]?.name ?: uuid
                setOnClickListener { onUpdateHostsListener?.onOpenProfile(uuid) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(Button(ctx).apply {
                text = text(StringKey.liveQuestionsRemove)
                setTextColor(colorPrimary)
                setOnClickListener { confirmRemove(uuid) }
            })
            list.addView(row)
        }
        val me = currentUser?.uuid ?: return
        // The choice is fixed when the rows are built and refreshed after each successful update.
        // For example, with hosts [a, b] and me = b the button sends [a]; with me = c it sends [a,
        // b, c].
        val isHost = me in hostUUIDs
        joinButton.text = text(if (isHost) StringKey.liveQuestionsLeaveAsHost else StringKey.liveQuestionsJoinAsHost)
        joinButton.setOnClickListener { update(if (isHost) hostUUIDs - me else hostUUIDs + me) }
    }

    private fun confirmRemove(uuid: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(text(StringKey.liveQuestionsRemoveHostTitle))
            .setMessage(text(StringKey.liveQuestionsRemoveHostMessage))
            .setPositiveButton(text(StringKey.liveQuestionsRemove)) { _, _ -> update(hostUUIDs - uuid) }
            .setNegativeButton(text(StringKey.cancel), null)
            .show()
    }

    /** Sends the new host list (null when none is left); the list shows it once the server took it. */
    private fun update(hosts: List<String>) {
        // An empty list joins to an empty string, which is sent as null rather than "".
        onUpdateHostsListener?.onUpdateHosts(hosts.joinToString(",").ifEmpty { null }) { success ->
            if (success && isAdded) {
                hostUUIDs = hosts
                showHosts()
            }
        }
    }

    private fun text(key: StringKey): String = DorvoLia.translationsService.getLocalizedString(key)
}
