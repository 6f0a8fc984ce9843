/*
 * Declares a composable account-screen entry point that receives a logout callback.
 */
package com.renrirex.myaccount.api

import androidx.compose.runtime.Composable

interface MyAccountScreenProvider {

    @Composable
    fun MyAccountScreen(onLogout: () -> Unit)
}
