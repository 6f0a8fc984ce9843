// Stand-in for the Prebid Mobile SDK (ad services are not rebuilt; no Prebid Server is reached):
// the OpenRTB API signals a banner declares.
package org.prebid.mobile;

public final class Signals {
    private Signals() {
    }

    public static final class Api {
        public static final Api MRAID_1 = new Api(3);
        public static final Api MRAID_2 = new Api(5);
        public static final Api MRAID_3 = new Api(6);
        public static final Api OMID_1 = new Api(7);

        private final int value;

        private Api(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
