package com.welmeren.common.data.downloads;

import java.io.Serializable;

/** A series with downloaded episodes: a row of the downloads database's series table. */
public class SeriesData implements Downloadable, Serializable {

    private final String id;
    private final String name;
    private final String image;

    public SeriesData(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
