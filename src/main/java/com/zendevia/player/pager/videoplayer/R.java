package com.zendevia.player.pager.videoplayer;

public final class R {
    private R() {
    }

    public static final class id {
        public static int ad_badge = 2131361881;
        public static int btn_play_pause = 2131361979;
        public static int container = 2131362097;
        public static int cta_button = 2131362117;
        public static int gatewayView = 2131362368;
        public static int header_view_container = 2131362393;
        public static int ic_poll_mini = 2131362413;
        public static int ic_question_mini = 2131362414;
        public static int pip_aware_container = 2131362918;
        public static int pollView = 2131362924;
        public static int poll_mini_title = 2131362930;
        public static int poll_mini_view = 2131362931;
        public static int previous_next_video_layout = 2131363005;
        public static int productCardsView = 2131363007;
        public static int questionView = 2131363070;
        public static int question_mini_title = 2131363073;
        public static int question_mini_view = 2131363074;
        public static int shopping_overlay = 2131363347;
        public static int subtitleView = 2131363433;
        public static int title_bar = 2131363530;
        public static int video_player_view = 2131363632;

        private id() {
        }
    }

    public static final class layout {
        public static int fw_video_player__video_player_fragment = 2131558660;
        public static int fw_video_player__video_player_fragment_v2 = 2131558661;

        private layout() {
        }
    }
}
