/*
 * Inflates a layout with separate live and replay labels and shows at most one of them, as
 * setBadgeType picks; the view starts as None, with both labels hidden.
 */
package com.zendevia.player.common.widget.livebadge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zendevia.player.common.R

/** The "LIVE" or "Replay" label of a livestream; shows nothing for [BadgeType.None]. */
class LiveBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    sealed class BadgeType {
        object None : BadgeType()
        object Live : BadgeType()
        object Replay : BadgeType()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.fw_player_common__view_live_badge, this, true)
        setBadgeType(BadgeType.None)
    }

    fun setBadgeType(badgeType: BadgeType) {
        // GONE rather than INVISIBLE, so a hidden label takes no room; each call looks up both
        // children again.
        findViewById<View>(R.id.fw_player_common__live).visibility = if (badgeType == BadgeType.Live) VISIBLE else GONE
        findViewById<View>(R.id.fw_player_common__replay).visibility = if (badgeType == BadgeType.Replay) VISIBLE else GONE
    }
}
