/*
 * Public singleton subclass of the shared OnSyncLayoutContract that adds no fields of its own.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events

import com.renrirex.core.shared.events.OnSyncLayoutContract

data object OnSyncPresenterLayout : OnSyncLayoutContract()
