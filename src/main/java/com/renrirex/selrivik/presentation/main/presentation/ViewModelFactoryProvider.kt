/*
 * Returns the activity's default ViewModelProvider.Factory on each call, fitting APIs that take a
 * function returning a factory.
 */
package com.renrirex.selrivik.presentation.main.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
