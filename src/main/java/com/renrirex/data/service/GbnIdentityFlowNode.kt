/*
 * Describes one flow node, keyed by group and name; value, displayName and addedAt may be null.
 */
package com.renrirex.data.service

data class GbnIdentityFlowNode(
        val group: String,
        val name: String,
        val value: String?,
        val displayName: String? = null,
        val addedAt: String? = null
)
