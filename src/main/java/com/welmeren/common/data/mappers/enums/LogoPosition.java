/*
 * Turns placement strings such as "TopLeft" into constants by scanning values() in turn. UNKNOWN
 * is the result for any text that matches no constant.
 */
package com.welmeren.common.data.mappers.enums;

import java.io.Serializable;

public enum LogoPosition implements Serializable {
    TOP_LEFT("TopLeft"),
    TOP_RIGHT("TopRight"),
    BOTTOM_LEFT("BottomLeft"),
    BOTTOM_RIGHT("BottomRight"),
    CENTER("Center"),
    UNKNOWN("UNKNOWN");

    private String stringValue;

    LogoPosition(String stringValue) {
        this.stringValue = stringValue;
    }

    public static LogoPosition fromString(String text) {
        for (LogoPosition position : LogoPosition.values()) {
            // The match is exact and case-sensitive, unlike the other enums here, so "topleft" and
            // null both give UNKNOWN.
            if (position.stringValue.equals(text)) {
                return position;
            }
        }

        return UNKNOWN;
    }

    /**
     * Builds a new array on each call, listing every constant in declaration order, so a caller
     * may change it without affecting anyone else.
     */
    public static LogoPosition[] allValues() {
        return new LogoPosition[]{
                LogoPosition.TOP_LEFT,
                LogoPosition.TOP_RIGHT,
                LogoPosition.BOTTOM_LEFT,
                LogoPosition.BOTTOM_RIGHT,
                LogoPosition.CENTER,
                LogoPosition.UNKNOWN
        };
    }
}
