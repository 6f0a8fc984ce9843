/*
 * Holds the string values of one JSON object whose keys, such as 1000x750, 210x and origin, are
 * mapped by @Json onto properties, since keys that begin with a digit are not plain Kotlin
 * identifiers. Every property is nullable, so a missing or null key gives null instead of failing
 * the parse.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleImageInfoResponse(
    @Json(name = "1000x750")
    val image1000x750: String?,

    @Json(name = "1200x400")
    val image1200x400: String?,

    @Json(name = "1200x600")
    val image1200x600: String?,

    @Json(name = "1200x800")
    val image1200x800: String?,

    @Json(name = "1245x700")
    val image1245x700: String?,

    @Json(name = "1500x2000")
    val image1500x2000: String?,

    @Json(name = "2000x1500")
    val image2000x1500: String?,

    @Json(name = "210x")
    val image210x: String?,

    @Json(name = "300x")
    val image300x: String?,

    @Json(name = "300x300")
    val image300x300: String?,

    @Json(name = "35x35")
    val image35x35: String?,

    @Json(name = "600x")
    val image600x: String?,

    @Json(name = "600x200")
    val image600x200: String?,

    @Json(name = "600x300")
    val image600x300: String?,

    @Json(name = "600x400")
    val image600x400: String?,

    @Json(name = "600x600")
    val image600x600: String?,

    @Json(name = "700x1245")
    val image700x1245: String?,

    @Json(name = "750x1000")
    val image750x1000: String?,

    @Json(name = "980x")
    val image980x: String?,

    @Json(name = "origin")
    val origin: String?
)
