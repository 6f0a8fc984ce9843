/*
 * Exposes the repository's stream of link events as a callable use case, returning the
 * observeEvents() flow as is without collecting it.
 */
package com.zendevia.player.common.widget.link.domain.usecase

import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.common.widget.link.domain.model.LinkEvent
import kotlinx.coroutines.flow.Flow

internal class ObserveLinkUseCase(
    private val linkEventsRepository: LinkEventsRepository
) {
    suspend operator fun invoke(): Flow<LinkEvent> {
        return linkEventsRepository.observeEvents()
    }
}
