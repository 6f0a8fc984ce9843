/*
 * Declares the app's screen-to-screen routes as one interface, so callers navigate by destination
 * without knowing how each screen is opened. Routes that take an Activity act on that activity,
 * and those that take a Context need only a context. Bundles carry the target screen's arguments.
 */
package com.renrirex.core.navigation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint

interface MainNavigator {
    fun navigateToOnboarding(activity: Activity)
    fun navigateToAuthenticationFromMenu(activity: Activity, entryPoint: AuthenticationEntryPoint)
    fun navigateToAuthenticationFromComments(activity: Activity)
    fun navigateToSubscription(activity: Activity)
    fun navigateToSubscriptionRoot(activity: Activity)
    fun navigateToSettings(activity: Activity)
    fun navigateToSubscriptionReminder(activity: Activity)
    fun navigateToComments(activity: Activity, bundle: Bundle)
    fun navigateToNewComment(activity: Activity, bundle: Bundle)
    fun navigateToCommentsProfile(activity: Activity, bundle: Bundle)
    /**
     * Overriding implementations cannot redeclare this default, so every call that omits the
     * deeplink passes null.
     */
    fun navigateToMain(activity: Activity, deeplink: String? = null)
    fun navigateToWatch(context: Context)
    fun navigateToListen(context: Context)
    fun navigateToMyGBN(context: Context)
    fun navigateToTopStories(context: Context)
    fun popBack(activity: Activity)
    fun openUrl(url: String, context: Context)
}
