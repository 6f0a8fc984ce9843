/*
 * Singleton with no fields that extends the shared OnSyncLayoutContract base class.
 */
package com.renrirex.article.presentation.screens.author.presentation.events

import com.renrirex.core.shared.events.OnSyncLayoutContract

data object OnSyncAuthorLayout : OnSyncLayoutContract()
