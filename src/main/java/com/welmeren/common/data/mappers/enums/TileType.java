/*
 * Maps tile type strings to constants, ignoring case, and returns the string again through
 * getStringValue. The declared strings mix lowercase and uppercase forms.
 */
package com.welmeren.common.data.mappers.enums;

import java.io.Serializable;

public enum TileType implements Serializable {
    VOD("show"),
    SERIES("series"),
    AUDIO("audio"),
    LIVE("LIVE"),
    REPLAY("REPLAY"),
    PROGRAMME("PROGRAMME"),
    EPG_UPCOMING("EPG_UPCOMING"),
    RADIO("RADIO"),
    SHOW_ALL("SHOW_ALL"),
    /**
     * The constant name and its string differ here: "event" or "EVENT" parse to LIVE_EVENT, and
     * its string value is "EVENT".
     */
    LIVE_EVENT("EVENT"),
    HYPERLINK("hyperlink"),
    COMPETITION("COMPETITION"),
    ARTICLE("ARTICLE"),
    UNKNOWN("UNKNOWN");

    private String stringValue;

    TileType(String stringValue) {
        this.stringValue = stringValue;
    }

    public static TileType fromString(String text) {
        for (TileType tileType : TileType.values()) {
            if (tileType.stringValue.equalsIgnoreCase(text)) {
                return tileType;
            }
        }

        // Text that matches nothing, and null, falls back to VOD rather than UNKNOWN. For example
        // "movie" gives VOD, and UNKNOWN comes back only for "unknown" in any case.
        return TileType.VOD;
    }

    public static TileType[] allValues() {
        return new TileType[]{
            TileType.VOD,
            TileType.SERIES,
            TileType.AUDIO,
            TileType.LIVE,
            TileType.REPLAY,
            TileType.PROGRAMME,
            TileType.EPG_UPCOMING,
            TileType.RADIO,
            TileType.SHOW_ALL,
            TileType.LIVE_EVENT,
            TileType.HYPERLINK,
            TileType.COMPETITION,
            TileType.ARTICLE,
            TileType.UNKNOWN
        };
    }

    public String getStringValue() {
        return stringValue;
    }
}
