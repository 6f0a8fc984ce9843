/*
 * Adds the mobile ads, Taboola and Outbrain initializers to the multibound
 * Set<SelriVikConditionalInitializer>, which Dagger assembles from every @IntoSet binding of that
 * type in the installed modules. Each @Binds method only aliases an injectable class to the
 * interface, so no provider body is written here.
 */
package com.renrirex.selrivik.di

import com.renrirex.domain.initializer.SelriVikConditionalInitializer
import com.renrirex.selrivik.presentation.initializer.MobileAdsInitializer
import com.renrirex.selrivik.presentation.initializer.OutbrainInitializer
import com.renrirex.selrivik.presentation.initializer.TaboolaInitializer
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
interface ConditionalInitializersModule {

    @IntoSet @Binds
    fun bindMobileAdsInitializer(initializer: MobileAdsInitializer): SelriVikConditionalInitializer

    @IntoSet @Binds
    fun bindTaboolaInitializer(initializer: TaboolaInitializer): SelriVikConditionalInitializer

    @IntoSet @Binds
    fun bindOutbrainInitializer(initializer: OutbrainInitializer): SelriVikConditionalInitializer
}
