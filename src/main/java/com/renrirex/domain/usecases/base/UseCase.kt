package com.renrirex.domain.usecases.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * UseCase is created for User Story.
 * Each time you want to create use case you have to put Type and Params(optional)
 * override fun run perform your specific business case.
 */
abstract class UseCase<in Params, out Type> {

    /**
     * Subclasses put the business logic here; invoke wraps it in a coroutine.
     */
    abstract suspend fun run(params: Params): Type

    operator fun invoke(
        scope: CoroutineScope,
        params: Params,
        onSuccess: (Type) -> Unit = {},
        onFailure: (Throwable) -> Unit = {}
    ): Job =
        scope.launch {
            // Any exception from run goes to onFailure instead of escaping the launched job. Both
            // callbacks run inside that coroutine.
            runCatching {
                run(params)
            }.onSuccess { result ->
                onSuccess(result)
            }.onFailure {
                onFailure(it)
            }
        }
}
