/*
 * Stateless singleton subtype of OnSyncLayoutContract, declared as a data object.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events

import com.renrirex.core.shared.events.OnSyncLayoutContract

data object OnSyncClipDetailsContract : OnSyncLayoutContract()
