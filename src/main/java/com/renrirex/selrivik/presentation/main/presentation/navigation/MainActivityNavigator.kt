/*
 * Routes every screen change requested through MainNavigator for the main activity, using two
 * mechanisms: navigation-graph actions on the NavController hosted in navContainerMain, and
 * simulated taps on items of the activity's bottom navigation bar. Graph moves look up the
 * controller on each call, so the activity's layout must already be set. The authentication entry
 * points and the subscription reminder share one branch on AuthFeatureFlags.useNativeAuthFlow(),
 * which sends users either to the authentication screen or to the subscription reminder. Tab
 * switches reuse the bar's own click handling rather than navigating the graph directly.
 */
package com.renrirex.selrivik.presentation.main.presentation.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.onboarding.AuthFeatureFlags
import com.renrirex.core.utils.findActivity
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.selrivik.NavGraphMainDirections
import com.renrirex.selrivik.R
import com.renrirex.stacktrace.StackTraceLogger
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import timber.log.Timber

class MainActivityNavigator @Inject constructor() : MainNavigator {

    /**
     * The controller is looked up fresh on every call and never cached; the Navigation library
     * throws if the activity has no navContainerMain view or that view has no NavController.
     */
    private fun getNavController(activity: Activity): NavController {
        return activity.findNavController(R.id.navContainerMain)
    }

    override fun navigateToMain(activity: Activity, deeplink: String?) {
        // The deeplink, null included, is passed unchanged as the action's argument.
        getNavController(activity).navigate(NavGraphMainDirections.actionNavigateToMainNoBack(deeplink))
    }

    override fun popBack(activity: Activity) {
        getNavController(activity).popBackStack()
    }

    override fun navigateToOnboarding(activity: Activity) {
        val navCtrl = getNavController(activity)
        // Returns early when onboarding is already the current destination, so repeated calls
        // don't stack a second onboarding screen; a null current destination does not match, and
        // navigation goes ahead.
        if(navCtrl.currentDestination?.id == R.id.onboardingFragment){
            return
        }
        // Records the calling stack under this label only when navigation actually happens, so
        // calls stopped by the guard above leave no entry.
        StackTraceLogger.logCallStack("NavigateToOnboarding")
        navCtrl.navigate(NavGraphMainDirections.actionNavigateToOnboarding())
    }

    override fun navigateToSettings(activity: Activity) {
        getNavController(activity).navigate(NavGraphMainDirections.actionNavigateToSettings())
    }

    override fun navigateToAuthenticationFromMenu(
        activity: Activity,
        entryPoint: AuthenticationEntryPoint,
    ) {
        Log.e("dskvdsvbkdsbvkbdsvkjbsdvdsvdsvdvdsv", "1 -> ${AuthFeatureFlags.useNativeAuthFlow()}")
        // With the native flow, the entry point's paramName becomes the destination argument;
        // otherwise the entry point is ignored and the subscription reminder opens.
        if (AuthFeatureFlags.useNativeAuthFlow()) {
            getNavController(activity)
                .navigate(NavGraphMainDirections.actionNavigateToAuthenticationFromMenu(entryPoint.paramName))
        } else {
            getNavController(activity).navigate(NavGraphMainDirections.actionNavigateToSubscriptionReminder())
        }
    }

    override fun navigateToAuthenticationFromComments(activity: Activity) {
        // Pops the current destination first, so the next screen takes its place on the back stack
        // instead of sitting on top of it.
        popBack(activity)
        Log.e("dskvdsvbkdsbvkbdsvkjbsdvdsvdsvdvdsv", "2 -> ${AuthFeatureFlags.useNativeAuthFlow()}")
        if (AuthFeatureFlags.useNativeAuthFlow()) {
            // Always reports LOGIN_BUTTON as the entry point in the native flow, whatever screen
            // led here.
            getNavController(activity)
                .navigate(NavGraphMainDirections.actionNavigateToAuthenticationFromMenu(AuthenticationEntryPoint.LOGIN_BUTTON.paramName))
        } else {
            getNavController(activity).navigate(NavGraphMainDirections.actionNavigateToSubscriptionReminder())
        }
    }

    override fun navigateToComments(activity: Activity, bundle: Bundle) {
        // Raw action ids take a caller-built Bundle, so its keys must match the destination's
        // declared arguments; nothing here checks them.
        getNavController(activity).navigate(R.id.action_navigate_to_comments, bundle)
    }

    override fun navigateToNewComment(activity: Activity, bundle: Bundle) {
        getNavController(activity).navigate(R.id.action_navigate_to_new_comment, bundle)
    }

    override fun navigateToCommentsProfile(activity: Activity, bundle: Bundle) {
        getNavController(activity).navigate(R.id.action_navigate_to_comments_profile, bundle)
    }

    override fun navigateToSubscription(activity: Activity) {
        getNavController(activity).navigate(NavGraphMainDirections.actionNavigateToSubscription())
    }

    override fun navigateToSubscriptionReminder(activity: Activity) {
        Log.e("dskvdsvbkdsbvkbdsvkjbsdvdsvdsvdvdsv", "3 -> ${AuthFeatureFlags.useNativeAuthFlow()}")
        // Despite this method's name, the native flow opens the authentication screen with
        // LOGIN_BUTTON, the same branch as navigateToAuthenticationFromComments but without
        // popping first.
        if (AuthFeatureFlags.useNativeAuthFlow()) {
            getNavController(activity)
                .navigate(NavGraphMainDirections.actionNavigateToAuthenticationFromMenu(AuthenticationEntryPoint.LOGIN_BUTTON.paramName))
        } else {
            getNavController(activity).navigate(NavGraphMainDirections.actionNavigateToSubscriptionReminder())
        }
    }

    override fun navigateToSubscriptionRoot(activity: Activity) {
        try {
            // findViewById returns null when the bar or the item is absent; the next dereference
            // then throws NullPointerException, which is caught and logged, so a missing view
            // results in no navigation.
            val nav = activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
            val v = nav.findViewById<View>(R.id.nav_graph_mygbn)
            // Clicking the item view runs the bar's own selection listener, just as a user tap
            // would.
            v.performClick()
        }catch (e: NullPointerException) {
            Timber.e(e)
        }
    }

    override fun navigateToWatch(context: Context) {
        // A missing bottom bar makes this call do nothing, because of the safe call.
        context.findActivity().findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
            ?.let { it.findViewById<View>(R.id.nav_graph_watch).performClick() }
    }

    override fun openUrl(url: String, context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity Context. ACTION_VIEW
        // leaves the choice of app to the system, and if no app matches, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        val openURL = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        openURL.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(openURL)
    }

    override fun navigateToTopStories(context: Context) {
        // This method and the two tab methods after it require the bar and its item in the
        // activity's layout; if either is missing, the dereference throws NullPointerException.
        val nav = context.findActivity()
            .findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
        val v = nav.findViewById<View>(R.id.nav_graph_top_stories)
        v.performClick()
    }

    override fun navigateToMyGBN(context: Context) {
        val nav = context.findActivity()
            .findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
        // Clicks the same item as navigateToSubscriptionRoot, but without its exception handling.
        val v = nav.findViewById<View>(R.id.nav_graph_mygbn)
        v.performClick()
    }


    override fun navigateToListen(context: Context) {
        val nav = context.findActivity()
            .findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
        val v = nav.findViewById<View>(R.id.nav_graph_listen)
        v.performClick()
    }
}
