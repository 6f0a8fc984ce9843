/*
 * Names three origins an action can have: UNKNOWN, PLAY and INFO.
 */
package com.welmeren.common.data.models;

public enum ActionSource {
    UNKNOWN,
    PLAY,
    INFO
}
