/*
 * Supplies named public int constants with no behaviour, declared in alphabetical order with
 * values that rise in that same order.
 */
package zendesk.commonui.internal;

public final class IntegerResourceIds {
  /**
   * The values are not consecutive, since after 2131427414 the sequence jumps to 2131427417,
   * 2131427419, 2131427423 and 2131427463; being literal static final ints, they are copied into
   * reading classes at compile time, so a changed value needs those classes rebuilt.
   */
  public static final int abc_config_activityDefaultDur = 2131427406;

  public static final int abc_config_activityShortDur = 2131427407;

  public static final int app_bar_elevation_anim_duration = 2131427408;

  public static final int belvedere_fam_animation_delay_subsequent_item = 2131427409;

  public static final int belvedere_fam_animation_duration = 2131427410;

  public static final int belvedere_fam_animation_rotation_angle = 2131427411;

  public static final int belvedere_image_stream_column_count = 2131427412;

  public static final int bottom_sheet_slide_duration = 2131427413;

  public static final int cancel_button_image_alpha = 2131427414;

  public static final int config_tooltipAnimTime = 2131427417;

  public static final int design_snackbar_text_max_lines = 2131427419;

  public static final int hide_password_duration = 2131427423;

  public static final int show_password_duration = 2131427463;

  public static final int status_bar_notification_info_maxnum = 2131427466;

  public static final int zui_input_box_transform_animation_duration = 2131427471;

  public static final int zui_rtl_support_scale_x = 2131427472;
}
