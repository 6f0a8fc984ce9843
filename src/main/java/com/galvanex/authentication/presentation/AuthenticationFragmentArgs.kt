/*
 * Carries the fragment's single `entryPoint` string argument and converts it to and from a Bundle
 * or SavedStateHandle under the key "entryPoint". Both readers follow the same rule: a missing key
 * yields "login", while a key stored with a null value throws IllegalArgumentException.
 */
package com.galvanex.authentication.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AuthenticationFragmentArgs(
    val entryPoint: String = "login",
) : NavArgs {
    fun toBundle() = Bundle().apply { putString("entryPoint", entryPoint) }

    fun toSavedStateHandle() = SavedStateHandle().apply { set("entryPoint", entryPoint) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthenticationFragmentArgs {
            bundle.apply { classLoader = AuthenticationFragmentArgs::class.java.classLoader }
            // `containsKey` separates an absent argument, which falls back to "login", from one
            // explicitly passed as null, which is rejected.
            val entryPoint = if (bundle.containsKey("entryPoint")) {
                bundle.getString("entryPoint")
                    ?: throw IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value.")
            } else {
                "login"
            }
            return AuthenticationFragmentArgs(entryPoint)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthenticationFragmentArgs {
            // Unlike fromBundle, this sets no class loader, but it applies the same
            // absent-versus-null rule.
            val entryPoint = if (savedStateHandle.contains("entryPoint")) {
                savedStateHandle.get<String>("entryPoint")
                    ?: throw IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value")
            } else {
                "login"
            }
            return AuthenticationFragmentArgs(entryPoint)
        }
    }
}
