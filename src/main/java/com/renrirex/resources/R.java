package com.renrirex.resources;

/** Application resources class */
public final class R {

  private R() {}

  public static final class anim {

    private anim() {}

    public static int slide_in_left = 2130772020;
    public static int slide_in_right = 2130772021;
    public static int slide_out_left = 2130772022;
    public static int slide_out_right = 2130772023;
  }

  public static final class color {

    private color() {}

    public static int ComposableBackground = 2131099651;

    public static int NavBarBackground = 2131099653;

    public static int NavBarBlue = 2131099654;

    public static int NavBarRed = 2131099655;

    public static int NavBarShadow = 2131099656;

    public static int NavBarTint = 2131099657;

    public static int NavBarclick = 2131099658;

    public static int black = 2131099697;

    public static int darker_gray = 2131099751;

    public static int ic_launcher_background = 2131099919;

    public static int primaryBlue = 2131100600;

    public static int primaryRed = 2131100601;

    public static int tertiaryBlue = 2131100634;

    public static int tertiaryRed = 2131100635;

    public static int white = 2131100687;
  }

  public static final class dimen {

    private dimen() {}

    public static int bottom_nav_gesture_extra_padding = 2131165266;

    public static int bottom_nav_height = 2131165267;

    public static int bottom_nav_shadow_height = 2131165268;

    public static int header_height = 2131165533;

    public static int horizontal_screen_offset = 2131165542;
  }

  public static final class drawable {

    private drawable() {}

    public static int audio_player_background = 2131230878;

    public static int bg_bottom_nav_shadow = 2131230895;

    public static int edit_icon = 2131230994;

    public static int follow_topic = 2131231092;

    public static int gbn_friend = 2131231379;

    public static int gbn_friend_screen_hero = 2131231380;

    public static int gbn_icon = 2131231381;

    public static int gbn_logo_a_bit_red = 2131231382;

    public static int gbn_logo_caption = 2131231383;

    public static int gbn_logo_default = 2131231384;

    public static int gbn_logo_in_dark = 2131231385;

    public static int gbn_logo_notification = 2131231386;

    public static int gbn_logo_plus_a_bit_red = 2131231387;

    public static int gbn_logo_plus_default = 2131231388;

    public static int gbn_logo_plus_white = 2131231389;

    public static int gbn_logo_small = 2131231390;

    public static int gbn_logo_white = 2131231391;

    public static int gbn_logo_white_small = 2131231392;

    public static int gbn_membership_logo = 2131231393;

    public static int gbn_membership_logo_2 = 2131231394;

    public static int gbn_splash_logo = 2131231395;

    public static int google_logo = 2131231396;

    public static int header_champion_icon = 2131231400;

    public static int header_defender_icon = 2131231401;

    public static int header_friend_icon = 2131231402;

    public static int header_supporter_icon = 2131231403;

    public static int ic_account = 2131231404;

    public static int ic_arrow_down = 2131231406;

    public static int ic_arrow_left = 2131231408;

    public static int ic_arrow_left_big = 2131231409;

    public static int ic_arrow_left_small = 2131231410;

    public static int ic_arrow_right = 2131231411;

    public static int ic_arrow_right_big = 2131231412;

    public static int ic_arrow_right_small = 2131231413;

    public static int ic_arrow_up = 2131231414;

    public static int ic_back_chevron = 2131231417;

    public static int ic_baseline_arrow_back_24 = 2131231418;

    public static int ic_bell_active = 2131231420;

    public static int ic_bell_inactive = 2131231421;

    public static int ic_bell_ringing = 2131231422;

    public static int ic_cast = 2131231430;

    public static int ic_checkbox_empty = 2131231431;

    public static int ic_checkbox_filled = 2131231432;

    public static int ic_clock = 2131231435;

    public static int ic_close_blue = 2131231437;

    public static int ic_close_white = 2131231438;

    public static int ic_developer_options = 2131231440;

