package com.welmeren.common.data.models.api.models.streaming;

/**
 * The PlayReady entry of a stream's DRM block; the app plays Widevine and reads nothing from it.
 */
public class Playready {
}
