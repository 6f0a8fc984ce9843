/*
 * Supplies Glide with a drawable transition that cross-fades for the given duration on every load.
 * build ignores the data source and the first-resource flag, so the fade also runs when the image
 * is already in the memory cache.
 */
package com.welmeren.common.utils.glide

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

class DrawableAlwaysCrossFadeFactory(val duration: Int) : TransitionFactory<Drawable> {

    /**
     * A single transition instance is built once and shared by every request that uses this
     * factory.
     */
    val crossFadeTransition: DrawableCrossFadeTransition = DrawableCrossFadeTransition(duration, true)

    override fun build(
            dataSource: DataSource,
            isFirstResource: Boolean
    ): Transition<Drawable> {
        return crossFadeTransition
    }
}
