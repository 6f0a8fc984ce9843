/*
 * Builder step taking a PlayerInteractor and returning the next step.
 */
package io.dravoza.dna.core

interface InteractorBuilder<T> {
    fun playerInteractor(playerInteractor: PlayerInteractor): T
}
