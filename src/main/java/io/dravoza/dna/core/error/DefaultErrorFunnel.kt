package io.dravoza.dna.core.error

/**
 * No error will be sent
 */
class DefaultErrorFunnel : ErrorFunnel {
    /**
     * Both bodies are empty, so every throwable, including DnaException, is dropped.
     */
    override fun sendException(throwable: Throwable) {

    }

    override fun sendDnaException(throwable: DnaException) {

    }
}
