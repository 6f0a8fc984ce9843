/*
 * Returns the activity's ViewModelStore on each call, fitting APIs that take a function returning
 * a store.
 */
package com.renrirex.selrivik.presentation.main.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
