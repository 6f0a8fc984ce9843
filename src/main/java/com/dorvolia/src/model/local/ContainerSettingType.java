package com.dorvolia.src.model.local;

/** How a container setting is edited: a switch, a date, or a text. */
public enum ContainerSettingType {
    booleanValue,
    date,
    text
}
