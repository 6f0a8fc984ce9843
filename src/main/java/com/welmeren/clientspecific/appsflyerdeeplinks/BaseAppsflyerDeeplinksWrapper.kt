/*
 * Base deep-link wrapper whose setCallback ignores its argument unless overridden;
 * DeeplinkCallback declares no members.
 */
package com.welmeren.clientspecific.appsflyerdeeplinks

abstract class BaseAppsflyerDeeplinksWrapper {
    open fun setCallback(callback: DeeplinkCallback) {}

    interface DeeplinkCallback

    companion object
}
