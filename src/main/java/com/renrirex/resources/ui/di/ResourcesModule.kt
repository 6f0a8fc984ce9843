/*
 * Supplies Android Resources from the application context and builds injectable values from it.
 * The two String providers carry qualifiers and read their ids from string resources, so a
 * consumer asks for each id by its annotation rather than by the plain String type.
 */
package com.renrirex.resources.ui.di

import android.content.Context
import android.content.res.Resources
import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.resources.R
import com.renrirex.resources.ui.appearance.AppAppearance
import com.renrirex.resources.ui.di.qualifiers.OutbrainInstallationId
import com.renrirex.resources.ui.di.qualifiers.TaboolaPublisherId
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
interface ResourcesModule {

  companion object {

    @Provides
    fun provideResources(@ApplicationContext context: Context): Resources {
      return context.resources
    }

    @Provides
    @OutbrainInstallationId
    fun provideOutbrainInstallationId(resources: Resources): String {
      return resources.getString(R.string.outbrain_installation_id)
    }

    @Provides
    @TaboolaPublisherId
    fun provideTaboolaPublisherId(resources: Resources): String {
      return resources.getString(R.string.taboola_publisher_id)
    }

    /**
     * Unscoped, so each injection builds a new AppAppearance, and the qualifier makes it receive
     * the application context rather than an activity's.
     */
    @Provides
    fun provideAppAppearance(settingsDataStore: SettingsDataStore, @ApplicationContext context: Context): AppAppearance {
      return AppAppearance(settingsDataStore, context)
    }
  }
}
