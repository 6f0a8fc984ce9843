/*
 * Hosts the authentication Compose screen in a fragment. It turns the `entryPoint` navigation
 * argument into an AuthenticationEntryPoint for AuthenticationScreen. While composed, it also
 * watches the injected Navigator's destination flow and pops back through MainNavigator when a
 * back destination arrives.
 */
package com.galvanex.authentication.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.galvanex.authentication.presentation.navigation.AuthenticationDestination
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.navigation.Navigator
import com.renrirex.resources.ui.theme.setThemedContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class AuthenticationFragment : Hilt_AuthenticationFragment() {
    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var navigator: Navigator

    private val args: AuthenticationFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = setThemedContent {
        // Leave the authentication flow when the screen asks to go back
        LaunchedEffect(navigator.destination) {
            // The collection runs in the effect's coroutine scope. It is cancelled when the
            // composable leaves, and it restarts if `navigator.destination` changes.
            navigator.destination
                .onEach {
                    // Only BackDestination triggers an action here; every other destination passes
                    // through ignored.
                    when (it) {
                        is AuthenticationDestination.BackDestination -> mainNavigator.popBack(requireActivity())
                        else -> {}
                    }
                }.launchIn(this)
        }

        AuthenticationScreen(AuthenticationEntryPoint.getByParamName(args.entryPoint))
    }
}
