/*
 * Drives the gamepad mapping screen under Robolectric, both as game details opens it and when it
 * is started directly with a serialized model. Each test first signs up and stores credentials
 * through logIn, then opens screens through Host. Rows are edited with pick, which taps a list row
 * and chooses an option from the dialog the tap raises. assigned reads a row's label from the
 * screen's adapter. Asynchronous loads and saves are awaited with Host.idleUntil and checked
 * against the requests the backend recorded.
 */
package com.gartaren.remotrcloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gartaren.remotrcloud.Host;
import com.gartaren.remotrcloud.RemotrCloud;

import app.di.DaggerAppComponent;
import app.input.types.ControlType;

import id.skyegrid.skyegrid.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.models.GamepadMappingModel;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GamepadMappingActivityTest {
    /** Registers a fresh account at the stand-in backend and stores its token as the app does after a login. */
    public static String logIn() {
        // System.nanoTime makes each call ask for a new address, so sign-up does not run into an
        // account from an earlier test in the same process.
        String email = "pad" + System.nanoTime() + "@example.com";
        String token = LoginActivityTest.signUp(email);
        ((DaggerAppComponent) RemotrCloud.getAppComponent()).configProvider.get().storeCredentials(token, email);
        return token;
    }

    /**
     * Host.settle runs pending work so game details has finished loading before the caller clicks
     * anything.
     */
    static GameDetailsActivity details(String gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class)
                .putExtra("GAME_ID", gameId).putExtra("GAME_NAME", "Iron Harbor");
        GameDetailsActivity details = (GameDetailsActivity) Host.start(intent);
        Host.settle();
        return details;
    }

    /** Taps a row and picks an option of the context menu that the tap opens. */
    static void pick(Activity screen, int row, String option) {
        ListView list = screen.findViewById(R.id.gamepad_buttons_list);
        // Measure and layout give the list real child views; without them getChildAt(row) has
        // nothing to return. The 1000 by 4000 box is tall enough for later rows such as row 16 to
        // exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.performItemClick(list.getChildAt(row), row, 0);
        // The latest dialog is taken, so each pick must finish with its menu choice before the
        // next tap opens another dialog.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Options are matched by their exact text; when nothing matches, the AssertionError
            // carries the missing option name.
            if (menu.getAdapter().getItem(i).toString().equals(option)) {
                menu.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError(option);
    }

    static String assigned(GamepadMappingActivity screen, int row) {
        return screen.adapter.getItem(row).getAssignedTo();
    }

    @Test
    public void editedMappingIsSavedThroughGameDetails() throws Exception {
        // The token is kept to build the backend path that the save must hit.
        String token = logIn();
        GameDetailsActivity details = details("iron-harbor");
        details.findViewById(R.id.edit_gamepad_button).performClick();
        // The started intent is captured before Host.follow so it can later be fed back into
        // receiveResult and reused to reopen the screen.
        Intent opened = shadowOf(details).peekNextStartedActivityForResult().intent;
        GamepadMappingActivity screen = (GamepadMappingActivity) Host.follow(details);
        // The mapping arrives asynchronously; waiting for row 0 to read Enter ensures it has
        // loaded before the other rows are checked.
        Host.idleUntil(() -> "Enter".equals(assigned(screen, 0)));
        assertEquals("Esc", assigned(screen, 1));

        pick(screen, 0, "Left mouse button");
        assertEquals("Left mouse button", assigned(screen, 0));
        // Home acts as done, and a changed mapping yields RESULT_OK.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Robolectric does not pass results between activities on its own, so the result is handed
        // to game details by hand, which then posts the mapping.
        shadowOf(details).receiveResult(opened, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        String path = "/users/" + token + "/gamepad_mappings/iron-harbor";
        Host.idleUntil(() -> Host.BACKEND.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals(path)));

        // Reopening with the same intent must show the saved choice on row 0 while row 2 still
        // reads Space, so the reload reflects the posted mapping.
        GamepadMappingActivity again = (GamepadMappingActivity) Host.start(opened);
        Host.idleUntil(() -> "Left mouse button".equals(assigned(again, 0)));
        assertEquals("Space", assigned(again, 2));
    }

    @Test
    public void mappingKindsRestoreAndResultOnlyWhenChanged() throws Exception {
        logIn();
        // A default model serialized with Gson is passed in mapping_extra as the starting mapping.
        String passed = new Gson().toJson(new GamepadMappingModel());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamepadMappingActivity.class)
                .putExtra("game_id_tag", "iron-harbor").putExtra("mapping_extra", passed);
        GamepadMappingActivity unchanged = (GamepadMappingActivity) Host.start(intent);
        // Finishing with no edits gives RESULT_CANCELED.
        unchanged.finish();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());

        GamepadMappingActivity screen = (GamepadMappingActivity) Host.start(intent);
        pick(screen, 1, "A");
        // Choosing Keyboard key raises keyboardActive; releasing a key code clears it and stores
        // that code, so X becomes 57 and row 2 reads Space.
        pick(screen, 2, "Keyboard key");
        assertTrue(screen.keyboardActive);
        screen.keyboard.onRelease(57);
        assertFalse(screen.keyboardActive);
        // Row 16 set to Mouse changes the left stick to ControlType.MOUSE, so the checks below
        // cover a button, a key and a stick.
        pick(screen, 16, "Mouse");
        GamepadMappingModel edited = screen.mapping;
        assertEquals(-12, edited.getB());
        assertEquals(57, edited.getX());
        assertEquals(ControlType.MOUSE, edited.getLeftStick());
        assertEquals("Space", assigned(screen, 2));

        // Restore defaults asks for confirmation first, and only the positive button reloads the
        // mapping, after which row 0 reads Enter and the left stick is WASD again.
        shadowOf(screen).clickMenuItem(R.id.restore_defaults);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> "Enter".equals(assigned(screen, 0)));
        assertEquals(ControlType.WASD, screen.mapping.getLeftStick());
        // The restored mapping differs from the model passed in, so finishing returns RESULT_OK
        // with the mapping JSON in mapping_extra.
        screen.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        GamepadMappingModel result = new Gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("mapping_extra"), GamepadMappingModel.class);
        assertEquals(28, result.getA());
    }
}
