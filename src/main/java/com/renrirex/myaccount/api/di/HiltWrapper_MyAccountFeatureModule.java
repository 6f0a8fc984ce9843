package com.renrirex.myaccount.api.di;

/**
 * A wrapper class to expose a Dagger module to Hilt by bridging its dependencies.
 */
@dagger.Module(
    includes = MyAccountFeatureModule.class
)
public final class HiltWrapper_MyAccountFeatureModule {
}
