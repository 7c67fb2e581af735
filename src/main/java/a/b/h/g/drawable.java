/*
 * Holds a fixed int for each drawable name as a public static final field of a final class that
 * has no methods, so callers read a value by field name and the class does no work beyond
 * initialization. All fields except mr_group_collapse and mr_group_expand are initialized with a
 * literal, which makes them compile-time constants that the Java compiler copies into every class
 * reading them. Changing one of those values therefore has no effect on readers that are already
 * compiled until they are rebuilt. Field order matches both ascending value and name order, and no
 * value appears twice.
 */
package a.b.h.g;

public final class drawable {
  /**
   * First of the abc_ entries, which run from 2131230726 to 2131230809; each value is one more
   * than the one before, except for the single skipped value noted further down.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  
  public static final int abc_action_bar_item_background_material = 2131230727;
  
  public static final int abc_btn_borderless_material = 2131230728;
  
  public static final int abc_btn_check_material = 2131230729;
  
  /**
   * Only suffixes 000 and 015 are declared for this name, and they take adjacent values 2131230730
   * and 2131230731, so no field in this class has a suffix between them.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
  
  public static final int abc_btn_colored_material = 2131230732;
  
  public static final int abc_btn_default_mtrl_shape = 2131230733;
  
  public static final int abc_btn_radio_material = 2131230734;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
  
  /**
   * The same pattern with suffixes 00001 and 00012: two adjacent values, 2131230737 and
   * 2131230738, and no field for any suffix in between.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
  
  public static final int abc_cab_background_internal_bg = 2131230739;
  
  public static final int abc_cab_background_top_material = 2131230740;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
  
  public static final int abc_control_background_material = 2131230742;
  
  public static final int abc_dialog_material_background = 2131230743;
  
  public static final int abc_edit_text_material = 2131230744;
  
  public static final int abc_ic_ab_back_material = 2131230745;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
  
  public static final int abc_ic_clear_material = 2131230747;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
  
  public static final int abc_ic_go_search_api_material = 2131230749;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
  
  public static final int abc_ic_menu_overflow_material = 2131230752;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
  
  public static final int abc_ic_search_api_material = 2131230756;
  
  /**
   * Each star name comes in 16dp, 36dp and 48dp sizes. The plain star ids 2131230757 to 2131230759
   * come before the half star ids 2131230760 to 2131230762.
   */
  public static final int abc_ic_star_black_16dp = 2131230757;
  
  public static final int abc_ic_star_black_36dp = 2131230758;
  
  public static final int abc_ic_star_black_48dp = 2131230759;
  
  public static final int abc_ic_star_half_black_16dp = 2131230760;
  
  public static final int abc_ic_star_half_black_36dp = 2131230761;
  
  public static final int abc_ic_star_half_black_48dp = 2131230762;
  
  public static final int abc_ic_voice_search_api_material = 2131230763;
  
  /**
   * Dark and light pairs are declared dark first, with the light value one above the dark, here
   * 2131230764 and 2131230765. The ic_vol_type_speaker pair further down is the one exception.
   */
  public static final int abc_item_background_holo_dark = 2131230764;
  
  public static final int abc_item_background_holo_light = 2131230765;
  
  /**
   * No field holds 2131230766, the value between abc_item_background_holo_light and this entry, so
   * ids in this group are not contiguous across this point.
   */
  public static final int abc_list_divider_mtrl_alpha = 2131230767;
  
  public static final int abc_list_focused_holo = 2131230768;
  
  public static final int abc_list_longpressed_holo = 2131230769;
  
  public static final int abc_list_pressed_holo_dark = 2131230770;
  
  public static final int abc_list_pressed_holo_light = 2131230771;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230773;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230774;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230775;
  
  public static final int abc_list_selector_holo_dark = 2131230776;
  
  public static final int abc_list_selector_holo_light = 2131230777;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
  
  public static final int abc_popup_background_mtrl_mult = 2131230779;
  
