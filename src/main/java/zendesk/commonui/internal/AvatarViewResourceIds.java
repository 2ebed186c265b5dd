/*
 * Declares a single public int constant and nothing else.
 */
package zendesk.commonui.internal;

public final class AvatarViewResourceIds {
  public static final int zui_avatar_view__background_color_palette = 2130903041;
}
