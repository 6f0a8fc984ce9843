/*
 * Requires only a name string from any implementing category type.
 */
package com.renrirex.domain.models

interface SelriVikCategory {
    val name: String
}