  public static final int abc_ratingbar_indicator_material = 2131230780;
  
  public static final int abc_ratingbar_material = 2131230781;
  
  public static final int abc_ratingbar_small_material = 2131230782;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
  
  /**
   * As with the button entries above, only suffixes 000 and 005 exist here, on the adjacent values
   * 2131230784 and 2131230785.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
  
  public static final int abc_seekbar_thumb_material = 2131230788;
  
  public static final int abc_seekbar_tick_mark_material = 2131230789;
  
  public static final int abc_seekbar_track_material = 2131230790;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230791;
  
  public static final int abc_spinner_textfield_background_material = 2131230792;
  
  public static final int abc_switch_thumb_material = 2131230793;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230794;
  
  public static final int abc_tab_indicator_material = 2131230795;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
  
  public static final int abc_text_cursor_material = 2131230797;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230805;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
  
  public static final int abc_textfield_search_material = 2131230808;
  
  public static final int abc_vector_test = 2131230809;
  
  /**
   * The ic_ entries start at 2131230917, well above abc_vector_test's 2131230809; no field of this
   * class uses the values between the two.
   */
  public static final int ic_audiotrack_dark = 2131230917;
  
  public static final int ic_audiotrack_light = 2131230918;
  
  public static final int ic_dialog_close_dark = 2131230930;
  
  public static final int ic_dialog_close_light = 2131230931;
  
  /**
   * The sixteen collapse entries with suffixes 00 to 15 take consecutive values, so suffix n maps
   * to 2131230937 + n. For n = 15 that gives 2131230952, the value of ic_group_collapse_15.
   */
  public static final int ic_group_collapse_00 = 2131230937;
  
  public static final int ic_group_collapse_01 = 2131230938;
  
  public static final int ic_group_collapse_02 = 2131230939;
  
  public static final int ic_group_collapse_03 = 2131230940;
  
  public static final int ic_group_collapse_04 = 2131230941;
  
  public static final int ic_group_collapse_05 = 2131230942;
  
  public static final int ic_group_collapse_06 = 2131230943;
  
  public static final int ic_group_collapse_07 = 2131230944;
  
  public static final int ic_group_collapse_08 = 2131230945;
  
  public static final int ic_group_collapse_09 = 2131230946;
  
  public static final int ic_group_collapse_10 = 2131230947;
  
  public static final int ic_group_collapse_11 = 2131230948;
  
  public static final int ic_group_collapse_12 = 2131230949;
  
  public static final int ic_group_collapse_13 = 2131230950;
  
  public static final int ic_group_collapse_14 = 2131230951;
  
  public static final int ic_group_collapse_15 = 2131230952;
  
  /**
   * The expand series follows straight after collapse with the same layout: suffix n maps to
   * 2131230953 + n. For example, n = 7 gives 2131230960, the value of ic_group_expand_07.
   */
  public static final int ic_group_expand_00 = 2131230953;
  
  public static final int ic_group_expand_01 = 2131230954;
  
  public static final int ic_group_expand_02 = 2131230955;
  
  public static final int ic_group_expand_03 = 2131230956;
  
  public static final int ic_group_expand_04 = 2131230957;
  
  public static final int ic_group_expand_05 = 2131230958;
  
  public static final int ic_group_expand_06 = 2131230959;
  
  public static final int ic_group_expand_07 = 2131230960;
  
  public static final int ic_group_expand_08 = 2131230961;
  
  public static final int ic_group_expand_09 = 2131230962;
  
  public static final int ic_group_expand_10 = 2131230963;
  
  public static final int ic_group_expand_11 = 2131230964;
  
  public static final int ic_group_expand_12 = 2131230965;
  
  public static final int ic_group_expand_13 = 2131230966;
  
  public static final int ic_group_expand_14 = 2131230967;
  
  public static final int ic_group_expand_15 = 2131230968;
  
  /**
   * The pause and play entries each have a dark and a light variant, taking the four consecutive
   * values 2131230974 to 2131230977.
   */
  public static final int ic_media_pause_dark = 2131230974;
  
