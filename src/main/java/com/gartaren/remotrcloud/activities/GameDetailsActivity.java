/*
 * Runs one game's details screen. It takes the game id, name, cover URL and numeric state from its
 * launch intent and requests the full details over the network. Once the details arrive it fills
 * the header, ratings, categories, screenshots, trailer thumbnail and similar-games row. The play
 * button's look follows the numeric state. play() checks login, subscription, Steam link and
 * ownership before startGame hands off to the waiting screen, or straight to the connection screen
 * when a debug address is set. Requests carry one shared tag so onDestroy can cancel them, and the
 * listener objects built here get the activity so they can call back into it.
 */
package com.gartaren.remotrcloud.activities;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.support.graphics.drawable.VectorDrawableCompat;

import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartaren.remotrcloud.adapters.SimilarGamesAdapter;
import com.gartaren.remotrcloud.models.ConnectionInitModel;
import com.gartaren.remotrcloud.models.FavoritesRequestModel;
import com.gartaren.remotrcloud.models.GameDetailsModel;
import com.gartaren.remotrcloud.models.GameModel;
import com.gartaren.remotrcloud.models.GamepadMappingModel;
import com.gartaren.remotrcloud.models.ScreenshotModel;
import com.gartaren.remotrcloud.views.DashboardLayoutManager;
import com.zendesk.util.CollectionUtils;

import app.account.AccountManager;
import app.di.DaggerAppComponent;
import app.games.GamesIntersectionCallback;
import app.games.GamesRepository;
import app.util.Dimens;
import app.streaming.session.DeviceInfo;
import app.streaming.session.SteamAccountManager;
import app.tracking.api.EventTracker;
import app.tracking.impl.AnalyticsTracker;
import app.ui.listeners.BaseCloudActivity;
import app.ui.listeners.CategoryClickListener;
import app.ui.listeners.FavButtonAnimationListener;
import app.ui.listeners.FavoriteAddedCallback;
import app.ui.listeners.FavoriteDeleteErrorListener;
import app.ui.listeners.FavoriteErrorCallback;
import app.ui.listeners.FavoriteRemovedCallback;
import app.ui.listeners.GameDetailsConfirmListener;
import app.ui.listeners.GameDetailsDialogClickListener;
import app.ui.listeners.GameDetailsDialogDismissListener;
import app.ui.listeners.GameDetailsDismissListener;
import app.ui.listeners.GameDetailsDismissListener2;
import app.ui.listeners.GameDetailsConnectionErrorListener;
import app.ui.listeners.GameDetailsErrorCallback;
import app.ui.listeners.GameDetailsErrorCallback2;
import app.ui.listeners.GameDetailsListCallback;
import app.ui.listeners.GameDetailsLoadCallback;
import app.ui.listeners.GameScreenshotListToken;
import app.ui.listeners.GameShortcutTarget;
import app.ui.listeners.GameDetailsImageListener;
import app.ui.listeners.GameDetailsMappingSavedListener;
import app.ui.listeners.GameDetailsResponseListener;
import app.ui.listeners.GameDetailsSaveErrorListener;
import app.ui.listeners.GameDetailsTouchBlocker;
import app.ui.listeners.GameDetailsWebClickListener;
import app.ui.listeners.LastViewedScreenshotReceiver;
import app.ui.listeners.SimilarGamesCallback;
import app.images.ScrollHeaderController;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import id.skyegrid.skyegrid.R;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import zendesk.support.request.RequestActivity;
import zendesk.support.request.RequestUiConfig;

/**
 * Also serves as a Glide request listener and as the Steam-link listener whose onSteamLinked
 * refreshes the play button.
 */
