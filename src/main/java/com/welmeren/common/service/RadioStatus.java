package com.welmeren.common.service;

/**
 * What the older radio service plays now: the station, the song's artist and title, the
 * station's image and its id.
 */
public class RadioStatus {
    public final String station;
    public final String artist;
    public final String title;
    public final String imageUrl;
    public final String id;

    public RadioStatus(String station, String artist, String title, String imageUrl) {
        this(station, artist, title, imageUrl, null);
    }

    public RadioStatus(String station, String artist, String title, String imageUrl, String id) {
        this.station = station;
        this.artist = artist;
        this.title = title;
        this.imageUrl = imageUrl;
        this.id = id;
    }
}