    public static int ic_diamond = 2131231443;

    public static int ic_drawer_live = 2131231444;

    public static int ic_drawer_music = 2131231445;

    public static int ic_drawer_radio = 2131231446;

    public static int ic_drawer_shop = 2131231447;

    public static int ic_edit = 2131231448;

    public static int ic_edit_circle = 2131231449;

    public static int ic_edit_new = 2131231450;

    public static int ic_fab_comments = 2131231452;

    public static int ic_fab_like = 2131231453;

    public static int ic_fab_like_filled = 2131231454;

    public static int ic_fab_save = 2131231455;

    public static int ic_fab_save_filled = 2131231456;

    public static int ic_fab_share_2 = 2131231457;

    public static int ic_favorite_blue = 2131231458;

    public static int ic_favorite_blue_filled = 2131231459;

    public static int ic_launcher_foreground = 2131231493;

    public static int ic_listen_blue = 2131231494;

    public static int ic_listen_exclusive = 2131231495;

    public static int ic_listen_red = 2131231496;

    public static int ic_lock = 2131231497;

    public static int ic_logout = 2131231498;

    public static int ic_mail = 2131231502;

    public static int ic_nav_listen = 2131231644;

    public static int ic_nav_more = 2131231645;

    public static int ic_nav_mygbn = 2131231646;

    public static int ic_nav_top_stories = 2131231647;

    public static int ic_nav_watch = 2131231648;

    public static int ic_next_blue = 2131231649;

    public static int ic_padlock_unlocked = 2131231651;

    public static int ic_person = 2131231654;

    public static int ic_person_new = 2131231655;

    public static int ic_player_back = 2131231656;

    public static int ic_player_forth = 2131231657;

    public static int ic_player_full_screen = 2131231658;

    public static int ic_player_pause = 2131231659;

    public static int ic_player_play = 2131231660;

    public static int ic_reels_back = 2131231661;

    public static int ic_reels_pause = 2131231662;

    public static int ic_reels_play = 2131231663;

    public static int ic_reels_swipe_up = 2131231664;

    public static int ic_reels_volume = 2131231665;

    public static int ic_reels_volume_off = 2131231666;

    public static int ic_save_remove = 2131231667;

    public static int ic_search = 2131231668;

    public static int ic_settings = 2131231670;

    public static int ic_unlock = 2131231673;

    public static int ic_watch_blue = 2131231685;

    public static int ic_watch_exclusive = 2131231686;

    public static int ic_watch_live = 2131231687;

    public static int ic_watch_live_badge = 2131231688;

    public static int ic_watch_red = 2131231689;

    public static int ic_whats_new_1 = 2131231690;

    public static int ic_whats_new_2 = 2131231691;

    public static int ic_whats_new_3 = 2131231692;

    public static int ic_whats_new_comment = 2131231693;

    public static int ic_whats_new_fingerprint = 2131231694;

    public static int ic_whats_new_message = 2131231695;

    public static int ic_whats_new_navigation = 2131231696;

    public static int ic_whats_new_pip = 2131231697;

    public static int icon_passkey = 2131231728;

    public static int icon_passkey_added = 2131231729;

    public static int icon_tip = 2131231743;

    public static int img_thank_you_member = 2131231753;

    public static int img_welcome = 2131231754;

    public static int live = 2131231755;

    public static int live_white_dot = 2131231757;

    public static int loyalty_diamond = 2131231760;

    public static int nav_gbn = 2131231865;

    public static int nav_listen = 2131231866;

    public static int nav_menu = 2131231867;

    public static int nav_topstories = 2131231868;

    public static int nav_watch = 2131231869;

    public static int profile = 2131231902;

    public static int sample_thief = 2131231949;

    public static int save_article_back = 2131231950;

    public static int shop = 2131231953;

    public static int splash = 2131231955;

    public static int splash_icon = 2131231956;

    public static int subscribe_image = 2131231958;

