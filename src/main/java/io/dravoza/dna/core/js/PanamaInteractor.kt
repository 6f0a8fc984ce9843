/*
 * Contract for components that identify themselves by a name string.
 */
package io.dravoza.dna.core.js

interface PanamaInteractor {
    fun name(): String
}
