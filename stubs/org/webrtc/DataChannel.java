// Stand-in for the WebRTC Android library (org.webrtc), whose served build runs only on Android
// devices (its natives are built for Android ABIs). Peer connections and data channels of one
// process connect to each other in memory: see Loopback.java.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
  public static class Init {
    public boolean ordered = true;
    public int maxRetransmitTimeMs = -1;
    public int maxRetransmits = -1;
    public String protocol = "";
    public boolean negotiated;
    public int id = -1;
  }

  public static class Buffer {
    public final ByteBuffer data;
    public final boolean binary;

    public Buffer(ByteBuffer data, boolean binary) {
      this.data = data;
      this.binary = binary;
    }
  }

  public interface Observer {
    void onBufferedAmountChange(long previousAmount);
    void onStateChange();
    void onMessage(Buffer buffer);
  }

  public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

  private final String label;
  private volatile State state = State.CONNECTING;
  private volatile Observer observer;
  /** The other end, in the peer connection this one is connected to. */
  volatile DataChannel remote;

  DataChannel(String label) { this.label = label; }

  public void registerObserver(Observer observer) { this.observer = observer; }

  public void unregisterObserver() { this.observer = null; }

  public String label() { return label; }

  public State state() { return state; }

  /** Sends are handed over at once, so nothing stays buffered. */
  public long bufferedAmount() { return 0; }

  /** Copies the buffer's remaining bytes to the other end, which receives them asynchronously. */
  public boolean send(Buffer buffer) {
    DataChannel to = remote;
    if (state != State.OPEN || to == null) return false;
    ByteBuffer source = buffer.data.duplicate();
    ByteBuffer copy = ByteBuffer.allocate(source.remaining());
    copy.put(source).flip();
    Buffer delivered = new Buffer(copy, buffer.binary);
    Loopback.post(() -> {
      Observer target = to.observer;
      if (to.state == State.OPEN && target != null) target.onMessage(delivered);
    });
    return true;
  }

  void changeState(State newState) {
    if (state == newState) return;
    state = newState;
    Loopback.post(() -> {
      Observer target = observer;
      if (target != null) target.onStateChange();
    });
  }

  public void close() {
    if (state == State.CLOSED) return;
    changeState(State.CLOSED);
    DataChannel to = remote;
    remote = null;
    if (to != null) to.close();
  }

  public void dispose() { remote = null; }
}
