/*
 * Abstract parcelable base for playable tv guide items, exposing kind flags, an id, an optional
 * show and a channel.
 */
package com.welmeren.common.data.models.tvguide

import android.os.Parcelable

abstract class Playable : Parcelable {
    abstract val isCatchup: Boolean
    abstract val isShow: Boolean
    abstract val isRecording: Boolean
    abstract val isChannel: Boolean
    abstract fun getId():String
    abstract fun getShow(): Show?
    abstract fun getChannel(): Channel
}
