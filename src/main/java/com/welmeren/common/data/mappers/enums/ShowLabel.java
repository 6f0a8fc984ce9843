/*
 * Maps a label string to SERIES_EPISODE or UNKNOWN, ignoring case. "Series_Episode" matches, while
 * null or any other text gives UNKNOWN.
 */
package com.welmeren.common.data.mappers.enums;

public enum ShowLabel {
    SERIES_EPISODE("series_episode"),
    UNKNOWN("unknown");

    private final String value;

    ShowLabel(String value) {
        this.value = value;
    }

    public static ShowLabel fromString(String text) {
        for (ShowLabel showLabel : ShowLabel.values()) {
            if (showLabel.value.equalsIgnoreCase(text)) {
                return showLabel;
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns a new array on each call, in declaration order.
     */
    public static ShowLabel[] allValues() {
        return new ShowLabel[]{
                ShowLabel.SERIES_EPISODE,
                ShowLabel.UNKNOWN
        };
    }
}
