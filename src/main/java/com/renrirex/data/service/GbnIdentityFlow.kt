/*
 * Holds a flow's id, its action URL and its ordered list of nodes.
 */
package com.renrirex.data.service

data class GbnIdentityFlow(
        val flowId: String,
        val actionUrl: String,
        val nodes: List<GbnIdentityFlowNode>
)
