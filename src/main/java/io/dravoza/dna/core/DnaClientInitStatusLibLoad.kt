/*
 * Native library load outcome; FAILED always makes a status non-activated.
 */
package io.dravoza.dna.core

internal enum class DnaClientInitStatusLibLoad { NOT_DONE, SUCCESS, FAILED }
