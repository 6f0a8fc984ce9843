package com.welmeren.common.data.room.entity;

/**
 * One row of the series table: the series a downloaded episode belongs to.
 */
public class SeriesEntity {
  public String id;
  public String name;
  public String image;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }
}
