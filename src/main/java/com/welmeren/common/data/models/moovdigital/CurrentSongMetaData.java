package com.welmeren.common.data.models.moovdigital;

/**
 * The song a station plays now: its artist and title.
 */
public class CurrentSongMetaData {
    private String artist;
    private String title;

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    /** "Artist - Title", or whichever of the two is known. */
    public String getSong() {
        if (artist == null || artist.isEmpty()) {
            return title != null ? title : "";
        }
        return title == null || title.isEmpty() ? artist : artist + " - " + title;
    }
}
