package com.zendevia.player.common

/** How the player activity is launched, after the host's FwPlayerActivityLaunchMode. */
enum class PlayerLaunchMode {
    SINGLE_TASK,
    SINGLE_INSTANCE,
    SINGLE_TASK_WITH_OWN_AFFINITY,
}
