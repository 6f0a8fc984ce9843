/*
 * Implements the screen provider statelessly by delegating to MyAccountHost and passing the logout
 * callback through unchanged.
 */
package com.renrirex.myaccount.api

import androidx.compose.runtime.Composable
import com.renrirex.myaccount.presentation.screen.MyAccountHost
import javax.inject.Inject

internal class MyAccountScreenProviderImpl @Inject constructor() : MyAccountScreenProvider {

    @Composable
    override fun MyAccountScreen(onLogout: () -> Unit) {
        MyAccountHost(onLogout = onLogout)
    }
}