    public static int subscribe_image_new = 2131231959;

    public static int subscribe_new_image = 2131231960;

    public static int subscribe_thanks_image = 2131231961;

    public static int unlock_full_access = 2131231986;
  }

  public static final class font {

    private font() {}

    public static int gb_news_font = 2131296257;

    public static int manrope = 2131296262;

    public static int montserrat = 2131296263;

    public static int montserratbold = 2131296264;

    public static int montserratmedium = 2131296265;

    public static int montserratsemibold = 2131296266;

    public static int mukta_bold = 2131296267;

    public static int mukta_extra_bold = 2131296268;

    public static int mukta_extra_light = 2131296269;

    public static int mukta_light = 2131296270;

    public static int mukta_medium = 2131296271;

    public static int mukta_regular = 2131296272;

    public static int mukta_semi_bold = 2131296273;
  }

  public static final class mipmap {

    private mipmap() {}

    public static int ic_launcher = 2131755008;
  }

  public static final class raw {

    private raw() {}

    public static int bookmark_fav_animation = 2131951617;

    public static int sample_video = 2131951622;

    public static int star_fav_animation = 2131951625;

    public static int videosplash = 2131951626;
  }

  public static final class string {

    private string() {}

    public static int alarm_permission_dialog_description = 2132017186;

    public static int alarm_permission_dialog_title = 2132017187;

    public static int app_name = 2132017192;

    public static int appearance_setting_label_automatic_mode = 2132017194;

    public static int appearance_setting_label_dark_mode = 2132017195;

    public static int appearance_setting_label_light_mode = 2132017196;

    public static int appearance_title = 2132017197;

    public static int article_comment_error_banned = 2132017199;

    public static int article_comment_error_failed = 2132017200;

    public static int article_comment_error_no_conversation = 2132017201;

    public static int article_comment_error_unauthorized = 2132017202;

    public static int article_comment_input_hint = 2132017203;

    public static int article_comment_post = 2132017204;

    public static int article_pattern = 2132017207;

    public static int audio_player_live = 2132017210;

    public static int audio_player_service_title = 2132017211;

    public static int author_articles_load_more = 2132017213;

    public static int author_show_less = 2132017214;

    public static int author_show_more = 2132017215;

    public static int auto_play_media_setting_label_large = 2132017217;

    public static int auto_play_media_setting_label_medium = 2132017218;

    public static int auto_play_media_setting_label_small = 2132017219;

    public static int auto_play_media_title = 2132017220;

    public static int bookmark_fav_animation_text = 2132017226;

    public static int comments_sheet_close = 2132017302;

    public static int delete_account_dialog_cancel = 2132017331;

    public static int delete_account_dialog_confirm = 2132017332;

    public static int delete_account_dialog_description = 2132017333;

    public static int delete_account_dialog_title = 2132017334;

    public static int delete_account_error_dialog_confirm = 2132017335;

    public static int delete_account_error_dialog_description = 2132017336;

    public static int deleted_article_description = 2132017337;

    public static int deleted_shortcut_1 = 2132017338;

    public static int deleted_shortcut_2 = 2132017339;

    public static int details_title = 2132017342;

    public static int dialog_cancel = 2132017343;

    public static int dont_miss_component_title = 2132017344;

    public static int edit_my_feed_presenters = 2132017346;

    public static int edit_my_feed_sections = 2132017347;

    public static int edit_my_feed_shows = 2132017348;

    public static int edit_my_feed_subtitle_empty_list = 2132017349;

    public static int edit_my_feed_title_empty_list = 2132017350;

    public static int edit_my_feed_title_favourites = 2132017351;

    public static int gb_new_login_top_bar_edit = 2132017618;

    public static int gb_new_login_top_bar_logout = 2132017619;

    public static int gb_news_404_error_button = 2132017620;

    public static int gb_news_404_error_title = 2132017621;

    public static int gb_news_ads_advertisement = 2132017622;

