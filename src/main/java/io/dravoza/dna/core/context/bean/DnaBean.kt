/*
 * Marks beans that disableDna recycles; disposable ones are also removed from the store.
 */
package io.dravoza.dna.core.context.bean

@Target(AnnotationTarget.CLASS)
annotation class DnaBean(val disposable: Boolean = true)
