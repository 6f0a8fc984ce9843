/*
 * Exception that carries a State and reports it alongside its message.
 */
package io.dravoza.dna.core.context.loader

import io.dravoza.dna.core.State

class ActivationException(val state: State, message : String = state.description) : Exception("Code: $state $message")
