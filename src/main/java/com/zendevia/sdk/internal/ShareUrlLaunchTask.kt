package com.zendevia.sdk.internal

import kotlinx.coroutines.CoroutineScope

/** Keeps the traffic sources a shared video link came with. */
internal class ShareUrlLaunchTask(
    private val playerLauncher: PlayerLauncher,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        playerLauncher.trafficSourceRepository.storeTrafficSources(url)
    }
}
