/*
 * Holds one guide channel as a fixed id and name. fromSection copies a section's id and title, and
 * EPGView labels the row with getName, so the row shows the section title.
 */
package com.welmeren.presentation.main.tvguide.models;

import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;

/**
 * A guide row made from one channel section of the EPG page.
 */
public class EPGRow extends EPGChannel {
    public final String id;
    public final String name;

    public EPGRow(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static EPGRow fromSection(SectionUiModel section) {
        return new EPGRow(section.getId(), section.getTitle());
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
