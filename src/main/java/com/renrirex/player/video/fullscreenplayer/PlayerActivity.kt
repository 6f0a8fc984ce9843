package com.renrirex.player.video.fullscreenplayer

/**
 * The request code and action name together identify the picture-in-picture playback toggle
 * intent.
 */
private const val REQUEST_CODE_PIP_TOGGLE = 1001
private const val ACTION_PIP_TOGGLE_PLAYBACK =
    "com.renrirex.player.action.PIP_TOGGLE_PLAYBACK"
