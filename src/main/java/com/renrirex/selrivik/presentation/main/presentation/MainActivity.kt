/*
 * Startup activity. onCreate holds the splash, applies the day/night mode, flags a launch deep
 * link, sets up Cast, starts collecting the sync layout contract and checks for app updates.
 * onStart and onStop bracket Wi-Fi observation, onResume forwards to the view model, and onDestroy
 * tears Cast down. A deep link arriving later marks the tracker pending, resets the view model's
 * session and navigates through the view model.
 */
package com.renrirex.selrivik.presentation.main.presentation

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.cast.framework.CastContext
import com.renrirex.cast.usecases.CastDeInitializerUseCase
import com.renrirex.cast.usecases.CastInitializerUseCase
import com.renrirex.cast.usecases.CastListenerSetupUseCase
import com.renrirex.connectivity.usecases.StartObservingWifiConnectivityUseCase
import com.renrirex.connectivity.usecases.StopObservingWifiConnectivityUseCase
import com.renrirex.core.navigation.DeeplinkNavigationTracker
import com.renrirex.data.service.ForceUpdateService
import com.renrirex.domain.utils.PictureInPictureState
import com.renrirex.forceupdate.presentation.showOptionalAppUpdateDialog
import com.renrirex.forceupdate.presentation.showRequestedAppUpdateDialog
import com.renrirex.resources.ui.appearance.AppAppearance
import com.renrirex.selrivik.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The launcher and deep-link target. The splash stays up until the startup sync is done and
 * LayoutContractCollector has sent the user to onboarding or to the main screen.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * initCast and setupCastListenerUseCase run in onCreate; deinitCast runs in onDestroy.
     */
    @Inject
    lateinit var initCast: CastInitializerUseCase

    @Inject
    lateinit var setupCastListenerUseCase: CastListenerSetupUseCase

    @Inject
    lateinit var deinitCast: CastDeInitializerUseCase

    /**
     * Wi-Fi observation starts in onStart and stops in onStop.
     */
    @Inject
    lateinit var startObservingWifiConnectivityUseCase: StartObservingWifiConnectivityUseCase

    @Inject
    lateinit var stopObservingWifiConnectivityUseCase: StopObservingWifiConnectivityUseCase

    @Inject
    lateinit var forceUpdateService: ForceUpdateService

    @Inject
    lateinit var appAppearance: AppAppearance

    @Inject
    lateinit var deeplinkNavigationTracker: DeeplinkNavigationTracker

    @Inject
    lateinit var pictureInPictureState: PictureInPictureState

    /**
     * Created on first access, with the activity supplying the store, the factory and the creation
     * extras, so the wrapped default factory builds it.
     */
    val viewModel: MainActivityViewModel by ViewModelLazy(
        MainActivityViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this),
        CreationExtrasProvider(null, this),
    )

    /** Read by the splash screen's keep-on-screen condition. */
    var readyToDismissSplash = false

    override val layoutId: Int = R.layout.activity_selrivik_main

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate; the splash stays up while readyToDismissSplash is
        // false.
        installSplashScreen().setKeepOnScreenCondition { !readyToDismissSplash }
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, when injected fields such as appAppearance are set.
        appAppearance.switchDayNightMode(appAppearance.isLightAppearance())
        // A launch intent with data counts as a deep link; the tracker is tagged with this call
        // site.
        if (intent?.data != null) {
            deeplinkNavigationTracker.markPending("MainActivity.onCreate")
        }
        // Any RuntimeException from getting the shared CastContext or from the listener setup is
        // logged, and onCreate continues without Cast.
        try {
            initCast(CastContext.getSharedInstance(this))
            setupCastListenerUseCase()
        } catch (e: RuntimeException) {
            Timber.e(e, "Cast is not available")
        }
        // Collection runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch { observeSyncLayoutContract(this@MainActivity) }
        // A null update returns with no dialog; otherwise isRequired picks the blocking or the
        // optional dialog, and both of them open the store url.
        forceUpdateService.checkForUpdates { update ->
            val (isRequired, storeUrl) = update ?: return@checkForUpdates
            val onUpdateNow = { forceUpdateService.navigateToPlayStore(this, storeUrl) }
            if (isRequired) {
                showRequestedAppUpdateDialog(this, onUpdateNow)
            } else {
                showOptionalAppUpdateDialog(this, onUpdateNow)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the stop call in onStop, so observation only runs while the activity is
        // started.
        startObservingWifiConnectivityUseCase(this)
    }

    override fun onResume() {
        super.onResume()
        // The activity is passed on each resume, not only the first.
        viewModel.onResume(this)
    }

    override fun onStop() {
        // Stopped before super.onStop, the reverse of the order used in onStart.
        stopObservingWifiConnectivityUseCase()
        super.onStop()
    }

    /** A deep link that arrives while the app runs opens its target from the main screen. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent see this one.
        setIntent(intent)
        // An intent without data stops here, after setIntent, with no navigation.
        val deeplink = intent.data ?: return
        deeplinkNavigationTracker.markPending("MainActivity.onNewIntent")
        // The session is set to SessionFirstOpen before navigate runs with the new uri.
        viewModel.session = MainActivityViewModel.CurrentSessionState.SessionFirstOpen
        lifecycleScope.launch { viewModel.navigate(this@MainActivity, deeplink) }
    }

    override fun onDestroy() {
        // Cast is torn down before super.onDestroy.
        deinitCast()
        super.onDestroy()
    }

    /**
     * Kept in the companion, so the flag outlives activity recreation within the process.
     */
    companion object {
        /** True until the first startup navigation has run in this process. */
        var firstOpen = true
    }
}
