package com.google.accompanist.systemuicontroller;

public final class R {
    private R() {}
    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165311;

        public static int compat_button_inset_vertical_material = 2131165312;

        public static int compat_button_padding_horizontal_material = 2131165313;

        public static int compat_button_padding_vertical_material = 2131165314;

        public static int compat_control_corner_material = 2131165315;

        public static int compat_notification_large_icon_max_height = 2131165316;

        public static int compat_notification_large_icon_max_width = 2131165317;

        public static int notification_action_icon_size = 2131166182;

        public static int notification_action_text_size = 2131166183;

        public static int notification_big_circle_margin = 2131166184;

        public static int notification_content_margin_start = 2131166185;

        public static int notification_large_icon_height = 2131166186;

        public static int notification_large_icon_width = 2131166187;

        public static int notification_main_column_padding_top = 2131166188;

        public static int notification_media_narrow_margin = 2131166189;

        public static int notification_right_icon_size = 2131166190;

        public static int notification_right_side_padding_top = 2131166191;

        public static int notification_small_icon_background_padding = 2131166192;

        public static int notification_small_icon_size_as_large = 2131166193;

        public static int notification_subtext_size = 2131166194;

        public static int notification_top_pad = 2131166195;

        public static int notification_top_pad_large_text = 2131166196;

