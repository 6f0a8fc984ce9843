/*
 * Holds one resource record decoded from JSON by Moshi, mapping snake_case keys such as
 * create_date onto camelCase properties.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects a missing or null value for any non-nullable property, while the
 * four Any? properties take null or whatever untyped value Moshi reads.
 */
@JsonClass(generateAdapter = true)
data class Resource(
    @Json(name = "aid")
    val aid: String,
    @Json(name = "create_date")
    val createDate: Int,
    @Json(name = "deleted")
    val deleted: Boolean,
    @Json(name = "description")
    val description: String,
    @Json(name = "disabled")
    val disabled: Boolean,
    @Json(name = "external_id")
    val externalId: Any?,
    @Json(name = "image_url")
    val imageUrl: Any?,
    @Json(name = "is_fbia_resource")
    val isFbiaResource: Boolean,
    @Json(name = "name")
    val name: String,
    @Json(name = "publish_date")
    val publishDate: Int,
    @Json(name = "purchase_url")
    val purchaseUrl: Any?,
    @Json(name = "resource_url")
    val resourceUrl: Any?,
    @Json(name = "rid")
    val rid: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "type_label")
    val typeLabel: String,
    @Json(name = "update_date")
    val updateDate: Int
)