    public static int gb_news_ads_outbrain_grid = 2132017623;

    public static int gb_news_ads_powered_by_outbrain = 2132017624;

    public static int gb_news_article_author_byline_light_by = 2132017625;

    public static int gb_news_article_author_byline_light_published = 2132017626;

    public static int gb_news_article_author_byline_light_updated = 2132017627;

    public static int gb_news_error_cta_button = 2132017628;

    public static int gb_news_error_title = 2132017629;

    public static int gb_news_login_top_bar_login_button = 2132017631;

    public static int gb_news_login_top_bar_register_button = 2132017632;

    public static int gb_news_previous_episodes_cta_button = 2132017635;

    public static int gb_news_previous_episodes_title = 2132017636;

    public static int gb_news_search_bar_placeholder = 2132017637;

    public static int gb_news_search_bar_switch = 2132017638;

    public static int gb_news_section_title_this_is_link = 2132017639;

    public static int gb_news_tag_analysis = 2132017640;

    public static int gb_news_tag_exclusive_breaking_news = 2132017641;

    public static int gb_news_tag_exclusive_exclusive = 2132017642;

    public static int gb_news_tag_live = 2132017643;

    public static int gb_news_tag_member = 2132017644;

    public static int gb_news_tag_news = 2132017645;

    public static int gb_news_toggle_favourites_only = 2132017646;

    public static int highlights_of_the_week = 2132017658;

    public static int latest_component_title = 2132017665;

    public static int listen = 2132017668;

    public static int listen_top_bar_title = 2132017669;

    public static int live_blog_shortcut_1 = 2132017670;

    public static int live_blog_shortcut_2 = 2132017671;

    public static int live_blog_shortcut_3 = 2132017672;

    public static int live_blog_shortcut_4 = 2132017673;

    public static int live_blog_shortcut_description = 2132017674;

    public static int live_comment_input_hint = 2132017675;

    public static int live_pattern = 2132017676;

    public static int live_screen_description_header = 2132017677;

    public static int live_screen_presenters = 2132017678;

    public static int live_updates_channel_description = 2132017679;

    public static int live_updates_channel_name = 2132017680;

    public static int live_video_load_failed = 2132017681;

    public static int media_embed_shortcut_description = 2132017798;

    public static int media_embed_shortcut_iframe_crossword = 2132017799;

    public static int media_embed_shortcut_iframe_form = 2132017800;

    public static int media_embed_shortcut_instagram = 2132017801;

    public static int media_embed_shortcut_opinary = 2132017802;

    public static int media_embed_shortcut_twitter = 2132017803;

    public static int media_embed_shortcut_youtube = 2132017804;

    public static int media_embed_shortcut_youtube_lead = 2132017805;

    public static int menu = 2132017807;

    public static int menu_top_bar_title = 2132017808;

    public static int missing_notifications_dialog_go_to_settings_button = 2132017809;

    public static int missing_notifications_dialog_not_now_button = 2132017810;

    public static int missing_notifications_dialog_text = 2132017811;

    public static int most_read_component_title = 2132017812;

    public static int my_account_change_password_option = 2132017909;

    public static int my_account_confirm_new_password = 2132017910;

    public static int my_account_current_password = 2132017911;

    public static int my_account_delete_account_option = 2132017912;

    public static int my_account_email_label = 2132017913;

    public static int my_account_first_name_label = 2132017914;

    public static int my_account_gamification_opt_in = 2132017915;

    public static int my_account_last_name_label = 2132017916;

    public static int my_account_leaderboard_opt_in = 2132017917;

    public static int my_account_logout_option = 2132017918;

    public static int my_account_manage_subscriptions = 2132017919;

    public static int my_account_new_password = 2132017920;

    public static int my_account_newsletters_option = 2132017921;

    public static int my_account_newsletters_title = 2132017922;

    public static int my_account_newsletters_update_failed = 2132017923;

