package com.welmeren.common.data.downloads;

/**
 * An entry of the downloads list: a downloaded video ({@link DownloadData}) or the series that
 * groups downloaded episodes ({@link SeriesData}).
 */
public interface Downloadable {
    String getId();
}
