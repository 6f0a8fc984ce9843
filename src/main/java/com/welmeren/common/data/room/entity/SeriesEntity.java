package com.welmeren.common.data.room.entity;

public class SeriesEntity {
}
