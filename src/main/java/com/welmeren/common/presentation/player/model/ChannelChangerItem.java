package com.welmeren.common.presentation.player.model;

import com.welmeren.common.presentation.models.SectionUiModel;

/**
 * One channel of the player's channel changer: the channel's section (its first tile is the
 * programme on now), whether it is the stream playing, and the access flags of that tile.
 */
public class ChannelChangerItem {

    private final SectionUiModel sectionUiModel;
    private final boolean selected;
    private final boolean locked;
    private final boolean free;
    private final boolean allowed;

    public ChannelChangerItem(SectionUiModel sectionUiModel, boolean selected, boolean locked,
                              boolean free, boolean allowed) {
        this.sectionUiModel = sectionUiModel;
        this.selected = selected;
        this.locked = locked;
        this.free = free;
        this.allowed = allowed;
    }

    public SectionUiModel getSectionUiModel() {
        return sectionUiModel;
    }

    public boolean isSelected() {
        return selected;
    }

    /** The padlock shows on the row. */
    public boolean isLocked() {
        return locked;
    }

    /** The free tag shows on the row. */
    public boolean isFree() {
        return free;
    }

    /** The user may switch to this channel. */
    public boolean isAllowed() {
        return allowed;
    }
}
