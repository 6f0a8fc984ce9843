/*
 * Includes RetrofitModule so its bindings join any component that installs this module.
 */
package com.renrirex.networking.di;

@dagger.Module(includes = RetrofitModule.class)
public final class HiltWrapper_RetrofitModule {
}
