/*
 * Glide target that hands a loaded cover bitmap, requested at 500 by 250, to an ExoPlayer
 * notification BitmapCallback so the notification can show it; clearing the load does nothing.
 */
package com.welmeren.common.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class CoverBitmapTarget(private val callback: PlayerNotificationManager.BitmapCallback) :
    CustomTarget<Bitmap>(500, 250) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback.onBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
