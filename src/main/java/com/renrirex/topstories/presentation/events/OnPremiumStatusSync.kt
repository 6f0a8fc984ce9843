/*
 * Home-feature singleton of the shared premium-status sync event, so core handlers of that type
 * match it.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.core.shared.events.OnPremiumStatusSync as CoreOnPremiumStatusSync

data object OnPremiumStatusSync : CoreOnPremiumStatusSync()
