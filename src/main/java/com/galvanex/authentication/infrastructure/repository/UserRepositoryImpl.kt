package com.galvanex.authentication.infrastructure.repository

import com.renrirex.data.service.GbnIdentityFlow
import com.renrirex.domain.models.authflow.AuthFlow
import com.renrirex.domain.models.authflow.AuthFlowNode
import com.renrirex.domain.models.passkey.PasskeyCredential

fun GbnIdentityFlow.toDomain() =
    AuthFlow(
        flowId = flowId,
        actionUrl = actionUrl,
        nodes = nodes.map { node ->
            AuthFlowNode(node.group, node.name, node.value, node.displayName, node.addedAt)
        },
    )

/**
 * Only passkey_remove nodes in group passkey count; those with a null value are dropped, so the
 * result may be empty.
 */
internal fun AuthFlow.toPasskeyCredentials(): List<PasskeyCredential> =
    nodes
        .filter { node -> node.group == "passkey" && node.name == "passkey_remove" }
        .mapNotNull { node ->
            node.value?.let { value ->
                PasskeyCredential(value, node.displayName, node.addedAt)
            }
        }
