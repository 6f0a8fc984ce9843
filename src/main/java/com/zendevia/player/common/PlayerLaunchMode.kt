package com.zendevia.player.common

/** How the full-screen player activity is started. */
enum class PlayerLaunchMode { SINGLE_TASK, SINGLE_INSTANCE, SINGLE_TASK_WITH_OWN_AFFINITY }
