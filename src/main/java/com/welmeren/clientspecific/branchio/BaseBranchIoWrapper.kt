/*
 * Base link-session wrapper in which init, initSession, forceNewSession and onNewIntent each do
 * nothing unless a subclass overrides them; BranchCallback declares no members.
 */
package com.welmeren.clientspecific.branchio

import android.app.Activity
import android.content.Context
import android.net.Uri

abstract class BaseBranchIoWrapper {
    open fun init(context: Context) {
        // Do nothing.
    }

    open fun initSession(activity: Activity, intent: Uri?, callback: BranchCallback) {
        // Do nothing.
    }

    open fun forceNewSession(activity: Activity) {
        // Do nothing.
    }

    open fun onNewIntent(activity: Activity) {
        // Do nothing.
    }

    interface BranchCallback
}
