/*
 * Converts a single optional navigation argument, loyaltyUrl, between a typed object and either a
 * Bundle or a SavedStateHandle. The writers and the companion readers share the "loyaltyUrl" key,
 * so both must change together.
 */
package com.renrirex.menu.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class MenuFragmentArgs(
  public val loyaltyUrl: String? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("loyaltyUrl", this.loyaltyUrl)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("loyaltyUrl", this.loyaltyUrl)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MenuFragmentArgs {
      // The class loader is set on the bundle before it is read.
      bundle.classLoader = MenuFragmentArgs::class.java.classLoader
      val __loyaltyUrl : String?
      if (bundle.containsKey("loyaltyUrl")) {
        __loyaltyUrl = bundle.getString("loyaltyUrl")
      } else {
        __loyaltyUrl = null
      }
      return MenuFragmentArgs(__loyaltyUrl)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MenuFragmentArgs {
      val __loyaltyUrl : String?
      if (savedStateHandle.contains("loyaltyUrl")) {
        __loyaltyUrl = savedStateHandle["loyaltyUrl"]
      } else {
        __loyaltyUrl = null
      }
      return MenuFragmentArgs(__loyaltyUrl)
    }
  }
}
