package com.zendevia.shopping;

public final class R {

  private R() {
  }

  public static final class color {

    private color() {
    }

    public static int fw_shopping__add_to_cart_btn = 2131099890;

    public static int fw_shopping__arrows_color = 2131099891;

    public static int fw_shopping__bg_bottom_sheet = 2131099892;

    public static int fw_shopping__bg_btn_key_moment_dark = 2131099893;

    public static int fw_shopping__bg_btn_key_moment_light = 2131099894;

    public static int fw_shopping__bg_btn_link = 2131099895;

    public static int fw_shopping__buy_now_color_selector = 2131099896;

    public static int fw_shopping__description_dark_theme = 2131099897;

    public static int fw_shopping__divider_color_dark_theme = 2131099898;

    public static int fw_shopping__divider_color_light_theme = 2131099899;

    public static int fw_shopping__grey_50 = 2131099900;

    public static int fw_shopping__grey_text_selector = 2131099901;

    public static int fw_shopping__not_available = 2131099902;

    public static int fw_shopping__option_item = 2131099903;

    public static int fw_shopping__original_price_dark_theme = 2131099904;

    public static int fw_shopping__original_price_light_theme = 2131099905;

    public static int fw_shopping__overlay_background_dark = 2131099906;

    public static int fw_shopping__overlay_background_light = 2131099907;

    public static int fw_shopping__product_card_original_price = 2131099908;

    public static int fw_shopping__product_grey_50 = 2131099909;

    public static int fw_shopping__product_list_item_title_light = 2131099910;

    public static int fw_shopping__product_list_item_title_sold_out_light = 2131099911;

    public static int fw_shopping__secondary_btn = 2131099912;

    public static int fw_shopping__selected_frame_light_theme = 2131099913;

    public static int fw_shopping__text_option_subtitle = 2131099914;

    public static int fw_shopping__unavailable_color = 2131099915;

    public static int fw_shopping__white_text_selector = 2131099916;
  }

  public static final class dimen {

    private dimen() {
    }

    public static int fw_shopping__highlight_product_button_size = 2131165526;

    public static int fw_shopping__highlight_product_height = 2131165527;

    public static int fw_shopping__highlight_product_image_size = 2131165528;

    public static int fw_shopping__highlight_product_indicator_height = 2131165529;

    public static int fw_shopping__highlight_product_indicator_max_width = 2131165530;

    public static int fw_shopping__highlight_product_width = 2131165531;
  }

  public static final class drawable {

    private drawable() {
    }

    public static int fw_shopping__divider_product_list = 2131231323;

    public static int fw_shopping__highlighted_item_bg_dark = 2131231324;

    public static int fw_shopping__highlighted_item_bg_light = 2131231325;

    public static int fw_shopping__ic_arrow_left = 2131231326;

    public static int fw_shopping__ic_arrow_right = 2131231327;

    public static int fw_shopping__ic_bag = 2131231328;

    public static int fw_shopping__ic_bag_v2 = 2131231329;

    public static int fw_shopping__ic_drag_handle = 2131231330;

    public static int fw_shopping__ic_empty_shopping_cart = 2131231331;

    public static int fw_shopping__ic_link = 2131231332;

    public static int fw_shopping__ic_pin_dark = 2131231333;

    public static int fw_shopping__ic_pin_light = 2131231334;

    public static int fw_shopping__ic_pin_sold_out_dark = 2131231335;

    public static int fw_shopping__ic_pin_sold_out_light = 2131231336;

    public static int fw_shopping__ic_play_dark = 2131231337;

    public static int fw_shopping__ic_play_light = 2131231338;

    public static int fw_shopping__ic_shadow = 2131231339;

    public static int fw_shopping__ic_shopping_cart = 2131231340;

    public static int fw_shopping__image_pager_counter_bg = 2131231341;

    public static int fw_shopping__indicator_selected = 2131231342;

    public static int fw_shopping__indicator_unselected = 2131231343;

    public static int fw_shopping__pdp_link = 2131231344;

    public static int fw_shopping__product_placeholder = 2131231345;

    public static int fw_shopping__product_placeholder_background_dark_theme = 2131231346;

    public static int fw_shopping__product_placeholder_background_light_theme = 2131231347;

    public static int fw_shopping__product_placeholder_dark = 2131231348;

    public static int fw_shopping__product_placeholder_light = 2131231349;

    public static int fw_shopping__ripple_rounded = 2131231350;

    public static int fw_shopping__ripple_rounded_dark_v2 = 2131231351;

