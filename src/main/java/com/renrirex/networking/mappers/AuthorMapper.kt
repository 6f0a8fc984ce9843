/*
 * Copies an author network response field by field into the domain Author model, passing every
 * value through unchanged with no defaults or conversion.
 */
package com.renrirex.networking.mappers

import com.renrirex.domain.models.Author
import com.renrirex.networking.models.response.AuthorResponse
import javax.inject.Inject

class AuthorMapper @Inject constructor() {
    fun mapToDomainModel(response: AuthorResponse): Author =
        Author(
            id = response.id,
            name = response.name,
            aboutHtml = response.aboutHtml,
            photo = response.photo
        )
}
