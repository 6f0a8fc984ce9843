package com.welmeren.common.data.models.moovdigital;

public class CurrentSongMetaData {
}
