/*
 * Chains steps: context() yields an InteractorBuilder, whose playerInteractor() yields a Configure
 * subtype.
 */
package io.dravoza.dna.core

interface DnaClientBuilder : ContextBuilder<InteractorBuilder<out Configure>>
