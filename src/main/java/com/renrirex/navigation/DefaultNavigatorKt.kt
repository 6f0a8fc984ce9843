package com.renrirex.navigation

import android.app.Activity
import androidx.navigation.NavController
import timber.log.Timber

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