    public static int my_account_password_field_error = 2132017924;

    public static int my_account_password_mismatch_error = 2132017925;

    public static int my_account_password_updated = 2132017926;

    public static int my_account_password_updated_confirm = 2132017927;

    public static int my_account_password_used_error = 2132017928;

    public static int my_account_personal_details = 2132017929;

    public static int my_account_preferences_title = 2132017930;

    public static int my_account_save_button = 2132017931;

    public static int my_account_title = 2132017932;

    public static int my_account_topics_option = 2132017933;

    public static int my_account_topics_title = 2132017934;

    public static int my_account_topics_update_failed = 2132017935;

    public static int my_account_validation_email_error = 2132017936;

    public static int my_account_validation_field_error = 2132017937;

    public static int my_account_view_subscription_option = 2132017938;

    public static int my_gbn = 2132017939;

    public static int my_gbn_save_remove_button_text = 2132017940;

    public static int my_gbn_top_bar_title = 2132017941;

    public static int new_onboarding_allow_continue = 2132017948;

    public static int new_onboarding_auth_login = 2132017949;

    public static int new_onboarding_auth_signup_free = 2132017950;

    public static int new_onboarding_britain_tagline = 2132017951;

    public static int new_onboarding_continue = 2132017952;

    public static int new_onboarding_cookie_settings = 2132017953;

    public static int new_onboarding_feature_breaking_news_body = 2132017954;

    public static int new_onboarding_feature_breaking_news_title = 2132017955;

    public static int new_onboarding_feature_loyalty_body = 2132017956;

    public static int new_onboarding_feature_loyalty_title = 2132017957;

    public static int new_onboarding_feature_unlock_body = 2132017958;

    public static int new_onboarding_feature_unlock_title = 2132017959;

    public static int new_onboarding_feature_watch_body = 2132017960;

    public static int new_onboarding_feature_watch_title = 2132017961;

    public static int new_onboarding_friend_body_1 = 2132017962;

    public static int new_onboarding_friend_body_2 = 2132017963;

    public static int new_onboarding_friend_title = 2132017964;

    public static int new_onboarding_join_now = 2132017965;

    public static int new_onboarding_legal_body_1 = 2132017966;

    public static int new_onboarding_legal_body_2 = 2132017967;

    public static int new_onboarding_legal_body_3 = 2132017968;

    public static int new_onboarding_legal_intro = 2132017969;

    public static int new_onboarding_legal_title = 2132017970;

    public static int new_onboarding_maybe_later = 2132017971;

    public static int new_onboarding_membership_logo_content_description = 2132017972;

    public static int new_onboarding_newsletter_placeholder_title = 2132017973;

    public static int new_onboarding_personalize_load_failed = 2132017974;

    public static int new_onboarding_personalize_newsletters_subtitle = 2132017975;

    public static int new_onboarding_personalize_newsletters_title = 2132017976;

    public static int new_onboarding_personalize_placeholder = 2132017977;

    public static int new_onboarding_personalize_presenters_subtitle = 2132017978;

    public static int new_onboarding_personalize_presenters_title = 2132017979;

    public static int new_onboarding_personalize_shows_subtitle = 2132017980;

    public static int new_onboarding_personalize_shows_title = 2132017981;

    public static int new_onboarding_personalize_topics_subtitle = 2132017982;

    public static int new_onboarding_personalize_topics_title = 2132017983;

    public static int new_onboarding_plan_annual = 2132017984;

    public static int new_onboarding_plan_annual_price = 2132017985;

    public static int new_onboarding_plan_monthly = 2132017986;

    public static int new_onboarding_plan_monthly_price = 2132017987;

    public static int new_onboarding_thank_member_body_1 = 2132017988;

    public static int new_onboarding_thank_member_body_2 = 2132017989;

    public static int new_onboarding_thank_member_title = 2132017990;

    public static int new_onboarding_unlock_benefit_1 = 2132017991;

