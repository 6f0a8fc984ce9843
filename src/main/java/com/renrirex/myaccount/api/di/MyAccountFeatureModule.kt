/*
 * With @Binds, Dagger satisfies requests for MyAccountScreenProvider using the @Inject-constructed
 * MyAccountScreenProviderImpl.
 */
package com.renrirex.myaccount.api.di

import com.renrirex.myaccount.api.MyAccountScreenProvider
import com.renrirex.myaccount.api.MyAccountScreenProviderImpl
import dagger.Binds
import dagger.Module

@Module
internal interface MyAccountFeatureModule {

    @Binds
    fun bindMyAccountScreenProvider(
        impl: MyAccountScreenProviderImpl,
    ): MyAccountScreenProvider
}
