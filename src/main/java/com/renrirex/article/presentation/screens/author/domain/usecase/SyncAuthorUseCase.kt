/*
 * Suspends while the author repository syncs the author with the given id, and adds no logic of
 * its own around that call.
 */
package com.renrirex.article.presentation.screens.author.domain.usecase

import com.renrirex.domain.repositories.AuthorRepository

import javax.inject.Inject

public class SyncAuthorUseCase @Inject constructor(private val authorRepository: AuthorRepository) {

    public suspend operator fun invoke(authorId: Long) {
        authorRepository.syncAuthor(authorId)
    }
}
