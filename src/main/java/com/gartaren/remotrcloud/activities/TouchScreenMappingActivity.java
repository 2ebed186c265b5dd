/*
 * Lets the user choose what each touch gesture is mapped to. Tap, double tap and long press get a
 * key, mouse, wheel or gamepad code, move gets an analog control, and DPI and acceleration are set
 * in seek-bar dialogs. onCreate builds the list rows from a menu resource and fills them from a
 * TouchScreenMappingModel parsed from the intent's JSON extra; each edit writes into that model
 * and refreshes the row label. Key capture runs through the on-screen keyboard, with waitingForKey
 * marking it as pending. finish serialises the model with Gson and returns it as the result only
 * when the JSON differs from what came in.
 */
package com.gartaren.remotrcloud.activities;

import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.models.GamepadButtonModel;
import com.gartaren.remotrcloud.models.MenuModel;
import com.gartaren.remotrcloud.models.TouchScreenMappingModel;
import com.gartaren.remotrcloud.views.CustomKeyboard;

import app.ui.listeners.TouchScreenMappingCreateListener;
import app.ui.listeners.TouchScreenMappingNoopListener;
import app.ui.listeners.TouchScreenMappingStartListener;
import app.ui.listeners.DpiSeekBarListener;
import app.ui.listeners.TouchScreenDialogDismissListener;
import app.ui.listeners.AccelerationSeekBarListener;
import app.ui.listeners.TouchScreenDismissListener;
import app.ui.listeners.TouchScreenKeyCallback;
import app.ui.listeners.BaseCloudActivity;
import app.home.rows.GamepadButtonAdapter;
import app.input.types.MouseButtonCode;
import app.input.types.WheelDirection;
import app.input.types.AnalogControl;
import app.input.types.InputKey;
import app.images.StatusViewController;
import app.streaming.session.MenuXmlParser;

