package com.renrirex.networking.services

import com.renrirex.data.service.GbnIdentityAuthResponse
import com.renrirex.data.service.GbnIdentityFlow
import com.renrirex.data.service.GbnIdentityFlowNode
import com.renrirex.data.service.GbnIdentityFlowSubmission
import com.renrirex.data.service.GbnIdentityUpdateProfileCustomFieldValue
import com.renrirex.data.service.GbnIdentityUpdateProfileResponse
import com.renrirex.data.service.GbnIdentityUser
import com.renrirex.data.service.GbnIdentityWhoAmIResponse
import com.renrirex.data.service.GbnLoginResponse
import com.renrirex.data.service.GbnLoginUser
import com.renrirex.data.service.GbnTokenResponse
import com.renrirex.domain.models.CustomFields
import com.renrirex.domain.models.PianoUser
import com.renrirex.domain.models.PianoUserData
import com.renrirex.networking.models.request.GbnIdentityFlowSubmitRequest
import com.renrirex.networking.models.response.GbnIdentityFlowLoginResponse
import com.renrirex.networking.models.response.GbnIdentityFlowResponseWrapper
import com.renrirex.networking.models.response.GbnIdentityLoginResponseWrapper
import com.renrirex.networking.models.response.GbnIdentityLoginUserResponse
import com.renrirex.networking.models.response.GbnIdentityRegisterResponseWrapper
import com.renrirex.networking.models.response.GbnIdentityRegisterUserResponse
import com.renrirex.networking.models.response.GbnIdentityUserInfoResponse
import com.renrirex.networking.models.response.GbnLoginResponseData
import com.renrirex.networking.models.response.GbnRefreshTokenResponseData
import com.renrirex.networking.models.response.IsMemberResponse
import org.json.JSONArray
import org.json.JSONException

fun mapIsMemberToDomainModel(response: IsMemberResponse): Boolean {
    // A missing isMember flag is treated as not a member.
    return response.isMember ?: false
}

private fun mapIdentityUpdateProfileToPianoUserData(response: GbnIdentityUpdateProfileResponse): PianoUserData {
    // Only the first field named "saved_articles" is used; duplicates are ignored.
    val savedArticleIds = response.customFieldValues
        ?.firstOrNull { it.fieldName == "saved_articles" }
        ?.getSavedArticleIds()
        ?: emptyList()
    // A missing updated value becomes 0, and the same number fills both the outer data and the
    // user.
    val updatedFlag = response.updated?.toInt() ?: 0

    // The first field is always 0 here; only the updated flag varies.
    return PianoUserData(
        0,
        updatedFlag,
        PianoUser(
            response.firstName ?: "",
            response.lastName ?: "",
            response.personalName ?: "",
            response.email ?: "",
            response.uid ?: "",
            null,
            updatedFlag,
            false,
            response.customFieldValues?.map { it.toDomainCustomField() }.orEmpty(),
            savedArticleIds
        )
    )
}

private fun GbnIdentityUpdateProfileCustomFieldValue.toDomainCustomField(): CustomFields {
    return CustomFields(
        fieldName ?: "",
        value,
        created?.toString(),
        emailCreator,
        sortOrder?.toInt(),
        fieldDefinitionId?.toString(),
        identityId,
        null, null, null, null, null, null, null, null, null, null, null
    )
}

// The value is a JSON array whose first element holds the comma-separated article ids.
fun GbnIdentityUpdateProfileCustomFieldValue.getSavedArticleIds(): List<String> {
    // A null or blank value means no saved articles, so no JSON parsing is attempted.
    val rawValue = value?.takeIf { it.isNotBlank() } ?: return emptyList()

    return try {
        val outerArray = JSONArray(rawValue)

        if (outerArray.length() == 0) return emptyList()

        // Only element 0 is read; later elements are ignored. For example, ["a1, b2,,c3"] gives
        // [a1, b2, c3], because pieces are trimmed and empty ones dropped.
        val idsList = outerArray.optString(0, "")!!
            .takeIf { it.isNotBlank() }
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }

        idsList ?: emptyList()

    } catch (e: JSONException) {
        emptyList()
    }
}

