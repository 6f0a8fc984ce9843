/*
 * Empty module whose only role is including MyAccountModule's bindings.
 */
package com.renrirex.myaccount.presentation.di;

@dagger.Module(
    includes = MyAccountModule.class
)
public final class HiltWrapper_MyAccountModule {
}
