/*
 * Exposes one shared deep-link wrapper, the companion object instance, with the base behaviour.
 */
package com.welmeren.clientspecific.appsflyerdeeplinks

class AppsflyerDeeplinksWrapper {
    companion object instance : BaseAppsflyerDeeplinksWrapper()
}
