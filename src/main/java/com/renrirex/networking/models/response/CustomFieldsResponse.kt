/*
 * Holds one custom field decoded by Moshi from JSON: its value, metadata, selectable options and
 * nested tooltip and attribute objects. All properties are nullable and have no defaults, so a
 * missing key or a JSON null decodes to null rather than failing.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds this class's adapter at compile time. Each Json name matches its
 * property name.
 */
@JsonClass(generateAdapter = true)
data class CustomFieldsResponse(
    @Json(name = "fieldName") val fieldName: String?,
    @Json(name = "value") val value: String?,
    @Json(name = "created") val created: String?,
    @Json(name = "emailCreator") val emailCreator: String?,
    @Json(name = "sortOrder") val sortOrder: Int?,
    @Json(name = "fieldDefinitionId") val fieldDefinitionId: String?,
    @Json(name = "identityId") val identityId: String?,
    @Json(name = "dataType") val dataType: String?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "editable") val editable: Boolean?,
    @Json(name = "archived") val archived: Boolean?,
    @Json(name = "title") val title: String?,
    @Json(name = "options") val options: List<String>?,
    @Json(name = "favouriteOptions") val favouriteOptions: List<String>?,
    @Json(name = "defaultSortOrder") val defaultSortOrder: Int?,
    @Json(name = "tooltip") val tooltip: TooltipResponse?,
    @Json(name = "validators") val validators: String?,
    @Json(name = "attribute") val attribute: CustomFieldAttributeResponse?
)
