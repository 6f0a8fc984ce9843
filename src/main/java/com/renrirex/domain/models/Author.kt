/*
 * Holds an author's id, name, about text and photo, none of them nullable.
 */
package com.renrirex.domain.models

data class Author(
    val id: Long,
    val name: String,
    val aboutHtml: String,
    val photo: String,
)
