/*
 * Exposes livestream detail data in two ways: a flow of the latest detail, which may be null, and
 * a suspending one-shot fetch whose result may be null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.domain

import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetail
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import kotlinx.coroutines.flow.Flow

internal interface LivestreamDetailsRepository {

    val livestreamDetailFlow: Flow<LivestreamDetail?>

    suspend fun getLivestreamDetail(): LivestreamDetailResult?
}
