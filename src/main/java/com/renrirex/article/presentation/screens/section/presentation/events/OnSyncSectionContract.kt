/*
 * The single section-screen instance of the shared layout-contract sync event, used as its map key
 * in SectionModule.
 */
package com.renrirex.article.presentation.screens.section.presentation.events

import com.renrirex.core.shared.events.OnSyncLayoutContract as BaseOnSyncLayoutContract

data object OnSyncSectionContract : BaseOnSyncLayoutContract()
