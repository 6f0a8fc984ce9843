package com.renrirex.uicatalog;

public final class R {
  private R() {
  }

  public static final class string {
    public static int ads_large_banner = 2132017179;

    public static int ads_leaderboard = 2132017180;

    public static int ads_mpu = 2132017181;

    public static int ads_outbrain_grid = 2132017182;

    public static int ads_outbrain_video = 2132017183;

    public static int ads_title = 2132017184;

    public static int alert_dialog_title = 2132017188;

    public static int article_author_by_line_light_header = 2132017198;

    public static int article_headline_header = 2132017205;

    public static int article_more_about_header = 2132017206;

    public static int article_tdlr_opinion_header = 2132017208;

    public static int article_title = 2132017209;

    public static int author_title = 2132017216;

    public static int base_row_header = 2132017223;

    public static int bleed_header = 2132017224;

    public static int bleed_title = 2132017225;

    public static int buttons_cta_header = 2132017233;

    public static int buttons_cta_text = 2132017234;

    public static int buttons_settings_checkbox_desc = 2132017235;

    public static int buttons_settings_checkbox_label = 2132017236;

    public static int buttons_settings_header = 2132017237;

    public static int buttons_title = 2132017238;

    public static int carousels_title = 2132017247;

    public static int categories_header = 2132017293;

    public static int categories_title = 2132017294;

    public static int error_screen_header = 2132017356;

    public static int error_screen_title = 2132017357;

    public static int expandable_header = 2132017414;

    public static int fab_bar_header = 2132017416;

    public static int fap_bar_title = 2132017423;

    public static int featured_header = 2132017425;

    public static int featured_title = 2132017426;

    public static int footer_more_header = 2132017434;

    public static int headline_news_header = 2132017655;

    public static int headline_news_title = 2132017656;

    public static int latest_section_header = 2132017666;

    public static int latest_section_title = 2132017667;

    public static int loading_header = 2132017682;

    public static int loading_title = 2132017683;

    public static int login_top_bar = 2132017684;

    public static int login_top_bar_title = 2132017685;

    public static int main_screen_title = 2132017768;

    public static int presenter = 2132018068;

    public static int presenter_title = 2132018069;

    public static int previous_episodes_header = 2132018070;

    public static int previous_episodes_switch_text = 2132018071;

    public static int previous_episodes_title = 2132018072;

    public static int rows_title = 2132018083;

    public static int schedule_dates_header = 2132018096;

    public static int schedule_dates_title = 2132018097;

    public static int schedule_test_notification = 2132018098;

    public static int search_bar = 2132018100;

    public static int search_bar_base = 2132018101;

    public static int search_bar_title = 2132018102;

    public static int search_bar_with_favourites = 2132018103;

    public static int section_carousel_header = 2132018111;

    public static int section_footers_title = 2132018112;

    public static int section_title_comment_header = 2132018114;

    public static int section_title_header = 2132018115;

    public static int section_title_link_header = 2132018116;

    public static int section_title_simple_header = 2132018117;

    public static int section_titles_title = 2132018118;

    public static int send_test_notification = 2132018120;

    public static int show = 2132018124;

    public static int show_preview = 2132018126;

    public static int show_preview_header = 2132018127;

    public static int show_preview_title = 2132018128;

    public static int show_title = 2132018129;

    public static int stories_carousel_header = 2132018138;

    public static int switch_title = 2132018172;

    public static int switch_toggle = 2132018173;

    public static int tag_big_exclusive = 2132018176;

    public static int tag_big_gbn_member = 2132018177;

    public static int tag_big_live = 2132018178;

    public static int tag_big_news = 2132018179;

    public static int tag_small_exclusive = 2132018180;

    public static int tag_small_gbn_member = 2132018181;

    public static int tag_small_live = 2132018182;

    public static int tag_small_news = 2132018183;

    public static int tags_title = 2132018184;

    public static int topBars_title = 2132018203;

    public static int top_bar_center_aligned = 2132018204;

    public static int top_bar_center_aligned_with_categories = 2132018205;

    public static int top_bar_header = 2132018206;

    public static int top_bar_with_logo = 2132018209;

    public static int top_bar_with_logo_with_categories = 2132018210;

    private string() {
    }
  }
}
