/*
 * Exposes singleton settings, connectivity and picture-in-picture state to the autoplay
 * composable, which cannot take constructor injection and fetches this through EntryPointAccessors
 * on the application context.
 */
package com.renrirex.core.presentation.layoutContractContent

import com.renrirex.connectivity.state.ConnectivityStateHolder
import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.domain.utils.PictureInPictureState
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface InlineVideoAutoplayEntryPoint {
  public fun settingsDataStore(): SettingsDataStore

  public fun connectivityStateHolder(): ConnectivityStateHolder

  public fun pictureInPictureState(): PictureInPictureState
}
