/*
 * Holds a preview image and a "vtt" value read by Gson; either stays null if missing from the
 * JSON.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

public class ThumbnailPreviews {

  @SerializedName("image") private String image;
  @SerializedName("vtt") private String vtt;

  public String getImage() {
    return image;
  }

  public String getVtt() {
    return vtt;
  }
}
