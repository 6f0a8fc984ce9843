/*
 * Backend check outcome; only YES makes a successful status activated.
 */
package io.dravoza.dna.core

internal enum class DnaClientInitStatusBackend { NOT_DONE, YES, NO, FAILED }
