package com.renrirex.comments;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int darkInputGrey=0x7f060064;
        public static int darkTertiaryBlue=0x7f060065;
        public static int darkWhite=0x7f060066;
        public static int lightTertiaryBlue=0x7f060110;
        public static int lightWhite=0x7f060111;
    }

    public static final class id {
        private id() {}

        public static int article_comments_container=0x7f0a0076;
        public static int article_scroll=0x7f0a0077;
        public static int commentsFragment=0x7f0a0127;
        public static int commentsProfileFragment=0x7f0a0128;
        public static int comments_sheet_container=0x7f0a0129;
        public static int nav_graph_comments=0x7f0a03e4;
        public static int newCommentFragment=0x7f0a03f9;
        public static int new_comment_container=0x7f0a040b;
        public static int profile_container=0x7f0a04d3;
    }

    public static final class layout {
        private layout() {}

        public static int fragment_comments=0x7f0d006c;
        public static int fragment_comments_profile=0x7f0d006d;
        public static int fragment_new_comments=0x7f0d0072;
    }

    public static final class navigation {
        private navigation() {}

        public static int nav_graph_comments=0x7f110002;
    }
}