private fun GbnLoginResponseData.toDomain(): GbnLoginResponse =
    GbnLoginResponse(
        message = this.message,
        accessToken = this.accessToken,
        refreshToken = this.refreshToken,
        tokenType = this.tokenType,
        expiresIn = this.expiresIn,
        user = GbnLoginUser(
            id = this.user.id,
            email = this.user.email,
            firstName = this.user.firstName,
            lastName = this.user.lastName,
            gbnUserId = this.user.gbnUserId,
            createdAt = this.user.createdAt,
            permissions = this.user.permissions
        )
    )

private fun GbnRefreshTokenResponseData.toDomainToken(): GbnTokenResponse = GbnTokenResponse(
    accessToken = accessToken,
    refreshToken = refreshToken,
    tokenType = tokenType,
    expiresIn = expiresIn
)

private fun GbnIdentityLoginResponseWrapper.toDomain(): GbnIdentityAuthResponse {
    val payload = data
    // Fields nested under data take precedence over their top-level counterparts. The user and the
    // piano id are resolved separately, so the user can come from data while the id comes from the
    // top-level user.
    val identityUser = payload?.user ?: user
    // A blank piano uid counts as absent, so a blank nested uid falls back to the top-level one.
    // The result may still be null.
    val pianoUserId = payload?.user?.pianoUid?.takeIf { it.isNotBlank() }
        ?: user?.pianoUid?.takeIf { it.isNotBlank() }
    return GbnIdentityAuthResponse(
        sessionToken = payload?.sessionToken ?: sessionToken ?: "",
        pianoAccessToken = payload?.pianoAccessToken ?: pianoAccessToken,
        pianoRefreshToken = payload?.pianoRefreshToken ?: pianoRefreshToken,
        expiresAt = payload?.sessionTokenExpiresAt ?: sessionTokenExpiresAt,
        pianoUserId = pianoUserId,
        user = identityUser.toDomainUser(pianoUserId),
        linkFlowId = payload?.linkFlowId ?: "",
        linkingEmail = payload?.linkingEmail ?: "",
        availableMethods = payload?.availableMethods ?: emptyList()
    )
}

/**
 * This flow response carries no piano tokens or link details, so those are always null or empty.
 * Unlike the wrapper mappings, a blank piano uid is passed through as is.
 */
private fun GbnIdentityFlowLoginResponse.toDomain(): GbnIdentityAuthResponse {
    val identity = session?.identity
    val pianoUserId = identity?.metadataPublic?.pianoUid
    val user = GbnIdentityUser(
        id = identity?.id,
        gbnId = identity?.id,
        email = identity?.traits?.email ?: "",
        firstName = identity?.traits?.name?.first,
        lastName = identity?.traits?.name?.last,
        personalName = null,
        pianoUserId = pianoUserId
    )
    return GbnIdentityAuthResponse(
        sessionToken = sessionToken ?: "",
        pianoAccessToken = null,
        pianoRefreshToken = null,
        expiresAt = session?.expiresAt,
        pianoUserId = pianoUserId,
        user = user,
        linkFlowId = "",
        linkingEmail = "",
        availableMethods = emptyList()
    )
}

/**
 * This uses the same data-over-top-level precedence and blank-uid fallback as the login wrapper
 * mapping.
 */
