// Stand-in for the WebRTC Android library (org.webrtc), whose served build runs only on Android
// devices (its natives are built for Android ABIs). Peer connections and data channels of one
// process connect to each other in memory: see Loopback.java.
package org.webrtc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The in-memory network: every live peer connection under its ICE user fragment, which its
 * session descriptions carry. Callbacks run on one thread, in order, as the native signalling
 * thread delivers them.
 */
final class Loopback {
  private static final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "webrtc-loopback");
    t.setDaemon(true);
    return t;
  });
  private static final Pattern UFRAG = Pattern.compile("(?m)^a=ice-ufrag:(\\S+)");

  static final Map<String, PeerConnection> connections = new ConcurrentHashMap<>();

  static void post(Runnable callback) { callbacks.execute(callback); }

  static String ufragOf(String sdp) {
    Matcher m = UFRAG.matcher(sdp == null ? "" : sdp);
    return m.find() ? m.group(1) : null;
  }

  static String sdp(String ufrag, String setup, int port) {
    return "v=0\r\n"
        + "o=- " + Math.abs(ufrag.hashCode()) + " 2 IN IP4 127.0.0.1\r\n"
        + "s=-\r\nt=0 0\r\na=group:BUNDLE data\r\n"
        + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\nc=IN IP4 127.0.0.1\r\n"
        + "a=candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host\r\n"
        + "a=ice-ufrag:" + ufrag + "\r\n"
        + "a=ice-pwd:" + Integer.toHexString(ufrag.hashCode()) + ufrag + "\r\n"
        + "a=fingerprint:sha-256 " + fingerprint(ufrag) + "\r\n"
        + "a=setup:" + setup + "\r\na=mid:data\r\na=sctp-port:5000\r\n";
  }

  private static String fingerprint(String ufrag) {
    StringBuilder sb = new StringBuilder();
    int h = ufrag.hashCode();
    for (int i = 0; i < 32; i++) {
      if (i > 0) sb.append(':');
      sb.append(String.format("%02X", (h >>> (i % 4 * 8)) & 0xFF));
    }
    return sb.toString();
  }

  private Loopback() {}
}
