/*
 * Holds the details of one downloaded video as a plain mutable record: identifiers, series and
 * episode labels, a title and timestamp, a DRM token, where the file is stored, image URLs,
 * duration, quality, size, download progress and a raw Youbora analytics JSON string. Every field
 * is public and also has a getter and a setter, so callers may use either path, and nothing checks
 * the values. The only behaviour is parseYouboraResponse, which decodes the stored JSON again on
 * each call.
 */
package com.welmeren.common.data.room.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;

public class DownloadedVideoEntity {

  public String mediaId;

  public String showId;
  public String seriesName;
  public int seasonNumber;
  public int episodeNumber;
  public String episodeName;
  public String title;
  public long timestamp;

  public String drmToken;

  /**
   * localPath and fileId are separate strings, and no method here keeps them consistent with each
   * other or with videoUrl.
   */
  public String localPath;
  public String fileId;

  public String imageUrl;

  public String thumbnailUrl;

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public void setMediaId(String mediaId) {
    this.mediaId = mediaId;
  }

  public void setDurationSeconds(int durationSeconds) {
    this.durationSeconds = durationSeconds;
  }

  public void setQuality(String quality) {
    this.quality = quality;
  }

  public void setFileSize(int fileSize) {
    this.fileSize = fileSize;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setThumbnailUrl(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }

  public void setDownloadProgress(int downloadProgress) {
    this.downloadProgress = downloadProgress;
  }

  public void setFileId(String fileId) {
    this.fileId = fileId;
  }

  public void setYouboraJson(String youboraJson) {
    this.youboraJson = youboraJson;
  }

  /**
   * These fields are declared after the setters that write them; a Java field is in scope across
   * its whole class, so this order has no effect.
   */
  public String videoUrl;

  public int durationSeconds;

  public String quality;

  /**
   * Held as an int, so it cannot exceed 2,147,483,647; this class does not fix a unit.
   */
  public int fileSize;

  public String youboraJson;

  /**
   * No range is enforced, so setDownloadProgress stores any int, including negatives.
   */
  public int downloadProgress;

  public String getShowId() {
    return showId;
  }

  public String getDrmToken() {
    return drmToken;
  }

  public String getSeriesName() {
    return seriesName;
  }

  public String getEpisodeName() {
    return episodeName;
  }

  public int getEpisodeNumber() {
    return episodeNumber;
  }

  public int getSeasonNumber() {
    return seasonNumber;
  }

  public String getTitle() {
    return title;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public String getLocalPath() {
    return localPath;
  }

  public String getMediaId() {
    return mediaId;
  }

  public int getDurationSeconds() {
    return durationSeconds;
  }

  public String getQuality() {
    return quality;
  }

  public int getFileSize() {
    return fileSize;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public int getDownloadProgress() {
    return downloadProgress;
  }

  public String getFileId() {
    return fileId;
  }

  public String getYouboraJson() {
    return youboraJson;
  }

  /**
   * Creates a new Gson for each call and parses youboraJson. A null string makes Gson return null,
   * so callers still need a null check.
   */
  public YouboraAnalyticsResponse parseYouboraResponse() {
    try {
      return new Gson().fromJson(youboraJson, YouboraAnalyticsResponse.class);
    } catch (JsonSyntaxException e) {
      // Malformed JSON is logged and replaced by an empty response object, so the exception does
      // not reach the caller.
      e.printStackTrace();
      return new YouboraAnalyticsResponse();
    }
  }

  public void setShowId(String showId) {
    this.showId = showId;
  }

  public void setDrmToken(String drmToken) {
    this.drmToken = drmToken;
  }

  public void setSeriesName(String seriesName) {
    this.seriesName = seriesName;
  }

  public void setEpisodeName(String episodeName) {
    this.episodeName = episodeName;
  }

  public void setEpisodeNumber(int episodeNumber) {
    this.episodeNumber = episodeNumber;
  }

  public void setSeasonNumber(int seasonNumber) {
    this.seasonNumber = seasonNumber;
  }

}