private fun GbnIdentityRegisterResponseWrapper.toDomain(): GbnIdentityAuthResponse {
    val payload = data
    val identityUser = payload?.user ?: user
    val pianoUserId = payload?.user?.pianoUid?.takeIf { it.isNotBlank() }
        ?: user?.pianoUid?.takeIf { it.isNotBlank() }
    return GbnIdentityAuthResponse(
        sessionToken = payload?.sessionToken ?: sessionToken ?: "",
        pianoAccessToken = payload?.pianoAccessToken ?: pianoAccessToken,
        pianoRefreshToken = payload?.pianoRefreshToken ?: pianoRefreshToken,
        expiresAt = payload?.sessionTokenExpiresAt ?: sessionTokenExpiresAt,
        pianoUserId = pianoUserId,
        user = identityUser.toDomainUser(pianoUserId),
        linkFlowId = payload?.linkFlowId ?: "",
        linkingEmail = payload?.linkingEmail ?: "",
        availableMethods = payload?.availableMethods ?: emptyList()
    )
}

/**
 * The id comes from uid, while gbnId is taken separately from gbn_id.
 */
private fun GbnIdentityUserInfoResponse.toUserInfoDomain(): GbnIdentityWhoAmIResponse {
    val identityUser = GbnIdentityUser(
        id = this.uid,
        gbnId = this.gbn_id,
        email = this.email ?: "",
        firstName = this.firstName,
        lastName = this.lastName,
        personalName = this.personalName
    )
    return GbnIdentityWhoAmIResponse(user = identityUser)
}

private fun GbnIdentityUserInfoResponse.toUpdateProfileDomain(): GbnIdentityUpdateProfileResponse {
    return GbnIdentityUpdateProfileResponse(
        aid = this.aid,
        aliases = this.aliases,
        changedEmail = this.changedEmail,
        customFieldValues = this.customFieldValues?.map { field ->
            GbnIdentityUpdateProfileCustomFieldValue(
                created = field.created,
                emailCreator = field.emailCreator,
                fieldDefinitionId = field.fieldDefinitionId,
                fieldName = field.fieldName,
                identityId = field.identityId,
                sortOrder = field.sortOrder,
                value = field.value
            )
        },
        email = this.email,
        firstName = this.firstName,
        hasAllCustomFieldValuesFilled = this.hasAllCustomFieldValuesFilled,
        lastName = this.lastName,
        linkedSocialAccounts = this.linkedSocialAccounts,
        needResendConfirmationEmail = this.needResendConfirmationEmail,
        passwordAvailable = this.passwordAvailable,
        passwordless = this.passwordless,
        personalName = this.personalName,
        token = this.token,
        uid = this.uid,
        updated = this.updated
    )
}

/**
 * The receiver is nullable, so a missing user still yields a user with null ids and an empty
 * email. The identity id also fills gbnId.
 */
private fun GbnIdentityRegisterUserResponse?.toDomainUser(pianoUserId: String?): GbnIdentityUser =
    GbnIdentityUser(
        id = this?.id,
        gbnId = this?.id,
        email = this?.email ?: "",
        firstName = this?.firstName,
        lastName = this?.lastName,
        personalName = null,
        pianoUserId = pianoUserId
    )

private fun GbnIdentityLoginUserResponse?.toDomainUser(pianoUserId: String?): GbnIdentityUser =
    GbnIdentityUser(
        id = this?.id,
        gbnId = this?.id,
        email = this?.email ?: "",
        firstName = this?.name?.first,
        lastName = this?.name?.last,
        personalName = null,
        pianoUserId = pianoUserId
    )

private fun GbnIdentityFlowResponseWrapper.toDomain(): GbnIdentityFlow =
    GbnIdentityFlow(
        id = id ?: "",
        action = ui?.action ?: "",
        nodes = ui?.nodes.orEmpty().map { node ->
            GbnIdentityFlowNode(
                group = node.group ?: "",
                name = node.attributes?.name ?: "",
                value = node.attributes?.value as? String,
                displayName = node.meta?.label?.context?.displayName,
                addedAt = node.meta?.label?.context?.addedAt
            )
        }
    )

private fun GbnIdentityFlowSubmission.toNetwork() = GbnIdentityFlowSubmitRequest(
    method = method,
    identifier = identifier,
    password = password,
    passkeyLogin = passkeyLogin,
    passkeySettingsRegister = passkeySettingsRegister,
    passkeyRemove = passkeyRemove
)
