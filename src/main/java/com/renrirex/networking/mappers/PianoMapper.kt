/*
 * Converts network response models into domain models and checks the results of account deletion.
 * Each public method takes one response and returns a new domain object. Absent optional values
 * are filled with defaults such as empty strings, -1 or false. The private helpers build the
 * nested user, custom field, tooltip and attribute objects for mapPianoUserDataToDomainModel. The
 * class holds no state, so its methods can be called in any order.
 */
package com.renrirex.networking.mappers

import com.renrirex.domain.models.AccessDetailsForUser
import com.renrirex.domain.models.CustomFieldAttribute
import com.renrirex.domain.models.CustomFields
import com.renrirex.domain.models.PianoUser
import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.Tooltip
import com.renrirex.domain.models.User
import com.renrirex.domain.models.UserAccessMembership
import com.renrirex.domain.models.UserName
import com.renrirex.networking.models.DeleteAccountException
import com.renrirex.networking.models.response.AccessDetailsForUserResponse
import com.renrirex.networking.models.response.AccessListResponse
import com.renrirex.networking.models.response.CustomFieldAttributeResponse
import com.renrirex.networking.models.response.CustomFieldsResponse
import com.renrirex.networking.models.response.DeleteAccountResponse
import com.renrirex.networking.models.response.PianoUserDataResponse
import com.renrirex.networking.models.response.PianoUserProfileResponse
import com.renrirex.networking.models.response.PianoUserResponse
import com.renrirex.networking.models.response.TooltipResponse

import javax.inject.Inject

internal class PianoMapper @Inject constructor() {

    /**
     * Copies names, email and uid straight from response.user and applies no defaults, unlike the
     * mappers below.
     */
    fun mapUserToDomainModel(response: PianoUserProfileResponse): User {
        return User(
            name = UserName(
                first = response.user.firstName,
                last = response.user.lastName,
            ),
            email = response.user.email,
            uid = response.user.uid,
        )
    }

    /**
     * Access counts as active only when access is present and its granted flag is true; a missing
     * access object or a null granted gives false.
     */
    fun mapAccessDetailsForUserToDomainModel(accessDetailsForUserResponse: AccessDetailsForUserResponse) =
        AccessDetailsForUser(hasActiveAccess = accessDetailsForUserResponse.access?.granted ?: false)

    fun mapAccessListToDomainModel(accessListResponse: AccessListResponse): List<UserAccessMembership> {
        // A null data list yields an empty result. Entries whose resource or rid is missing or
        // blank are dropped rather than mapped, and a null granted becomes false.
        return (accessListResponse.data ?: emptyList()).mapNotNull {
            val resourceId = it.resource?.rid?.takeIf { rid -> rid.isNotBlank() }
            resourceId?.let { rid ->
                UserAccessMembership(
                    resource = rid,
                    granted = it.granted ?: false,
                    expiryDate = it.expireDate,
                )
            }
        }
    }

    /**
     * A missing code or ts becomes -1, and a missing user leaves pianoUser null rather than
     * building an empty user.
     */
    fun mapPianoUserDataToDomainModel(response: PianoUserDataResponse): PianoUserData =
        PianoUserData(
            code = response.code ?: -1,
            ts = response.ts ?: -1,
            pianoUser = response.user?.let { mapPianoUserToDomainModel(it) },
        )

    private fun mapPianoUserToDomainModel(user: PianoUserResponse): PianoUser =
        PianoUser(
            firstName = user.firstName ?: "",
            lastName = user.lastName ?: "",
            personalName = user.personalName ?: "",
            email = user.email ?: "",
            uid = user.uid ?: "",
            image = user.image1 ?: "",
            createDate = user.createDate ?: -1,
            isResetPasswordEmailSent = user.resetPasswordEmailSent ?: false,
            customFields = user.customFields?.let {
                // Only custom fields named saved_articles are kept here and every other field name
                // is filtered out; a null customFields list gives an empty list.
                mapCustomFieldsToDomainModel(
                    it.filter { customFields -> customFields.fieldName == "saved_articles" },
                )
            } ?: listOf(),
            savedArticlesList = user.customFields?.let {
                // Only the value of the first saved_articles entry is parsed; if there is none,
                // null reaches the parser and the list comes out empty.
                mapSavedArticlesValueToList(
                    it.filter { customFields -> customFields.fieldName == "saved_articles" }
                        .firstOrNull()?.value,
                )
            } ?: listOf(),
        )

    private fun mapCustomFieldsToDomainModel(customFieldsResponse: List<CustomFieldsResponse>): List<CustomFields> {
        return customFieldsResponse.map { customFieldResponse ->
            CustomFields(
                fieldName = customFieldResponse.fieldName ?: "",
                value = customFieldResponse.value,
                created = customFieldResponse.created,
                emailCreator = customFieldResponse.emailCreator,
                sortOrder = customFieldResponse.sortOrder,
                fieldDefinitionId = customFieldResponse.fieldDefinitionId,
                identityId = customFieldResponse.identityId,
                dataType = customFieldResponse.dataType,
                comment = customFieldResponse.comment,
                editable = customFieldResponse.editable,
                archived = customFieldResponse.archived,
                title = customFieldResponse.title,
                options = customFieldResponse.options,
                favouriteOptions = customFieldResponse.favouriteOptions,
                defaultSortOrder = customFieldResponse.defaultSortOrder,
                tooltip = customFieldResponse.tooltip?.let {
                    mapTooltipResponseToDomainModel(
                        tooltipResponse = it,
                    )
                },
                validators = customFieldResponse.validators,
                attribute = customFieldResponse.attribute?.let {
                    mapAttributeResponseToDomainModel(
                        attributeResponse = it,
                    )
                },
            )
        }
    }

    private fun mapTooltipResponseToDomainModel(tooltipResponse: TooltipResponse): Tooltip {
        return Tooltip(
            enabled = tooltipResponse.enabled,
            type = tooltipResponse.type,
            text = tooltipResponse.text,
        )
    }

    private fun mapAttributeResponseToDomainModel(attributeResponse: CustomFieldAttributeResponse): CustomFieldAttribute {
        return CustomFieldAttribute(
            multiline = attributeResponse.multiline,
        )
    }

    /**
     * Parses a bracketed, comma-separated list. For "[12, 34,]" the outer brackets are trimmed and
     * splitting gives "12", " 34" and "". Trimming each part and dropping the empty ones leaves
     * ["12", "34"]. Null or empty input returns an empty list.
     */
    private fun mapSavedArticlesValueToList(articlesIds: String?): List<String> {
        return if (articlesIds != null && articlesIds.isNotEmpty()) {
            articlesIds
                .trim('[', ']')
                .split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
        } else {
            emptyList()
        }
    }

    /**
     * Returns normally only when code is 0. Any other code is thrown as a DeleteAccountException
     * carrying that code, so callers learn of a failed deletion by catching it.
     */
    fun mapDeleteAccountResponse(response: DeleteAccountResponse) {
        val errorCode = response.code
        if (errorCode != 0) {
            throw DeleteAccountException(errorCode = errorCode)
        }
    }
}
