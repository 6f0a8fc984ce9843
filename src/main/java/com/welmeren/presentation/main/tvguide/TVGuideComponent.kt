/*
 * Declares one method that takes a TVGuideFragment for injection.
 */
package com.welmeren.presentation.main.tvguide

interface TVGuideComponent {
    fun injectTVGuideFragment(fragment : TVGuideFragment)
}
