package com.welmeren.common.data.models.api.models.streaming;

public class GoogleDai {
}
