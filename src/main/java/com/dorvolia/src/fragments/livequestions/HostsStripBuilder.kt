/*
 * Rebuilds a rounded panel that lists event hosts, one tappable row per host ID. For each ID it
 * looks up the user in the view model's usersById map, inflates the avatar layout into a
 * fixed-size container, and adds a name line plus a localized host badge. Colors, row height and
 * avatar size come from the constructor, and dp scales every margin, padding and radius. Rows are
 * split by divider views, with none after the last row.
 */
package com.dorvolia.src.fragments.livequestions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.viafoura.dorvolia.R
import com.dorvolia.src.adapters.livequestions.LiveQuestionsAvatarPhoto
import com.dorvolia.src.services.translations.StringKey
import com.dorvolia.src.view.VFUserAvatarView

/**
 * Holds sizes and colors computed by the caller; dp multiplies each dimension, so at dp = 2.0 the
 * 12-unit padding becomes 24 px.
 */
internal class HostsStripBuilder(
    private val dp: Float,
    private val hosts: List<String>,
    private val isDark: Boolean,
    private val fragment: VFLiveQuestionsFragment,
    private val ctx: Context,
    private val rowHeight: Int,
    private val avatarSize: Int,
    private val textColor: Int,
    private val sepColor: Int,
) : ((LinearLayout) -> Unit) {
    override fun invoke(hostsStrip: LinearLayout) {
        // Clearing first lets the strip be rebuilt on every call without duplicating rows.
        hostsStrip.removeAllViews()
        hostsStrip.background = GradientDrawable().apply {
            cornerRadius = 12 * dp
            setColor(Color.parseColor(if (isDark) "#2C2C2E" else "#F2F2F7"))
        }
        hostsStrip.setPadding((12 * dp).toInt(), (12 * dp).toInt(), (12 * dp).toInt(), (12 * dp).toInt())
        for ((hi, uid) in hosts.withIndex()) {
            // A host whose ID is missing from usersById still gets a row, with an empty name and
            // no avatar setup.
            val user = fragment.viewModel.usersById[uid]
            val row = LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, rowHeight
                )
                isClickable = true
                isFocusable = true
                // Tapping anywhere on the row passes the host's ID, not the resolved user, to the
                // fragment.
                setOnClickListener { fragment.onAvatarClicked(uid) }
            }

            // Avatar: VFUserAvatarView plus photo overlay from the inflated layout.
            val avatarContainer = FrameLayout(ctx).apply {
                layoutParams = LinearLayout.LayoutParams(avatarSize, avatarSize)
            }
            val avatarRoot = LayoutInflater.from(ctx)
                .inflate(R.layout.lq_host_avatar, avatarContainer, true)
            val vfAvatar = avatarRoot.findViewById<VFUserAvatarView>(R.id.lq_host_avatar_view)
            val avatarPhoto = avatarRoot.findViewById<ImageView>(R.id.lq_host_avatar_photo)
            user?.let { vfAvatar.setupForUser(it, 0f) }
            LiveQuestionsAvatarPhoto.bind(avatarPhoto, user)

            // Info column.
            val info = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_VERTICAL
                // Zero width with weight 1 makes the info column take the space left beside the
                // avatar, so a long name ellipsizes instead of pushing the row wider.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                    marginStart = (10 * dp).toInt()
                }
            }
            info.addView(TextView(ctx).apply {
                text = user?.name ?: ""
                textSize = 15f
                setTextColor(textColor)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            })
            info.addView(TextView(ctx).apply {
                text = fragment.localizedText(StringKey.liveQuestionsHostLabel)
                textSize = 11f
                setTextColor(Color.WHITE)
                background = GradientDrawable().apply {
                    cornerRadius = 4 * dp
                    setColor(Color.parseColor("#128C5C"))
                }
                setPadding((6 * dp).toInt(), (2 * dp).toInt(), (6 * dp).toInt(), (2 * dp).toInt())
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = (3 * dp).toInt() }
            })

            row.addView(avatarContainer)
            row.addView(info)
            hostsStrip.addView(row)

            // Dividers go only between rows: with three hosts, indexes 0 and 1 add one and index 2
            // does not.
            if (hi < hosts.size - 1) {
                hostsStrip.addView(View(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1
                    )
                    setBackgroundColor(sepColor)
                })
            }
        }
    }
}
