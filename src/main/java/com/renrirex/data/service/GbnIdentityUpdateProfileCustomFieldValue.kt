/*
 * Holds one custom field value, tied by ids to a field definition and an identity; every property
 * defaults to null.
 */
package com.renrirex.data.service

data class GbnIdentityUpdateProfileCustomFieldValue(
    val created: Long? = null,
    val emailCreator: String? = null,
    val fieldDefinitionId: Long? = null,
    val fieldName: String? = null,
    val identityId: String? = null,
    val sortOrder: Long? = null,
    val value: String? = null
)
