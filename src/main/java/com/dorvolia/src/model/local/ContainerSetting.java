package com.dorvolia.src.model.local;

/** One setting of a comment container as the settings page edits it: its label, kind and value (as text). */
public class ContainerSetting {
    private final String title;
    public ContainerSettingType type;
    public String value;

    public ContainerSetting(String title, ContainerSettingType type, String value) {
        this.title = title;
        this.type = type;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
