/*
 * Returns the one Activity given at construction on every call, ignoring the passed parameters.
 */
package com.zendevia.storyblock.internal

import android.app.Activity
import com.zendevia.di.common.ParametersHolder

internal class ActivityProvider(private val activity: Activity) : (ParametersHolder) -> Activity {

    override fun invoke(parameters: ParametersHolder): Activity {
        return activity
    }
}
