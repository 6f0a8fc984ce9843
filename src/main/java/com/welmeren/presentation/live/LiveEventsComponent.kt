/*
 * Declares one method that takes a LiveEventsFragment for injection.
 */
package com.welmeren.presentation.live

interface LiveEventsComponent {

    fun injectLiveEventsFragment(fragment: LiveEventsFragment)

}