  public static final int ic_media_pause_light = 2131230975;
  
  public static final int ic_media_play_dark = 2131230976;
  
  public static final int ic_media_play_light = 2131230977;
  
  /**
   * Suffixes 00 to 22 each get a dark and a light entry, interleaved. The dark id for suffix n is
   * 2131230980 + 2n and the light id is one more: n = 5 gives 2131230990 and 2131230991, and n =
   * 22 ends the series at 2131231025.
   */
  public static final int ic_mr_button_connected_00_dark = 2131230980;
  
  public static final int ic_mr_button_connected_00_light = 2131230981;
  
  public static final int ic_mr_button_connected_01_dark = 2131230982;
  
  public static final int ic_mr_button_connected_01_light = 2131230983;
  
  public static final int ic_mr_button_connected_02_dark = 2131230984;
  
  public static final int ic_mr_button_connected_02_light = 2131230985;
  
  public static final int ic_mr_button_connected_03_dark = 2131230986;
  
  public static final int ic_mr_button_connected_03_light = 2131230987;
  
  public static final int ic_mr_button_connected_04_dark = 2131230988;
  
  public static final int ic_mr_button_connected_04_light = 2131230989;
  
  public static final int ic_mr_button_connected_05_dark = 2131230990;
  
  public static final int ic_mr_button_connected_05_light = 2131230991;
  
  public static final int ic_mr_button_connected_06_dark = 2131230992;
  
  public static final int ic_mr_button_connected_06_light = 2131230993;
  
  public static final int ic_mr_button_connected_07_dark = 2131230994;
  
  public static final int ic_mr_button_connected_07_light = 2131230995;
  
  public static final int ic_mr_button_connected_08_dark = 2131230996;
  
  public static final int ic_mr_button_connected_08_light = 2131230997;
  
  public static final int ic_mr_button_connected_09_dark = 2131230998;
  
  public static final int ic_mr_button_connected_09_light = 2131230999;
  
  public static final int ic_mr_button_connected_10_dark = 2131231000;
  
  public static final int ic_mr_button_connected_10_light = 2131231001;
  
  public static final int ic_mr_button_connected_11_dark = 2131231002;
  
  public static final int ic_mr_button_connected_11_light = 2131231003;
  
  public static final int ic_mr_button_connected_12_dark = 2131231004;
  
  public static final int ic_mr_button_connected_12_light = 2131231005;
  
  public static final int ic_mr_button_connected_13_dark = 2131231006;
  
  public static final int ic_mr_button_connected_13_light = 2131231007;
  
  public static final int ic_mr_button_connected_14_dark = 2131231008;
  
  public static final int ic_mr_button_connected_14_light = 2131231009;
  
  public static final int ic_mr_button_connected_15_dark = 2131231010;
  
  public static final int ic_mr_button_connected_15_light = 2131231011;
  
  public static final int ic_mr_button_connected_16_dark = 2131231012;
  
  public static final int ic_mr_button_connected_16_light = 2131231013;
  
  public static final int ic_mr_button_connected_17_dark = 2131231014;
  
  public static final int ic_mr_button_connected_17_light = 2131231015;
  
  public static final int ic_mr_button_connected_18_dark = 2131231016;
  
  public static final int ic_mr_button_connected_18_light = 2131231017;
  
  public static final int ic_mr_button_connected_19_dark = 2131231018;
  
  public static final int ic_mr_button_connected_19_light = 2131231019;
  
  public static final int ic_mr_button_connected_20_dark = 2131231020;
  
  public static final int ic_mr_button_connected_20_light = 2131231021;
  
  public static final int ic_mr_button_connected_21_dark = 2131231022;
  
  public static final int ic_mr_button_connected_21_light = 2131231023;
  
  public static final int ic_mr_button_connected_22_dark = 2131231024;
  
  public static final int ic_mr_button_connected_22_light = 2131231025;
  
