package com.zendevia.player.common;

public final class R {
  private R() {}
  public static final class color {
    private color() {}

    public static int fw_player_common__poll_item_text_color = 2131099887;

    public static int fw_player_common__selector_question_button_text_v2 = 2131099888;

    public static int fw_player_common__subtitle_overlay = 2131099889;
  }
  public static final class dimen {
    private dimen() {}

    public static int fw_player_common__icon_next_prev_video_size = 2131165521;

    public static int fw_player_common__translation_z_0dp = 2131165522;

    public static int fw_player_common__translation_z_1dp = 2131165523;

    public static int fw_player_common__translation_z_2dp = 2131165524;
  }
  public static final class drawable {
    private drawable() {}

    public static int fw_player_common__access_code_input_bg = 2131231260;

    public static int fw_player_common__background_tool_bar = 2131231261;

    public static int fw_player_common__badge_live_background = 2131231262;

    public static int fw_player_common__badge_replay_background = 2131231263;

    public static int fw_player_common__bg_poll_item_v2 = 2131231264;

    public static int fw_player_common__bg_poll_v2 = 2131231265;

    public static int fw_player_common__button_pause = 2131231266;

    public static int fw_player_common__button_play = 2131231267;

    public static int fw_player_common__giveaway_mini_disable = 2131231268;

    public static int fw_player_common__giveaway_mini_enable = 2131231269;

    public static int fw_player_common__giveaway_mini_selector = 2131231270;

    public static int fw_player_common__histogram = 2131231271;

    public static int fw_player_common__histogram_highlight = 2131231272;

    public static int fw_player_common__ic_cc_off = 2131231273;

    public static int fw_player_common__ic_cc_on = 2131231274;

    public static int fw_player_common__ic_close_dark = 2131231275;

    public static int fw_player_common__ic_collapse = 2131231276;

    public static int fw_player_common__ic_exit = 2131231277;

    public static int fw_player_common__ic_gift = 2131231278;

    public static int fw_player_common__ic_locked = 2131231279;

    public static int fw_player_common__ic_locked_small = 2131231280;

    public static int fw_player_common__ic_mail = 2131231281;

    public static int fw_player_common__ic_mute = 2131231282;

    public static int fw_player_common__ic_pause = 2131231283;

    public static int fw_player_common__ic_play = 2131231284;

    public static int fw_player_common__ic_poll_indicator = 2131231285;

    public static int fw_player_common__ic_poll_mini = 2131231286;

    public static int fw_player_common__ic_question_mini = 2131231287;

    public static int fw_player_common__ic_unmute = 2131231288;

    public static int fw_player_common__ic_win = 2131231289;

    public static int fw_player_common__ic_win_tag = 2131231290;

    public static int fw_player_common__play_next = 2131231291;

    public static int fw_player_common__play_prev = 2131231292;

    public static int fw_player_common__product_placeholder = 2131231293;

    public static int fw_player_common__ripple_rounded = 2131231294;

    public static int fw_player_common__seekbar_progress_drawable = 2131231295;

    public static int fw_player_common__seekbar_thumb = 2131231296;

    public static int fw_player_common__selector_poll_option = 2131231297;

    public static int fw_player_common__selector_poll_option_text = 2131231298;

    public static int fw_player_common__selector_question_button = 2131231299;

    public static int fw_player_common__selector_question_button_text = 2131231300;

    public static int fw_player_common__selector_question_button_v2 = 2131231301;

    public static int fw_player_common__shape_background_accesscode = 2131231302;

    public static int fw_player_common__shape_poll = 2131231303;

    public static int fw_player_common__shape_poll_option = 2131231304;

    public static int fw_player_common__shape_poll_option_selected = 2131231305;

    public static int fw_player_common__shape_question = 2131231306;

    public static int fw_player_common__shape_question_answer = 2131231307;

    public static int fw_player_common__shape_question_answer_error_v2 = 2131231308;

    public static int fw_player_common__shape_question_answer_v2 = 2131231309;

    public static int fw_player_common__shape_question_button = 2131231310;

    public static int fw_player_common__shape_question_button_disabled = 2131231311;

