/*
 * Tests the touch layout editor opened from game details. It checks that an added key button is
 * saved through the leave dialog and comes back on the next open. It also checks the leave
 * choices: an unchanged layout leaves at once, cancel stays, and discard saves nothing. menu
 * imitates a tap on the editor menu; posts counts POST requests to one path on the test backend.
 */
package com.gartaren.remotrcloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;

import com.gartaren.remotrcloud.Host;
import com.gartaren.remotrcloud.models.MenuModel;

import id.skyegrid.skyegrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TouchEditorActivityTest {
    static TouchEditorActivity open(String gameId) {
        GameDetailsActivity details = GamepadMappingActivityTest.details(gameId);
        details.findViewById(R.id.edit_touch_button).performClick();
        TouchEditorActivity editor = (TouchEditorActivity) Host.follow(details);
        Host.settle();
        return editor;
    }

    /** Clicks the editor menu's entry with this id, as its gesture listener does on a tap. */
    static void menu(TouchEditorActivity editor, int id) {
        // Finds the entry by its MenuModel id and calls the click listener directly with that
        // position. If no entry matches, it throws AssertionError carrying the id.
        for (int i = 0; i < editor.editorMenu.getAdapter().getCount(); i++) {
            if (((MenuModel) editor.editorMenu.getAdapter().getItem(i)).getId() == id) {
                editor.editorMenu.onItemClicked.onItemClick(editor.editorMenu, editor.editorMenu, i, id);
                return;
            }
        }
        throw new AssertionError(id);
    }

    static int posts(String path) {
        return (int) Host.BACKEND.requests().stream().filter(r -> r.method.equals("POST") && r.path.equals(path)).count();
    }

    @Test
    public void addedKeyButtonIsSavedAndLoadedAgain() throws Exception {
        String path = "/users/" + GamepadMappingActivityTest.logIn() + "/touch_layouts/moss-keep";
        TouchEditorActivity editor = open("moss-keep");
        // A game with no saved layout opens with no buttons.
        assertEquals(0, editor.touchLayoutContainer.getChildCount());
        menu(editor, R.id.editor_menu_add_button);
        // Releasing key 57 on the keyboard view adds one button, and 57 later shows up in the
        // saved body.
        editor.keyboardView.onRelease(57);
        assertEquals(1, editor.touchLayoutContainer.getChildCount());

        menu(editor, R.id.back_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until exactly one POST for this game has gone out.
        Host.idleUntil(() -> posts(path) == 1);
        assertTrue(editor.isFinishing());
        assertTrue(Host.BACKEND.requests().stream().anyMatch(r -> r.path.equals(path) && r.body.contains("57")));

        TouchEditorActivity again = open("moss-keep");
        assertEquals(1, again.touchLayoutContainer.getChildCount());
        // A freshly loaded layout counts as unchanged.
        assertFalse(again.editor.hasLayoutChanged());
    }

    @Test
    public void unchangedLeavesAtOnceDiscardDropsEditsCancelStays() throws Exception {
        String path = "/users/" + GamepadMappingActivityTest.logIn() + "/touch_layouts/skyline-rally";
        TouchEditorActivity editor = open("skyline-rally");
        // With no edits, back finishes at once without a dialog.
        menu(editor, R.id.back_button);
        assertTrue(editor.isFinishing());

        editor = open("skyline-rally");
        menu(editor, R.id.editor_menu_add_button);
        editor.keyboardView.onRelease(30);
        menu(editor, R.id.back_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button cancels: the editor stays and keeps the added button.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.idleUntil(() -> true);
        assertFalse(editor.isFinishing());
        assertEquals(1, editor.touchLayoutContainer.getChildCount());

        menu(editor, R.id.back_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idleUntil(() -> true);
        assertTrue(editor.isFinishing());
        assertEquals(0, editor.touchLayoutContainer.getChildCount());
        Host.settle();
        assertEquals(0, posts(path));
    }
}
