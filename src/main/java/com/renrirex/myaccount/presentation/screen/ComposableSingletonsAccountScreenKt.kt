/*
 * Holds fixed Compose content for the account screen: three button-label rows and one sample
 * screen. Each lambda is a field of a single object, created once and then shared by every caller,
 * so no new lambda is built on each recomposition.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.myaccount.presentation.state.account.AccountState
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikType

internal object ComposableSingletonsAccountScreenKt {
    /**
     * Only this label reads its text from a string resource and uses the ml style; lambda2 and
     * lambda3 use hard-coded English text with the default style.
     */
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.my_account_save_button), style = SelriVikType.ml) }

    @JvmField
    val lambda2: @Composable RowScope.() -> Unit = { Text("Cancel") }

    @JvmField
    val lambda3: @Composable RowScope.() -> Unit = { Text("Save") }

    /**
     * Builds a Success state whose field values equal the initial values, with isUpToDate set to
     * true, then renders MyAccountScreen with six no-op callbacks, so user actions never change
     * what is shown.
     */
    @JvmField
    val lambda4: @Composable () -> Unit = {
        val state = AccountState.Success(
            loadedState = AccountState.UiComponentState(
                firstName = AccountState.Field.FirstName("John"),
                lastName = AccountState.Field.LastName("Doe"),
                email = AccountState.Field.Email("john@example.com"),
            ),
            isUpToDate = true,
            initialFirstName = "John",
            initialLastName = "Doe",
            initialEmail = "john@example.com",
        )
        MyAccountScreen(state, {}, {}, {}, {}, {}, {})
    }
}
