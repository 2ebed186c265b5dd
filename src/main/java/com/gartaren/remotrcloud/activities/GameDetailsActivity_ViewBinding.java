/*
 * Built with the activity and its root view, it looks up every view by id, casts it to the field's
 * type and writes it into the activity. It then attaches click listeners, each of which receives
 * this binding and the target. Two clickable views that have no field on the activity are held on
 * the binding itself. unbind, which may run once, first removes every listener and then nulls
 * every field, so the activity keeps no view references once its bindings are cleared.
 */
package com.gartaren.remotrcloud.activities;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.listeners.BackPressedClickListener;
import app.ui.listeners.GameDetailsFavoritesClickListener;
import app.ui.listeners.GameDetailsGamepadMappingClickListener;
import app.ui.listeners.GameDetailsPlayClickListener;
import app.ui.listeners.GameDetailsRefreshClickListener;
import app.ui.listeners.GameDetailsTouchControlsClickListener;
import app.ui.listeners.GameDetailsTrailerClickListener;
import app.ui.listeners.ScreenshotClickListener2;
import app.ui.listeners.ScreenshotTapListener;

import id.skyegrid.skyegrid.R;

/**
 * Binds the views of GameDetailsActivity and their click handlers.
 */
public class GameDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings have already been
   * released.
   */
  public GameDetailsActivity target;

  /**
   * Held here because the activity has a method for this button but no field, and unbind needs the
   * view to remove its listener.
   */
  public View editGamepadButton;
  /**
   * Held on the binding for the same reason as the gamepad button: the activity has only a method
   * for the error screen's back button.
   */
  public View errorBackButton;

  /**
   * source is the root that every id is searched under, and target receives the fields and the
   * listeners.
   */
  public GameDetailsActivity_ViewBinding(GameDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the string
    // names the field in that message. Every view here is required, so any layout this screen uses
    // must carry all of these ids.
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.back_container, "field 'headerContainer'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.similarGamesRecycler = Utils.findRequiredViewAsType(source, R.id.similar_games_recycler, "field 'similarGamesRecycler'", RecyclerView.class);
    target.similarGamesLayout = Utils.findRequiredViewAsType(source, R.id.similar_games_layout, "field 'similarGamesLayout'", LinearLayout.class);
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'imageBackground'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.errorRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_error, "field 'errorRefreshLayout'", FrameLayout.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageButton.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'imageAvatar'", ImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_game_title, "field 'headerTitle'", TextView.class);
    target.developerLayout = Utils.findRequiredViewAsType(source, R.id.developer_layout, "field 'developerLayout'", LinearLayout.class);
    target.developer = Utils.findRequiredViewAsType(source, R.id.developer, "field 'developer'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.publisher = Utils.findRequiredViewAsType(source, R.id.publisher, "field 'publisher'", TextView.class);
    target.publisherLayout = Utils.findRequiredViewAsType(source, R.id.publisher_layout, "field 'publisherLayout'", LinearLayout.class);
    target.releaseDate = Utils.findRequiredViewAsType(source, R.id.release_date, "field 'releaseDate'", TextView.class);
    target.releaseDateLayout = Utils.findRequiredViewAsType(source, R.id.release_date_layout, "field 'releaseDateLayout'", LinearLayout.class);
    target.categories = Utils.findRequiredViewAsType(source, R.id.categories, "field 'categories'", LinearLayout.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", Button.class);
    target.favButton = Utils.findRequiredViewAsType(source, R.id.fav_button, "field 'favButton'", Button.class);
    target.editTouchButton = Utils.findRequiredViewAsType(source, R.id.edit_touch_button, "field 'editTouchButton'", Button.class);
    target.screenshotsLayout = Utils.findRequiredViewAsType(source, R.id.screenshots_layout, "field 'screenshotsLayout'", LinearLayout.class);
    target.trailer = Utils.findRequiredViewAsType(source, R.id.trailer_thumbnail, "field 'trailer'", ImageView.class);
    target.trailerButton = Utils.findRequiredViewAsType(source, R.id.trailer_play_button, "field 'trailerButton'", FrameLayout.class);
    target.platformIcon = Utils.findRequiredViewAsType(source, R.id.platform_icon, "field 'platformIcon'", ImageView.class);
    target.platformText = Utils.findRequiredViewAsType(source, R.id.platform_text, "field 'platformText'", TextView.class);
    // The rating images, the support labels and the expired-info layout are bound the same way as
    // the other views; whether each one is shown is left to the activity.
    target.steamRequiredLayout = Utils.findRequiredViewAsType(source, R.id.steam_required_layout, "field 'steamRequiredLayout'", FrameLayout.class);
    target.pegiRating = Utils.findRequiredViewAsType(source, R.id.pegi_image, "field 'pegiRating'", ImageView.class);
    target.esrbRating = Utils.findRequiredViewAsType(source, R.id.esrb_image, "field 'esrbRating'", ImageView.class);
    target.uskRating = Utils.findRequiredViewAsType(source, R.id.usk_image, "field 'uskRating'", ImageView.class);
    target.expiredInfoLayout = Utils.findRequiredViewAsType(source, R.id.expired_info_layout, "field 'expiredInfoLayout'", LinearLayout.class);
    target.gamepadSupportTextView = Utils.findRequiredViewAsType(source, R.id.gamepad_support, "field 'gamepadSupportTextView'", AppCompatTextView.class);
    target.keyboardAndMouseSupportTextView = Utils.findRequiredViewAsType(source, R.id.keyboard_and_mouse_supported, "field 'keyboardAndMouseSupportTextView'", AppCompatTextView.class);
    // The three small screenshots are collected into one list in layout order, so index 0 is
    // screenshot_small_1 and index 2 is screenshot_small_3. The list holds exactly these three
    // views.
    target.screenshots = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.screenshot_small_1, "field 'screenshots'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.screenshot_small_2, "field 'screenshots'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.screenshot_small_3, "field 'screenshots'", ImageView.class));
    // The containers are listed in the same order from 1 to 3. The containers, not the images
    // inside them, are the views that receive the taps.
    target.screenshotLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.screenshot_container_1, "field 'screenshotLayouts'", FrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.screenshot_container_2, "field 'screenshotLayouts'", FrameLayout.class),
        Utils.findRequiredViewAsType(source, R.id.screenshot_container_3, "field 'screenshotLayouts'", FrameLayout.class));

    // Listeners are attached only to fields that were looked up above. These lines must stay below
    // the lookups, or they would call into a null field.
    target.playButton.setOnClickListener(new GameDetailsPlayClickListener(this, target));
    target.favButton.setOnClickListener(new GameDetailsFavoritesClickListener(this, target));
    target.editTouchButton.setOnClickListener(new GameDetailsTouchControlsClickListener(this, target));
    target.trailerButton.setOnClickListener(new GameDetailsTrailerClickListener(this, target));
    target.refresh.setOnClickListener(new GameDetailsRefreshClickListener(this, target));
    // Index 0 gets ScreenshotTapListener, while indexes 1 and 2 each get their own
    // ScreenshotClickListener2 instance. These calls rely on the list built above having three
    // entries.
    target.screenshotLayouts.get(0).setOnClickListener(new ScreenshotTapListener(this, target));
    target.screenshotLayouts.get(1).setOnClickListener(new ScreenshotClickListener2(this, target));
    target.screenshotLayouts.get(2).setOnClickListener(new ScreenshotClickListener2(this, target));
    // Found without a type cast, because only a click listener is set on it. The view is kept on
    // the binding for unbind.
    editGamepadButton = Utils.findRequiredView(source, R.id.edit_gamepad_button, "method 'openGamepadMappingActivity'");
    editGamepadButton.setOnClickListener(new GameDetailsGamepadMappingClickListener(this, target));
    // Found the same way as the gamepad button and kept on the binding, so that unbind can remove
    // its listener.
    errorBackButton = Utils.findRequiredView(source, R.id.error_back_button, "method 'onBackPressed'");
    errorBackButton.setOnClickListener(new BackPressedClickListener(this, target));
  }

  @Override
  public void unbind() {
    GameDetailsActivity target = this.target;
    // A second unbind throws instead of calling into the views that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the activity first, while the local copy keeps it available for the rest
    // of this method.
    this.target = null;

    // Listeners are removed before the fields are nulled, because after nulling there would be no
    // reference left to remove them through.
    target.playButton.setOnClickListener(null);
    target.favButton.setOnClickListener(null);
    target.editTouchButton.setOnClickListener(null);
    target.trailerButton.setOnClickListener(null);
    target.refresh.setOnClickListener(null);
    // Every container in the list is cleared, covering all three listeners set in the constructor.
    for (FrameLayout layout : target.screenshotLayouts) {
      layout.setOnClickListener(null);
    }
    // The two buttons held by the binding are cleared and dropped here; they were never fields of
    // the activity.
    editGamepadButton.setOnClickListener(null);
    editGamepadButton = null;
    errorBackButton.setOnClickListener(null);
    errorBackButton = null;

    // The remaining fields are nulled in the order they were bound, so no view reference survives
    // on the activity after unbind.
    target.headerContainer = null;
    target.toolbar = null;
    target.scrollView = null;
    target.similarGamesRecycler = null;
    target.similarGamesLayout = null;
    target.imageBackground = null;
    target.loading = null;
    target.errorRefreshLayout = null;
    target.errorMessage = null;
    target.refresh = null;
    target.imageAvatar = null;
    target.headerTitle = null;
    target.developerLayout = null;
    target.developer = null;
    target.description = null;
    target.publisher = null;
    target.publisherLayout = null;
    target.releaseDate = null;
    target.releaseDateLayout = null;
    target.categories = null;
    target.playButton = null;
    target.favButton = null;
    target.editTouchButton = null;
    target.screenshotsLayout = null;
    target.trailer = null;
    target.trailerButton = null;
    target.platformIcon = null;
    target.platformText = null;
    target.steamRequiredLayout = null;
    target.pegiRating = null;
    target.esrbRating = null;
    target.uskRating = null;
    target.expiredInfoLayout = null;
    target.gamepadSupportTextView = null;
    target.keyboardAndMouseSupportTextView = null;
    // Both lists are dropped whole. The views inside them lost their listeners above and were not
    // referenced anywhere else in this class.
    target.screenshots = null;
    target.screenshotLayouts = null;
  }
}
