/*
 * Maps media-kind text tags to constants and back. fromString compares each constant's tag without
 * regard to case, and toString returns the tag, so "Video" parses to VIDEO and prints as "video".
 */
package com.welmeren.common.data.mappers.enums;

public enum  AssetType {
    UNKNOWN(""),
    VIDEO("video"),
    AUDIO("audio");

    private String text;

    AssetType(String text) {
        this.text = text;
    }

    public static AssetType fromString(String text) {
        // Stays UNKNOWN when no tag matches, and for null input too, because
        // equalsIgnoreCase(null) returns false.
        AssetType result = UNKNOWN;
        for (AssetType type: AssetType.values()) {
            if (type.text.equalsIgnoreCase(text)) {
                result = type;
                break;
            }
        }
        return result;
    }

    public static AssetType[] allValues() {
        return new AssetType[]{
                AssetType.UNKNOWN,
                AssetType.VIDEO,
                AssetType.AUDIO
        };
    }

    @Override
    public String toString() {
        return this.text;
    }
}
