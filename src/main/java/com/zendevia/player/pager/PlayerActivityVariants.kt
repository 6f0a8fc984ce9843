package com.zendevia.player.pager

/** The player in its own single-instance task (`PlayerLaunchMode.SINGLE_INSTANCE`). */
public class SingleInstancePlayerActivity : PlayerActivity()

/** The player as a single task with its own affinity (`PlayerLaunchMode.SINGLE_TASK_WITH_OWN_AFFINITY`). */
public class SeparateSingleTaskPlayerActivity : PlayerActivity()
