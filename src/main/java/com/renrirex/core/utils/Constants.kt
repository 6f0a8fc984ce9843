/*
 * Groups compile-time constants by area: argument keys, carousel and player sizes, and a timeout.
 */
package com.renrirex.core.utils

object Constants {

    const val DEFAULT_EPISODE_ARGUMENT = -1L

    const val STATE_PROVIDER_STOP_TIMEOUT_MILLIS = 5000L

    const val SECTION_PUBLIC_STATUS = 2

    /**
     * Argument keys whose string values match their constant names.
     */
    object TopStoriesArgumentConstants {
        const val DEEP_LINK_SECTION_ID = "DEEP_LINK_SECTION_ID"
        const val CAN_LAUNCH_DEEP_LINK = "CAN_LAUNCH_DEEP_LINK"
        const val IS_MANUAL_CLICK = "IS_MANUAL_CLICK"
    }

    object ScheduleModule {
        const val ItemsInCarrouselSchedule = 10
    }

    object Player {
        /**
         * This sets the size of the pool of video players
         */
        const val PLAYER_POOL_SIZE = 3
    }
}
