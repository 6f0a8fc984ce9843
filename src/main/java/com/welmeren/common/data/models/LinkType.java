/*
 * Maps link-type strings to constants, ignoring case, and falls back to NOT_PROVIDED when no
 * constant's string matches.
 */
package com.welmeren.common.data.models;

public enum LinkType {
    CHANNEL("CHANNEL"),
    SHOW_ALL("SHOW_ALL"),
    SERIES("SERIES"),
    RADIO("radio"),
    NOT_PROVIDED("");

    private String linkType;

    LinkType(String linkType) {
        this.linkType = linkType;
    }

    /**
     * For example "radio" or "RADIO" gives RADIO; "" matches NOT_PROVIDED directly, and null
     * matches nothing, so it also gives NOT_PROVIDED.
     */
    public static LinkType fromString(String typeString) {
        for (LinkType type : LinkType.values()) {
            if (type.linkType.equalsIgnoreCase(typeString)) {
                return type;
            }
        }
        return LinkType.NOT_PROVIDED;
    }
}
