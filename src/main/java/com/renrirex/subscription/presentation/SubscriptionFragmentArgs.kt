/*
 * Holds the single currentDestination navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle under the same key, so either form round-trips into an equal args object.
 */
package com.renrirex.subscription.presentation

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SubscriptionFragmentArgs(
  val currentDestination: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("currentDestination", this.currentDestination)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("currentDestination", this.currentDestination)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubscriptionFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(SubscriptionFragmentArgs::class.java.classLoader)
      val __currentDestination : String?
      if (bundle.containsKey("currentDestination")) {
        __currentDestination = bundle.getString("currentDestination")
        // A key that is present with a null value is rejected, whereas a missing key falls back to
        // the empty default below.
        if (__currentDestination == null) {
          throw IllegalArgumentException("Argument \"currentDestination\" is marked as non-null but was passed a null value.")
        }
      } else {
        __currentDestination = ""
      }
      return SubscriptionFragmentArgs(__currentDestination)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubscriptionFragmentArgs {
      val __currentDestination : String?
      if (savedStateHandle.contains("currentDestination")) {
        // Same rules as fromBundle: a null under an existing key throws, and an absent key yields
        // the empty default.
        __currentDestination = savedStateHandle["currentDestination"]
        if (__currentDestination == null) {
          throw IllegalArgumentException("Argument \"currentDestination\" is marked as non-null but was passed a null value")
        }
      } else {
        __currentDestination = ""
      }
      return SubscriptionFragmentArgs(__currentDestination)
    }
  }
}
