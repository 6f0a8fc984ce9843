/*
 * Dagger module binding Navigator to DefaultNavigator, so injection points in the singleton scope
 * share one instance.
 */
package com.renrirex.navigation.di

import com.renrirex.navigation.DefaultNavigator
import com.renrirex.navigation.Navigator
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface NavigationModule {

    @Binds
    @Singleton
    fun bindNavigator(
        navigator: DefaultNavigator,
    ): Navigator
}
