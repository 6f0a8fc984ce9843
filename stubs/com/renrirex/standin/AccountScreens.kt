// Stand-in for the my-account and settings screens that are not in this branch's build (the
// my-account feature and the settings screens, being brought in with the side drawer): the top
// stories tab and the drawer open them through MyAccountScreenProvider and
// DrawerSettingsScreenProvider. Each draws a plain page naming the screen. Hilt binds these
// through AccountScreensStandInModule until those screens come in; then that module goes.
package com.renrirex.standin

import androidx.compose.runtime.Composable
import com.renrirex.core.shared.presentation.DrawerSettingsScreenProvider
import com.renrirex.myaccount.api.MyAccountScreenProvider
import dagger.Binds
import dagger.Module
import javax.inject.Inject

class StandInAccountScreens @Inject constructor() : MyAccountScreenProvider, DrawerSettingsScreenProvider {
    /** The account page of both providers (the tab's and the drawer's). */
    @Composable
    override fun MyAccountScreen(onLogout: () -> Unit) = StandInScreen("My account")

    @Composable
    override fun SettingsScreen(onBack: () -> Unit) = StandInScreen("Settings")
}

@Module
interface AccountScreensStandInModule {
    @Binds fun myAccount(screens: StandInAccountScreens): MyAccountScreenProvider
    @Binds fun drawerSettings(screens: StandInAccountScreens): DrawerSettingsScreenProvider
}
