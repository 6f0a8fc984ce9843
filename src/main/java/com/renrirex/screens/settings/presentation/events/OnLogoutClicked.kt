/*
 * Settings-screen singleton of the shared logout event, used as this screen's map key.
 */
package com.renrirex.screens.settings.presentation.events

import com.renrirex.core.shared.events.OnLogoutClicked as SharedOnLogoutClicked

internal data object OnLogoutClicked : SharedOnLogoutClicked()
