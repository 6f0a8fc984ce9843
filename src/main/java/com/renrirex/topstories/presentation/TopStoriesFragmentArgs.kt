/*
 * Carries one boolean fragment argument between Bundle and SavedStateHandle forms under a single
 * key, defaulting to true whenever the key is absent. The to-methods write the flag and the
 * companion from-methods read it back; a SavedStateHandle entry that holds null makes the read
 * fail with IllegalArgumentException.
 */
package com.renrirex.topstories.presentation

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

@SuppressLint("BinaryCompatibility")
data class TopStoriesFragmentArgs(
  val CANLAUNCHDEEPLINK: Boolean = true
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("CAN_LAUNCH_DEEP_LINK", this.CANLAUNCHDEEPLINK)
    return result
  }

  @SuppressLint("RestrictedApi")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["CAN_LAUNCH_DEEP_LINK"] = this.CANLAUNCHDEEPLINK
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TopStoriesFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(TopStoriesFragmentArgs::class.java.classLoader)
      val __CANLAUNCHDEEPLINK : Boolean
      if (bundle.containsKey("CAN_LAUNCH_DEEP_LINK")) {
        __CANLAUNCHDEEPLINK = bundle.getBoolean("CAN_LAUNCH_DEEP_LINK")
      } else {
        // A missing key yields true, matching the constructor default, so an empty Bundle gives
        // TopStoriesFragmentArgs(true).
        __CANLAUNCHDEEPLINK = true
      }
      return TopStoriesFragmentArgs(__CANLAUNCHDEEPLINK)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TopStoriesFragmentArgs {
      val __CANLAUNCHDEEPLINK : Boolean?
      if (savedStateHandle.contains("CAN_LAUNCH_DEEP_LINK")) {
        __CANLAUNCHDEEPLINK = savedStateHandle["CAN_LAUNCH_DEEP_LINK"]
        if (__CANLAUNCHDEEPLINK == null) {
          throw IllegalArgumentException("Argument \"CAN_LAUNCH_DEEP_LINK\" of type boolean does not support null values")
        }
      } else {
        __CANLAUNCHDEEPLINK = true
      }
      return TopStoriesFragmentArgs(__CANLAUNCHDEEPLINK)
    }
  }
}
