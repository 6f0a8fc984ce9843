// Stand-in for the Amazon IVS player SDK's value types (com.amazonaws:ivs-player, not served):
// a timed cue, a rendition's quality, a playback error and the view's resize modes.
package com.amazonaws.ivs.player

open class Cue(val startTime: Long, val endTime: Long)

class Quality(val name: String, val width: Int, val height: Int, val bitrate: Int)

class PlayerException(message: String, val code: Int) : Exception(message)

enum class ResizeMode { FIT, FILL, ZOOM }
