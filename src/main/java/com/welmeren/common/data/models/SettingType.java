package com.welmeren.common.data.models;

/**
 * Kinds of settings menu entries, named by the config's type strings.
 */
public enum SettingType {
    RATE,
    SHARE,
    PAIR_TV,
    ZENDESK,
    EMAIL,
    TERMS,
    PRIVACY;

    /**
     * The kind a config type string names, in any letter case ("pair_tv"); null for an unknown one.
     */
    public static SettingType from(String type) {
        for (SettingType settingType : values()) {
            if (settingType.name().equalsIgnoreCase(type)) {
                return settingType;
            }
        }
        return null;
    }
}
