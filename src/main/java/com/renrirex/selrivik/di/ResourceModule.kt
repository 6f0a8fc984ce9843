/*
 * Binds the app configuration provider and supplies the Piano resource string array.
 */
package com.renrirex.selrivik.di

import android.content.res.Resources
import com.galvanex.authentication.infrastructure.di.qualifiers.PianoResources
import com.renrirex.domain.utils.AppConfigurationProvider
import com.renrirex.selrivik.R
import com.renrirex.selrivik.utils.AppConfigurationProviderImpl
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface ResourceModule {

    @Binds
    fun bindAppConfiguration(impl: AppConfigurationProviderImpl): AppConfigurationProvider

    companion object {
        /**
         * The qualifier keeps this Array<String> apart from other string arrays in the graph. No
         * scope is declared, so the array is read again from Resources on each injection.
         */
        @PianoResources
        @Provides
        fun providePianoResources(resources: Resources): Array<String> =
            resources.getStringArray(R.array.piano_resources)
    }
}
