package io.dravoza.dna.core.context

/**
 * Thrown when a requested bean does not exist.
 */
class BeanNotFoundException(message: String) : Exception(message)
