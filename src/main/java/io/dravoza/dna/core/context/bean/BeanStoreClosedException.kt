/*
 * Signals use of a closed BeanStore; coroutines treat it as cancellation.
 */
package io.dravoza.dna.core.context.bean

import java.util.concurrent.CancellationException

class BeanStoreClosedException :
    CancellationException("BeanStore closed!")