    public static int new_onboarding_unlock_benefit_2 = 2132017992;

    public static int new_onboarding_unlock_benefit_3 = 2132017993;

    public static int new_onboarding_unlock_benefit_4 = 2132017994;

    public static int new_onboarding_unlock_benefit_5 = 2132017995;

    public static int new_onboarding_unlock_benefit_6 = 2132017996;

    public static int new_onboarding_unlock_not_available = 2132017997;

    public static int new_onboarding_unlock_subtitle = 2132017998;

    public static int new_onboarding_unlock_title = 2132017999;

    public static int new_onboarding_welcome_subtitle = 2132018000;

    public static int new_onboarding_welcome_title = 2132018001;

    public static int new_onboarding_whats_new_easy_body = 2132018002;

    public static int new_onboarding_whats_new_easy_title = 2132018003;

    public static int new_onboarding_whats_new_fingre_body = 2132018004;

    public static int new_onboarding_whats_new_fingure_title = 2132018005;

    public static int new_onboarding_whats_new_intro = 2132018006;

    public static int new_onboarding_whats_new_loyalty_body = 2132018007;

    public static int new_onboarding_whats_new_loyalty_title = 2132018008;

    public static int new_onboarding_whats_new_pip_body = 2132018009;

    public static int new_onboarding_whats_new_pip_title = 2132018010;

    public static int new_onboarding_whats_new_title = 2132018011;

    public static int new_onboarding_whats_thought_body = 2132018012;

    public static int new_onboarding_whats_thought_title = 2132018013;

    public static int notification_content = 2132018016;

    public static int notification_permission_dialog_description = 2132018017;

    public static int notification_permission_dialog_positive_button_text = 2132018018;

    public static int notification_permission_dialog_title = 2132018019;

    public static int notification_title = 2132018020;

    public static int notifications_title = 2132018024;

    public static int onboarding_cookies_cta_button = 2132018033;

    public static int onboarding_push_notification_cta_button = 2132018034;

    public static int onboarding_push_notification_cta_button_step2 = 2132018035;

    public static int onboarding_push_notification_dialog_button_allow = 2132018036;

    public static int onboarding_push_notification_dialog_button_discard = 2132018037;

    public static int onboarding_push_notification_dialog_text = 2132018038;

    public static int onboarding_push_notification_dialog_title = 2132018039;

    public static int onboarding_push_notification_item1 = 2132018040;

    public static int onboarding_push_notification_item2 = 2132018041;

    public static int onboarding_push_notification_item3 = 2132018042;

    public static int onboarding_push_notification_item4 = 2132018043;

    public static int onboarding_push_notification_subtitle = 2132018044;

    public static int onboarding_push_notification_text = 2132018045;

    public static int onboarding_welcome_cta_button = 2132018046;

    public static int onboarding_welcome_header = 2132018047;

    public static int onboarding_welcome_item1 = 2132018048;

    public static int onboarding_welcome_item2 = 2132018049;

    public static int onboarding_welcome_item3 = 2132018050;

    public static int onboarding_welcome_subtitle = 2132018051;

    public static int outbrain_installation_id = 2132018052;

    public static int password_must_have_at_least_6_characters = 2132018053;

    public static int player_pip_action_pause = 2132018059;

    public static int player_pip_action_play = 2132018060;

    public static int please_enter_a_valid_email_address = 2132018061;

    public static int please_enter_your_email_address = 2132018062;

    public static int please_enter_your_first_name = 2132018063;

    public static int please_enter_your_last_name = 2132018064;

    public static int please_enter_your_password = 2132018065;

    public static int poll_deeplink_article = 2132018066;

    public static int reels_last_video_message = 2132018077;

    public static int reels_last_video_title = 2132018078;

    public static int report_issue_chooser_prompt = 2132018080;

    public static int report_issue_mail_content = 2132018081;

    public static int report_issue_mail_title = 2132018082;

    public static int saved_button_text = 2132018092;

