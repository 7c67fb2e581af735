/*
 * Holds a fixed int for each string name in the same shape as the drawable class of this package:
 * a final class of public static final int fields whose values rise with declaration order and
 * with name order. Four fields (mr_controller_collapse_group, mr_controller_expand_group,
 * mr_system_route_name and mr_user_route_category_name) are blank finals set in the static block.
 * Reading any of those four initializes this class, while the rest are compile-time constants.
 */
package a.b.h.g;

public final class string {
  /**
   * The twenty abc_ entries from 2131820544 to 2131820563 are consecutive.
   */
  public static final int abc_action_bar_home_description = 2131820544;
  
  public static final int abc_action_bar_up_description = 2131820545;
  
  public static final int abc_action_menu_overflow_description = 2131820546;
  
  public static final int abc_action_mode_done = 2131820547;
  
  public static final int abc_activity_chooser_view_see_all = 2131820548;
  
  public static final int abc_activitychooserview_choose_application = 2131820549;
  
  public static final int abc_capital_off = 2131820550;
  
  public static final int abc_capital_on = 2131820551;
  
  public static final int abc_font_family_body_1_material = 2131820552;
  
  public static final int abc_font_family_body_2_material = 2131820553;
  
  public static final int abc_font_family_button_material = 2131820554;
  
  public static final int abc_font_family_caption_material = 2131820555;
  
  public static final int abc_font_family_display_1_material = 2131820556;
  
  public static final int abc_font_family_display_2_material = 2131820557;
  
  public static final int abc_font_family_display_3_material = 2131820558;
  
  public static final int abc_font_family_display_4_material = 2131820559;
  
  public static final int abc_font_family_headline_material = 2131820560;
  
  public static final int abc_font_family_menu_material = 2131820561;
  
  public static final int abc_font_family_subhead_material = 2131820562;
  
  public static final int abc_font_family_title_material = 2131820563;
  
  /**
   * Between 2131820563 and this value, 2131820574, ten values are left with no field in this
   * class.
   */
  public static final int abc_search_hint = 2131820574;
  
  public static final int abc_searchview_description_clear = 2131820575;
  
  public static final int abc_searchview_description_query = 2131820576;
  
  public static final int abc_searchview_description_search = 2131820577;
  
  public static final int abc_searchview_description_submit = 2131820578;
  
  public static final int abc_searchview_description_voice = 2131820579;
  
  public static final int abc_shareactionprovider_share_with = 2131820580;
  
  public static final int abc_shareactionprovider_share_with_application = 2131820581;
  
  public static final int abc_toolbar_collapse_description = 2131820582;
  
  /**
   * The mr_ entries begin at 2131820828 and run without gaps to 2131820847, counting the four
   * values assigned in the static block.
   */
  public static final int mr_button_content_description = 2131820828;
  
  public static final int mr_cast_button_connected = 2131820829;
  
  public static final int mr_cast_button_connecting = 2131820830;
  
  public static final int mr_cast_button_disconnected = 2131820831;
  
  public static final int mr_chooser_searching = 2131820832;
  
  public static final int mr_chooser_title = 2131820833;
  
  public static final int mr_controller_album_art = 2131820834;
  
  public static final int mr_controller_casting_screen = 2131820835;
  
  public static final int mr_controller_close_description = 2131820836;
  
  /**
   * A blank final set to 2131820837 in the static block, which fills the slot between
   * mr_controller_close_description and mr_controller_disconnect.
   */
  public static final int mr_controller_collapse_group;
  
  public static final int mr_controller_disconnect = 2131820838;
  
  public static final int mr_controller_expand_group;
  
  public static final int mr_controller_no_info_available = 2131820840;
  
  public static final int mr_controller_no_media_selected = 2131820841;
  
  public static final int mr_controller_pause = 2131820842;
  
  public static final int mr_controller_play = 2131820843;
  
  public static final int mr_controller_stop = 2131820844;
  
  public static final int mr_controller_volume_slider = 2131820845;
  
  /**
   * This field and the next take 2131820846 and 2131820847 from the static block, directly after
   * mr_controller_volume_slider's 2131820845.
   */
  public static final int mr_system_route_name;
  
  public static final int mr_user_route_category_name;
  
  /**
   * The last two values, 2131820910 and 2131820917, are adjacent neither to each other nor to the
   * mr_ entries.
   */
  public static final int search_menu_title = 2131820910;
  
  public static final int status_bar_notification_info_overflow = 2131820917;
  
  // Assigned at class init, so these ids are not inlined as compile-time constants
  static {
    mr_controller_collapse_group = 2131820837;
    mr_controller_expand_group = 2131820839;
    mr_system_route_name = 2131820846;
    mr_user_route_category_name = 2131820847;
  }
}
