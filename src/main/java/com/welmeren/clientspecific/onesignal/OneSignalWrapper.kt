package com.welmeren.clientspecific.onesignal

import android.content.Context

class OneSignalWrapper {
    companion object {
        @JvmStatic
        fun initialize(context: Context) {
            // OneSignal is not supported here.
        }
    }
}