import id.skyegrid.skyegrid.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TouchScreenMappingActivity extends BaseCloudActivity implements AdapterView.OnItemClickListener {

    public ImageButton retry;
    public ProgressBar loading;
    /**
     * Holds the rows built in onCreate; loadMapping and assignButton change row labels through it
     * and then refresh it.
     */
    public GamepadButtonAdapter adapter;
    public List<GamepadButtonModel> gamepadButtons;
    /**
     * Starts as a default model and is replaced by loadMapping; finish serialises whatever it
     * holds at that point.
     */
    public TouchScreenMappingModel mappingModel = new TouchScreenMappingModel();
    public ListView gamepadButtonsView;
    public RelativeLayout keyboardHint;
    public StatusViewController listStatus;
    public CustomKeyboard keyboard;
    public RelativeLayout errorRefreshLayout;
    /**
     * True from the start of key capture until hideKeyboardHint; while it is set, Back is
     * redirected to the keyboard.
     */
    public boolean waitingForKey = false;
    /**
     * The row the current menu or click refers to; set by onCreateContextMenu and onItemClick,
     * read by onContextItemSelected and the listener classes.
     */
    public GamepadButtonModel selectedButton;
    /**
     * The mapping extra exactly as received; finish compares the re-serialised model against it as
     * plain strings.
     */
    public String originalMappingJson;
    public Unbinder unbinder;
    /**
     * At most two decimals, with trailing zeros dropped: 400.0 becomes "400" and 1.256 becomes
     * "1.26".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    // Accessors used by the listener classes.
    public static void applyMapping(TouchScreenMappingActivity instance, TouchScreenMappingModel mapping) {
        instance.loadMapping(mapping);
    }

    public static DecimalFormat getDecimalFormat(TouchScreenMappingActivity instance) {
        return instance.decimalFormat;
    }

    public static GamepadButtonModel getSelectedButton(TouchScreenMappingActivity instance) {
        return instance.selectedButton;
    }

    public static TouchScreenMappingModel getMappingModel(TouchScreenMappingActivity instance) {
        return instance.mappingModel;
    }

    public static GamepadButtonAdapter getAdapter(TouchScreenMappingActivity instance) {
        return instance.adapter;
    }

    public static void hideKeyboardHint(TouchScreenMappingActivity instance) {
        instance.waitingForKey = false;
        // Made non-clickable so the hint stops taking touches once it is faded out.
        instance.keyboardHint.setClickable(false);
        // Fades from the current alpha rather than from 1, so hiding during a running fade-in does
        // not jump.
        ObjectAnimator
                .ofFloat(instance.keyboardHint, "alpha", instance.keyboardHint.getAlpha(), 0)
                .setDuration(500)
                .start();
        instance.keyboard.hide();
    }

    @Override
    public void finish() {
        Gson gson = new Gson();
        String json = gson.toJson(this.mappingModel);

        // Equal JSON counts as unchanged, and the caller gets RESULT_CANCELED with no data; any
        // text difference, even ordering or formatting, counts as a change.
        if (json == null || json.equals(this.originalMappingJson)) {
            setResult(RESULT_CANCELED);
            super.finish();
        } else {
            // The changed JSON goes back under the same extra key it arrived in, on this
            // activity's own intent.
            this.getIntent().putExtra("touch_screen_mapping_extra", json);
            setResult(RESULT_OK, this.getIntent());
            super.finish();
        }
    }


    @Override
    public void onBackPressed() {
        // During key capture, Back is handed to the keyboard as a release with -1000 and the
        // screen stays open.
        if (waitingForKey) {
            keyboard.onRelease(-1000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Without a selected row nothing changes, but true is still returned so the menu event
        // counts as handled.
        if (selectedButton != null) {
            // Stays null for every option except the four move choices, which are applied after
            // the switch.
            AnalogControl analogControl = null;

            switch (item.getItemId()) {
                // Mouse, wheel and gamepad choices are applied at once through assignButton as a
                // single int id.
                case R.id.mouse_mapping_option_left:
                    assignButton(selectedButton, MouseButtonCode.LEFT.value);
                    break;

                case R.id.mouse_mapping_option_middle:
                    assignButton(selectedButton, MouseButtonCode.MIDDLE.value);
                    break;
                case R.id.mouse_mapping_option_right:
                    assignButton(selectedButton, MouseButtonCode.RIGHT.value);
                    break;
                case R.id.touch_move_mapping_option_mouse_delta:
                    analogControl = AnalogControl.MOUSE_DELTA;
                    break;

                case R.id.touch_move_mapping_option_mouse_absolute:
                    analogControl = AnalogControl.MOUSE_ABSOLUTE;
                    break;

                case R.id.touch_move_mapping_option_xinput_left:
                    analogControl = AnalogControl.LEFT_STICK;
                    break;

                case R.id.touch_move_mapping_option_xinput_right:
                    analogControl = AnalogControl.RIGHT_STICK;
                    break;

                case R.id.xinput_mapping_option_a:
                    assignButton(selectedButton, InputKey.XINPUT_A.value);
                    break;

                case R.id.xinput_mapping_option_b:
                    assignButton(selectedButton, InputKey.XINPUT_B.value);
                    break;

                case R.id.xinput_mapping_option_x:
                    assignButton(selectedButton, InputKey.XINPUT_X.value);
                    break;

                case R.id.xinput_mapping_option_y:
                    assignButton(selectedButton, InputKey.XINPUT_Y.value);
                    break;

                case R.id.xinput_mapping_option_ls:
                    assignButton(selectedButton, InputKey.XINPUT_LEFT_SHOULDER.value);
                    break;

                case R.id.xinput_mapping_option_rs:
                    assignButton(selectedButton, InputKey.XINPUT_RIGHT_SHOULDER.value);
                    break;

                case R.id.xinput_mapping_option_start:
                    assignButton(selectedButton, InputKey.XINPUT_START.value);
                    break;
                case R.id.xinput_mapping_option_back:
                    assignButton(selectedButton, InputKey.XINPUT_BACK.value);
                    break;
                case R.id.xinput_mapping_option_rts:
                    assignButton(selectedButton, InputKey.XINPUT_RIGHT_THUMB.value);
                    break;

                case R.id.xinput_mapping_option_lts:
                    assignButton(selectedButton, InputKey.XINPUT_LEFT_THUMB.value);
                    break;
                case R.id.mouse_mapping_option_wheel_backward:
                    assignButton(selectedButton, WheelDirection.BACKWARD.value);
                    break;
                case R.id.mouse_mapping_option_wheel_forward:
                    assignButton(selectedButton, WheelDirection.FORWARD.value);
                    break;
                case R.id.xinput_mapping_option_lt:
                    assignButton(selectedButton, InputKey.XINPUT_LEFT_TRIGGER.value);
                    break;
                case R.id.xinput_mapping_option_rt:
                    assignButton(selectedButton, InputKey.XINPUT_RIGHT_TRIGGER.value);
                    break;
                case R.id.xinput_mapping_option_dpad_up:
                    assignButton(selectedButton, InputKey.XINPUT_DPAD_UP.value);
                    break;
                case R.id.xinput_mapping_option_dpad_right:
                    assignButton(selectedButton, InputKey.XINPUT_DPAD_RIGHT.value);
                    break;
                case R.id.xinput_mapping_option_dpad_down:
                    assignButton(selectedButton, InputKey.XINPUT_DPAD_DOWN.value);
                    break;
                case R.id.xinput_mapping_option_dpad_left:
                    assignButton(selectedButton, InputKey.XINPUT_DPAD_LEFT.value);
                    break;
                // The keyboard option only starts capture: the key arrives later through
                // TouchScreenKeyCallback, the hint fades in over 500 ms and becomes clickable, and
                // Back is redirected until hideKeyboardHint runs.
                case R.id.keyboard_mapping_option:
                    keyboard.getSingleKey(new TouchScreenKeyCallback(this));
                    this.waitingForKey = true;
                    this.keyboardHint.setClickable(true);
                    ObjectAnimator
                            .ofFloat(this.keyboardHint, "alpha", this.keyboardHint.getAlpha(), 1)
                            .setDuration(500)
                            .start();
                    keyboard.show();
                    break;
            }

            // Only the touch_move row stores the analog choice in the model, but the label is set
            // on whichever row is selected.
            if (analogControl != null) {
                if (selectedButton.getId() == R.id.touch_move) {
                    mappingModel.setMove(analogControl);
                }

                selectedButton.setAssignedTo(getString(analogControl.labelId));

                adapter.notifyDataSetChanged();
            }
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_screen_mapping);
        // Views are bound first; gson and sessionManager were injected by super.onCreate.
        unbinder = ButterKnife.bind(this);

        // Tints the spinner with the accent colour; SRC_IN keeps the drawable's shape and replaces
        // only its colour.
        loading.getIndeterminateDrawable().setColorFilter(
                getResources().getColor(R.color.accent_gradient_end),
                PorterDuff.Mode.SRC_IN);
        // The list shows progress until loadMapping switches it to content.
        this.listStatus = new StatusViewController(errorRefreshLayout, gamepadButtonsView, loading);
        this.listStatus.showProgress();


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which calls the
        // overridden finish so a changed mapping is returned.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        String gameName = this.getIntent().getStringExtra("game_name_tag");

        // The default title stays when the name extra is missing or empty.
        if (gameName != null && !gameName.isEmpty()) {
            String title = this.getString(R.string.touch_screen_mapping_title, gameName);
            this.getSupportActionBar().setTitle(title);
        }

        this.gamepadButtons = new ArrayList<>();
        String gameId = this.getIntent().getStringExtra("game_id_tag");
        // Long presses on rows open the context menu; plain clicks go to onItemClick.
        this.registerForContextMenu(gamepadButtonsView);
        this.gamepadButtonsView.setOnItemClickListener(this);

        MenuXmlParser xmlParser = new MenuXmlParser();
        List<MenuModel> menuItems = xmlParser.loadMenu(this, R.menu.touch_screen_buttons_menu);

        // Each menu item becomes one row carrying its icon, id, group id and title; the group id
        // later decides between a seek-bar dialog and which option menu opens.
        for (int i = 0; i < menuItems.size(); i++) {
            MenuModel menuItem = menuItems.get(i);
            GamepadButtonModel button = new GamepadButtonModel();

            button.setIconResId(menuItem.getIconResId());
            button.setId(menuItem.getId());
            button.setGroupId(menuItem.getGroupId());
            button.setName(String.valueOf(menuItem.getTitle()));

            this.gamepadButtons.add(button);
        }

        this.adapter = new GamepadButtonAdapter(this.getApplicationContext(), gamepadButtons);
        this.gamepadButtonsView.setAdapter(this.adapter);

        this.keyboardHint = (RelativeLayout) this.findViewById(R.id.keyboard_hint);
        this.keyboard = (CustomKeyboard) this.findViewById(R.id.keyboard);

        // Without a non-empty mapping extra the screen closes at once through super.finish. That
        // skips the override above, so no mapping is returned and the result stays
        // RESULT_CANCELED; the rest of onCreate still runs.
        if (this.getIntent().hasExtra("touch_screen_mapping_extra")) {
            String mapping = this.getIntent().getStringExtra("touch_screen_mapping_extra");

            if (!TextUtils.isEmpty(mapping)) {
                this.originalMappingJson = mapping;
                // A JSON literal null parses to null, which loadMapping replaces with a default
                // model.
                this.loadMapping(this.gson.fromJson(mapping, TouchScreenMappingModel.class));
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }

        // Retry on the error panel shows progress and re-applies the mapping currently held.
        this.retry.setOnClickListener(new TouchScreenMappingStartListener(this));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The cast holds because only the list view is registered for context menus.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        MenuInflater inflater = this.getMenuInflater();

        // Sets the selection that onContextItemSelected will act on.
        selectedButton = adapter.getItem(info.position);
        if (selectedButton != null) {
            // Other groups, such as DPI and acceleration, get no options, only the header below.
            switch (selectedButton.getGroupId()) {
                case R.id.press_button_inputs:
                    inflater.inflate(R.menu.button_press_mapping_options_menu, menu);
                    break;
                case R.id.touch_move_inputs:
                    inflater.inflate(R.menu.touch_move_mapping_options_menu, menu);
                    break;
            }
        }
        menu.setHeaderTitle(R.string.select_button_mapping);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.gamepad_mapping_activity_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Views are unbound before the tagged requests are cancelled; every request tagged with
        // this string is dropped.
        unbinder.unbind();
        sessionManager.cancelAll("ScreenMappingActivity");
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        selectedButton = adapter.getItem(position);
        if (selectedButton != null) {
            switch (selectedButton.getGroupId()) {
                // DPI and acceleration open seek-bar dialogs whose listeners update the message
                // text and the model while dragging; the OK button dismisses them.
                case R.id.touch_move_dpi_group:
                    final View dialogLayout = this.getLayoutInflater().inflate(R.layout.dialog_seek_bar, null);
                    final TextView titleDpi = (TextView) dialogLayout.findViewById(R.id.title);
                    final TextView dpi = (TextView) dialogLayout.findViewById(R.id.message);
                    final SeekBar seekBar = (SeekBar) dialogLayout.findViewById(R.id.seek_bar);
                    final Button ok = (Button) dialogLayout.findViewById(R.id.ok_button);
                    titleDpi.setText(this.getString(R.string.touch_dpi));
                    dpi.setText(decimalFormat.format(this.mappingModel.getDpi()) + " DPI");
                    // One seek bar step is 10 DPI, starting at 200 DPI.
                    seekBar.setMax(180);
                    // The cast binds before the division, so the DPI is truncated first: 455.7
                    // gives 455 / 10 − 20 = 25, and 400 gives 20. Values under 200 give a negative
                    // progress, which the seek bar clamps to 0.
                    seekBar.setProgress(((int) this.mappingModel.getDpi() / 10) - 20);
                    seekBar.setOnSeekBarChangeListener(new DpiSeekBarListener(this, dpi));
                    AlertDialog dialogDpi = new AlertDialog.Builder(this, R.style.DialogTheme)
                            .setView(dialogLayout)
                            .setCancelable(true)
                            .create();
                    ok.setOnClickListener(new TouchScreenDialogDismissListener(this, dialogDpi));
                    dialogDpi.show();
                    break;
                case R.id.touch_move_acceleration_group:
                    final View accelerationDialogLayout =
                            this.getLayoutInflater().inflate(R.layout.dialog_seek_bar, null);
                    final TextView title = (TextView) accelerationDialogLayout.findViewById(R.id.title);
                    final TextView acceleration = (TextView) accelerationDialogLayout.findViewById(R.id.message);
                    final SeekBar accelerationSeekBar = (SeekBar) accelerationDialogLayout.findViewById(R.id.seek_bar);
                    final Button accelerationOK = (Button) accelerationDialogLayout.findViewById(R.id.ok_button);
                    // An acceleration of exactly 0 is shown as the disabled label instead of a
                    // number.
                    if(this.mappingModel.getAcceleration() == 0){
                        acceleration.setText(R.string.disabled);
                    }else{
                        acceleration.setText(decimalFormat.format(this.mappingModel.getAcceleration()));
                    }

                    title.setText(this.getString(R.string.touch_acceleration));
                    // The progress is set while the default maximum of 100 still applies, and
                    // setMax(10) then clamps anything larger down to 10; 2.7 truncates to progress
                    // 2.
                    accelerationSeekBar.setProgress((int) this.mappingModel.getAcceleration());
                    accelerationSeekBar.setMax(10);
                    accelerationSeekBar.setOnSeekBarChangeListener(new AccelerationSeekBarListener(this, acceleration));
                    AlertDialog dialogAcceleration = new AlertDialog.Builder(this, R.style.DialogTheme)
                            .setView(accelerationDialogLayout)
                            .setCancelable(true)
                            .create();
                    accelerationOK.setOnClickListener(new TouchScreenDismissListener(this, dialogAcceleration));
                    dialogAcceleration.show();
                    break;
                default:
                    // Any other group opens the same context menu a long press would, and that
                    // reselects the row from its view.
                    this.openContextMenu(view);
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up uses the overridden finish, so a changed mapping is returned to the caller.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        } else if (item.getItemId() == R.id.restore_defaults) {
            // Restore defaults asks first; Yes and No each get a listener holding this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    R.style.DialogTheme);
            builder
                    .setMessage(R.string.restore_default_gamepad_mapping)
                    .setPositiveButton(R.string.yes, new TouchScreenMappingCreateListener(this))
                    .setNegativeButton(R.string.no, new TouchScreenMappingNoopListener(this));
            builder.create().show();
        }
        // super's result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    public final String getKeyLabel(int keyId) {
        // Positive ids are keyboard key codes labelled by the keyboard; zero and negative ids are
        // looked up as InputKey values, and an unknown value gives an empty label.
        if (keyId > 0) {
            return this.keyboard.getLabelForKeyCode(keyId);
        } else {
            InputKey key = InputKey.fromValue(keyId);
            return key != null ? getString(key.labelId) : "";
        }
    }

    public static void assignButtonFor(TouchScreenMappingActivity instance, GamepadButtonModel button, int keyId) {
        instance.assignButton(button, keyId);
    }

    public static void showListProgress(TouchScreenMappingActivity instance) {
        instance.listStatus.showProgress();
    }

    /**
     * Retry on the error panel: shows the progress and applies the current mapping again.
     */
    public static void onStartClick(TouchScreenMappingActivity instance) {
        showListProgress(instance);
        applyMapping(instance, getMappingModel(instance));
    }

    public final void loadMapping(TouchScreenMappingModel mapping) {
        // Switches the list from progress to content before any row is refreshed.
        this.listStatus.showContent();
        this.mappingModel = mapping;
        if (this.mappingModel == null) {
            this.mappingModel = new TouchScreenMappingModel();
        }

        // Walks every row and sets its label from the model according to the row's group and id.
        for (int c = 0; c < this.adapter.getCount(); c++) {
            GamepadButtonModel button = this.adapter.getItem(c);

            if (button != null) {
                if (button.getGroupId() == R.id.press_button_inputs) {
                    // Press rows with any other id keep 0 and get the label that getKeyLabel
                    // returns for 0.
                    int keyId = 0;

                    switch (button.getId()) {
                        case R.id.touch_tap:
                            keyId = this.mappingModel.getTap();
                            break;
                        case R.id.touch_double_tap:
                            keyId = this.mappingModel.getDoubleTap();
                            break;
                        case R.id.touch_long_press:
                            keyId = this.mappingModel.getLongPress();
                            break;
                    }

                    button.setAssignedTo(this.getKeyLabel(keyId));
                }

                if (button.getGroupId() == R.id.touch_move_inputs) {
                    AnalogControl action = null;

                    if (button.getId() == R.id.touch_move) {
                        action = this.mappingModel.getMove();
                    }

                    // An unset move leaves the row's previous label in place.
                    if (action != null) {
                        button.setAssignedTo(this.getString(action.labelId));
                    }
                }
                if (button.getGroupId() == R.id.touch_move_dpi_group) {
                    if (button.getId() == R.id.touch_move_dpi) {
                        // DPI labels read like "400 DPI"; acceleration below shows the disabled
                        // label when it is 0.
                        button.setAssignedTo(decimalFormat.format(this.mappingModel.getDpi()) + " DPI");
                    }
                }
                if (button.getGroupId() == R.id.touch_move_acceleration_group) {
                    if (button.getId() == R.id.touch_move_acceleration) {
                        if(this.mappingModel.getAcceleration()==0){
                            button.setAssignedTo(this.getString(R.string.disabled));
                        }else{
                            button.setAssignedTo(decimalFormat.format(this.mappingModel.getAcceleration()));
                        }
                    }
                }
            }
        }

        // One refresh after all rows are updated, instead of one per row.
        this.adapter.notifyDataSetChanged();
    }

    public final void assignButton(GamepadButtonModel button, int keyId) {
        // Only the tap, double-tap and long-press rows store the id in the model; any other row
        // still gets the new label.
        switch (button.getId()) {
            case R.id.touch_tap:
                this.mappingModel.setTap(keyId);
                break;
            case R.id.touch_double_tap:
                this.mappingModel.setDoubleTap(keyId);
                break;
            case R.id.touch_long_press:
                this.mappingModel.setLongPress(keyId);
                break;
        }

        button.setAssignedTo(this.getKeyLabel(keyId));
        this.adapter.notifyDataSetChanged();
    }
}
