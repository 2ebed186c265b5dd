/*
 * Supplies named public int constants and no behaviour; names are declared in alphabetical order
 * and the values rise strictly in that same order, so reading down the file the two orders match
 * throughout.
 */
package zendesk.commonui.internal;

public final class ColorResourceIds {
  /**
   * Because every field is a static final int set to a literal, javac copies the value into each
   * class that reads it, so a changed value here reaches only code recompiled against this class;
   * the abc_ constants that start the list run without gaps from 2131099648 to 2131099671.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099648;

  public static final int abc_background_cache_hint_selector_material_light = 2131099649;

  public static final int abc_btn_colored_borderless_text_material = 2131099650;

  public static final int abc_btn_colored_text_material = 2131099651;

  public static final int abc_color_highlight_material = 2131099652;

  public static final int abc_hint_foreground_material_dark = 2131099653;

  public static final int abc_hint_foreground_material_light = 2131099654;

  public static final int abc_input_method_navigation_guard = 2131099655;

  public static final int abc_primary_text_disable_only_material_dark = 2131099656;

  public static final int abc_primary_text_disable_only_material_light = 2131099657;

  public static final int abc_primary_text_material_dark = 2131099658;

  public static final int abc_primary_text_material_light = 2131099659;

  public static final int abc_search_url_text = 2131099660;

  public static final int abc_search_url_text_normal = 2131099661;

  public static final int abc_search_url_text_pressed = 2131099662;

  public static final int abc_search_url_text_selected = 2131099663;

  public static final int abc_secondary_text_material_dark = 2131099664;

  public static final int abc_secondary_text_material_light = 2131099665;

  public static final int abc_tint_btn_checkable = 2131099666;

  public static final int abc_tint_default = 2131099667;

  public static final int abc_tint_edittext = 2131099668;

  public static final int abc_tint_seek_thumb = 2131099669;

  public static final int abc_tint_spinner = 2131099670;

  public static final int abc_tint_switch_track = 2131099671;

  /**
   * The sequence is not contiguous: 2131099671 is followed here by 2131099674, and larger jumps
   * come later, such as 2131099746 to 2131099812 before the material_ entries, so no value can be
   * inferred as a neighbour's value plus one.
   */
  public static final int accent_material_dark = 2131099674;

  public static final int accent_material_light = 2131099675;

  /**
   * Most fields ending in _dark are followed by a _light twin exactly one higher, as 2131099679
   * and 2131099680 here; zui_color_primary_dark and zui_text_color_light_primary_dark have no such
   * twin.
   */
  public static final int background_floating_material_dark = 2131099679;

  public static final int background_floating_material_light = 2131099680;

  public static final int background_material_dark = 2131099681;

  public static final int background_material_light = 2131099682;

  /**
   * The four belvedere_ constants are consecutive, 2131099683 to 2131099686, and sit between the
   * background_ and bright_ entries by their alphabetical place.
   */
  public static final int belvedere_floating_action_menu_icon_color = 2131099683;

  public static final int belvedere_floating_action_menu_item_background = 2131099684;

  public static final int belvedere_floating_action_menu_item_icon_color = 2131099685;

  public static final int belvedere_image_stream_status_bar_color = 2131099686;

  public static final int bright_foreground_disabled_material_dark = 2131099691;

  public static final int bright_foreground_disabled_material_light = 2131099692;

  public static final int bright_foreground_inverse_material_dark = 2131099693;

  public static final int bright_foreground_inverse_material_light = 2131099694;

  public static final int bright_foreground_material_dark = 2131099695;

  public static final int bright_foreground_material_light = 2131099696;

  public static final int button_material_dark = 2131099703;

  public static final int button_material_light = 2131099704;

  public static final int cardview_dark_background = 2131099705;

  public static final int cardview_light_background = 2131099706;

  public static final int cardview_shadow_end_color = 2131099707;

  public static final int cardview_shadow_start_color = 2131099708;

  /**
   * The design_ values skip from 2131099723 to 2131099726 and then run without gaps up to
   * design_tint_password_toggle at 2131099735.
   */
  public static final int design_bottom_navigation_shadow_color = 2131099723;

  public static final int design_error = 2131099726;

  public static final int design_fab_shadow_end_color = 2131099727;

  public static final int design_fab_shadow_mid_color = 2131099728;

  public static final int design_fab_shadow_start_color = 2131099729;

  public static final int design_fab_stroke_end_inner_color = 2131099730;

  public static final int design_fab_stroke_end_outer_color = 2131099731;

  public static final int design_fab_stroke_top_inner_color = 2131099732;

  public static final int design_fab_stroke_top_outer_color = 2131099733;

  public static final int design_snackbar_background_color = 2131099734;

  public static final int design_tint_password_toggle = 2131099735;

  public static final int dim_foreground_disabled_material_dark = 2131099737;

  public static final int dim_foreground_disabled_material_light = 2131099738;

  public static final int dim_foreground_material_dark = 2131099739;