    public static int fw_shopping__ripple_rounded_light_v2 = 2131231352;

    public static int fw_shopping__selector_shopping_cart = 2131231353;

    public static int fw_shopping__shape_bg_bottom_sheet_dark = 2131231354;

    public static int fw_shopping__shape_bg_bottom_sheet_light = 2131231355;

    public static int fw_shopping__shape_bg_counter = 2131231356;

    public static int fw_shopping__shape_bg_item_index_dark = 2131231357;

    public static int fw_shopping__shape_bg_item_index_light = 2131231358;

    public static int fw_shopping__shape_bg_item_option_dark = 2131231359;

    public static int fw_shopping__shape_bg_item_option_light = 2131231360;

    public static int fw_shopping__shape_bg_item_option_selected_dark = 2131231361;

    public static int fw_shopping__shape_bg_item_option_selected_light = 2131231362;

    public static int fw_shopping__shape_bg_key_moment_dark = 2131231363;

    public static int fw_shopping__shape_bg_key_moment_light = 2131231364;

    public static int fw_shopping__shape_bg_link = 2131231365;

    public static int fw_shopping__shape_bg_product_card_dark = 2131231366;

    public static int fw_shopping__shape_bg_product_card_light = 2131231367;

    public static int fw_shopping__shape_bg_product_list_item_pinned_dark = 2131231368;

    public static int fw_shopping__shape_bg_product_list_item_pinned_light = 2131231369;

    public static int fw_shopping__shape_bg_product_list_item_pinned_sold_out_dark = 2131231370;

    public static int fw_shopping__shape_bg_product_list_item_pinned_sold_out_light = 2131231371;

    public static int fw_shopping__shape_dim_foreground = 2131231372;

    public static int fw_shopping__shape_pink_circle = 2131231373;

    public static int fw_shopping__shape_product_color_not_available_dark_theme = 2131231374;

    public static int fw_shopping__shape_product_color_not_available_light_theme = 2131231375;

    public static int fw_shopping__shape_product_color_selected_dark_theme = 2131231376;

    public static int fw_shopping__shape_product_color_selected_light_theme = 2131231377;
  }

  public static final class id {

    private id() {
    }

    public static int badge = 2131361934;

    public static int bottomSheetLayout = 2131361948;

    public static int bottom_sheet_layout = 2131361958;

    public static int bottom_sheet_pager = 2131361959;

    public static int btn_cta = 2131361976;

    public static int btn_cta_secondary = 2131361977;

    public static int button = 2131361982;

    public static int color_selector = 2131362083;

    public static int content_container = 2131362102;

    public static int cta_label_container = 2131362118;

    public static int custom_card_container = 2131362124;

    public static int dimOverlay = 2131362149;

    public static int divider = 2131362163;

    public static int divider_bottom = 2131362164;

    public static int divider_top = 2131362165;

    public static int fl_footer = 2131362304;

    public static int fl_footer_container = 2131362305;

    public static int fl_footer_secondary = 2131362306;

    public static int footer_divider = 2131362315;

    public static int frameColorUnavailable = 2131362318;

    public static int highlight_products_view = 2131362402;

    public static int imagePager = 2131362425;

    public static int indicator_0 = 2131362439;

    public static int indicator_container = 2131362442;

    public static int ivImage = 2131362452;

    public static int ivPinned = 2131362454;

    public static int ivProductColor = 2131362455;

    public static int ivProductIcon = 2131362456;

    public static int iv_arrow_right = 2131362457;

    public static int iv_cta_label_arrow = 2131362461;

    public static int iv_drag_handle = 2131362462;

    public static int iv_navigate_back = 2131362465;

    public static int iv_product_image = 2131362468;

    public static int iv_product_link_fallback = 2131362469;

    public static int iv_product_placeholder_background = 2131362470;

    public static int iv_product_placeholder_container = 2131362471;

    public static int iv_shopping_cart = 2131362473;

    public static int keyMoment = 2131362481;

    public static int keyMomentDark = 2131362482;

    public static int keyMomentLight = 2131362483;

    public static int layoutPrice = 2131362488;

    public static int loader = 2131362517;

    public static int overlay = 2131362894;

    public static int price_container = 2131363006;

    public static int rvOptions = 2131363300;

    public static int rvProductDetails = 2131363301;

    public static int rvProducts = 2131363302;

    public static int rv_color_images = 2131363303;

    public static int rv_image_pager = 2131363304;

    public static int soldOutOverlay = 2131363391;

    public static int split_line = 2131363403;

    public static int title = 2131363527;

    public static int title_barrier = 2131363532;

