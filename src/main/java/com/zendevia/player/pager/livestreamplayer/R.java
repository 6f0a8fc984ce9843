package com.zendevia.player.pager.livestreamplayer;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int fw_livestream_player__btn_chat_post = 2131099884;
        public static int fw_livestream_player__selector_update_username = 2131099885;
        public static int fw_livestream_player_trivia_option_text_color = 2131099886;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int fw_livestream_player__bottom_container_layer = 2131165504;
        public static int fw_livestream_player__chat_height = 2131165505;
        public static int fw_livestream_player__chat_layer = 2131165506;
        public static int fw_livestream_player__chat_width_percentage = 2131165507;
        public static int fw_livestream_player__cta_layer = 2131165508;
        public static int fw_livestream_player__emoji_close_size = 2131165509;
        public static int fw_livestream_player__enter_layer = 2131165510;
        public static int fw_livestream_player__giveaway_winner_item_height = 2131165511;
        public static int fw_livestream_player__header_link_layer = 2131165512;
        public static int fw_livestream_player__heart_btn_size = 2131165513;
        public static int fw_livestream_player__highlight_product_button_size = 2131165514;
        public static int fw_livestream_player__highlight_product_layer = 2131165515;
        public static int fw_livestream_player__text_chat_size = 2131165516;
        public static int fw_livestream_player__top_bar_layer = 2131165517;
        public static int fw_livestream_player__trivia_giveaway_carousel_indicator_gap = 2131165518;
        public static int fw_livestream_player__trivia_giveaway_carousel_indicator_width = 2131165519;
        public static int fw_livestream_player__trivia_giveaway_indicator_container_height = 2131165520;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int fw_livestream_player___background_pinned_message = 2131231192;
        public static int fw_livestream_player___background_pinned_message_v2 = 2131231193;
        public static int fw_livestream_player___background_viewer_count = 2131231194;
        public static int fw_livestream_player___gradient_chat = 2131231195;
        public static int fw_livestream_player___ic_viewer_count = 2131231196;
        public static int fw_livestream_player__background_dialog_update_username = 2131231197;
        public static int fw_livestream_player__bg_transparent_black_round_rectangle = 2131231198;
        public static int fw_livestream_player__bg_white_round_rectangle = 2131231199;
        public static int fw_livestream_player__chat_input_bg = 2131231200;
        public static int fw_livestream_player__chat_input_bg_v2 = 2131231201;
        public static int fw_livestream_player__close_emoji = 2131231202;
        public static int fw_livestream_player__emoji_bg = 2131231203;
        public static int fw_livestream_player__emoji_bg_clicked = 2131231204;
        public static int fw_livestream_player__emoji_item_selector = 2131231205;
        public static int fw_livestream_player__emoji_selector = 2131231206;
        public static int fw_livestream_player__emoji_selector_v2 = 2131231207;
        public static int fw_livestream_player__enter_livestream_bg = 2131231208;
        public static int fw_livestream_player__giveaway_lottery = 2131231209;
        public static int fw_livestream_player__giveaway_mini_gift = 2131231210;
        public static int fw_livestream_player__giveaway_mini_win = 2131231211;
        public static int fw_livestream_player__heart_count = 2131231212;
        public static int fw_livestream_player__ic_chat = 2131231213;
        public static int fw_livestream_player__ic_chat_ai_assistant_v2 = 2131231214;
        public static int fw_livestream_player__ic_chat_host = 2131231215;
        public static int fw_livestream_player__ic_chat_host_v2 = 2131231216;
        public static int fw_livestream_player__ic_chat_moderator = 2131231217;
        public static int fw_livestream_player__ic_chat_moderator_v2 = 2131231218;
        public static int fw_livestream_player__ic_circle_arrow_down = 2131231219;
        public static int fw_livestream_player__ic_copy = 2131231220;
        public static int fw_livestream_player__ic_edit = 2131231221;
        public static int fw_livestream_player__ic_edit_v2 = 2131231222;
        public static int fw_livestream_player__ic_emoji = 2131231223;
        public static int fw_livestream_player__ic_emoji_pressed = 2131231224;
        public static int fw_livestream_player__ic_emoji_pressed_v2 = 2131231225;
        public static int fw_livestream_player__ic_emoji_v2 = 2131231226;
        public static int fw_livestream_player__ic_heart = 2131231227;
        public static int fw_livestream_player__ic_heart_border = 2131231228;
        public static int fw_livestream_player__ic_heart_border_v2 = 2131231229;
        public static int fw_livestream_player__ic_pin = 2131231230;
        public static int fw_livestream_player__ic_quote_indicator = 2131231231;
        public static int fw_livestream_player__ic_reply_indicator = 2131231232;
        public static int fw_livestream_player__ic_status_success = 2131231233;
        public static int fw_livestream_player__ic_up_arrow = 2131231234;
        public static int fw_livestream_player__ic_volume_bars = 2131231235;
        public static int fw_livestream_player__link = 2131231236;
        public static int fw_livestream_player__missed_messages_background = 2131231237;
        public static int fw_livestream_player__selector_dialog_update_username_cancel = 2131231238;
        public static int fw_livestream_player__selector_dialog_update_username_save = 2131231239;
        public static int fw_livestream_player__send_chat = 2131231240;
        public static int fw_livestream_player__shape_background_count_down_dark = 2131231241;
        public static int fw_livestream_player__shape_background_count_down_light = 2131231242;
        public static int fw_livestream_player__shape_background_count_down_remind_me = 2131231243;
        public static int fw_livestream_player__shape_background_count_down_time_dark = 2131231244;
        public static int fw_livestream_player__shape_background_count_down_time_light = 2131231245;
        public static int fw_livestream_player__shape_background_username_save_disabled = 2131231246;
        public static int fw_livestream_player__shape_background_username_save_normal = 2131231247;
        public static int fw_livestream_player__shape_background_username_save_pressed = 2131231248;
        public static int fw_livestream_player__shape_dialog_update_username_cancel_disabled = 2131231249;
        public static int fw_livestream_player__shape_dialog_update_username_cancel_normal = 2131231250;
        public static int fw_livestream_player__shape_dialog_update_username_cancel_pressed = 2131231251;
        public static int fw_livestream_player__trivia_autoplay_progress_drawable = 2131231252;
        public static int fw_livestream_player__trivia_giveaway_entered = 2131231253;
        public static int fw_livestream_player__trivia_indicator_selected = 2131231254;
        public static int fw_livestream_player__trivia_indicator_unselected = 2131231255;
        public static int fw_livestream_player__trivia_option_correct = 2131231256;
        public static int fw_livestream_player__trivia_option_selected = 2131231257;
        public static int fw_livestream_player__trivia_option_unselected = 2131231258;
        public static int fw_livestream_player__trivia_question_correct = 2131231259;
    }

    public static final class id {
        private id() {
        }

        public static int announcement = 2131361903;
        public static int announcementContainer = 2131361904;
        public static int announcements = 2131361905;
        public static int autoPlayProgressBar = 2131361923;
        public static int background_overlay = 2131361932;
        public static int blurlayer = 2131361941;
        public static int bottomBarrier = 2131361944;
        public static int bottomContainer = 2131361945;
        public static int bottom_buttons_container = 2131361949;
        public static int btnCancel = 2131361971;
        public static int btnRemindMe = 2131361973;
        public static int btnSave = 2131361974;
        public static int btn_enter_livestream = 2131361978;
        public static int btn_play_pause = 2131361979;
        public static int btn_shopping_bag = 2131361980;
        public static int center_hint = 2131362015;
        public static int chat_input = 2131362028;
        public static int close = 2131362076;
        public static int compactTimeContainer = 2131362090;
        public static int container = 2131362097;
        public static int copy = 2131362109;
        public static int count = 2131362111;
        public static int countDown = 2131362112;
        public static int countDownTitle = 2131362113;
        public static int cta_button = 2131362117;
        public static int dateContainer = 2131362128;
        public static int dateTime = 2131362129;
        public static int discountDescription = 2131362160;
        public static int email = 2131362186;
        public static int email_filling_container = 2131362187;
        public static int emojis = 2131362189;
        public static int emojisView = 2131362190;
        public static int end_padding_guideline = 2131362199;
        public static int enterEmail = 2131362204;
        public static int enter_as = 2131362205;
        public static int enter_email_container = 2131362206;
        public static int enter_email_giveaway_title = 2131362207;
        public static int enter_email_minimize = 2131362208;
        public static int enteredContainer = 2131362209;
        public static int entered_baseline = 2131362210;
        public static int entered_close = 2131362211;
        public static int entered_container = 2131362212;
        public static int error = 2131362213;
        public static int error_to_proceed = 2131362221;
        public static int etUsername = 2131362224;
        public static int et_chat_input = 2131362225;
        public static int expandLayout = 2131362276;
        public static int gatewayView = 2131362368;
        public static int gift = 2131362371;
        public static int gift_mini = 2131362372;
        public static int giveawayContainer = 2131362373;
        public static int giveawayView = 2131362374;
        public static int giveaway_mini_view = 2131362375;
        public static int giveaway_title = 2131362376;
        public static int gradient_background = 2131362379;
        public static int guideline_50_percent_height = 2131362387;
        public static int guideline_50_percent_width = 2131362388;
        public static int guideline_70_percent_height = 2131362389;
        public static int header_view_container = 2131362393;
        public static int heart = 2131362394;
        public static int heart_count = 2131362395;
        public static int heart_image = 2131362396;
        public static int highlight_products = 2131362401;
        public static int highlight_products_view = 2131362402;
        public static int hourSeparator = 2131362409;
        public static int icEntered = 2131362410;
        public static int icWined = 2131362411;
        public static int ic_poll_mini = 2131362413;
        public static int ic_question_mini = 2131362414;
        public static int icon = 2131362415;
        public static int imgShoppingBag = 2131362428;
        public static int img_close = 2131362431;
        public static int indicatorContainer = 2131362438;
        public static int indicator_0 = 2131362439;
        public static int indicator_1 = 2131362440;
        public static int indicator_2 = 2131362441;
        public static int indicator_container = 2131362442;
        public static int item_container = 2131362450;
        public static int iv_close_emoji = 2131362458;
        public static int iv_correct_option = 2131362460;
        public static int iv_emoji = 2131362463;
        public static int iv_icon = 2131362464;
        public static int iv_pin_image = 2131362466;
        public static int iv_send_message = 2131362472;
        public static int iv_up_arrow = 2131362476;
        public static int iv_update_username = 2131362477;
        public static int keyboardTouchCatcher = 2131362484;
        public static int lblAnnouncement1 = 2131362490;
        public static int lblUpdateUsername = 2131362492;
        public static int link_header_view = 2131362500;
        public static int live_badge = 2131362505;
        public static int live_badge_pip = 2131362506;
        public static int live_caption = 2131362507;
        public static int live_end_badge = 2131362508;
        public static int live_transcription_view = 2131362513;
        public static int livestream_player_view = 2131362516;
        public static int logo_hint = 2131362523;
        public static int message_container = 2131362670;
        public static int message_content = 2131362671;
        public static int message_detail = 2131362672;
        public static int message_list_view = 2131362673;
        public static int message_with_reply = 2131362674;
        public static int minimize = 2131362677;
        public static int minuteSeparator = 2131362678;
        public static int missing_messages = 2131362679;
        public static int more = 2131362688;
        public static int mute_toggle = 2131362780;
        public static int option_text = 2131362889;
        public static int optionsRecyclerView = 2131362890;
        public static int pausedContainer = 2131362908;
        public static int pausedView = 2131362909;
        public static int pinned_message = 2131362916;
        public static int pip_aware_container = 2131362918;
        public static int pollView = 2131362924;
        public static int poll_mini_title = 2131362930;
        public static int poll_mini_view = 2131362931;
        public static int previous_next_video_layout = 2131363005;
        public static int productCardsView = 2131363007;
        public static int prompt = 2131363068;
        public static int questionView = 2131363070;
        public static int question_container = 2131363071;
        public static int question_indicator_container = 2131363072;
        public static int question_mini_title = 2131363073;
        public static int question_mini_view = 2131363074;
        public static int question_prompt_title = 2131363075;
        public static int quote_indicator = 2131363076;
        public static int recycler_view = 2131363103;
        public static int remaining = 2131363105;
        public static int replay_seek_bar = 2131363106;
        public static int reply_container = 2131363107;
        public static int reply_content = 2131363108;
        public static int reply_indicator = 2131363109;
        public static int scroll_to_last = 2131363318;
        public static int seekbar = 2131363334;
        public static int seekbarContainer = 2131363335;
        public static int shopping_bag = 2131363346;
        public static int shopping_overlay = 2131363347;
        public static int start_label_guideline = 2131363418;
        public static int start_padding_guideline = 2131363419;
        public static int submit = 2131363429;
        public static int subtitleView = 2131363433;
        public static int subtitle_toggle = 2131363437;
        public static int tapToEnter = 2131363458;
        public static int terms_and_service = 2131363496;
        public static int text = 2131363497;
        public static int thumbnail = 2131363518;
        public static int time = 2131363519;
        public static int timeContainer = 2131363520;
        public static int timeHour1 = 2131363521;
        public static int timeHour2 = 2131363522;
        public static int timeMin1 = 2131363523;
        public static int timeMin2 = 2131363524;
        public static int timeSec1 = 2131363525;
        public static int timeSec2 = 2131363526;
        public static int title = 2131363527;
        public static int title_bar = 2131363530;
        public static int title_bar_container = 2131363531;
        public static int topBarrier = 2131363543;
        public static int triviaGiveawayView = 2131363576;
        public static int trivia_gift = 2131363577;
        public static int trivia_giveaway_mini_view = 2131363578;
        public static int trivia_text = 2131363579;
        public static int trivia_win = 2131363580;
        public static int tvError = 2131363585;
        public static int tv_duration = 2131363598;
        public static int tv_emoji = 2131363599;
        public static int tv_message = 2131363602;
        public static int tv_progress = 2131363610;
        public static int tv_send_message = 2131363611;
        public static int tv_separator = 2131363612;
        public static int tv_user_name = 2131363617;
        public static int update_username = 2131363624;
        public static int useCode = 2131363625;
        public static int video_player_view = 2131363632;
        public static int viewer_count = 2131363657;
        public static int visibility = 2131363658;
        public static int win = 2131363672;
        public static int win_coming = 2131363673;
        public static int win_mini = 2131363674;
        public static int wined_close = 2131363675;
        public static int wined_container = 2131363676;
        public static int wined_subtitle = 2131363677;
        public static int wined_title = 2131363678;
        public static int winner = 2131363679;
        public static int winner_list = 2131363680;
        public static int winner_list_container = 2131363681;
    }

    public static final class layout {
        private layout() {
        }

        public static int fw_livestream_player__chat_input_view = 2131558545;
        public static int fw_livestream_player__chat_input_view_v2 = 2131558546;
        public static int fw_livestream_player__dialog_update_username = 2131558547;
        public static int fw_livestream_player__enter_livestream = 2131558548;
        public static int fw_livestream_player__expandable_layout_header_layout = 2131558549;
        public static int fw_livestream_player__fragment_completed = 2131558550;
        public static int fw_livestream_player__fragment_live = 2131558551;
        public static int fw_livestream_player__fragment_live_v2 = 2131558552;
        public static int fw_livestream_player__fragment_livestream = 2131558553;
        public static int fw_livestream_player__fragment_livestream_trailer = 2131558554;
        public static int fw_livestream_player__fragment_livestream_trailer_v2 = 2131558555;
        public static int fw_livestream_player__fragment_replay = 2131558556;
        public static int fw_livestream_player__fragment_replay_v2 = 2131558557;
        public static int fw_livestream_player__item_chat_emoji = 2131558558;
        public static int fw_livestream_player__item_chat_emoji_v2 = 2131558559;
        public static int fw_livestream_player__item_chat_message = 2131558560;
        public static int fw_livestream_player__item_chat_message_v2 = 2131558561;
        public static int fw_livestream_player__item_coupon_message = 2131558562;
        public static int fw_livestream_player__item_reply = 2131558563;
        public static int fw_livestream_player__item_trivia_giveaway_option = 2131558564;
        public static int fw_livestream_player__layout_title_bar = 2131558565;
        public static int fw_livestream_player__layout_title_bar_v2 = 2131558566;
        public static int fw_livestream_player__live_transcription = 2131558567;
        public static int fw_livestream_player__missed_messages = 2131558568;
        public static int fw_livestream_player__view_announcement = 2131558569;
        public static int fw_livestream_player__view_chat_message_v2 = 2131558570;
        public static int fw_livestream_player__view_count_down = 2131558571;
        public static int fw_livestream_player__view_emojis = 2131558572;
        public static int fw_livestream_player__view_emojis_v2 = 2131558573;
        public static int fw_livestream_player__view_giveaway = 2131558574;
        public static int fw_livestream_player__view_heart = 2131558575;
        public static int fw_livestream_player__view_heart_v2 = 2131558576;
        public static int fw_livestream_player__view_highlighted_products = 2131558577;
        public static int fw_livestream_player__view_highlighted_products_v2 = 2131558578;
        public static int fw_livestream_player__view_link_item = 2131558579;
        public static int fw_livestream_player__view_paused = 2131558580;
        public static int fw_livestream_player__view_pinned_message = 2131558581;
        public static int fw_livestream_player__view_pinned_message_v2 = 2131558582;
        public static int fw_livestream_player__view_seekbar = 2131558583;
        public static int fw_livestream_player__view_shopping_bag = 2131558584;
        public static int fw_livestream_player__view_shopping_bag_v2 = 2131558585;
        public static int fw_livestream_player__view_trivia_giveaway = 2131558586;
        public static int fw_livestream_player__view_trivia_giveaway_question = 2131558587;
        public static int fw_livestream_player__view_update_username = 2131558588;
        public static int fw_livestream_player__view_viewer_count = 2131558589;
        public static int fw_livestream_player__view_viewer_count_v2 = 2131558590;
    }

    public static final class plurals {
        private plurals() {
        }

        public static int fw_livestream_player__viewers = 2131886084;
    }

    public static final class string {
        private string() {
        }

        public static int fw_livestream_player__chat = 2132017483;
        public static int fw_livestream_player__chat_btn_send = 2132017484;
        public static int fw_livestream_player__chat_input_hint = 2132017485;
        public static int fw_livestream_player__count_down_date_format = 2132017486;
        public static int fw_livestream_player__count_down_date_time = 2132017487;
        public static int fw_livestream_player__count_down_day_of_week_format = 2132017488;
        public static int fw_livestream_player__count_down_going_live_in = 2132017489;
        public static int fw_livestream_player__count_down_live = 2132017490;
        public static int fw_livestream_player__count_down_live_in = 2132017491;
        public static int fw_livestream_player__count_down_live_in_days = 2132017492;
        public static int fw_livestream_player__count_down_live_on = 2132017493;
        public static int fw_livestream_player__count_down_prompt = 2132017494;
        public static int fw_livestream_player__count_down_remained_time = 2132017495;
        public static int fw_livestream_player__count_down_remind_me = 2132017496;
        public static int fw_livestream_player__count_down_time_format = 2132017497;
        public static int fw_livestream_player__count_down_time_separator = 2132017498;
        public static int fw_livestream_player__count_down_tomorrow = 2132017499;
        public static int fw_livestream_player__default_username = 2132017500;
        public static int fw_livestream_player__discount_description = 2132017501;
        public static int fw_livestream_player__empty_message_error = 2132017502;
        public static int fw_livestream_player__giveaway = 2132017503;
        public static int fw_livestream_player__giveaway_enter_email = 2132017504;
        public static int fw_livestream_player__giveaway_entered_as = 2132017505;
        public static int fw_livestream_player__giveaway_multi_winners_subtitle = 2132017506;
        public static int fw_livestream_player__giveaway_multi_winners_title = 2132017507;
        public static int fw_livestream_player__giveaway_single_winner_subtitle = 2132017508;
        public static int fw_livestream_player__giveaway_single_winner_title = 2132017509;
        public static int fw_livestream_player__giveaway_submit = 2132017510;
        public static int fw_livestream_player__giveaway_terms_conditions = 2132017511;
        public static int fw_livestream_player__giveaway_terms_conditions_link = 2132017512;
        public static int fw_livestream_player__giveaway_winner = 2132017513;
        public static int fw_livestream_player__giveaway_winner_coming = 2132017514;
        public static int fw_livestream_player__giveaway_winner_selecting = 2132017515;
        public static int fw_livestream_player__heart_count = 2132017516;
        public static int fw_livestream_player__livestream_completed = 2132017517;
        public static int fw_livestream_player__missed_message = 2132017518;
        public static int fw_livestream_player__missed_messages = 2132017519;
        public static int fw_livestream_player__missed_messages_max_display_value = 2132017520;
        public static int fw_livestream_player__ordered_text_format = 2132017521;
        public static int fw_livestream_player__paused = 2132017522;
        public static int fw_livestream_player__pinned_message = 2132017523;
        public static int fw_livestream_player__private = 2132017524;
        public static int fw_livestream_player__seekbar_time_separator = 2132017525;
        public static int fw_livestream_player__tap_to_enter = 2132017526;
        public static int fw_livestream_player__tap_to_enter_simple = 2132017527;
        public static int fw_livestream_player__trivia_giveaway = 2132017528;
        public static int fw_livestream_player__trivia_giveaway_answer_to_proceed = 2132017529;
        public static int fw_livestream_player__trivia_giveaway_correct_answer_title = 2132017530;
        public static int fw_livestream_player__trivia_giveaway_correct_answer_title_placeholder = 2132017531;
        public static int fw_livestream_player__trivia_giveaway_enter_as = 2132017532;
        public static int fw_livestream_player__trivia_giveaway_win_comming = 2132017533;
        public static int fw_livestream_player__trivia_giveaway_wined_subtitle = 2132017534;
        public static int fw_livestream_player__trivia_giveaway_wined_title = 2132017535;
        public static int fw_livestream_player__update_username = 2132017536;
        public static int fw_livestream_player__update_username_cancel = 2132017537;
        public static int fw_livestream_player__update_username_save = 2132017538;
        public static int fw_livestream_player__update_username_text = 2132017539;
        public static int fw_livestream_player__use_code = 2132017540;
        public static int fw_livestream_player__viewer_count = 2132017541;
        public static int fw_livestream_player__viewer_count_k = 2132017542;
        public static int fw_livestream_player__viewer_count_m = 2132017543;
        public static int fw_livestream_player__viewers_count_by_k = 2132017544;
        public static int fw_livestream_player__viewers_count_by_m = 2132017545;
    }

    public static final class style {
        private style() {
        }

        public static int fw_livestream_player__fw__player_progress_seek_bar_style = 2132084006;
        public static int fw_livestream_player__trivia_giveaway_poll_subtitle_text = 2132084007;
        public static int fw_livestream_player__trivia_giveaway_poll_title_text = 2132084008;
        public static int fw_livestream_player__trivia_giveaway_trivia_option_text = 2132084009;
    }
}
