/*
 * Holds one multiline flag whose null stays distinct from false.
 */
package com.renrirex.domain.models

data class CustomFieldAttribute(
    val multiline: Boolean?
)
