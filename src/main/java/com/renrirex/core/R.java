package com.renrirex.core;

public final class R {
    private R() {
    }

    public static final class id {

        private id() {
        }

        public static int loader = 2131362517;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_source_point_configuration = 2131558430;
    }
}
