/*
 * Handles taps on the in-game menu of a ConnectionActivity. Each tap looks up the MenuModel at the
 * tapped position in inGameMenu and switches on its id: disconnect asks for confirmation in a
 * dialog, two entries open mapping screens for a result, one opens quality settings, and two hide
 * the menu and reveal the touch editor or the keyboard. Ids that match no case fall to default and
 * do nothing.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.gartaren.remotrcloud.activities.ConnectionActivity;
import com.gartaren.remotrcloud.activities.GamepadMappingActivity;
import com.gartaren.remotrcloud.activities.QualitySettingsActivity;
import com.gartaren.remotrcloud.activities.TouchScreenMappingActivity;
import com.gartaren.remotrcloud.models.MenuModel;

import id.skyegrid.skyegrid.R;

public class ConnectionMenuListener implements AdapterView.OnItemClickListener {

    public final ConnectionActivity connectionActivity;

    public ConnectionMenuListener(final ConnectionActivity connectionActivity) {
        this.connectionActivity = connectionActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final MenuModel model = connectionActivity.inGameMenu.getItem(position);
        // A position with no menu item ends the handling before any click is performed on the row.
        if (model == null) {
            return;
        }

        view.performClick();
        switch (model.getId()) {
            case R.id.disconnect:
                final AlertDialog.Builder builder = new AlertDialog.Builder(connectionActivity, R.style.DialogTheme);
                builder.setMessage(R.string.exit_game_message)
                        .setPositiveButton(R.string.yes, new ExitDialogClickListener(this));
                builder.setNegativeButton(R.string.no, new EmptyDialogClickListener(this));
                final Dialog created = builder.create();
                // The activity itself is the dismiss listener, so it is told however the dialog
                // closes; the flag set just after show() records that a dialog is on screen.
                created.setOnDismissListener(connectionActivity);
                created.show();
                ConnectionActivity.setDialogShowing(connectionActivity, true);
                break;
            case R.id.quality_settings:
                Intent intent = new Intent(connectionActivity, QualitySettingsActivity.class);
                connectionActivity.startActivity(intent);
                break;
            case R.id.toggle_mouse:

                final Intent intentTouchScreen = new Intent(connectionActivity, TouchScreenMappingActivity.class);
                // The touch-screen editor gets the game id, the game name and the current touch
                // mapping serialized to JSON with the activity's Gson, and starts with request
                // code 101, distinct from the 100 used for gamepad mapping, so the two results can
                // be told apart in onActivityResult.
                intentTouchScreen.putExtra("game_id_tag", ConnectionActivity.getConnectionData(connectionActivity).getGameId());
                intentTouchScreen.putExtra("game_name_tag", ConnectionActivity.getGameName(connectionActivity));
                intentTouchScreen.putExtra("touch_screen_mapping_extra",
                        connectionActivity.gson.toJson(ConnectionActivity.getTouchInput(connectionActivity).mapping));
                connectionActivity.startActivityForResult(intentTouchScreen, 101);
                break;
            case R.id.edit_interface:
                connectionActivity.inGameMenu.hide();
                ConnectionActivity.getTouchEditor(connectionActivity).show();
                break;
            case R.id.keyboard:
                connectionActivity.inGameMenu.hide();
                ConnectionActivity.getKeyboardView(connectionActivity).show();
                break;
            case R.id.gamepad_mapping:
                Intent gamepadIntent = new Intent(connectionActivity, GamepadMappingActivity.class);
                gamepadIntent.putExtra("game_id_tag", ConnectionActivity.getConnectionData(connectionActivity).getGameId());
                gamepadIntent.putExtra("game_name_tag", ConnectionActivity.getGameName(connectionActivity));
                // The gamepad mapping is serialized with the same Gson instance as the touch
                // mapping, so the receiving screen gets a JSON string under mapping_extra rather
                // than the object.
                String toJson = connectionActivity.gson.toJson(ConnectionActivity.getInputManager(connectionActivity).inputHandler.mapping);
                gamepadIntent.putExtra("mapping_extra", toJson);
                connectionActivity.startActivityForResult(gamepadIntent, 100);
                break;
            default:
                break;
        }
    }
}
