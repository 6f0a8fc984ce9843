package com.renrirex.selrivik.presentation.bottomnav

import android.os.Bundle
import androidx.navigation.NavArgs

/** BottomMenuFragment's navigation arguments: the deep link the main screen opens with, if any. */
data class BottomMenuFragmentArgs(val deeplink: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("deeplink", deeplink) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomMenuFragmentArgs {
            bundle.classLoader = BottomMenuFragmentArgs::class.java.classLoader
            return BottomMenuFragmentArgs(if (bundle.containsKey("deeplink")) bundle.getString("deeplink") else null)
        }
    }
}
