/*
 * Event carrying the appearance option the user tapped.
 */
package com.renrirex.screens.appearance.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.screens.appearance.presentation.state.AppearanceOption

data class OnAppearanceClicked(val appearanceOption: AppearanceOption) : Event
