package com.welmeren.common.data.models.api.models.heartbeat;

public class HeartBeatResponse {
}
