package com.renrirex.core.usecases

import android.content.Context
import com.renrirex.core.navigation.MainNavigator
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Opens a web address in the browser through the main navigator. */
class OpenUrlInBrowserUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val navigator: MainNavigator,
) {
    operator fun invoke(url: String) = navigator.openUrl(url, context)
}
