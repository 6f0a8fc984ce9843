// Stand-in for the WebRTC Android library (org.webrtc), whose served build runs only on Android
// devices (its natives are built for Android ABIs). Peer connections and data channels of one
// process connect to each other in memory: see Loopback.java.
package org.webrtc;

public interface RTCStatsCollectorCallback {
  void onStatsDelivered(RTCStatsReport report);
}
