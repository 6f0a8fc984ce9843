package com.zendevia.error

import com.zendevia.di.module.DiModule

/** An error the SDK reports to the host app's [FwErrorListener]s. */
abstract class FwError

fun interface FwErrorListener {
    fun onFwError(error: FwError)
}

/** Where the host app registers for the errors of one embed (a feed view or a player). */
interface FwErrorObservable {
    fun addListener(listener: FwErrorListener)
}

/** Where the SDK's components report their errors. */
interface FwErrorReporter {
    fun report(error: FwError)
}

/** Hands every reported error to the listeners registered so far. */
internal class FwErrorHub : FwErrorObservable, FwErrorReporter {
    private val listeners = java.util.concurrent.CopyOnWriteArraySet<FwErrorListener>()

    override fun addListener(listener: FwErrorListener) {
        listeners.add(listener)
    }

    override fun report(error: FwError) {
        listeners.forEach { it.onFwError(error) }
    }
}

/** One hub per scope: what its components report reaches the listeners added to that scope. */
val errorReportingServiceScopedModule: DiModule.() -> Unit = {
    singleProvide(FwErrorHub::class.java, "") { FwErrorHub() }
    singleProvide(FwErrorObservable::class.java, "") { get<FwErrorHub>() }
    singleProvide(FwErrorReporter::class.java, "") { get<FwErrorHub>() }
}
