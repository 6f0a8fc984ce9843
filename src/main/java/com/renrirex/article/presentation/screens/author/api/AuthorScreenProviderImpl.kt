/*
 * Satisfies the AuthorScreenProvider contract by rendering the author screen composable for the
 * given author id, so callers reach that screen only through the interface.
 */
package com.renrirex.article.presentation.screens.author.api

import androidx.compose.runtime.Composable

import com.renrirex.article.api.AuthorScreenProvider
import com.renrirex.article.presentation.screens.author.presentation.AuthorScreenImpl

import javax.inject.Inject

public class AuthorScreenProviderImpl @Inject constructor() : AuthorScreenProvider {

    @Composable
    public override fun AuthorScreen(authorId: Long) {
        AuthorScreenImpl(authorId)
    }
}
