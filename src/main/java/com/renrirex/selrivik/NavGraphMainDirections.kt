/*
 * Builds the NavDirections values for the main navigation graph's actions, each pairing an action
 * id with an argument Bundle. The outer class has a private constructor, so the companion's
 * factory methods are the only way to get these values. Actions without arguments use
 * ActionOnlyNavDirections. The three actions that carry a string get a private data class instead,
 * and its arguments getter builds a fresh Bundle every time it is read.
 */
package com.renrirex.selrivik

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class NavGraphMainDirections private constructor() {
  public companion object {
    /**
     * With no argument given, entryPoint is "login", and that value is written into the Bundle
     * under the key "entryPoint".
     */
    public fun actionNavigateToAuthenticationFromMenu(entryPoint: String = "login"): NavDirections =
        ActionNavigateToAuthenticationFromMenu(entryPoint)

    public fun actionNavigateToMainNoBack(deeplink: String? = null): NavDirections =
        ActionNavigateToMainNoBack(deeplink)

    public fun actionNavigateToOnboarding(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_to_onboarding)

    public fun actionNavigateToSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_to_settings)

    public fun actionNavigateToSubscription(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_to_subscription)

    public fun actionNavigateToSubscriptionReminder(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_to_subscription_reminder)

    public fun actionNavigateToMain(deeplink: String? = null): NavDirections =
        ActionNavigateToMain(deeplink)

    public fun actionNavigateToComments(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_to_comments)

    public fun actionNavigateToNewComment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_to_new_comment)

    public fun actionNavigateToCommentsProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_to_comments_profile)
  }

  /**
   * Being a data class, two instances with equal entryPoint values compare equal and have the same
   * hash code.
   */
  private data class ActionNavigateToAuthenticationFromMenu(
    public val entryPoint: String = "login",
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigate_to_authentication_from_menu

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle key must match the argument name the destination reads; renaming it here
        // alone would leave the destination without the value.
        result.putString("entryPoint", this.entryPoint)
        return result
      }
  }

  private data class ActionNavigateToMain(
    public val deeplink: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigate_to_main

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null deeplink is still stored, so the Bundle holds the "deeplink" key with a null
        // value rather than lacking the key.
        result.putString("deeplink", this.deeplink)
        return result
      }
  }

  /**
   * Differs from ActionNavigateToMain only in its action id; both write deeplink under the same
   * key.
   */
  private data class ActionNavigateToMainNoBack(
    public val deeplink: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigate_to_main_no_back

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("deeplink", this.deeplink)
        return result
      }
  }
}
