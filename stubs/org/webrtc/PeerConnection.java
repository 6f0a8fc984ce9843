// Stand-in for the WebRTC Android library (org.webrtc), whose served build runs only on Android
// devices (its natives are built for Android ABIs). Peer connections and data channels of one
// process connect to each other in memory: see Loopback.java.
package org.webrtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PeerConnection {
  public enum IceGatheringState { NEW, GATHERING, COMPLETE }
  public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
  public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }
  public enum TcpCandidatePolicy { ENABLED, DISABLED }

  public static class IceServer {
    public final String uri;

    private IceServer(String uri) { this.uri = uri; }

    public static Builder builder(String uri) { return new Builder(uri); }

    public static class Builder {
      private final String uri;

      private Builder(String uri) { this.uri = uri; }

      public IceServer createIceServer() { return new IceServer(uri); }
    }
  }

  public static class RTCConfiguration {
    public List<IceServer> iceServers;
    public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;

    public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
  }

  public interface Observer {
    void onSignalingChange(SignalingState newState);
    void onIceConnectionChange(IceConnectionState newState);
    void onIceConnectionReceivingChange(boolean receiving);
    void onIceGatheringChange(IceGatheringState newState);
    void onIceCandidate(IceCandidate candidate);
    void onIceCandidatesRemoved(IceCandidate[] candidates);
    void onAddStream(MediaStream stream);
    void onRemoveStream(MediaStream stream);
    void onDataChannel(DataChannel dataChannel);
    void onRenegotiationNeeded();
    default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {}
  }

  private final Observer observer;
  private final String ufrag = UUID.randomUUID().toString().replace("-", "");
  /** A made-up local port, shown in the candidate and the stats. */
  private final int port = 40000 + (ufrag.hashCode() & 0x3FFF);
  private final List<DataChannel> channels = new ArrayList<>();
  private volatile SessionDescription localDescription;
  private volatile SessionDescription remoteDescription;
  private volatile PeerConnection remote;
  private volatile boolean closed;

  PeerConnection(Observer observer) {
    this.observer = observer;
    Loopback.connections.put(ufrag, this);
  }

  public SessionDescription getLocalDescription() { return localDescription; }

  public SessionDescription getRemoteDescription() { return remoteDescription; }

  /**
   * The init argument is ignored here, so ordering, retransmit limits, negotiated ids and protocol
   * have no effect, unlike the library, which applies them to the new channel.
   */
  public synchronized DataChannel createDataChannel(String label, DataChannel.Init init) {
    DataChannel channel = new DataChannel(label);
    channels.add(channel);
    return channel;
  }

  /**
   * Constraints are ignored in this stub; the offer is always a fixed data-only description built
   * from this connection's user fragment and port.
   */
  public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
    Loopback.post(() -> sdpObserver.onCreateSuccess(
        new SessionDescription(SessionDescription.Type.OFFER, Loopback.sdp(ufrag, "actpass", port))));
  }

  public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
    if (remoteDescription == null) {
      Loopback.post(() -> sdpObserver.onCreateFailure("No remote offer"));
      return;
    }
    Loopback.post(() -> sdpObserver.onCreateSuccess(
        new SessionDescription(SessionDescription.Type.ANSWER, Loopback.sdp(ufrag, "active", port))));
  }

  /** Setting the local description gathers this process's single host candidate. */
  public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
    localDescription = sdp;
    Loopback.post(() -> {
      sdpObserver.onSetSuccess();
      observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
      observer.onIceGatheringChange(IceGatheringState.GATHERING);
      observer.onIceCandidate(new IceCandidate("data", 0, "candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host"));
      observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    });
  }

  /**
   * The remote description names the remote connection by its user fragment. An answer applied
   * by the offerer connects the two: each offered channel gets its other end on the answerer.
   */
  public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
    // Unlike the library, which accepts any valid remote description, this stub fails unless the
    // description's ICE user fragment names another live connection in this same process.
    PeerConnection other = Loopback.connections.get(String.valueOf(Loopback.ufragOf(sdp.description)));
    if (other == null || other == this) {
      Loopback.post(() -> sdpObserver.onSetFailure("Unknown remote peer connection"));
      return;
    }
    remoteDescription = sdp;
    remote = other;
    Loopback.post(() -> {
      sdpObserver.onSetSuccess();
      observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
    });
    if (sdp.type == SessionDescription.Type.ANSWER) connect(other);
  }

  private void connect(PeerConnection answerer) {
    answerer.remote = this;
    List<DataChannel> offered;
    synchronized (this) { offered = new ArrayList<>(channels); }
    for (PeerConnection side : new PeerConnection[] {this, answerer}) {
      Loopback.post(() -> {
        side.observer.onIceConnectionChange(IceConnectionState.CHECKING);
        side.observer.onIceConnectionChange(IceConnectionState.CONNECTED);
      });
    }
    for (DataChannel channel : offered) {
      DataChannel twin = new DataChannel(channel.label());
      synchronized (answerer) { answerer.channels.add(twin); }
      channel.remote = twin;
      twin.remote = channel;
      Loopback.post(() -> answerer.observer.onDataChannel(twin));
      twin.changeState(DataChannel.State.OPEN);
      channel.changeState(DataChannel.State.OPEN);
    }
  }

  /**
   * This stub reports only the candidate pair and its two candidates, and an empty report before a
   * remote description is applied, where the library gives many more kinds of stats.
   */
  public void getStats(RTCStatsCollectorCallback callback) {
    long now = System.currentTimeMillis() * 1000;
    Map<String, RTCStats> stats = new HashMap<>();
    PeerConnection other = remote;
    if (other != null) {
      Map<String, Object> pair = new HashMap<>();
      pair.put("state", "succeeded");
      pair.put("localCandidateId", "L" + ufrag);
      pair.put("remoteCandidateId", "R" + other.ufrag);
      stats.put("P" + ufrag, new RTCStats(now, "candidate-pair", "P" + ufrag, pair));
      stats.put("L" + ufrag, new RTCStats(now, "local-candidate", "L" + ufrag, candidate(port)));
      stats.put("R" + other.ufrag, new RTCStats(now, "remote-candidate", "R" + other.ufrag, candidate(other.port)));
    }
    Loopback.post(() -> callback.onStatsDelivered(new RTCStatsReport(now, stats)));
  }

  private static Map<String, Object> candidate(int port) {
    Map<String, Object> members = new HashMap<>();
    members.put("ip", "127.0.0.1");
    members.put("port", port);
    members.put("candidateType", "host");
    return members;
  }

  public void close() {
    if (closed) return;
    closed = true;
    List<DataChannel> all;
    synchronized (this) { all = new ArrayList<>(channels); }
    for (DataChannel channel : all) channel.close();
    Loopback.connections.remove(ufrag);
    Loopback.post(() -> {
      observer.onIceConnectionChange(IceConnectionState.CLOSED);
      observer.onSignalingChange(SignalingState.CLOSED);
    });
  }

  public void dispose() { close(); }
}
