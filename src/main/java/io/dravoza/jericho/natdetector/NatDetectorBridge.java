/*
 * Exposes NAT-type detection, which runs in native code. The public static methods pass straight
 * through to static native methods on CppProxy. CppProxy also owns a native handle that is
 * released exactly once, either on an explicit destroy call or at finalization.
 */
package io.dravoza.jericho.natdetector;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NatDetectorBridge {
    public static void detectNatType(String udpHost, int udpPort, String udpPonyHost, int udpPonyPort) {
        CppProxy.detectNatType(udpHost, udpPort, udpPonyHost, udpPonyPort);
    }

    public static NatType getLastNatType() {
        return CppProxy.getLastNatType();
    }

    private static final class CppProxy extends NatDetectorBridge
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected, so nativeRef always refers to a live native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            // getAndSet lets only the first caller through, so nativeDestroy runs at most once,
            // even when finalize and an explicit destroy race.
            if (!destroyed.getAndSet(true))
              nativeDestroy(this.nativeRef);
        }
        @Override
        protected void finalize() throws Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native void detectNatType(String udpHost, int udpPort, String udpPonyHost, int udpPonyPort);
        public static native NatType getLastNatType();
        private native void nativeDestroy(long nativeRef);
    }
}
