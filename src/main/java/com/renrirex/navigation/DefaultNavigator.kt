package com.renrirex.navigation

import android.app.Activity
import androidx.navigation.NavController
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

class DefaultNavigator @Inject constructor() : Navigator {

    private val _destination = MutableSharedFlow<Destination>()

    /**
     * The UI should listen this `Flow` and respond when a new `Destination` is emitted.
     * To trigger navigation, emit a new `destination` when needed.
     */
    override val destination: SharedFlow<Destination> = _destination.asSharedFlow()

    /**
     * Triggers navigation which should be responded by the UI via the `destination` `Flow`.
     * @param destination The new navigation `destination` to be emitted and forwarded to the UI.
     */
    override suspend fun setDestination(destination: Destination) {
        Timber.i(
            "[NotifDeeplink] Navigator.emit route=%s type=%s",
            destination.route,
            destination.javaClass.simpleName,
        )
        _destination.emit(destination)
    }
}

internal fun NavController.navigateToDestination(destination: Destination) {
    Timber.i(
        "[NotifDeeplink] NavController.navigateToDestination current=%s target=%s graph=%s",
        currentDestination?.route,
        destination.route,
        graph,
    )
    if (destination.route == Routes.Back) {
        if (!popBackStack()) {
            val activity = context as? Activity
            activity?.finish()
        }
        return
    }
    if (destination.isDeepBackNavigation) {
        if (!popBackStack(
                destination.route,
                destination.navOptions?.isPopUpToInclusive() ?: false,
                saveState = false,
            )
        ) {
            // If we didn't navigate backwards, navigate forward
            navigate(destination.route, destination.navOptions)
        }
        return
    }

    try {
        navigate(destination.route, destination.navOptions)
        Timber.i("[NotifDeeplink] NavController.navigate success target=%s", destination.route)
    } catch (e: IllegalArgumentException) {
        Timber.e(
            "Invalid navigation route ${destination.route} from $graph/${currentDestination?.route}",
        )
    }
}
