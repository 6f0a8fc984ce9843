/*
 * Declares one method that takes a LiveFragment for injection.
 */
package com.welmeren.presentation.live

interface LiveComponent {

    fun injectLiveFragment(liveFragment: LiveFragment)
}
