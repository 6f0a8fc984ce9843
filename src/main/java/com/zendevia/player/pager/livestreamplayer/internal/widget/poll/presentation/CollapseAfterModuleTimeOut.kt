/*
 * Waits for the view's moduleShowTimeOut, then requests a collapse. Cancelling during the wait
 * prevents the collapse.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.delay

internal suspend fun PollViewV2.collapseAfterModuleTimeOut() {
    delay(moduleShowTimeOut)
    requestCollapse()
}
