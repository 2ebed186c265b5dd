/*
 * Lets the user choose, for one game, what each on-screen gamepad button and analog stick sends: a
 * mouse button, wheel direction, controller input, keyboard key or, for sticks, a control scheme.
 * The rows come from a menu resource, and the current mapping comes either as JSON in the
 * launching intent or from a tagged network request whose success and error listeners receive this
 * activity. Tapping a row opens a context menu chosen by the row's group. The picked option is
 * written into the shared GamepadMappingModel and shown as the row's label. On finish the mapping
 * is serialized and returned to the caller only if it differs from the starting JSON.
 */
package com.gartaren.remotrcloud.activities;

import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.models.GamepadButtonModel;
import com.gartaren.remotrcloud.models.GamepadMappingModel;
import com.gartaren.remotrcloud.models.MenuModel;
import com.gartaren.remotrcloud.views.CustomKeyboard;

import app.home.rows.GamepadButtonAdapter;
import app.di.DaggerAppComponent;
import app.input.types.ControlType;
import app.input.types.InputKey;
import app.input.types.MouseButtonCode;
import app.input.types.WheelDirection;
import app.network.RequestFactory;
import app.ui.listeners.BaseCloudActivity;
import app.ui.listeners.GamepadMappingCancelListener;
import app.ui.listeners.GamepadMappingClickListener;
import app.ui.listeners.GamepadMappingErrorListener;
import app.ui.listeners.GamepadMappingKeyListener;
import app.ui.listeners.GamepadMappingOkListener;
import app.ui.listeners.GamepadMappingSuccessListener;
import app.streaming.session.MenuXmlParser;
import app.images.StatusViewController;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import id.skyegrid.skyegrid.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GamepadMappingActivity extends BaseCloudActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled in by GamepadMappingActivity_ViewBinding when onCreate binds the layout, and set back
     * to null by unbind in onDestroy, so these views are only usable between those two calls.
     */
    public CustomKeyboard keyboard;
    public RelativeLayout errorRefreshLayout;
    public ListView gamepadButtonsView;
    public ProgressBar loading;
    public ImageButton retry;

    /**
     * Injected in onCreate through the app component; loadMapping builds its request from it, so
     * injection has to happen before any load.
     */
    @Inject public RequestFactory mappingService;

    public List<GamepadButtonModel> buttons;
    public GamepadButtonAdapter adapter;
    /**
     * Row whose context menu is open; set in onCreateContextMenu and read by onContextItemSelected
     * and, through getSelectedButton, by outside listeners.
     */
    public GamepadButtonModel selectedButton;
    /**
     * Mapping being edited; replaced as a whole by applyMapping, changed field by field by
     * assignInput and the analog options, then serialized in finish.
     */
    public GamepadMappingModel mapping = new GamepadMappingModel();
    /**
     * savedMappingJson is the baseline finish compares against; it starts as the intent's
     * mapping_extra and can be replaced through setSavedMappingJson.
     */
    public String gameId, savedMappingJson;
    /**
     * True while the on-screen keyboard is capturing a key, which sends back presses to the
     * keyboard instead of closing the screen.
     */
    public boolean keyboardActive = false;
    public RelativeLayout keyboardHint;
    public StatusViewController stateView;
    public Unbinder unbinder;

    /**
     * Static helpers give listener objects, which only hold a reference to this activity, access
     * to its fields and steps; this setter also returns the value it stored.
     */
    public static String setSavedMappingJson(GamepadMappingActivity activity, String json) {
        activity.savedMappingJson = json;
        return json;
    }

    public static StatusViewController getStateView(GamepadMappingActivity activity) {
        return activity.stateView;
    }

    public static String getGameId(GamepadMappingActivity activity) {
        return activity.gameId;
    }

    public static GamepadButtonModel getSelectedButton(GamepadMappingActivity activity) {
        return activity.selectedButton;
    }

    /**
     * Undoes the show step of the keyboard option: clears keyboardActive so back closes the screen
     * again, stops the hint from taking clicks, and fades it from its current alpha to 0 over 500
     * ms before hiding the keyboard.
     */
    public static void hideKeyboard(GamepadMappingActivity activity) {
        activity.keyboardActive = false;
        activity.keyboardHint.setClickable(false);
        RelativeLayout hint = activity.keyboardHint;
        ObjectAnimator.ofFloat(hint, "alpha", hint.getAlpha(), 0).setDuration(500).start();
        activity.keyboard.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamepad_mapping);
        // Binding must run right after setContentView and before any bound view is touched below;
        // the Unbinder is kept so onDestroy can release the views.
        unbinder = ButterKnife.bind(this);
        ((DaggerAppComponent) this.getAppComponent()).gamepadMappingInjector.injectMembers(this);

        loading.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.accent_gradient_end), PorterDuff.Mode.SRC_IN);

        // Switches between the error layout, the list and the spinner; showing progress first
        // keeps the list hidden until a mapping has been applied.
        stateView = new StatusViewController(errorRefreshLayout, gamepadButtonsView, loading);
        stateView.showProgress();

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The title only includes the game name when the extra is present and non-empty; otherwise
        // the default title stays.
        String game_name = getIntent().getStringExtra("game_name_tag");
        if (game_name != null && !game_name.isEmpty()) {
            String activityTitle = getString(R.string.gamepad_mapping_title, game_name);
            getSupportActionBar().setTitle(activityTitle);
        }


        buttons = new ArrayList<>();
        // gameId keys the network request in loadMapping; a missing extra leaves it null.
        gameId = getIntent().getStringExtra("game_id_tag");
        // Registering the list for context menus is what lets onItemClick open one for the tapped
        // row.
        registerForContextMenu(gamepadButtonsView);

        gamepadButtonsView.setOnItemClickListener(this);

        // Each item of the menu resource becomes one row, copying its icon, id, group id and
        // title; those ids and group ids are what the switches here, in applyMapping and in
        // assignInput match on.
        MenuXmlParser parser = new MenuXmlParser();
        List<MenuModel> menuItems = parser.loadMenu(this, R.menu.gamepad_buttons_menu);

        for (int i = 0; i < menuItems.size(); i++) {
            MenuModel mmodel = menuItems.get(i);
            GamepadButtonModel model = new GamepadButtonModel();

            model.setIconResId(mmodel.getIconResId());
            model.setId(mmodel.getId());
            model.setGroupId(mmodel.getGroupId());
            model.setName(String.valueOf(mmodel.getTitle()));

            buttons.add(model);
        }

        adapter = new GamepadButtonAdapter(getApplicationContext(), buttons);

        gamepadButtonsView.setAdapter(adapter);

        // Looked up directly rather than through the binding; the keyboard option and hideKeyboard
        // both animate it.
        keyboardHint = (RelativeLayout) findViewById(R.id.keyboard_hint);
        savedMappingJson = getIntent().getStringExtra("mapping_extra");
        // Gson returns null for a missing extra, so a caller that passes no mapping causes a
        // network load instead.
        GamepadMappingModel savedMapping = gson.fromJson(savedMappingJson, GamepadMappingModel.class);
        if (savedMapping != null) {
            this.applyMapping(savedMapping);
        } else {
            this.loadMapping();
        }

        retry.setOnClickListener(new GamepadMappingClickListener(this));
    }

    /**
     * Builds the fetch for this game's mapping, with success and failure handled by listener
     * objects that receive this activity, and queues it under the tag onDestroy cancels by.
     */
    public final void loadMapping() {
        String userGamepadMappingRequest = "GamepadMappingActivity";
        GamepadMappingSuccessListener successLogic = new GamepadMappingSuccessListener(this);
        GamepadMappingErrorListener failureLogic = new GamepadMappingErrorListener(this);
        Request<?> request = mappingService.getUserGamepadMapping(gameId, successLogic, failureLogic);
        // Volley retry policy: 10000 ms timeout, one retry, backoff multiplier 1.0, so the retry's
        // timeout grows to 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        // This tag string must stay equal to the one passed to cancelAll in onDestroy, or a
        // pending request can outlive the activity.
        request.setTag(userGamepadMappingRequest);
        sessionManager.add(request);
    }

    @Override
    public void onDestroy() {
        // Views are released and the tagged request cancelled before the base class tears down, so
        // no response for that request is delivered to nulled views.
        unbinder.unbind();
        sessionManager.cancelAll("GamepadMappingActivity");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // let the keyboard handle back while it is shown
        if (keyboardActive) keyboard.onRelease(-1000);
        else super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.gamepad_mapping_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button goes through the overridden finish, so it returns the mapping result just
        // as back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.restore_defaults) {
            // Confirmation for restoring defaults; the yes and no actions live in listener objects
            // that receive this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
            builder
                    .setMessage(R.string.restore_default_gamepad_mapping)
                    .setPositiveButton(R.string.yes, new GamepadMappingOkListener(this))
                    .setNegativeButton(R.string.no, new GamepadMappingCancelListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        // The base result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A plain tap opens the same context menu a long press would, which also runs
        // onCreateContextMenu and so sets selectedButton.
        this.openContextMenu(view);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Stays null for press-button options; only the analog options set it, which routes them
        // to the stick step after the switch.
        ControlType controlType = null;
        // Nothing is changed when no row was recorded in onCreateContextMenu, but the event still
        // counts as handled.
        if (this.selectedButton != null) {
            switch (item.getItemId()) {
                case R.id.mouse_mapping_option_left:
                    // Mouse, wheel and controller options all pass the enum's numeric value to
                    // assignInput, which stores it in the field matching the row and relabels the
                    // row.
                    this.assignInput(this.selectedButton, MouseButtonCode.LEFT.value); break;
                case R.id.mouse_mapping_option_right:
                    this.assignInput(this.selectedButton, MouseButtonCode.RIGHT.value); break;
                case R.id.mouse_mapping_option_middle:
                    this.assignInput(this.selectedButton, MouseButtonCode.MIDDLE.value); break;
                case R.id.mouse_mapping_option_wheel_forward:
                    this.assignInput(this.selectedButton, WheelDirection.FORWARD.value); break;
                case R.id.mouse_mapping_option_wheel_backward:
                    this.assignInput(this.selectedButton, WheelDirection.BACKWARD.value); break;

                case R.id.xinput_mapping_option_a:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_A.value); break;
                case R.id.xinput_mapping_option_b:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_B.value); break;
                case R.id.xinput_mapping_option_x:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_X.value); break;
                case R.id.xinput_mapping_option_y:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_Y.value); break;

                case R.id.xinput_mapping_option_ls:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_LEFT_SHOULDER.value); break;
                case R.id.xinput_mapping_option_lt:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_LEFT_TRIGGER.value); break;

                case R.id.xinput_mapping_option_rs:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_RIGHT_SHOULDER.value); break;
                case R.id.xinput_mapping_option_rt:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_RIGHT_TRIGGER.value); break;

                case R.id.xinput_mapping_option_start:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_START.value); break;
                case R.id.xinput_mapping_option_back:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_BACK.value); break;

                case R.id.xinput_mapping_option_dpad_up:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_DPAD_UP.value); break;
                case R.id.xinput_mapping_option_dpad_down:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_DPAD_DOWN.value); break;
                case R.id.xinput_mapping_option_dpad_left:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_DPAD_LEFT.value); break;
                case R.id.xinput_mapping_option_dpad_right:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_DPAD_RIGHT.value); break;

                case R.id.xinput_mapping_option_lts:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_LEFT_THUMB.value); break;
                case R.id.xinput_mapping_option_rts:
                    this.assignInput(this.selectedButton, InputKey.XINPUT_RIGHT_THUMB.value); break;

                case R.id.keyboard_mapping_option:
                    // No key is assigned here: the keyboard waits for one key and hands it to the
                    // listener, while keyboardActive reroutes back presses until hideKeyboard
                    // runs.
                    this.keyboard.getSingleKey(new GamepadMappingKeyListener(this));
                    this.keyboardActive = true;
                    this.keyboardHint.setClickable(true);
                    // Fades the hint in from its current alpha over 500 ms, the mirror of the
                    // fade-out in hideKeyboard.
                    ObjectAnimator.ofFloat(keyboardHint, "alpha", keyboardHint.getAlpha(), 1).setDuration(500).start();
                    this.keyboard.show(); break;

                case R.id.analog_mapping_option_left_stick:
                    controlType = ControlType.LEFT_STICK; break;
                case R.id.analog_mapping_option_right_stick:
                    controlType = ControlType.RIGHT_STICK; break;
                case R.id.analog_mapping_option_wasd:
                    controlType = ControlType.WASD; break;
                case R.id.analog_mapping_option_arrows:
                    controlType = ControlType.ARROWS; break;
                case R.id.analog_mapping_option_mouse:
                    controlType = ControlType.MOUSE; break;
                case R.id.analog_mapping_option_mouse_plus_left:
                    controlType = ControlType.MOUSE_PLUS_LEFT; break;
                case R.id.analog_mapping_option_mouse_plus_middle:
                    controlType = ControlType.MOUSE_PLUS_MIDDLE; break;
                case R.id.analog_mapping_option_mouse_plus_right:
                    controlType = ControlType.MOUSE_PLUS_RIGHT; break;
            }
            if (controlType != null) {
                // Only the two stick rows store the scheme in the model; for any other row id only
                // the label below changes.
                switch (selectedButton.getId()) {
                    case R.id.analog_stick_left:
                        this.mapping.setLeftStick(controlType); break;
                    case R.id.analog_stick_right:
                        this.mapping.setRightStick(controlType); break;
                }
                // Worked case: choosing WASD on the left stick row sets the model's left stick to
                // WASD and shows ControlType.WASD's label on that row.
                selectedButton.setAssignedTo(getString(controlType.labelId));
                adapter.notifyDataSetChanged();
            }
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The cast holds because the menu was registered on a ListView, whose context menu info
        // carries the row position.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        MenuInflater mi = getMenuInflater();
        // Recorded here so onContextItemSelected knows which row the chosen option applies to.
        selectedButton = adapter.getItem(info.position);

        // The menu is picked by group: press-button rows get the input list, analog rows get the
        // stick schemes, and a row in neither group gets only the header.
        if (selectedButton != null) {
            switch (selectedButton.getGroupId()) {
                case R.id.press_button_inputs:
                    mi.inflate(R.menu.button_press_mapping_options_menu, menu);
                    break;
                case R.id.analog_inputs:
                    mi.inflate(R.menu.analog_mapping_options_menu, menu);
                    break;
            }
        }

        menu.setHeaderTitle(R.string.select_button_mapping);
    }

    public static void applyMappingTo(GamepadMappingActivity activity, GamepadMappingModel mapping) {
        activity.applyMapping(mapping);
    }

    public static void assignInputTo(GamepadMappingActivity activity, GamepadButtonModel button, int inputCode) {
        activity.assignInput(button, inputCode);
    }

    /**
     * Puts the spinner back before fetching again, for the retry button's listener.
     */
    public static void retryLoading(GamepadMappingActivity activity) {
        activity.stateView.showProgress();
        activity.loadMapping();
    }

    /**
     * Loads a whole mapping into the screen: shows the list, replaces the model and relabels every
     * row from it, so it must run after the rows are built in onCreate.
     */
    public final void applyMapping(GamepadMappingModel mapping) {
        this.stateView.showContent();
        this.mapping = mapping;
        // A null mapping becomes a fresh model, so assignInput and finish always have an object to
        // work with.
        if (this.mapping == null) this.mapping = new GamepadMappingModel();

        for (int x = 0; x < this.adapter.getCount(); x++) {
            GamepadButtonModel button = this.adapter.getItem(x);
            if (button != null) {
                if (button.getGroupId() == R.id.press_button_inputs) {
                    // Starts at 0, so a press row whose id is not matched gets the label
                    // getKeyLabel(0) gives.
                    int keycode = 0;
                    switch (button.getId()) {
                        case R.id.button_a:
                            keycode = this.mapping.getA(); break;
                        case R.id.button_b:
                            keycode = this.mapping.getB(); break;
                        case R.id.button_x:
                            keycode = this.mapping.getX(); break;
                        case R.id.button_y:
                            keycode = this.mapping.getY(); break;
                        case R.id.left_bumper:
                            keycode = this.mapping.getLeftShoulder(); break;
                        case R.id.left_trigger:
                            keycode = this.mapping.getLeftTrigger(); break;
                        case R.id.right_bumper:
                            keycode = this.mapping.getRightShoulder(); break;
                        case R.id.right_trigger:
                            keycode = this.mapping.getRightTrigger(); break;
                        case R.id.button_back:
                            keycode = this.mapping.getBack(); break;
                        case R.id.button_start:
                            keycode = this.mapping.getStart(); break;
                        case R.id.dpad_up:
                            keycode = this.mapping.getDpadUp(); break;
                        case R.id.dpad_down:
                            keycode = this.mapping.getDpadDown(); break;
                        case R.id.dpad_left:
                            keycode = this.mapping.getDpadLeft(); break;
                        case R.id.dpad_right:
                            keycode = this.mapping.getDpadRight(); break;
                        case R.id.thumbstick_left:
                            keycode = this.mapping.getLeftThumb(); break;
                        case R.id.thumbstick_right:
                            keycode = this.mapping.getRightThumb(); break;
                    }
                    // Every press row is relabeled, so a field holding 0 or an unknown code
                    // overwrites any earlier label.
                    button.setAssignedTo(getKeyLabel(keycode));
                }
                if (button.getGroupId() == R.id.analog_inputs) {
                    ControlType controlType = null;
                    switch (button.getId()) {
                        case R.id.analog_stick_left:
                            controlType = this.mapping.getLeftStick(); break;
                        case R.id.analog_stick_right:
                            controlType = this.mapping.getRightStick(); break;
                    }
                    // A stick with no scheme keeps whatever label the row had before.
                    if (controlType != null) {
                        button.setAssignedTo(getString(controlType.labelId));
                    }
                }
            }
        }
        // One refresh after the loop redraws all changed rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores one input code in the model field that matches the row's id, then relabels the row
     * with getKeyLabel.
     */
    public final void assignInput(GamepadButtonModel button, int inputCode) {
        switch (button.getId()) {
            case R.id.button_a:
                this.mapping.setA(inputCode); break;
            case R.id.button_b:
                this.mapping.setB(inputCode); break;
            case R.id.button_x:
                this.mapping.setX(inputCode); break;
            case R.id.button_y:
                this.mapping.setY(inputCode); break;
            case R.id.left_bumper:
                this.mapping.setLeftShoulder(inputCode); break;
            case R.id.left_trigger:
                this.mapping.setLeftTrigger(inputCode); break;
            case R.id.right_bumper:
                this.mapping.setRightShoulder(inputCode); break;
            case R.id.right_trigger:
                this.mapping.setRightTrigger(inputCode); break;
            case R.id.button_back:
                this.mapping.setBack(inputCode); break;
            case R.id.button_start:
                this.mapping.setStart(inputCode); break;
            case R.id.dpad_up:
                this.mapping.setDpadUp(inputCode); break;
            case R.id.dpad_down:
                this.mapping.setDpadDown(inputCode); break;
            case R.id.dpad_left:
                this.mapping.setDpadLeft(inputCode); break;
            case R.id.dpad_right:
                this.mapping.setDpadRight(inputCode); break;
            case R.id.thumbstick_left:
                this.mapping.setLeftThumb(inputCode); break;
            case R.id.thumbstick_right:
                this.mapping.setRightThumb(inputCode); break;
            // A row id not listed here changes nothing in the model, yet the row label is still
            // updated below.
            default: break;
        }
        button.setAssignedTo(getKeyLabel(inputCode));
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Turns an input code into text: positive codes are asked of the on-screen keyboard, zero and
     * negative codes are looked up among InputKey values, and a code matching none gives an empty
     * string.
     */
    public final String getKeyLabel(int keycode) {
        if (keycode > 0)
            return this.keyboard.getLabelForKeyCode(keycode);

        InputKey key = InputKey.fromValue(keycode);
        if (key != null) {
            return getString(key.labelId);
        } else {
            return "";
        }
    }

    /**
     * Runs for the up button, for back and for any other finish call, since all of them reach this
     * override.
     */
    @Override
    public void finish() {
        String newMapping = new Gson().toJson(mapping);
        // If the serialized mapping equals savedMappingJson character for character, the caller
        // gets RESULT_CANCELED with no data; any other string, including the case where
        // savedMappingJson is null, is returned.
        if (newMapping == null || newMapping.equals(savedMappingJson)) {
            setResult(RESULT_CANCELED);
            super.finish();
        }
        else {
            // The new JSON goes back under the same mapping_extra key onCreate read it from, and
            // the launching intent itself is returned as the result.
            getIntent().putExtra("mapping_extra", newMapping);
            setResult(RESULT_OK, getIntent());
            super.finish();
        }
    }
}
