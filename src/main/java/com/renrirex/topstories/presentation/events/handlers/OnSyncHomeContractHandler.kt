/*
 * Responds to a home-sync event by first running the layout-contract sync use case and then
 * syncing the event's section in the repository. Both steps run in sequence inside one coroutine
 * on the injected scope. Only a successful contract sync goes on to the repository.
 */
package com.renrirex.topstories.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.TopStoriesRepository
import com.renrirex.domain.usecases.SyncLayoutContractWithResultUseCase
import com.renrirex.topstories.presentation.events.OnSyncHomeContract
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnSyncHomeContractHandler
    @Inject
    constructor(
        private val syncLayoutContract: SyncLayoutContractWithResultUseCase,
        private val sectionRepository: TopStoriesRepository,
        private val viewModelScope: CoroutineScope,
    ) : EventHandler {
        override fun handle(event: Event) {
            when (event) {
                is OnSyncHomeContract -> {
                    // Non-parametrized categories are ignored, and the use case is not called for
                    // them.
                    if (event.category is ParametrizedCategory) {
                        viewModelScope.launch {
                            // Any result other than Success ends the coroutine without touching
                            // the repository.
                            when (val result = syncLayoutContract()) {
                                is Result.Success -> {
                                    val contract = result.data
                                    // clearHome is true only for category id 0L. For example,
                                    // category 0 clears home, while category 5 does not.
                                    sectionRepository.sync(
                                        section = event.category,
                                        clearHome = event.category.categoryId == 0L,
                                    )
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }
