/*
 * Holds an author byline's avatar, name, optional id and timestamps, and a presenter flag.
 */
package com.renrirex.domain.models

data class AuthorByLineLight(
    val avatar: String,
    val name: String,
    val authorId: Long?,
    val createdTs: Long?,
    val updatedTs: Long?,
    val isPresenter: Boolean
)
