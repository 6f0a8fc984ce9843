package com.renrirex.core.presentation.layoutContractContent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import dagger.hilt.android.EntryPointAccessors

/**
 * Non-sticky ads are shown only to non-premium users. Premium state is read from the user
 * repository obtained through a Hilt entry point.
 */
@Composable
public fun rememberShouldShowNonStickyAds(): Boolean {
  // Previews skip the Hilt lookup and show ads, so layouts render with ad slots.
  if (LocalInspectionMode.current) return true
  val context = LocalContext.current.applicationContext
  val repository =
    remember(context) {
      EntryPointAccessors.fromApplication(
        context,
        PremiumUserRepositoryEntryPoint::class.java,
      ).userRepository()
    }
  val isPremium =
    repository.isPremium.collectAsState(initial = repository.isPremium.value).value
  return !isPremium
}
