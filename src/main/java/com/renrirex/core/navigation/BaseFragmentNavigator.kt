/*
 * Routes navigation through one open class instead of calling NavController directly. Each method
 * passes its arguments to the matching NavController call unchanged and returns what that call
 * returns. The class is open, but its methods are final.
 */
package com.renrirex.core.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Helper class used by fragments to navigate to other places in the app.
 */
open class BaseFragmentNavigator {

    fun navigate(
        navController: NavController,
        resId: Int
    ) {
        navController.navigate(resId)
    }

    fun navigate(
        navController: NavController,
        resId: Int,
        bundle: Bundle
    ) {
        navController.navigate(resId, bundle)
    }

    fun navigate(
        navController: NavController,
        directions: NavDirections
    ) {
        navController.navigate(directions)
    }

    /**
     * Returns false when the back stack had nothing to pop.
     */
    fun popBackStack(
        navController: NavController
    ): Boolean {
        return navController.popBackStack()
    }

    fun navigateUp(
        navController: NavController
    ): Boolean {
        return navController.navigateUp()
    }

    /**
     * With inclusive true, the destination itself is popped too. Returns false if the destination
     * is not on the back stack.
     */
    fun popBackStack(
        navController: NavController,
        destination: Int,
        inclusive: Boolean
    ): Boolean {
        return navController.popBackStack(destination, inclusive)
    }
}