public class GameDetailsActivity extends BaseCloudActivity
        implements RequestListener<Drawable>, SteamAccountManager.SteamLinkListener {

	/**
	 * Request code for the welcome screen that play() opens when the user is not logged in.
	 */
	private static final int REQUEST_LOGIN = 1;
	private static final int REQUEST_WELCOME_FAVORITES = 3;
	/**
	 * Request code for the gamepad mapping editor; its OK result carries mapping JSON that is then
	 * uploaded.
	 */
	private static final int REQUEST_MAPPING_GAMEPAD = 4;

	@Inject public AnalyticsTracker analytics3;
	@Inject public EventTracker eventTracker;
	@Inject public AccountManager session;
	@Inject public SteamAccountManager steamLinker;

	/**
	 * Responsible for showing smart banners for integration with desktop app.
	 */
	@Inject public DeviceInfo appSettings2;

	/**
	 * Created in onCreate only when an action bar exists; onDestroy clears its scroll view,
	 * animators, container and action bar.
	 */
	public ScrollHeaderController headerScrollHelper;

    @BindView(R.id.back_container) public FrameLayout headerContainer;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.scroll_view) public NestedScrollView scrollView;
    @BindView(R.id.similar_games_recycler) public RecyclerView similarGamesRecycler;
    @BindView(R.id.similar_games_layout) public LinearLayout similarGamesLayout;
    @BindView(R.id.background_image) public ImageView imageBackground;
    @BindView(R.id.loading) public ProgressBar loading;
	@BindView(R.id.refresh_error) public FrameLayout errorRefreshLayout;
	@BindView(R.id.error_message) public TextView errorMessage;
	@BindView(R.id.refresh) public ImageButton refresh;
	@BindView(R.id.avatar_image) public ImageView imageAvatar;
	@BindView(R.id.header_game_title) public TextView headerTitle;
	@BindView(R.id.developer_layout) public LinearLayout developerLayout;
	@BindView(R.id.developer) public TextView developer;
	@BindView(R.id.description) public TextView description;
	@BindView(R.id.publisher) public TextView publisher;
	@BindView(R.id.publisher_layout) public LinearLayout publisherLayout;
	@BindView(R.id.release_date) public TextView releaseDate;
	@BindView(R.id.release_date_layout) public LinearLayout releaseDateLayout;
	@BindView(R.id.categories) public LinearLayout categories;
	@BindView(R.id.play_button) public Button playButton;
	@BindView(R.id.fav_button) public Button favButton;
	@BindView(R.id.edit_touch_button) public Button editTouchButton;

	@BindView(R.id.screenshots_layout) public LinearLayout screenshotsLayout;
	/**
	 * The three thumbnail slots. Index i here matches index i in screenshotLayouts and the tag
	 * that onScreenshotSelected reads back.
	 */
	@BindViews({R.id.screenshot_small_1, R.id.screenshot_small_2, R.id.screenshot_small_3})
	public List<ImageView> screenshots;
	@BindViews({R.id.screenshot_container_1, R.id.screenshot_container_2, R.id.screenshot_container_3})
	public List<FrameLayout> screenshotLayouts;
	@BindView(R.id.trailer_thumbnail) public ImageView trailer;
	@BindView(R.id.trailer_play_button) public FrameLayout trailerButton;

	@BindView(R.id.platform_icon) public ImageView platformIcon;
    @BindView(R.id.platform_text) public TextView platformText;
	@BindView(R.id.steam_required_layout) public FrameLayout steamRequiredLayout;

	@BindView(R.id.pegi_image) public ImageView pegiRating;
	@BindView(R.id.esrb_image) public ImageView esrbRating;
	@BindView(R.id.usk_image) public ImageView uskRating;

	/**
	 * Stays null until a details response is applied, so onResume uses null to decide whether to
	 * fetch.
	 */
	public GameDetailsModel gameDetails;

	/**
	 * Set by dispatchKeyEvent and never reset here, then forwarded as
	 * INTENT_LAUNCHED_FROM_REMOTE_APP to the next screen.
	 */
	public boolean launchedFromRemoteApp = false;
	public String gameId;
	public String gameName;
	public String coverUrl;
	/**
	 * JSON from the mapping editor. It is kept so that refresh() can resend it after a failed
	 * upload.
	 */
	public String gamepadMappingJson;

	public SharedPreferences preferences;

	public SimilarGamesAdapter similarGamesAdapter;

	/**
	 * Used as a queue of trailer thumbnail URLs, largest first. displayGameDetails fills it and
	 * removes all three while building the fallback chain.
	 */
	public List<String> trailerThumbnailUrls = new LinkedList<>();

	/**
	 * Button looks chosen by updatePlayButton from the numeric state: 1 gives COMING_SOON, 2 gives
	 * MAINTENANCE, and anything else gives PLAY.
	 */
	private enum PlayState {
		NONE,
		COMING_SOON,
		MAINTENANCE,
		PLAY
	}

	/**
	 * Raw state code, from the GAME_STATE extra at first and from the loaded details once they
	 * arrive.
	 */
	public int state;

	/**
	 * Set from AUTOSTART_GAME. displayGameDetails clears it before calling play(), so a later
	 * reload cannot start the game a second time.
	 */
	public boolean autostart;

	@BindView(R.id.expired_info_layout) public LinearLayout expiredInfoLayout;

	@BindView(R.id.gamepad_support) public AppCompatTextView gamepadSupportTextView;
	@BindView(R.id.keyboard_and_mouse_supported) public AppCompatTextView keyboardAndMouseSupportTextView;

	public Unbinder butterKnifeUnbinder;

	/**
	 * Registered only on API 21 and above, so onDestroy unregisters it only when it is non-null.
	 */
	public BroadcastReceiver screenshotReceiver;

	public GameDetailsActivity() {
		PlayState playState = PlayState.NONE;
	}

	/**
	 * Packs the arguments under the extra keys that onCreate reads back. The state is the code
	 * used by updatePlayButton.
	 */
	public static void start(Context context, String gameId, String gameName, String coverUrl, boolean autostart, int state) {
		Intent intent = new Intent(context, GameDetailsActivity.class);
		intent.putExtra("GAME_ID", gameId);
		intent.putExtra("GAME_NAME", gameName);
		intent.putExtra("GAME_COVER_URL", coverUrl);
		intent.putExtra("GAME_STATE", state);
		intent.putExtra("AUTOSTART_GAME", autostart);
		context.startActivity(intent);
	}

	/**
	 * Uses state 0, which updatePlayButton treats as playable.
	 */
	public static void start(Context context, String gameId, String gameName, String coverUrl, boolean autostart) {
		start(context, gameId, gameName, coverUrl, autostart, 0);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_game_details);
		butterKnifeUnbinder = ButterKnife.bind(this);

		trailerButton.setEnabled(false);
		for(int i = 0; i < screenshotLayouts.size(); i++) {
			screenshotLayouts.get(i).setEnabled(false);
		}

		((DaggerAppComponent) getAppComponent()).gameDetailsInjector.injectMembers(this);

		// Tints the indeterminate spinner with the accent colour. SRC_IN keeps the drawable's
		// shape and replaces its colour.
		loading.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.accent_gradient_end), PorterDuff.Mode.SRC_IN);

		// Blocks touch on the scroll view and focus on the trailer, Steam and screenshot views
		// until enableFocusables is called.
		disableFocusables();
		// session is filled by the injection just above. Reading it before injection would hit a
		// null field.
		if(session.getAuthToken().isEmpty()) {
			favButton.setVisibility(View.GONE);
		}
		// The expired banner shows for guests and for expired accounts. The favourite button is
		// hidden only for guests.
		if (session.getAuthToken().isEmpty() || session.isExpired()) {

			expiredInfoLayout.setVisibility(View.VISIBLE);
		} else {

			expiredInfoLayout.setVisibility(View.GONE);
		}

		state = getIntent().getIntExtra("GAME_STATE", 0);
		gameId = getIntent().getStringExtra("GAME_ID");
		gameName = getIntent().getStringExtra("GAME_NAME");

		headerTitle.setText(gameName);
		coverUrl = getIntent().getStringExtra("GAME_COVER_URL");
		// Loads the cover passed in the intent at once, so the header has an image before the
		// details request returns.
		if(!TextUtils.isEmpty(coverUrl)) {
			Glide.with(this)
					.load(coverUrl)
					.apply(new RequestOptions().centerCrop())
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(imageAvatar);
		}

		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			// The controller takes over the header and toolbar as the scroll view moves. The title
			// starts hidden and is animated in later.
			headerScrollHelper = new ScrollHeaderController(ab, headerContainer, scrollView);

			ab.setDisplayShowTitleEnabled(true);
			ab.setTitle(gameName);

			ab.setDisplayHomeAsUpEnabled(true);
			ab.setHomeButtonEnabled(true);
			VectorDrawableCompat upArrow = VectorDrawableCompat.create(getResources(), R.drawable.ic_back, getTheme());
			upArrow.setColorFilter(getResources().getColor(R.color.text_white), PorterDuff.Mode.SRC_ATOP);
			ab.setHomeAsUpIndicator(upArrow);
			headerScrollHelper.hideTitle();
			headerScrollHelper.animateTitle = true;
			headerScrollHelper.headerView = headerTitle;
		}

		// The broadcast receiver is tied to the API 21 shared-element gallery transition that
		// onScreenshotSelected uses.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			screenshotReceiver = new LastViewedScreenshotReceiver(this);
			registerReceiver(screenshotReceiver, new IntentFilter("SCREENSHOT_LISTENER"));
		}

		autostart = getIntent().getBooleanExtra("AUTOSTART_GAME", false);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		if(appSettings2.isTelevision()) {
			editTouchButton.setVisibility(View.GONE);
		}

		// The "_GAME_STARTED" key is written by startGame for the same auth token. The desktop-app
		// popup therefore appears only after this account has started a game once.
		if(!TextUtils.isEmpty(session.getAuthToken()) && preferences.contains(session.getAuthToken() + "_GAME_STARTED")) {
			InfoPopupActivity.launch(this,
					getString(R.string.app_for_pc, getString(id.skyegrid.skyegrid.R.string.app_name)),
					getString(R.string.app_for_pc_message, "https://cloudgaming.example"),
					R.drawable.windows_app,
					"app_pc_popup" + session.getAuthToken());
		}

	}

	/**
	 * Cancels pending requests by tag: "Steam" on the Steam linker queue, "GameDetailsActivity"
	 * for this screen's own requests, and "GamesRepository" on the repository queue. This keeps
	 * late responses from reaching a destroyed activity.
	 */
	@Override public void onDestroy() {
		steamLinker.queue.cancelAll("Steam");
		sessionManager.cancelAll("GameDetailsActivity");
		((GamesRepository) gamesRepository).requestQueue.cancelAll("GamesRepository");
		super.onDestroy();
		// Same API check as the registration in onCreate. Unregistering a receiver that was never
		// registered throws.
		if (screenshotReceiver != null) {
			unregisterReceiver(screenshotReceiver);
		}

		//release the header controller's references
		NestedScrollView headerScrollView = headerScrollHelper.scrollView;
		// Removes the scroll listener and cancels both header animators, then drops every view the
		// controller holds so none outlive the activity.
		if (headerScrollView != null) {
			headerScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
			headerScrollHelper.scrollView = null;
		}
		ValueAnimator toolbarAnimator = headerScrollHelper.toOpaqueAnimator;
		if (toolbarAnimator != null) {
			toolbarAnimator.cancel();
			headerScrollHelper.toOpaqueAnimator = null;
		}
		ValueAnimator titleAnimator = headerScrollHelper.toTransparentAnimator;
		if (titleAnimator != null) {
			titleAnimator.cancel();
			headerScrollHelper.toTransparentAnimator = null;
		}
		headerScrollHelper.headerContainer = null;
		headerScrollHelper.actionBar = null;
		// Unbind comes last because the steps above still use bound views.
		butterKnifeUnbinder.unbind();
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's up arrow behaves like back, which finishes this activity.
		if (id == android.R.id.home) {
			if(!isFinishing()) {
				onBackPressed();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Screen tracking is per game id. After returning from another screen with details already
	 * loaded, only the play button is recomputed.
	 */
	@Override public void onResume() {
		super.onResume();
		analytics3.trackScreen(GameDetailsActivity.this, "GameDetails_" + gameId, null);
		if (gameDetails == null) {
			fetchGameDetails(gameId);
		} else {

			updatePlayButton();
		}

	}

	/**
	 * The clicked view's tag is the screenshot index that displayGameDetails set. That index picks
	 * the thumbnail whose size becomes the gallery placeholder.
	 */
	public void onScreenshotSelected(View view) {
		int screenshotIndex = (int) view.getTag();

		Intent i = new Intent(this, GalleryActivity.class);
		// Gson needs the generic list type from the token to serialise List<ScreenshotModel> with
		// its element type.
		Type screenshotList = new GameScreenshotListToken(this).getType();
		i.putExtra("SCREENSHOT_LIST", gson.toJson(gameDetails.getScreenshots(), screenshotList));
		i.putExtra("SELECTED_SCREENSHOT", screenshotIndex);
		i.putExtra("PLACEHOLDER_WIDTH", screenshots.get(screenshotIndex).getWidth());
		i.putExtra("PLACEHOLDER_HEIGHT", screenshots.get(screenshotIndex).getHeight());
		// On API 21 and above the thumbnail is shared with the gallery under "gallery_transition".
		// The exit callback is cleared first.
		if (Build.VERSION.SDK_INT >= 21) {
			setExitSharedElementCallback((SharedElementCallback) null);
			startActivity(i, ActivityOptions.makeSceneTransitionAnimation(this, screenshots.get(screenshotIndex), "gallery_transition").toBundle());
		} else {
			startActivity(i);
		}
	}

	/**
	 * Runs the checks in order: button enabled, logged in, not expired, then for Steam games a
	 * linked account and, when a licence is required, ownership. Only when every check passes does
	 * it call startGame.
	 */
	public void play() {

		if (launchedFromRemoteApp) {
		}

		// The button is disabled while loading, coming soon or under maintenance. This also stops
		// autostart from launching in those states.
		if(!playButton.isEnabled()) {
			return;
		}

		// Opened for result with REQUEST_LOGIN so onActivityResult can see the login outcome.
		if (!session.isLoggedIn()) {
			startActivityForResult(new Intent(this, WelcomeActivity.class), REQUEST_LOGIN);
		} else if (session.isExpired()) {

			startActivity(new Intent(this, PaywallActivity.class));

		} else {
			//user is logged in and the game could potentially be started
			if (gameDetails.isSteamGame()) {
				//user must have a Steam account linked to play Steam games
				if (!session.hasSteamAccount()) {
					// Shows the link-Steam dialog and stops. Its two buttons get listeners that
					// hold both the activity and the dialog.
					View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_link_steam, null);

					AlertDialog dialog = new AlertDialog.Builder(this).create();

					Button confirmButton = (Button) dialogView.findViewById(R.id.link_button);
					confirmButton.setOnClickListener(new GameDetailsDialogClickListener(this, dialog));

					Button dismissButton = (Button) dialogView.findViewById(R.id.not_now_button);
					dismissButton.setOnClickListener(new GameDetailsDismissListener(this, dialog));

					TextView textMessage = (TextView) dialogView.findViewById(R.id.dialog_link_steam_message);
					textMessage.setText(Html.fromHtml(getString(R.string.dialog_link_steam_message, gameDetails.getName())));

					dialog.setView(dialogView);
					dialog.show();
					return;
				}
				// Looks for the game's Steam app id in the repository's cached owned games. For
				// example, app id 440 matches only an owned entry with app id 440.
				if (gameDetails.isLicenseRequired()) {
					final int steamId = gameDetails.getSteamAppId();
					boolean gameBoughtOnSteam = false;
					for (GameModel game : ((GamesRepository) gamesRepository).ownedGames) {
						if (game.getSteamAppId() == steamId) {
							gameBoughtOnSteam = true;
							break;
						}
					}
					// When the game is not in the cache, the owned list is reloaded and play()
					// returns without starting. What happens next is up to the load and error
					// callbacks passed here.
					if (!gameBoughtOnSteam) {
						if (session.hasSteamAccount()) {
							//player must own required free game to play for free in this service
							((GamesRepository) gamesRepository).loadOwnedGames(session.getSteamId(), new GameDetailsLoadCallback(this), new GameDetailsErrorCallback2(this, this));
						}
						return;
					}
				}
				startGame();
			} else {
				//just start the game
				startGame();
			}
		}
	}

	/**
	 * Static forwarders that take the activity as a parameter and call its instance method of the
	 * same purpose. They give the listener classes one entry point each.
	 */
	public static GameDetailsModel getGameDetails(GameDetailsActivity activity) {
		return activity.gameDetails;
	}

	public static void animateFavoriteButton(GameDetailsActivity activity, int drawableRes, Context context) {
		activity.animateFavoriteButton(drawableRes, context);
	}

	public static void openBuyGamePage(GameDetailsActivity activity) {
		activity.openBuyGamePage();
	}

	public static void showSteamPrivateDialog(GameDetailsActivity activity) {
		activity.showSteamPrivateDialog();
	}

	public static boolean containsSteamAppId(GameDetailsActivity activity, List<GameModel> games, int id) {
		return activity.containsSteamAppId(games, id);
	}

	public static void showLicenseDialogFromActivity(GameDetailsActivity activity) {
		activity.showLicenseRequiredDialog();
	}

	public static void startGameFromButton(GameDetailsActivity activity) {
		activity.startGame();
	}

	public ScrollHeaderController getHeaderScrollHelper() {
		return headerScrollHelper;
	}

	/**
	 * Returns early when the activity is finishing or destroyed, because showing a dialog on such
	 * a window throws. Callback-driven calls that arrive late are dropped.
	 */
	public final void showSteamPrivateDialog() {
		if (isDestroyed() || isFinishing()) {
			return;
		}
		View dialog_view = LayoutInflater.from(GameDetailsActivity.this).inflate(R.layout.dialog_steam_account_private, null);
		AlertDialog dialog = new AlertDialog.Builder(GameDetailsActivity.this).create();

		Button dialog_button_ok = (Button) dialog_view.findViewById(R.id.ok_button);
		dialog_button_ok.setOnClickListener(new GameDetailsDialogDismissListener(GameDetailsActivity.this, dialog));
		dialog.setView(dialog_view);
		dialog.show();
	}

	/**
	 * The message names the game. Buy goes to the confirm listener and "not now" goes to the
	 * second dismiss listener, and both receive the dialog.
	 */
	public final void showLicenseRequiredDialog() {
		View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_license, null);
		AlertDialog dialog = new AlertDialog.Builder(this).create();

		Button dialogButtonBuy = (Button) dialog_view.findViewById(R.id.buy_button);
		Button dialogButtonResign = (Button) dialog_view.findViewById(R.id.not_now_button);

		TextView message = (TextView) dialog_view.findViewById(R.id.license_required_message);
		message.setText(getString(R.string.license_required_text, gameDetails.getName()));

		dialogButtonBuy.setOnClickListener(new GameDetailsConfirmListener(this, dialog));
		dialogButtonResign.setOnClickListener(new GameDetailsDismissListener2(this, dialog));
		dialog.setView(dialog_view);
		dialog.show();
	}

	/**
	 * Builds a store search URL with the game name URL-encoded as UTF-8, so a name like "Half Life
	 * 2" becomes "Half+Life+2".
	 */
	public final void openBuyGamePage() {
		try {
			String kinguinUrl = "https://www.kinguin.net/catalogsearch/result/index/?p=1&q="
					+ URLEncoder.encode(gameDetails.getName(), "utf-8")
					+ "&order=bestseller&dir=desc&dir_metacritic=desc&platform=2&region_limit=3&content_type%5B%5D=1&hide_outstock=1&r=AFFILIATE_ID";

			// Try to open in external browser
			try {
				// Tries any external app that handles the URL first. If starting it throws, for
				// example when no activity can handle VIEW, the in-app WebPageActivity is opened
				// with the same URL and a title.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(kinguinUrl));
				startActivity(intent);
			} catch (Exception e) {
				// Fallback to our WebView
				Intent intent = new Intent(GameDetailsActivity.this, WebPageActivity.class);
				intent.putExtra("PARAMETER_URL", kinguinUrl);
				intent.putExtra("TITLE", getString(R.string.buy_game_webview_title, gameDetails.getName()));
				startActivity(intent);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Records that this auth token has started a game, which onCreate later reads to decide on the
	 * desktop-app popup. It then picks the normal or debug launch path by whether session.debugIp
	 * is set.
	 */
	public final void startGame() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(session.getAuthToken() + "_GAME_STARTED", true)
				.apply();

		if (TextUtils.isEmpty(session.debugIp)) {
			//normal operation
			Bundle params = new Bundle();
			params.putString("game_name", gameDetails.getName());

			Intent intent = new Intent(GameDetailsActivity.this, AwaitingActivity.class);
			intent.putExtra("GAME_NAME", gameName);
			intent.putExtra("GAME_ID", gameId);
			intent.putExtra("INTENT_LAUNCHED_FROM_REMOTE_APP", launchedFromRemoteApp);


			if(gameDetails != null) {

				// LOGIN_REQUIRED is true when a licence is needed, when a registration link
				// exists, or when the game has a Steam app id and the user has a Steam id. For
				// example, app id 0, no link and no licence gives false.
				boolean accountRequired = gameDetails.isLicenseRequired() || !TextUtils.isEmpty(gameDetails.getAccountRegistrationLink());

				if(gameDetails.getSteamAppId() > 0 && !TextUtils.isEmpty(session.getSteamId())) {
					accountRequired = true;
				}
				intent.putExtra("LOGIN_REQUIRED", accountRequired);
				intent.putExtra("BACKGROUND_URL", gameDetails.getBackgroundUrl());
			}

			startActivity(intent);

		} else {
			// The debug path skips the waiting screen and connects to debugIp directly with a
			// fixed port and the session token "debugsession".
			Intent intent = new Intent(GameDetailsActivity.this, ConnectionActivity.class);
			ConnectionInitModel connectionInitModel = new ConnectionInitModel();
			connectionInitModel.setAddress(session.debugIp);
			connectionInitModel.setPort(8193);
			connectionInitModel.setSessionToken("debugsession");
			connectionInitModel.setGameId(gameId);
			intent.putExtra("CONNECTION_DATA", gson.toJson(connectionInitModel, ConnectionInitModel.class));
			intent.putExtra("INTENT_LAUNCHED_FROM_REMOTE_APP", launchedFromRemoteApp);

			// Request code 6 is matched in onActivityResult, which opens feedback after an OK
			// result.
			startActivityForResult(intent, 6);
			overridePendingTransition(R.anim.fade_up_in_faster, R.anim.fade_up_out);
		}
	}

	/**
	 * Toggles the favourite. A game already marked favourite goes through getFavourites with the
	 * removal callbacks, and any other game goes through updateFavourites with the add callbacks.
	 */
	public void addToFavorites() {
		if (gameDetails == null) {
			return;
		}
		Request request;
		if (gameDetails.isFavorite()) {
			request = appSettings.getFavourites(gameId, new FavoriteRemovedCallback(this), new FavoriteDeleteErrorListener(this));
		} else {
			FavoritesRequestModel favoritesRequest = new FavoritesRequestModel(gameId);
			request = appSettings.updateFavourites(favoritesRequest, new FavoriteAddedCallback(this), new FavoriteErrorCallback(this));
		}
		// Volley policy: 10 s timeout, one retry and backoff multiplier 1, so the retry waits up
		// to 20 s. The tag lets onDestroy cancel the request.
		request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0F));
		request.setTag("GameDetailsActivity");
		sessionManager.add(request);
		// Only when adding, the cover is fetched as a 192x192 centre-cropped bitmap into
		// GameShortcutTarget.
		if (!gameDetails.isFavorite()) {
			Glide.with(this).asBitmap()
					.load(gameDetails.getCoverUrl())
					.apply(new RequestOptions().centerCrop())
					.into(new GameShortcutTarget(this, 192, 192));
		}
	}

	@Override public boolean dispatchKeyEvent(KeyEvent event) {
		// Key events carrying this device id mark the session as coming from the remote app. The
		// event is still dispatched normally.
		if (event.getDeviceId() == -666) {
			launchedFromRemoteApp = true;
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Shows the "video missing" toast when details are not loaded or the URL is empty. Otherwise
	 * it opens the URL with any VIEW handler and asks for fullscreen through an extra.
	 */
	public void handleButtonWatchTrailerClick() {
		if (null == gameDetails) {
			Toast.makeText(getApplicationContext(), R.string.video_url_missing, Toast.LENGTH_SHORT).show();
		} else {
			String videoUrl = gameDetails.getVideoUrl();

			if (videoUrl == null || videoUrl.isEmpty()) {
				Toast.makeText(getApplicationContext(), R.string.video_url_missing, Toast.LENGTH_SHORT).show();
			} else {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
					intent.putExtra("force_fullscreen", true);
					startActivity(intent);
				} catch (Exception e1) {
				}
			}
		}
	}

	/**
	 * Returning false from both Glide callbacks lets Glide go on with its default handling:
	 * setting the image, or the error drawable on failure.
	 */
	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		return false;
	}
	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		return false;
	}

	/**
	 * Resets the button to its disabled "loading" look, then applies the look for the current
	 * state code.
	 */
	public final void updatePlayButton() {
		PlayState playState = PlayState.NONE;

		playButton.setAlpha(0.5f);
		playButton.setEnabled(false);
		playButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_0001_start_small, 0, 0, 0);
		playButton.setText(R.string.loading);

		// For example, state 2 gives the maintenance text and a disabled button, and state 0 or
		// any unknown code gives an enabled Play.
		switch(state) {
			case 1:
				setPlayState(PlayState.COMING_SOON);
				break;
			case 2:
				setPlayState(PlayState.MAINTENANCE);
				break;
			default:
				setPlayState(PlayState.PLAY);
		}
	}

	/**
	 * The keyboard and mouse line depends only on the API level: below 26 it shows unsupported.
	 * The gamepad line follows the details' support string.
	 */
	public final void updateSupportIndicators() {
		if (Integer.valueOf(Build.VERSION.SDK) < 26) {
			keyboardAndMouseSupportTextView.setText(R.string.keyboard_and_mouse_unsupported);
			keyboardAndMouseSupportTextView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_keyboard_and_mouse_unsupported), null, null, null);
		} else {
			keyboardAndMouseSupportTextView.setText(R.string.keyboard_and_mouse_supported);
			keyboardAndMouseSupportTextView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_keyboard_and_mouse_supported), null, null, null);
		}
		int gamepadRes, iconRes;
		// Only "supported" and "partially_supported" get the supported icon. Any other string
		// falls into the unsupported case.
		switch (gameDetails.getGamepadSupport()) {
			case "partially_supported":
				gamepadRes = R.string.gamepad_partially_supported;
				iconRes = R.drawable.ic_gamepad_supported;
				break;
			case "supported":
				gamepadRes = R.string.gamepad_supported;
				iconRes = R.drawable.ic_gamepad_supported;
				break;
			case "not_supported":
			default:
				gamepadRes = R.string.gamepad_unsupported;
				iconRes = R.drawable.ic_gamepad_unsupported;
				break;
		}

		gamepadSupportTextView.setText(gamepadRes);
		Drawable icon = AppCompatResources.getDrawable(this, iconRes);
		gamepadSupportTextView.setCompoundDrawablesWithIntrinsicBounds(icon , null, null, null);
	}

	/**
	 * Each branch sets alpha, text, icon and enabled together, so the button never keeps part of
	 * an earlier look. Only PLAY enables it, at full opacity.
	 */
	public void setPlayState(PlayState playState) {
		switch (playState) {
			case PLAY:
				playButton.setAlpha(1.0f);
				playButton.setEnabled(true);
				playButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_0001_start_small, 0, 0, 0);
				playButton.setText(R.string.play_game);
				break;
			case COMING_SOON:
				playButton.setAlpha(0.5f);
				playButton.setText(R.string.coming_soon);
				playButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_0001_start_small, 0, 0, 0);
				playButton.setEnabled(false);
				break;
			case MAINTENANCE:
				playButton.setAlpha(0.5f);
				playButton.setText(R.string.maintenance);
				playButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_0001_start_small, 0, 0, 0);
				playButton.setEnabled(false);
				break;
			case NONE:
			default:
				playButton.setAlpha(0.5f);
				playButton.setText(R.string.loading);
				playButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_0001_start_small, 0, 0, 0);
				playButton.setEnabled(false);
		}
	}
	/**
	 * Visibility is checked again on every start, because login can change while another screen,
	 * such as WelcomeActivity, is on top.
	 */
	@Override public void onStart() {
		super.onStart();
		if(session.getAuthToken().isEmpty()) {
			favButton.setVisibility(View.GONE);
		} else {
			favButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Guests are sent to the welcome screen without a result. Logged-in users open the mapping
	 * editor for REQUEST_MAPPING_GAMEPAD.
	 */
	public void openGamepadMappingActivity() {
		if (session.getAuthToken().isEmpty()) {
			startActivity(new Intent(this, WelcomeActivity.class));
		} else {
			Intent intent = new Intent(this, GamepadMappingActivity.class);
			intent.putExtra("game_id_tag", gameId);
			intent.putExtra("game_name_tag", gameName);
			startActivityForResult(intent, REQUEST_MAPPING_GAMEPAD);
		}
	}

	public void openTouchControlsActivity() {
		if (session.getAuthToken().isEmpty()) {
			startActivity(new Intent(this, WelcomeActivity.class));
		} else {
			Intent intent = new Intent(this, TouchEditorActivity.class);
			intent.putExtra("GAME_ID", gameId);
			intent.putExtra("GAME_NAME", gameName);
			if (gameDetails != null) {
				List<ScreenshotModel> screenshotModels = gameDetails.getScreenshots();
				// The first screenshot's full URL becomes the editor background. A null entry,
				// empty URL or empty list just leaves the extra out.
				if (screenshotModels != null && screenshotModels.size() > 0) {
					//the first screenshot serves as the editor background
					ScreenshotModel firstScreenshot = screenshotModels.get(0);
					String url;
					if (firstScreenshot != null) {
						url = firstScreenshot.getUrl();
					} else {
						url = "";
					}
					if (url != null && !url.isEmpty()) {
						intent.putExtra("BACKGROUND_URL", url);
					}
				}
			}
			startActivity(intent);
		}
	}

	/**
	 * When the cached games list has expired, the match runs after it is fetched again; otherwise
	 * it runs at once against the cached games.
	 */
	public final void loadSimilarGames() {
		GamesRepository repository = (GamesRepository) gamesRepository;
		GameDetailsModel details = gameDetails;
		GameDetailsListCallback callback = new GameDetailsListCallback(this);
		GameDetailsErrorCallback errorListener = new GameDetailsErrorCallback(this);
		if (repository.isExpired()) {
			//defer until the games list has been fetched
			repository.fetchGames(new GamesIntersectionCallback(repository, details, callback, errorListener));
		} else {
			// The cache is fresh here, so recommend runs at once on the cached games and the
			// result goes straight to the callback.
			callback.onResult(repository.gameFilter.recommend(details, repository.games));
		}
	}

	/**
	 * Applies a loaded details model to every section. It first takes the state code from the
	 * details, so the play button reflects the server value instead of the intent value.
	 */
	public final void displayGameDetails() {
		state = gameDetails.getState();
		updatePlayButton();
		if(gameDetails.isFavorite())
			favButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_0011_fav_small, 0, 0, 0);
		else
			favButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_0014_fav_small_border_selector, 0, 0, 0);

		//load background image
		Glide.with(this)
				.load(gameDetails.getBackgroundUrl())
				.listener(new GameDetailsImageListener(this))
				.apply(new RequestOptions().centerCrop())
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(imageBackground);
		if(!TextUtils.isEmpty(gameDetails.getRatingPegiUrl())) {
			Glide.with(this)
					.load(gameDetails.getRatingPegiUrl())
					.apply(new RequestOptions().fitCenter())
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(pegiRating);
		}
		if(!TextUtils.isEmpty(gameDetails.getRatingEsrbUrl())) {
			Glide.with(this)
					.load(gameDetails.getRatingEsrbUrl())
					.apply(new RequestOptions().fitCenter())
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(esrbRating);
		}

		if(!TextUtils.isEmpty(gameDetails.getRatingUskUrl())) {
			Glide.with(this)
					.load(gameDetails.getRatingUskUrl())
					.apply(new RequestOptions().fitCenter())
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(uskRating);
		}

		// && binds tighter than ||, so the cover reloads when the intent had no cover, or when the
		// details have a different non-empty cover. For example, intent "a" and details "b"
		// reload, while intent "a" and empty details keep "a".
		if(TextUtils.isEmpty(coverUrl) || !TextUtils.isEmpty(gameDetails.getCoverUrl()) && !gameDetails.getCoverUrl().equals(coverUrl)) {
			//cover url either wasn't available, or the URL from the bundle is no longer valid
			Glide.with(this)
					.load(gameDetails.getCoverUrl())
					.apply(new RequestOptions().centerCrop())
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(imageAvatar);
		}

		description.setText(gameDetails.getDescription());

		// Rebuilds the chips from scratch, removing the old ones first so a second display does
		// not add duplicates. Each chip is wrap-content with an 8dp right margin and its own click
		// listener for its category.
		if(gameDetails.getCategories() != null && gameDetails.getCategories().length > 0) {

			LayoutInflater inflater = LayoutInflater.from(this);

			int margin = Dimens.dpToPx(8.0F);
			categories.removeAllViews();
			for(final String category : gameDetails.getCategories()) {
				TextView categoryView = (TextView)inflater.inflate(R.layout.gamedetails_category_label, null);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, margin, 0);
				categoryView.setLayoutParams(params);

				categoryView.setText(category);
				categoryView.setOnClickListener(new CategoryClickListener(this, category));
				categories.addView(categoryView);

			}
		}

		// A licence-required game only shows the Steam text. Otherwise the row reads the prefix
		// text plus the link's host, with the host underlined, and tapping opens the full link.
		final String registrationLink = gameDetails.getAccountRegistrationLink();
		if (null != registrationLink && !registrationLink.isEmpty()) {
			if (gameDetails.isLicenseRequired()) {
				platformText.setText(R.string.steam_required);
			} else {
				String safeLink;
				String linkPrefixText = getString(R.string.free_acc_required);
				try {
					// Only the host is shown, for example "accounts.example.org" from a longer
					// link. A link that does not parse as a URL is shown whole.
					safeLink = new URL(registrationLink).getHost();
				} catch (MalformedURLException e) {
					safeLink = registrationLink;
				}
				String completeText = linkPrefixText + safeLink;

				SpannableString spannableString = new SpannableString(completeText);
				// The underline starts right after the prefix. For example, a 10-character prefix
				// and a 12-character host underline characters 10 to 22.
				spannableString.setSpan(new UnderlineSpan(), linkPrefixText.length(), completeText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				platformText.setText(spannableString);
				steamRequiredLayout.setOnClickListener(new GameDetailsWebClickListener(this, registrationLink));
			}
			steamRequiredLayout.setVisibility(View.VISIBLE);
			String platformIconUrl = gameDetails.getPlatformIconUrl();
			if(null != platformIconUrl && !platformIconUrl.isEmpty()) {
				Glide.with(this)
						.load(gameDetails.getPlatformIconUrl())
						.into(platformIcon);
			}
		}

		// The developer, publisher and release-date rows are made visible only for non-empty
		// values and otherwise keep their layout visibility.
		String developerName = gameDetails.getDeveloper();
		if(developerName != null  && !developerName.isEmpty()) {
			developer.setText(developerName);
			developerLayout.setVisibility(View.VISIBLE);
		}

		String publisherName = gameDetails.getPublisher();
		if(publisherName != null && !publisherName.isEmpty()) {
			publisher.setText(publisherName);
			publisherLayout.setVisibility(View.VISIBLE);
		}

		String released = gameDetails.getReleaseDate();
		if(released != null && !released.isEmpty()) {
			releaseDate.setText(released);
			releaseDateLayout.setVisibility(View.VISIBLE);
		}

		//disable the unused ImageView objects
		if(screenshots.size() > gameDetails.getScreenshots().size()) {
			// Hides slots from the end when there are fewer screenshots than slots. For example, 3
			// slots and 1 screenshot hide indexes 2 and 1.
			for(int i = screenshots.size(); i > gameDetails.getScreenshots().size(); i--) {
				screenshots.get(i - 1).setVisibility(View.GONE);
			}
		}

		//only loop through the available objects
		int loopCount = Math.min(screenshots.size(), gameDetails.getScreenshots().size());
		// Only loops over slots that have a screenshot. A slot is enabled for clicks only when its
		// thumbnail URL is non-empty, since onCreate disabled them all.
		for(int i = 0; i < loopCount; i++) {
			String url = gameDetails.getScreenshots().get(i).getThumbUrl();
			if(url != null && !url.isEmpty()) {
				//safe to load URL
				screenshotLayouts.get(i).setEnabled(true);
				Glide.with(this)
						.asDrawable()
						.load(url)
						.apply(new RequestOptions().centerCrop())
						.transition(DrawableTransitionOptions.withCrossFade())
						.into(screenshots.get(i));
			} else {
				//disable this ImageView
				screenshots.get(i).setVisibility(View.GONE);
			}

			// The index stored here is what onScreenshotSelected reads back as view.getTag().
			screenshotLayouts.get(i).setTag(i);
		}

		String videoUrl = gameDetails.getVideoUrl();
		// With no video, the trailer button is hidden and the screenshots layout is re-anchored
		// from END_OF the trailer to START_OF the centre point.
		if(videoUrl == null || videoUrl.isEmpty()) {
			//no video, hide the button
			trailerButton.setVisibility(View.GONE);

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) screenshotsLayout.getLayoutParams();
			lp.removeRule(RelativeLayout.END_OF);
			lp.addRule(RelativeLayout.START_OF, R.id.center_point);

			screenshotsLayout.setLayoutParams(lp);
		} else {
			trailerButton.setEnabled(true);

			// Group 1 captures the 11-character video id that follows a youtu.be or youtube.com
			// prefix. URLs from other hosts do not match, so no thumbnail is loaded.
			String regex = "https?:\\/\\/(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*";

			Pattern compiledPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

			//extract the video id out of the YouTube URL
			Matcher matcher = compiledPattern.matcher(gameDetails.getVideoUrl());

			if (matcher.find()) {
				String id = matcher.group(1);
				String url1 = "https://img.youtube.com/vi/" + id + "/maxresdefault.jpg";
				String url2 = "https://img.youtube.com/vi/" + id + "/hqdefault.jpg";
				String url3 = "https://img.youtube.com/vi/" + id + "/0.jpg";
				//save the alternate urls to a list
				trailerThumbnailUrls.add(url1);
				trailerThumbnailUrls.add(url2);
				trailerThumbnailUrls.add(url3);

				//load the first one
				Glide.with(this)
						.load(trailerThumbnailUrls.remove(0))
						.apply(new RequestOptions().centerCrop())
						// a missing image falls back to the next smaller one
						.error(Glide.with(this).load(trailerThumbnailUrls.remove(0))
								.error(Glide.with(this).load(trailerThumbnailUrls.remove(0))))
						.into(trailer);
			}
		}

		// A home-screen shortcut opens this screen with AUTOSTART_GAME: play once the details are in.
		if (autostart) {
			// Cleared before play() so a later call of this method cannot trigger a second start.
			autostart = false;
			play();
		}
	}

	/**
	 * Chooses what to retry by the error text now shown. Details errors refetch, and a
	 * mapping-save error resends the stored mapping JSON.
	 */
	public void refresh() {
		loading.setVisibility(View.VISIBLE);

		scrollView.setVisibility(View.VISIBLE);
		errorRefreshLayout.setVisibility(View.GONE);

		if(errorMessage.getText().equals(getString(R.string.game_details_request_error)) ||
				errorMessage.getText().equals(getString(R.string.check_internet_connection))) {
			fetchGameDetails(gameId);
		} else if (errorMessage.getText().equals(getString(R.string.error_saving_mapping))) {
			uploadGamepadMapping();
		}
	}

	/**
	 * Response and error listeners receive the activity. The request uses the shared retry policy
	 * and tag.
	 */
	public final void fetchGameDetails(String gameId) {
		Request request = appSettings.getGameDetails(gameId, new GameDetailsResponseListener(this), new GameDetailsConnectionErrorListener(this));
		request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0F));
		request.setTag("GameDetailsActivity");
		sessionManager.add(request);
	}

	/**
	 * The touch blocker on the scroll view and the non-focusable views keep the user from acting
	 * while a request is pending. enableFocusables is the only counterpart.
	 */
	public final void disableFocusables() {
		trailerButton.setFocusable(false);
		steamRequiredLayout.setFocusable(false);
		for(int i = 0; i < screenshotLayouts.size(); i++) {
			screenshotLayouts.get(i).setFocusable(false);
		}
		scrollView.setOnTouchListener(new GameDetailsTouchBlocker(this));
	}

	public final void enableFocusables() {
		trailerButton.setFocusable(true);
		steamRequiredLayout.setFocusable(true);
		for(int i = 0; i < screenshotLayouts.size(); i++) {
			screenshotLayouts.get(i).setFocusable(true);
		}
		// Clearing the listener lets touch events reach the scroll view again.
		scrollView.setOnTouchListener(null);
	}

	/**
	 * Logs the link to both trackers with its source, then recomputes the play button.
	 */
	@Override
	public void onSteamLinked() {
        Bundle params = new Bundle();
        params.putString("source", "game_details_activity");
        analytics3.trackEventWithParams("steam_linked", params);
        eventTracker.trackEvent("steam_linked");

        updatePlayButton();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the Steam linker first, so its own request codes are handled no
		// matter which branch below matches.
		steamLinker.onActivityResult(this, this, requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
			GameDetailsModel loadedDetails = gameDetails;
		} else if (requestCode == REQUEST_WELCOME_FAVORITES && resultCode == RESULT_OK) {
			// Reloads details and, if the user now has a token, opens the account screen.
			fetchGameDetails(gameId);
			if(!session.getAuthToken().isEmpty())
				startActivity(new Intent(GameDetailsActivity.this, UserAccountActivity.class));
		} else if (requestCode == REQUEST_MAPPING_GAMEPAD && resultCode == RESULT_OK && null != data) {
			// The mapping comes back as JSON under "mapping_extra" and is kept in the field before
			// upload, so a failed upload can be retried from refresh().
			gamepadMappingJson = data.getStringExtra("mapping_extra");
			uploadGamepadMapping();
		} else if(requestCode == 6 && resultCode == RESULT_OK) {
			// The debug session's key is the one startGame handed to the connection screen.
			startActivity(new Intent(this, FeedbackActivity.class).putExtra("game_session_key", "debugsession"));
		}
	}

	/**
	 * Finishes directly. The toolbar up arrow also lands here.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Does nothing for an empty list. Otherwise it shows at most the first 10 results, minus the
	 * game on this screen.
	 */
	public final void setSimilarGames(List<GameModel> similarGames) {
		if(similarGames.size() > 0) {
			similarGamesAdapter = new SimilarGamesAdapter(this, new SimilarGamesCallback(this));

			LinkedList<GameModel> gamesToShow = new LinkedList<>();
			// For example, 12 results with the current game at index 3 show 9 games. A match of
			// the current game after index 9 is never looked at.
			for(int i = 0; i < Math.min(similarGames.size(), 10); i++) {
				GameModel game = similarGames.get(i);

				if(!game.getId().equals(gameId)) {
					gamesToShow.add(game);
				}
			}

			similarGamesLayout.setVisibility(View.VISIBLE);
			DashboardLayoutManager layoutManager = new DashboardLayoutManager(this, RecyclerView.HORIZONTAL, false);

			similarGamesRecycler.setLayoutManager(layoutManager);
			similarGamesRecycler.setAdapter(similarGamesAdapter);

			// The list is assigned after the adapter is attached, so notifyDataSetChanged is what
			// makes the row draw it.
			similarGamesAdapter.games = gamesToShow;
			similarGamesAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Opens the support request screen tagged with "game" and this game's id.
	 */
	public void startReportBugDialog() {
		RequestUiConfig.Builder builder = RequestActivity.builder();
		builder.tags = CollectionUtils.copyOf(Arrays.asList(new String[]{"game", gameId}));
		builder.show(this);
	}

	/**
	 * Parses the stored JSON, sends it with the shared retry policy and tag, and puts the screen
	 * into its blocked loading state. The page is scrolled to the top with an opaque bar.
	 */
	public final void uploadGamepadMapping() {
		GamepadMappingModel model = gson.fromJson(gamepadMappingJson, GamepadMappingModel.class);
		Request request = appSettings.updateGamepadMapping(model, gameId, new GameDetailsMappingSavedListener(this), new GameDetailsSaveErrorListener(this));
		request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0F));
		request.setTag("GameDetailsActivity");
		sessionManager.add(request);
		scrollView.fullScroll(View.FOCUS_UP);
		headerScrollHelper.setBarOpaque(true);
		disableFocusables();
		loading.setVisibility(View.VISIBLE);
	}

	/**
	 * Linear scan by Steam app id. An empty list gives false.
	 */
	public final boolean containsSteamAppId(List<GameModel> games, int id) {
		for(GameModel game : games) {
			if(game.getSteamAppId() == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Starts the scale-up animation. Its listener receives the target drawable and the scale-down
	 * animation to carry the sequence on.
	 */
	public final void animateFavoriteButton(int drawableRes, Context context) {
		Animation scaleUp = AnimationUtils.loadAnimation(context, R.anim.scale_up);
		Animation scaleDown = AnimationUtils.loadAnimation(context, R.anim.scale_down);
		scaleUp.setAnimationListener(new FavButtonAnimationListener(this, drawableRes, scaleDown));
		favButton.startAnimation(scaleUp);
	}
}
