/*
 * Picture-in-picture settings whose defaults leave embedInstanceId null and isPipEnabledBySdk
 * false.
 */
package com.zendevia.player.common.pip.model

data class PipConfig(
    val embedInstanceId: String? = null,
    val isPipEnabledBySdk: Boolean = false,
)
