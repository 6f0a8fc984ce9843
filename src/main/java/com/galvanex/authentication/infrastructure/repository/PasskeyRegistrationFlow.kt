/*
 * Wraps a passkey registration challenge as a successful AuthFlow. The flow keeps the challenge's
 * flow id and action URL and has one node, in group passkey and named passkey_create_data, that
 * carries the create-options JSON.
 */
package com.galvanex.authentication.infrastructure.repository

import com.renrirex.data.service.GbnIdentityPasskeyRegistrationChallenge
import com.renrirex.domain.models.authflow.AuthFlow
import com.renrirex.domain.models.authflow.AuthFlowNode
import com.renrirex.domain.models.wrappers.Result

internal fun GbnIdentityPasskeyRegistrationChallenge.toPasskeyRegistrationFlow() =
    Result.Success(
        AuthFlow(
            flowId = flowId,
            actionUrl = actionUrl,
            nodes = listOf(
                AuthFlowNode(
                    group = "passkey",
                    name = "passkey_create_data",
                    value = createOptionsJson,
                ),
            ),
        ),
    )
