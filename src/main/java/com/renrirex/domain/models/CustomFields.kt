/*
 * Models one custom field where only fieldName is required and every other property may be null.
 */
package com.renrirex.domain.models

/**
 * Data-class equality covers all eighteen properties, including both option lists.
 */
data class CustomFields(
    val fieldName: String,
    val value: String?,
    val created: String?,
    val emailCreator: String?,
    val sortOrder: Int?,
    val fieldDefinitionId: String?,
    val identityId: String?,
    val dataType: String?,
    val comment: String?,
    val editable: Boolean?,
    val archived: Boolean?,
    val title: String?,
    val options: List<String>?,
    val favouriteOptions: List<String>?,
    val defaultSortOrder: Int?,
    val tooltip: Tooltip?,
    val validators: String?,
    val attribute: CustomFieldAttribute?
)
