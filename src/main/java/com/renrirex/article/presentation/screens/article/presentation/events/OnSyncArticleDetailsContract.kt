/*
 * Data object subclassing OnSyncLayoutContract: one instance whose toString is its name.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.shared.events.OnSyncLayoutContract

data object OnSyncArticleDetailsContract : OnSyncLayoutContract()