    public static int fw_player_common__shape_question_button_disabled_v2 = 2131231312;

    public static int fw_player_common__shape_question_button_send_v2 = 2131231313;

    public static int fw_player_common__shape_question_button_success = 2131231314;

    public static int fw_player_common__shape_question_button_v2 = 2131231315;

    public static int fw_player_common__shape_question_title_icon_v2 = 2131231316;

    public static int fw_player_common__shape_question_v2 = 2131231317;

    public static int fw_player_common_fullscreen = 2131231318;
  }
  public static final class id {
    private id() {}

    public static int ad_badge = 2131361881;

    public static int answer = 2131361906;

    public static int btnEnter = 2131361972;

    public static int btn_play_pause = 2131361979;

    public static int close = 2131362076;

    public static int closeOrCollapseBarrier = 2131362077;

    public static int close_or_collapse = 2131362079;

    public static int container = 2131362097;

    public static int description = 2131362138;

    public static int email = 2131362186;

    public static int enterEmail = 2131362204;

    public static int error = 2131362213;

    public static int etAccessCode = 2131362223;

    public static int expand_container = 2131362278;

    public static int fw_player_common__live = 2131362365;

    public static int fw_player_common__replay = 2131362366;

    public static int gatewayContainer = 2131362367;

    public static int histogram = 2131362403;

    public static int icon = 2131362415;

    public static int img_arrow_next_video = 2131362429;

    public static int img_arrow_prev_video = 2131362430;

    public static int img_close = 2131362431;

    public static int img_more = 2131362432;

    public static int inputBarrier = 2131362444;

    public static int ivLock = 2131362453;

    public static int ivProductIcon = 2131362456;

    public static int live_caption = 2131362507;

    public static int live_logo_badge = 2131362512;

    public static int more = 2131362688;

    public static int mute_toggle = 2131362780;

    public static int option = 2131362886;

    public static int optionStat = 2131362887;

    public static int optionText = 2131362888;

    public static int optionsRecyclerView = 2131362890;

    public static int oursider = 2131362891;

    public static int poll_recycler_view = 2131362938;

    public static int progress = 2131363063;

    public static int prompt = 2131363068;

    public static int questionContainer = 2131363069;

    public static int send = 2131363340;

    public static int spacer = 2131363393;

    public static int submit = 2131363429;

    public static int subtitle_off = 2131363434;

    public static int subtitle_on = 2131363435;

    public static int subtitle_toggle = 2131363437;

    public static int tally = 2131363457;

    public static int text = 2131363497;

    public static int thanks = 2131363517;

    public static int title = 2131363527;

    public static int titleBarrier = 2131363528;

    public static int title_bar_container = 2131363531;

    public static int title_collapsed = 2131363533;

    public static int title_expanded = 2131363534;

    public static int tvLabel = 2131363586;

    public static int video_player_view = 2131363632;
  }
  public static final class layout {
    private layout() {}

    public static int fw_player_common__auto_player_view = 2131558591;

    public static int fw_player_common__highlighted_product = 2131558592;

    public static int fw_player_common__item_poll_option = 2131558593;

    public static int fw_player_common__item_poll_option_v2 = 2131558594;

    public static int fw_player_common__item_poll_result_v2 = 2131558595;

    public static int fw_player_common__layout_title_bar = 2131558596;

    public static int fw_player_common__next_previous_video = 2131558597;

    public static int fw_player_common__video_player_view = 2131558598;

    public static int fw_player_common__view_ad_badge = 2131558599;

    public static int fw_player_common__view_caption_control = 2131558600;

    public static int fw_player_common__view_close = 2131558601;

    public static int fw_player_common__view_gateway = 2131558602;

    public static int fw_player_common__view_live_badge = 2131558603;

    public static int fw_player_common__view_more = 2131558604;

    public static int fw_player_common__view_mute_control = 2131558605;

    public static int fw_player_common__view_play_button = 2131558606;

    public static int fw_player_common__view_play_pause = 2131558607;

    public static int fw_player_common__view_poll = 2131558608;

    public static int fw_player_common__view_poll_v2 = 2131558609;