  public static final int dim_foreground_material_light = 2131099740;

  public static final int foreground_material_dark = 2131099743;

  public static final int foreground_material_light = 2131099744;

  public static final int highlighted_text_material_dark = 2131099745;

  public static final int highlighted_text_material_light = 2131099746;

  public static final int material_blue_grey_800 = 2131099812;

  public static final int material_blue_grey_900 = 2131099813;

  public static final int material_blue_grey_950 = 2131099814;

  public static final int material_deep_teal_200 = 2131099815;

  public static final int material_deep_teal_500 = 2131099816;

  public static final int material_grey_100 = 2131099817;

  public static final int material_grey_300 = 2131099818;

  /**
   * Names are ordered as text, not as numbers, so material_grey_50 comes after material_grey_300
   * and before material_grey_600, and its value 2131099819 keeps to that textual position.
   */
  public static final int material_grey_50 = 2131099819;

  public static final int material_grey_600 = 2131099820;

  public static final int material_grey_800 = 2131099821;

  public static final int material_grey_850 = 2131099822;

  public static final int material_grey_900 = 2131099823;

  /**
   * The notification_ and primary_ entries form one unbroken run from 2131099851 to 2131099861.
   */
  public static final int notification_action_color_filter = 2131099851;

  public static final int notification_icon_bg_color = 2131099852;

  public static final int notification_material_background_media_default_color = 2131099853;

  public static final int primary_dark_material_dark = 2131099854;

  public static final int primary_dark_material_light = 2131099855;

  public static final int primary_material_dark = 2131099856;

  public static final int primary_material_light = 2131099857;

  public static final int primary_text_default_material_dark = 2131099858;

  public static final int primary_text_default_material_light = 2131099859;

  public static final int primary_text_disabled_material_dark = 2131099860;

  public static final int primary_text_disabled_material_light = 2131099861;

  public static final int ripple_material_dark = 2131099863;

  public static final int ripple_material_light = 2131099864;

  public static final int secondary_text_default_material_dark = 2131099865;

  public static final int secondary_text_default_material_light = 2131099866;

  public static final int secondary_text_disabled_material_dark = 2131099867;

  public static final int secondary_text_disabled_material_light = 2131099868;

  public static final int switch_thumb_disabled_material_dark = 2131099874;

  public static final int switch_thumb_disabled_material_light = 2131099875;

  public static final int switch_thumb_material_dark = 2131099876;

  public static final int switch_thumb_material_light = 2131099877;

  public static final int switch_thumb_normal_material_dark = 2131099878;

  public static final int switch_thumb_normal_material_light = 2131099879;

  public static final int tooltip_background_dark = 2131099884;

  public static final int tooltip_background_light = 2131099885;

  /**
   * The zui_ block is contiguous from 2131099940 through zui_window_background_color at
   * 2131099971, thirty-two constants with no gaps.
   */
  public static final int zui_attachment_indicator_color_inactive = 2131099940;

  public static final int zui_color_accent = 2131099941;

  public static final int zui_color_black_07 = 2131099942;

  /**
   * zui_color_black_100 sits between the _07 and _12 entries because of text ordering, and its
   * value 2131099943 follows that position rather than the number in its name.
   */
  public static final int zui_color_black_100 = 2131099943;

  public static final int zui_color_black_12 = 2131099944;

  public static final int zui_color_black_34 = 2131099945;

  public static final int zui_color_black_54 = 2131099946;

  public static final int zui_color_black_60 = 2131099947;

  public static final int zui_color_black_87 = 2131099948;

  public static final int zui_color_light_grey = 2131099949;

  public static final int zui_color_primary = 2131099950;

  public static final int zui_color_primary_dark = 2131099951;

  public static final int zui_color_red_300 = 2131099952;

  public static final int zui_color_red_600 = 2131099953;

  public static final int zui_color_transparent = 2131099954;

  public static final int zui_color_white_100 = 2131099955;

  public static final int zui_color_white_60 = 2131099956;

  public static final int zui_divider_color = 2131099957;

  public static final int zui_error_background_color = 2131099958;

  public static final int zui_error_text_color = 2131099959;

  public static final int zui_icon_background_color = 2131099960;

  public static final int zui_input_box_hint_color = 2131099961;

  public static final int zui_input_box_send_btn_color_inactive = 2131099962;

  public static final int zui_notification_indicator_color = 2131099963;

  public static final int zui_progress_toolbar_background_color = 2131099964;

  public static final int zui_response_bubble_color = 2131099965;

  public static final int zui_text_color_dark_primary = 2131099966;

  public static final int zui_text_color_dark_secondary = 2131099967;

  public static final int zui_text_color_light_primary = 2131099968;

  public static final int zui_text_color_light_primary_dark = 2131099969;

  public static final int zui_text_color_light_white = 2131099970;

  /**
   * As the last name alphabetically, zui_window_background_color also holds the highest value in
   * the class.
   */
  public static final int zui_window_background_color = 2131099971;
}
