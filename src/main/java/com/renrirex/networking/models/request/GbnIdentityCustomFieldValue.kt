/*
 * Describes one custom field value of an identity as JSON with snake_case keys. Only field_name
 * and value must be given, while the ids, creator, timestamp and sort order default to null and
 * can be left unset.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnIdentityCustomFieldValue(
    @Json(name = "created")
    val created: Long? = null,
    @Json(name = "email_creator")
    val emailCreator: String? = null,
    @Json(name = "field_definition_id")
    val fieldDefinitionId: Long? = null,
    @Json(name = "field_name")
    val fieldName: String,
    @Json(name = "identity_id")
    val identityId: String? = null,
    @Json(name = "sort_order")
    val sortOrder: Long? = null,
    @Json(name = "value")
    val value: String,
)
