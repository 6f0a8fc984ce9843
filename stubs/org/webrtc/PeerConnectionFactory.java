// Stand-in for the WebRTC Android library (org.webrtc), whose served build runs only on Android
// devices (its natives are built for Android ABIs). Peer connections and data channels of one
// process connect to each other in memory: see Loopback.java.
package org.webrtc;

import android.content.Context;

public class PeerConnectionFactory {
  private static volatile boolean initialized;

  public static class InitializationOptions {
    final NativeLibraryLoader nativeLibraryLoader;

    private InitializationOptions(NativeLibraryLoader nativeLibraryLoader) {
      this.nativeLibraryLoader = nativeLibraryLoader;
    }

    public static Builder builder(Context applicationContext) { return new Builder(); }

    public static class Builder {
      private NativeLibraryLoader nativeLibraryLoader = name -> {
        System.loadLibrary(name);
        return true;
      };

      public Builder setNativeLibraryLoader(NativeLibraryLoader loader) {
        this.nativeLibraryLoader = loader;
        return this;
      }

      public InitializationOptions createInitializationOptions() {
        return new InitializationOptions(nativeLibraryLoader);
      }
    }
  }

  public static class Options {
    public int networkIgnoreMask;
    public boolean disableEncryption;
    public boolean disableNetworkMonitor;
  }

  /**
   * Asks the loader for the native library, as the real one does, and carries on whatever it
   * answers: the engine here is in-process Java.
   */
  public static void initialize(InitializationOptions options) {
    options.nativeLibraryLoader.load("jingle_peerconnection_so");
    initialized = true;
  }

  public static Builder builder() { return new Builder(); }

  public static class Builder {
    private Options options;

    public Builder setOptions(Options options) {
      this.options = options;
      return this;
    }

    public PeerConnectionFactory createPeerConnectionFactory() {
      if (!initialized) {
        throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
      }
      return new PeerConnectionFactory();
    }
  }

  private boolean disposed;

  public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
    if (disposed) throw new IllegalStateException("PeerConnectionFactory has been disposed.");
    return new PeerConnection(observer);
  }

  public void dispose() { disposed = true; }
}
