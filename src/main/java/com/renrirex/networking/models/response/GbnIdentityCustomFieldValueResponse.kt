/*
 * Maps one custom field value tied to an identity, carrying the field definition id, field name,
 * value, creator email, creation number and sort order.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so absent keys decode without error; created and sort_order
 * stay as raw Long values.
 */
@JsonClass(generateAdapter = true)
data class GbnIdentityCustomFieldValueResponse(

	@Json(name = "created")
	val created: Long? = null,

	@Json(name = "email_creator")
	val emailCreator: String? = null,

	@Json(name = "field_definition_id")
	val fieldDefinitionId: Long? = null,

	@Json(name = "field_name")
	val fieldName: String? = null,

	@Json(name = "identity_id")
	val identityId: String? = null,

	@Json(name = "sort_order")
	val sortOrder: Long? = null,

	@Json(name = "value")
	val value: String? = null
)