    public static int tvCounter = 2131363583;

    public static int tvDiscount = 2131363584;

    public static int tvOriginalPrice = 2131363587;

    public static int tvPageIndicator = 2131363588;

    public static int tvPrice = 2131363589;

    public static int tvSort = 2131363590;

    public static int tvSubTitle = 2131363591;

    public static int tvTitle = 2131363592;

    public static int tv_color_label = 2131363594;

    public static int tv_color_value = 2131363595;

    public static int tv_cta_label = 2131363596;

    public static int tv_discount = 2131363597;

    public static int tv_original_price = 2131363605;

    public static int tv_placeholder_text = 2131363606;

    public static int tv_price = 2131363607;

    public static int tv_product_name = 2131363608;

    public static int tv_product_title = 2131363609;

    public static int tv_sub_title = 2131363613;

    public static int tv_title = 2131363615;

    public static int tv_unavailable = 2131363616;
  }

  public static final class layout {

    private layout() {
    }

    public static int fw_shopping__btn_cta_button = 2131558624;

    public static int fw_shopping__btn_cta_secondary_button = 2131558625;

    public static int fw_shopping__btn_product = 2131558626;

    public static int fw_shopping__cart_view = 2131558627;

    public static int fw_shopping__custom_item_container = 2131558628;

    public static int fw_shopping__fragment_options = 2131558629;

    public static int fw_shopping__fragment_product_details = 2131558630;

    public static int fw_shopping__fragment_products = 2131558631;

    public static int fw_shopping__highlighted_product_dark_v2 = 2131558632;

    public static int fw_shopping__highlighted_product_for_video_light_v2 = 2131558633;

    public static int fw_shopping__highlighted_product_light_v2 = 2131558634;

    public static int fw_shopping__image_pager_item = 2131558635;

    public static int fw_shopping__image_pager_view = 2131558636;

    public static int fw_shopping__item_hidden_product = 2131558637;

    public static int fw_shopping__item_indicator = 2131558638;

    public static int fw_shopping__item_option_value = 2131558639;

    public static int fw_shopping__item_product = 2131558640;

    public static int fw_shopping__item_product_details_color_selector = 2131558641;

    public static int fw_shopping__item_product_details_description = 2131558642;

    public static int fw_shopping__item_product_details_header = 2131558643;

    public static int fw_shopping__item_product_details_options = 2131558644;

    public static int fw_shopping__item_product_title = 2131558645;

    public static int fw_shopping__key_moment_view = 2131558646;

    public static int fw_shopping__product_card_container = 2131558647;

    public static int fw_shopping__product_card_item = 2131558648;

    public static int fw_shopping__product_color_item = 2131558649;

    public static int fw_shopping__product_color_selector_view = 2131558650;

    public static int fw_shopping__shopping_bottom_sheet = 2131558651;

    public static int fw_shopping__view_products_v2 = 2131558652;
  }

  public static final class string {

    private string() {
    }

    public static int fw_shopping__add_to_cart = 2132017602;

    public static int fw_shopping__buy_now = 2132017603;

    public static int fw_shopping__color_selector_color = 2132017604;

    public static int fw_shopping__description = 2132017605;

    public static int fw_shopping__no_image_available = 2132017606;

    public static int fw_shopping__product_key_moment = 2132017607;

    public static int fw_shopping__product_position = 2132017608;

    public static int fw_shopping__shop = 2132017609;

    public static int fw_shopping__shop_now = 2132017610;

    public static int fw_shopping__sold_out = 2132017611;

    public static int fw_shopping__unavailable = 2132017612;
  }

  public static final class style {

    private style() {
    }

    public static int FwShoppingCtaButtonParentStyle = 2132083051;

    public static int FwShoppingCtaButtonShapeAppearance = 2132083052;

    public static int FwShoppingCtaButtonStyle = 2132083053;

    public static int FwShoppingCtaSecondaryButtonParentStyle = 2132083054;

    public static int FwShoppingCtaSecondaryButtonShapeAppearance = 2132083055;

    public static int FwShoppingCtaSecondaryButtonStyle = 2132083056;

    public static int FwShoppingProductTextRegular = 2132083057;

    public static int FwShoppingProductTextSmall = 2132083058;

    public static int FwShoppingTextBold = 2132083059;

    public static int FwShoppingTextRegular = 2132083060;

    public static int ShapeAppearanceOverlay_App_CornerSizeFix = 2132083189;

    public static int ShapeAppearanceOverlay_App_CornerSizePercent = 2132083190;
  }
}
