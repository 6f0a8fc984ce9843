/*
 * Reserved route names; Back makes navigateToDestination pop the back stack instead.
 */
package com.renrirex.navigation

object Routes {
    const val Back = "back"
}
