/*
 * A reporting sink for errors, with a separate path for DnaException.
 */
package io.dravoza.dna.core.error

interface ErrorFunnel {
    fun sendDnaException(throwable: DnaException)
    fun sendException(throwable: Throwable)
}
