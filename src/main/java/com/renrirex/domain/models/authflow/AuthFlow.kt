package com.renrirex.domain.models.authflow

/**
 * An identity flow: where to submit it and the nodes it offers.
 */
data class AuthFlow(
    val flowId: String,
    val actionUrl: String,
    val nodes: List<AuthFlowNode>,
) {
    /** The node of that group and name, if the flow offers it. */
    fun node(group: String, name: String): AuthFlowNode? = nodes.firstOrNull { it.group == group && it.name == name }
}

data class AuthFlowNode(
    val group: String,
    val name: String,
    val value: String?,
    val displayName: String? = null,
    val addedAt: String? = null,
)