    public static int fw_player_common__view_question = 2131558610;

    public static int fw_player_common__view_question_for_video = 2131558611;

    public static int fw_player_common__view_question_v2 = 2131558612;

    public static int fw_player_common__view_subtitle = 2131558613;

    public static int fw_player_common__view_title = 2131558614;

    public static int fw_player_common__view_title_v2 = 2131558615;

    public static int fw_player_common__view_video_subtitle = 2131558616;
  }
  public static final class string {
    private string() {}

    public static int fw_player_common__access_code_hint = 2132017546;

    public static int fw_player_common__ad = 2132017547;

    public static int fw_player_common__email_incorrect = 2132017548;

    public static int fw_player_common__enter_access_code = 2132017549;

    public static int fw_player_common__enter_access_code_label = 2132017550;

    public static int fw_player_common__enter_already_email = 2132017551;

    public static int fw_player_common__firework_branding_logo_url = 2132017552;

    public static int fw_player_common__livestream_replay = 2132017553;

    public static int fw_player_common__poll = 2132017554;

    public static int fw_player_common__poll_results = 2132017555;

    public static int fw_player_common__poll_thanks = 2132017556;

    public static int fw_player_common__poll_title_collapse = 2132017557;

    public static int fw_player_common__question = 2132017558;

    public static int fw_player_common__question_answer_hint = 2132017559;

    public static int fw_player_common__question_email_hint = 2132017560;

    public static int fw_player_common__question_enter_email = 2132017561;

    public static int fw_player_common__question_send = 2132017562;

    public static int fw_player_common__question_sending = 2132017563;

    public static int fw_player_common__question_sent = 2132017564;

    public static int fw_player_common__question_submit = 2132017565;

    public static int fw_player_common__question_thanks = 2132017566;

    public static int fw_player_common__question_title = 2132017567;

    public static int fw_player_common__question_title_collapse = 2132017568;

    public static int fw_player_common__share_description = 2132017569;

    public static int fw_player_common__share_title = 2132017570;

    public static int fw_player_common__sharing_not_available = 2132017571;

    public static int fw_player_common__sponsored = 2132017572;

    public static int fw_player_common__take_part_in_this_poll = 2132017573;

    public static int fw_player_common__talkback_playback_ad = 2132017574;

    public static int fw_player_common__talkback_playback_back_btn = 2132017575;

    public static int fw_player_common__talkback_playback_btn = 2132017576;

    public static int fw_player_common__talkback_playback_close_btn = 2132017577;

    public static int fw_player_common__talkback_playback_moreinfo_btn = 2132017578;

    public static int fw_player_common__talkback_playback_mute_btn = 2132017579;

    public static int fw_player_common__talkback_playback_next_btn = 2132017580;

    public static int fw_player_common__talkback_playback_pause_btn = 2132017581;

    public static int fw_player_common__talkback_playback_pause_btn_v2 = 2132017582;

    public static int fw_player_common__talkback_playback_play_btn = 2132017583;

    public static int fw_player_common__talkback_playback_play_btn_v2 = 2132017584;

    public static int fw_player_common__talkback_playback_previous_btn = 2132017585;

    public static int fw_player_common__talkback_playback_share_btn = 2132017586;

    public static int fw_player_common__talkback_playback_sponsored = 2132017587;

    public static int fw_player_common__talkback_playback_turn_off_subtitle_btn = 2132017588;

    public static int fw_player_common__talkback_playback_turn_on_subtitle_btn = 2132017589;

    public static int fw_player_common__talkback_playback_unmute_btn = 2132017590;

    public static int fw_player_common__talkback_playback_video_player_controls_pause_btn = 2132017591;

    public static int fw_player_common__talkback_playback_video_player_controls_play_btn = 2132017592;

    public static int fw_player_common__wrong_access_code = 2132017593;
  }
  public static final class style {
    private style() {}

    public static int ShapeAppearanceOverlay_App_CornerSizePercent = 2132083190;

    public static int fw_player_common__histogram_progress = 2132084010;

    public static int fw_player_common__poll_item_v2 = 2132084011;
  }
}