        private dimen() {}
    }
    public static final class id {
        public static int accessibility_action_clickable_span = 2131361809;

        public static int accessibility_custom_action_0 = 2131361810;

        public static int accessibility_custom_action_1 = 2131361811;

        public static int accessibility_custom_action_10 = 2131361812;

        public static int accessibility_custom_action_11 = 2131361813;

        public static int accessibility_custom_action_12 = 2131361814;

        public static int accessibility_custom_action_13 = 2131361815;

        public static int accessibility_custom_action_14 = 2131361816;

        public static int accessibility_custom_action_15 = 2131361817;

        public static int accessibility_custom_action_16 = 2131361818;

        public static int accessibility_custom_action_17 = 2131361819;

        public static int accessibility_custom_action_18 = 2131361820;

        public static int accessibility_custom_action_19 = 2131361821;

        public static int accessibility_custom_action_2 = 2131361822;

        public static int accessibility_custom_action_20 = 2131361823;

        public static int accessibility_custom_action_21 = 2131361824;

        public static int accessibility_custom_action_22 = 2131361825;

        public static int accessibility_custom_action_23 = 2131361826;

        public static int accessibility_custom_action_24 = 2131361827;

        public static int accessibility_custom_action_25 = 2131361828;

        public static int accessibility_custom_action_26 = 2131361829;

        public static int accessibility_custom_action_27 = 2131361830;

        public static int accessibility_custom_action_28 = 2131361831;

        public static int accessibility_custom_action_29 = 2131361832;

        public static int accessibility_custom_action_3 = 2131361833;

        public static int accessibility_custom_action_30 = 2131361834;

        public static int accessibility_custom_action_31 = 2131361835;

        public static int accessibility_custom_action_4 = 2131361836;

        public static int accessibility_custom_action_5 = 2131361837;

        public static int accessibility_custom_action_6 = 2131361838;

        public static int accessibility_custom_action_7 = 2131361839;

        public static int accessibility_custom_action_8 = 2131361840;

        public static int accessibility_custom_action_9 = 2131361841;

        public static int action_container = 2131361854;

        public static int action_divider = 2131361857;

        public static int action_image = 2131361858;

        public static int action_text = 2131361875;

        public static int actions = 2131361877;

        public static int androidx_compose_ui_view_composition_context = 2131361898;

        public static int async = 2131361913;

        public static int blocking = 2131361940;

        public static int chronometer = 2131362070;

        public static int compose_view_saveable_id_tag = 2131362092;

        public static int consume_window_insets_tag = 2131362096;

        public static int dialog_button = 2131362145;

        public static int forever = 2131362316;

        public static int hide_in_inspector_tag = 2131362399;

        public static int icon = 2131362415;

        public static int icon_group = 2131362417;

        public static int info = 2131362443;

        public static int inspection_slot_table_set = 2131362445;

        public static int italic = 2131362449;

        public static int line1 = 2131362497;

        public static int line3 = 2131362498;

        public static int normal = 2131362846;

        public static int notification_background = 2131362848;

        public static int notification_main_column = 2131362853;

        public static int notification_main_column_container = 2131362854;

        public static int right_icon = 2131363138;

        public static int right_side = 2131363139;

        public static int tag_accessibility_actions = 2131363444;

        public static int tag_accessibility_clickable_spans = 2131363445;

        public static int tag_accessibility_heading = 2131363446;

        public static int tag_accessibility_pane_title = 2131363447;

        public static int tag_on_apply_window_listener = 2131363448;

        public static int tag_on_receive_content_listener = 2131363449;

        public static int tag_on_receive_content_mime_types = 2131363450;

        public static int tag_screen_reader_focusable = 2131363451;

        public static int tag_state_description = 2131363452;

        public static int tag_transition_group = 2131363453;

        public static int tag_unhandled_key_event_manager = 2131363454;

        public static int tag_unhandled_key_listeners = 2131363455;

        public static int tag_window_insets_animation_callback = 2131363456;

        public static int text = 2131363497;

        public static int text2 = 2131363498;

        public static int time = 2131363519;

        public static int title = 2131363527;

        public static int view_tree_lifecycle_owner = 2131363653;

        public static int wrapped_composition_tag = 2131363688;

        private id() {}
    }
    public static final class layout {
        public static int custom_dialog = 2131558442;

        public static int notification_action = 2131558738;

        public static int notification_action_tombstone = 2131558739;

        public static int notification_template_custom_big = 2131558746;

        public static int notification_template_icon_group = 2131558747;

        public static int notification_template_part_chronometer = 2131558751;

        public static int notification_template_part_time = 2131558752;

        private layout() {}
    }
    public static final class string {
        public static int close_drawer = 2132017299;

        public static int close_sheet = 2132017300;

        public static int default_error_message = 2132017324;

        public static int default_popup_window_title = 2132017328;

        public static int dropdown_menu = 2132017345;

        public static int in_progress = 2132017661;

        public static int indeterminate = 2132017662;

        public static int navigation_menu = 2132017947;

        public static int not_selected = 2132018014;

        public static int range_end = 2132018075;

        public static int range_start = 2132018076;

        public static int selected = 2132018119;

        public static int status_bar_notification_info_overflow = 2132018137;

        public static int tab = 2132018174;

        public static int template_percent = 2132018195;

        private string() {}
    }
    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099688;

        public static int androidx_core_secondary_text_default_material_light = 2131099689;

        public static int notification_action_color_filter = 2131100596;

        public static int notification_icon_bg_color = 2131100597;

        public static int vector_tint_color = 2131100639;

        public static int vector_tint_theme_color = 2131100640;

        private color() {}
    }
    public static final class drawable {
        public static int notification_action_background = 2131231871;

        public static int notification_bg = 2131231872;

        public static int notification_bg_low = 2131231873;

        public static int notification_bg_low_normal = 2131231874;

        public static int notification_bg_low_pressed = 2131231875;

        public static int notification_bg_normal = 2131231876;

        public static int notification_bg_normal_pressed = 2131231877;

        public static int notification_icon_background = 2131231878;

        public static int notification_template_icon_bg = 2131231880;

        public static int notification_template_icon_low_bg = 2131231881;

        public static int notification_tile_bg = 2131231882;

        public static int notify_panel_notification_icon_bg = 2131231883;

        private drawable() {}
    }
    public static final class attr {
        public static int alpha = 2130968636;

        public static int font = 2130969186;

        public static int fontProviderAuthority = 2130969188;

        public static int fontProviderCerts = 2130969189;

        public static int fontProviderFetchStrategy = 2130969191;

        public static int fontProviderFetchTimeout = 2130969192;

        public static int fontProviderPackage = 2130969193;

        public static int fontProviderQuery = 2130969194;

        public static int fontProviderSystemFontFamily = 2130969195;

        public static int fontStyle = 2130969196;

        public static int fontVariationSettings = 2130969197;

        public static int fontWeight = 2130969198;

        public static int lStar = 2130969408;

        public static int nestedScrollViewStyle = 2130969689;

        public static int queryPatterns = 2130969781;

        public static int shortcutMatchRequired = 2130969846;

        public static int ttcIndex = 2130970139;

        private attr() {}
    }
    public static final class styleable {
        public static int Capability_queryPatterns = 0;

        public static int Capability_shortcutMatchRequired = 1;

        public static int ColorStateListItem_alpha = 3;

        public static int ColorStateListItem_android_alpha = 1;

        public static int ColorStateListItem_android_color = 0;

        public static int ColorStateListItem_android_lStar = 2;

        public static int ColorStateListItem_lStar = 4;

        public static int FontFamily_fontProviderAuthority = 0;

        public static int FontFamily_fontProviderCerts = 1;

        public static int FontFamily_fontProviderFallbackQuery = 2;

        public static int FontFamily_fontProviderFetchStrategy = 3;

        public static int FontFamily_fontProviderFetchTimeout = 4;

        public static int FontFamily_fontProviderPackage = 5;

        public static int FontFamily_fontProviderQuery = 6;

        public static int FontFamily_fontProviderSystemFontFamily = 7;

        public static int FontFamilyFont_android_font = 0;

        public static int FontFamilyFont_android_fontStyle = 2;

        public static int FontFamilyFont_android_fontVariationSettings = 4;

        public static int FontFamilyFont_android_fontWeight = 1;

        public static int FontFamilyFont_android_ttcIndex = 3;

        public static int FontFamilyFont_font = 5;

        public static int FontFamilyFont_fontStyle = 6;

        public static int FontFamilyFont_fontVariationSettings = 7;

        public static int FontFamilyFont_fontWeight = 8;

        public static int FontFamilyFont_ttcIndex = 9;

        public static int GradientColor_android_centerColor = 7;

        public static int GradientColor_android_centerX = 3;

        public static int GradientColor_android_centerY = 4;

        public static int GradientColor_android_endColor = 1;

        public static int GradientColor_android_endX = 10;

        public static int GradientColor_android_endY = 11;

        public static int GradientColor_android_gradientRadius = 5;

        public static int GradientColor_android_startColor = 0;

        public static int GradientColor_android_startX = 8;

        public static int GradientColor_android_startY = 9;

        public static int GradientColor_android_tileMode = 6;

        public static int GradientColor_android_type = 2;

        public static int GradientColorItem_android_color = 0;

        public static int GradientColorItem_android_offset = 1;

        public static int[] Capability = new int[] {R.attr.queryPatterns, R.attr.shortcutMatchRequired};

        public static int[] ColorStateListItem = new int[] {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};

        // 2130969190 is the fontProviderFallbackQuery attribute
        public static int[] FontFamily = new int[] {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, 2130969190, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};

        public static int[] FontFamilyFont = new int[] {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};

        public static int[] GradientColor = new int[] {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};

        public static int[] GradientColorItem = new int[] {android.R.attr.color, android.R.attr.offset};

        private styleable() {}
    }
}