  /**
   * The connecting series continues directly after the connected one with the same interleaving.
   * The dark id for suffix n is 2131231026 + 2n, so n = 22 gives 2131231070, and its light partner
   * is 2131231071.
   */
  public static final int ic_mr_button_connecting_00_dark = 2131231026;
  
  public static final int ic_mr_button_connecting_00_light = 2131231027;
  
  public static final int ic_mr_button_connecting_01_dark = 2131231028;
  
  public static final int ic_mr_button_connecting_01_light = 2131231029;
  
  public static final int ic_mr_button_connecting_02_dark = 2131231030;
  
  public static final int ic_mr_button_connecting_02_light = 2131231031;
  
  public static final int ic_mr_button_connecting_03_dark = 2131231032;
  
  public static final int ic_mr_button_connecting_03_light = 2131231033;
  
  public static final int ic_mr_button_connecting_04_dark = 2131231034;
  
  public static final int ic_mr_button_connecting_04_light = 2131231035;
  
  public static final int ic_mr_button_connecting_05_dark = 2131231036;
  
  public static final int ic_mr_button_connecting_05_light = 2131231037;
  
  public static final int ic_mr_button_connecting_06_dark = 2131231038;
  
  public static final int ic_mr_button_connecting_06_light = 2131231039;
  
  public static final int ic_mr_button_connecting_07_dark = 2131231040;
  
  public static final int ic_mr_button_connecting_07_light = 2131231041;
  
  public static final int ic_mr_button_connecting_08_dark = 2131231042;
  
  public static final int ic_mr_button_connecting_08_light = 2131231043;
  
  public static final int ic_mr_button_connecting_09_dark = 2131231044;
  
  public static final int ic_mr_button_connecting_09_light = 2131231045;
  
  public static final int ic_mr_button_connecting_10_dark = 2131231046;
  
  public static final int ic_mr_button_connecting_10_light = 2131231047;
  
  public static final int ic_mr_button_connecting_11_dark = 2131231048;
  
  public static final int ic_mr_button_connecting_11_light = 2131231049;
  
  public static final int ic_mr_button_connecting_12_dark = 2131231050;
  
  public static final int ic_mr_button_connecting_12_light = 2131231051;
  
  public static final int ic_mr_button_connecting_13_dark = 2131231052;
  
  public static final int ic_mr_button_connecting_13_light = 2131231053;
  
  public static final int ic_mr_button_connecting_14_dark = 2131231054;
  
  public static final int ic_mr_button_connecting_14_light = 2131231055;
  
  public static final int ic_mr_button_connecting_15_dark = 2131231056;
  
  public static final int ic_mr_button_connecting_15_light = 2131231057;
  
  public static final int ic_mr_button_connecting_16_dark = 2131231058;
  
  public static final int ic_mr_button_connecting_16_light = 2131231059;
  
  public static final int ic_mr_button_connecting_17_dark = 2131231060;
  
  public static final int ic_mr_button_connecting_17_light = 2131231061;
  
  public static final int ic_mr_button_connecting_18_dark = 2131231062;
  
  public static final int ic_mr_button_connecting_18_light = 2131231063;
  
  public static final int ic_mr_button_connecting_19_dark = 2131231064;
  
  public static final int ic_mr_button_connecting_19_light = 2131231065;
  
  public static final int ic_mr_button_connecting_20_dark = 2131231066;
  
  public static final int ic_mr_button_connecting_20_light = 2131231067;
  
  public static final int ic_mr_button_connecting_21_dark = 2131231068;
  
  public static final int ic_mr_button_connecting_21_light = 2131231069;
  
  public static final int ic_mr_button_connecting_22_dark = 2131231070;
  
  public static final int ic_mr_button_connecting_22_light = 2131231071;
  
  /**
   * The disabled and disconnected entries each form an adjacent dark/light pair, while
   * ic_mr_button_grey below is a single entry with no pair.
   */
  public static final int ic_mr_button_disabled_dark = 2131231072;
  
