/*
 * Tests the touch-screen mapping screen, opened with the current mapping as JSON in an extra. Rows
 * are changed through GamepadMappingActivityTest.pick or through seek-bar dialogs. Leaving with
 * home returns the edited mapping as JSON with RESULT_OK; finishing with the mapping unchanged
 * returns RESULT_CANCELED. It also checks restoring defaults, and that an intent without a mapping
 * finishes at once.
 */
package com.gartaren.remotrcloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.gson.Gson;
import com.gartaren.remotrcloud.Host;
import com.gartaren.remotrcloud.models.TouchScreenMappingModel;

import app.input.types.AnalogControl;

import id.skyegrid.skyegrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TouchScreenMappingActivityTest {
    /** The intent the in-stream menu sends (ConnectionMenuListener, toggle_mouse). */
    static TouchScreenMappingActivity open(TouchScreenMappingModel current) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TouchScreenMappingActivity.class)
                .putExtra("game_id_tag", "moss-keep").putExtra("game_name_tag", "Moss Keep")
                .putExtra("touch_screen_mapping_extra", new Gson().toJson(current));
        return (TouchScreenMappingActivity) Host.start(intent);
    }

    static void tap(TouchScreenMappingActivity screen, int row) {
        ListView list = screen.gamepadButtonsView;
        // A ListView has no child rows until it is measured and laid out; a 1000 by 4000 box is
        // tall enough for the rows tapped here to exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.performItemClick(list.getChildAt(row), row, 0);
    }

    /** Moves the seek bar of the dialog that the row opens and confirms it. */
    static void seek(TouchScreenMappingActivity screen, int row, int progress) {
        tap(screen, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(progress);
        dialog.findViewById(R.id.ok_button).performClick();
    }

    @Test
    public void gesturesMoveTypeDpiAndAccelerationComeBackAsResult() {
        TouchScreenMappingActivity screen = open(new TouchScreenMappingModel());
        // Row 0 sets the tap, row 3 the move, row 4 the DPI and row 5 the acceleration, as the
        // result checks show.
        GamepadMappingActivityTest.pick(screen, 0, "Right mouse button");
        GamepadMappingActivityTest.pick(screen, 3, "Left stick");
        // DPI is 200 plus ten per step: progress 180 gives 200 + 1800 = 2000.
        seek(screen, 4, 180);
        seek(screen, 5, 3);
        assertEquals("2000 DPI", screen.adapter.getItem(4).getAssignedTo());

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        TouchScreenMappingModel result = new Gson().fromJson(
                shadowOf(screen).getResultIntent().getStringExtra("touch_screen_mapping_extra"), TouchScreenMappingModel.class);
        // "Right mouse button" is stored as -2.
        assertEquals(-2, result.getTap());
        assertEquals(AnalogControl.LEFT_STICK, result.getMove());
        assertEquals(2000, result.getDpi(), 0);
        assertEquals(3, result.getAcceleration(), 0);
    }

    @Test
    public void dpiRangeUnchangedExitAndRestoreDefaults() {
        TouchScreenMappingModel saved = new TouchScreenMappingModel();
        saved.setDpi(1500);
        TouchScreenMappingActivity screen = open(saved);
        tap(screen, 4);
        SeekBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.seek_bar);
        // The saved 1500 DPI reopens at (1500 - 200) / 10 = 130.
        assertEquals(130, bar.getProgress());
        bar.setProgress(0);
        // The model changes as the bar moves, before OK; progress 0 gives 200 DPI.
        assertEquals(200, screen.mappingModel.getDpi(), 0);
        // Moving back to 130 restores the opened value, so finishing reports RESULT_CANCELED.
        bar.setProgress(130);
        screen.finish();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        screen = open(saved);
        shadowOf(screen).clickMenuItem(R.id.restore_defaults);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> true);
        assertEquals(480, screen.mappingModel.getDpi(), 0);
        assertEquals("480 DPI", screen.adapter.getItem(4).getAssignedTo());

        // No mapping extra, so the screen finishes straight after starting.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), TouchScreenMappingActivity.class);
        assertTrue(Host.start(none).isFinishing());
    }
}