    public static int saved_empty_list_message = 2132018093;

    public static int saved_empty_list_title = 2132018094;

    public static int schedule_carousel_header = 2132018095;

    public static int schedule_today = 2132018099;

    public static int search_no_result_found = 2132018105;

    public static int search_presenter = 2132018106;

    public static int search_top_bar_title = 2132018107;

    public static int section_pattern = 2132018113;

    public static int settings_title = 2132018121;

    public static int settings_version = 2132018122;

    public static int shorts_swipe_up_hint = 2132018123;

    public static int star_fav_animation_text = 2132018133;

    public static int subscription_logo_title = 2132018139;

    public static int subscription_not_subscribed_already_member_hint = 2132018140;

    public static int subscription_not_subscribed_cta_button_logged = 2132018141;

    public static int subscription_not_subscribed_cta_button_not_logged = 2132018142;

    public static int subscription_not_subscribed_item1 = 2132018143;

    public static int subscription_not_subscribed_item2 = 2132018144;

    public static int subscription_not_subscribed_item2_body = 2132018145;

    public static int subscription_not_subscribed_item2_intro = 2132018146;

    public static int subscription_plans_clickable_test_1_part1 = 2132018147;

    public static int subscription_plans_clickable_test_1_part2 = 2132018148;

    public static int subscription_plans_clickable_test_2_part1 = 2132018149;

    public static int subscription_plans_clickable_test_2_part2 = 2132018150;

    public static int subscription_plans_clickable_test_2_part3 = 2132018151;

    public static int subscription_plans_clickable_test_2_part4 = 2132018152;

    public static int subscription_plans_clickable_test_2_part5 = 2132018153;

    public static int subscription_plans_clickable_test_2_part6 = 2132018154;

    public static int subscription_plans_clickable_test_2_part7 = 2132018155;

    public static int subscription_plans_clickable_test_2_part8 = 2132018156;

    public static int subscription_plans_item1 = 2132018157;

    public static int subscription_plans_item2 = 2132018158;

    public static int subscription_plans_item3 = 2132018159;

    public static int subscription_plans_item4 = 2132018160;

    public static int subscription_plans_plan_card_1_period = 2132018161;

    public static int subscription_plans_plan_card_2_discount = 2132018162;

    public static int subscription_plans_plan_card_2_header = 2132018163;

    public static int subscription_plans_plan_card_2_period = 2132018164;

    public static int subscription_plans_plan_card_cta_button = 2132018165;

    public static int subscription_thanks_cta_button = 2132018166;

    public static int subscription_thanks_item1 = 2132018167;

    public static int subscription_thanks_item2 = 2132018168;

    public static int subscription_thanks_item3 = 2132018169;

    public static int taboola_publisher_id = 2132018175;

    public static int text_size_setting_label_large = 2132018197;

    public static int text_size_setting_label_medium = 2132018198;

    public static int text_size_setting_label_small = 2132018199;

    public static int text_size_title = 2132018200;

    public static int top_bar_support = 2132018207;

    public static int top_bar_watch = 2132018208;

    public static int top_stories = 2132018211;

    public static int watch = 2132018215;

    public static int watch_top_bar_title = 2132018217;
  }

  public static final class style {

    private style() {}

    public static int ShapeAppearance_SelriVik_BottomNavigationView_ActiveIndicator = 2132083145;

    public static int TextAppearance_SelriVik_BottomNavigationView_Active = 2132083288;

    public static int TextAppearance_SelriVik_BottomNavigationView_Inactive = 2132083289;

    public static int Theme_SelriVik = 2132083385;

    public static int Theme_SelriVik_Splash = 2132083386;

    public static int Widget_SelriVik_BottomNavigationView_ActiveIndicator = 2132083679;
  }

  public static final class xml {

    private xml() {}

    public static int backup_rules = 2132213760;

    public static int data_extraction_rules = 2132213762;
  }
}