  public static final int ic_mr_button_disabled_light = 2131231073;
  
  public static final int ic_mr_button_disconnected_dark = 2131231074;
  
  public static final int ic_mr_button_disconnected_light = 2131231075;
  
  public static final int ic_mr_button_grey = 2131231076;
  
  /**
   * Here dark and light are not adjacent, because the speaker group pair sits between them:
   * speaker_dark is 2131231110 and speaker_light is 2131231113. A light id therefore cannot be
   * found by adding one to every dark id in this class.
   */
  public static final int ic_vol_type_speaker_dark = 2131231110;
  
  public static final int ic_vol_type_speaker_group_dark = 2131231111;
  
  public static final int ic_vol_type_speaker_group_light = 2131231112;
  
  public static final int ic_vol_type_speaker_light = 2131231113;
  
  public static final int ic_vol_type_tv_dark = 2131231114;
  
  public static final int ic_vol_type_tv_light = 2131231115;
  
  /**
   * The mr_ entries start at 2131231118 and pair dark and light on adjacent values, apart from
   * mr_group_collapse and mr_group_expand, which have no dark or light variant.
   */
  public static final int mr_button_connected_dark = 2131231118;
  
  public static final int mr_button_connected_light = 2131231119;
  
  public static final int mr_button_connecting_dark = 2131231120;
  
  public static final int mr_button_connecting_light = 2131231121;
  
  public static final int mr_button_dark = 2131231122;
  
  public static final int mr_button_light = 2131231123;
  
  public static final int mr_dialog_close_dark = 2131231124;
  
  public static final int mr_dialog_close_light = 2131231125;
  
  public static final int mr_dialog_material_background_dark = 2131231126;
  
  public static final int mr_dialog_material_background_light = 2131231127;
  
  /**
   * Declared without a value, so the Java rules for a blank static final make the assignment in
   * the static block below its only one. The compiler rejects the class if that assignment is
   * removed or repeated. The value 2131231128 sits between mr_dialog_material_background_light
   * (2131231127) and mr_media_pause_dark (2131231130), which keeps the ascending order.
   */
  public static final int mr_group_collapse;
  
  /**
   * Set the same way, to 2131231129. Because neither this field nor mr_group_collapse is a
   * constant variable, a class that reads either one causes this class to be initialized first.
   */
  public static final int mr_group_expand;
  
  public static final int mr_media_pause_dark = 2131231130;
  
  public static final int mr_media_pause_light = 2131231131;
  
  public static final int mr_media_play_dark = 2131231132;
  
  public static final int mr_media_play_light = 2131231133;
  
  public static final int mr_vol_type_audiotrack_dark = 2131231134;
  
  public static final int mr_vol_type_audiotrack_light = 2131231135;
  
  /**
   * The notification entries, from 2131231141 to 2131231152, are consecutive and have no dark or
   * light variants.
   */
  public static final int notification_action_background = 2131231141;
  
  public static final int notification_bg = 2131231142;
  
  public static final int notification_bg_low = 2131231143;
  
  public static final int notification_bg_low_normal = 2131231144;
  
  public static final int notification_bg_low_pressed = 2131231145;
  
  public static final int notification_bg_normal = 2131231146;
  
  public static final int notification_bg_normal_pressed = 2131231147;
  
  public static final int notification_icon_background = 2131231148;
  
  public static final int notification_template_icon_bg = 2131231149;
  
  public static final int notification_template_icon_low_bg = 2131231150;
  
  public static final int notification_tile_bg = 2131231151;
  
  /**
   * Highest value in the class, so an entry added with a larger value would keep field order and
   * value order in step only if it is declared after this one.
   */
  public static final int notify_panel_notification_icon_bg = 2131231152;
  
  // Assigned at class init, so these ids are not inlined as compile-time constants
  static {
    mr_group_collapse = 2131231128;
    mr_group_expand = 2131231129;
  }
}
