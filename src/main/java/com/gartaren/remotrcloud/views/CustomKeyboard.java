/*
 * On-screen keyboard view that turns touch and D-pad or gamepad input into key codes plus a
 * modifier bitmask for an input delegate, or hands a single key to a one-shot callback. Touch
 * releases and the D-pad select button both end in onRelease, which handles the layout-switch,
 * close and email keys, toggles modifier bits, and sends keys through sendKeyDownUp. Two layouts
 * are built once and swapped by setKeyboard; each keeps its own modifier state, and
 * processShiftState relabels keys to match the shift bit. show must run before any D-pad input is
 * handled, since onKeyDown and onKeyUp act only while visible is true.
 */
package com.gartaren.remotrcloud.views;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gartaren.remotrcloud.input.delegates.InputDelegate;

import app.images.KeyboardHideListener;
import app.images.KeyboardShowListener;
import app.images.KeyInputTask;

import id.skyegrid.skyegrid.R;

import java.util.Timer;

public class CustomKeyboard extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
    /**
     * onRelease handles these codes itself and none is sent to the input delegate as is; the email
     * key sends code 3 with modifier 4 instead.
     */
    public static final int CLOSE_CODE = -1000;
    public static final int EMAIL_KEY_CODE = -1001;
    public static final int KEYBOARD_SWITCH_KEY_CODE = -1002;

    /**
     * When set, the next released key (or back/B) is reported here instead of to the input
     * delegate, and the field is cleared so later keys go to the delegate again.
     */
    public SingleKeyCallback singleKeyCallback = null;
    public HideCallback hideCallback = null;
    public InputDelegate inputDelegate;
    /**
     * D-pad focus: the key drawn as pressed and its index in the current layout's key list; the
     * two must stay in step because invalidateKey takes the index.
     */
    public Keyboard.Key selectedKey;
    public int selectedKeyPosition = 0;
    public KeyboardMode keyboardMode = KeyboardMode.STANDARD;
    /**
     * Set by show; onKeyDown and onKeyUp ignore every event while false, and hide does not clear
     * it itself.
     */
    public boolean visible = false;

    public final KeyboardWrapper keyboard;
    public final KeyboardWrapper alternateKeyboard;
    /**
     * Layout in use; its modifier field holds the active modifier bits.
     */
    public KeyboardWrapper currentKeyboard;

    public final Animation showAnimation;
    public final Animation hideAnimation;

    /**
     * Neither layout is attached here, so getKeyboard() stays null and onMeasure reports zero
     * height until show or setKeyboard attaches one.
     */
    public CustomKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Set up Variables
        keyboard = new KeyboardWrapper(
                new Keyboard(getContext(), R.xml.keyboard, R.integer.ModeNormal)
        );
        alternateKeyboard = new KeyboardWrapper(
                new Keyboard(getContext(), R.xml.keyboard2, R.integer.ModeNormal)
        );
        currentKeyboard = keyboard;
        // Set key action listener
        setOnKeyboardActionListener(this);

        // Setting preview setting
        setPreviewEnabled(false);

        // Enable feedbacks - performHapticFeedback is in onPress
        setHapticFeedbackEnabled(true);
        setSoundEffectsEnabled(true);

        // Set slide in animation
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        showAnimation.setAnimationListener(new KeyboardShowListener(this));

        // Set slide out animation
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
        hideAnimation.setAnimationListener(new KeyboardHideListener(this));
    }

    /**
     * Rewrites single-character key labels to match the current layout's shift bit (4), using
     * US-style pairs: with shift on, 'a' (97) becomes 'A' (65) by subtracting 32 and '1' becomes
     * '!'; with shift off the reverse. Only labels change, never key codes, so the sent code stays
     * the same and shift travels in the modifier. Labels that already match fall through
     * unchanged, so repeated calls, as from show, leave them as they are.
     */
    private void processShiftState() {
        for (Keyboard.Key key : currentKeyboard.getKeyboard().getKeys()) {
            if (key.label != null && key.label.length() == 1) {
                char keyChar = key.label.charAt(0);

                char newChar = keyChar;

                if ((currentKeyboard.modifier & 4) == 4) {
                    switch (keyChar) {
                        case 'a':
                        case 'b':
                        case 'c':
                        case 'd':
                        case 'e':
                        case 'f':
                        case 'g':
                        case 'h':
                        case 'i':
                        case 'j':
                        case 'k':
                        case 'l':
                        case 'm':
                        case 'n':
                        case 'o':
                        case 'p':
                        case 'q':
                        case 'r':
                        case 's':
                        case 't':
                        case 'u':
                        case 'v':
                        case 'w':
                        case 'x':
                        case 'y':
                        case 'z':
                            newChar = (char) (keyChar - 32);
                            break;
                        case '`':
                            newChar = '~';
                            break;
                        case '-':
                            newChar = '_';
                            break;
                        case '=':
                            newChar = '+';
                            break;
                        case '[':
                            newChar = '{';
                            break;
                        case ']':
                            newChar = '}';
                            break;
                        case '\\':
                            newChar = '|';
                            break;
                        case ';':
                            newChar = ':';
                            break;
                        case '\'':
                            newChar = '"';
                            break;
                        case ',':
                            newChar = '<';
                            break;
                        case '.':
                            newChar = '>';
                            break;
                        case '/':
                            newChar = '?';
                            break;
                        case '1':
                            newChar = '!';
                            break;
                        case '2':
                            newChar = '@';
                            break;
                        case '3':
                            newChar = '#';
                            break;
                        case '4':
                            newChar = '$';
                            break;
                        case '5':
                            newChar = '%';
                            break;
                        case '6':
                            newChar = '^';
                            break;
                        case '7':
                            newChar = '&';
                            break;
                        case '8':
                            newChar = '*';
                            break;
                        case '9':
                            newChar = '(';
                            break;
                        case '0':
                            newChar = ')';
                            break;
                    }
                } else {
                    switch (keyChar) {
                        case 'A':
                        case 'B':
                        case 'C':
                        case 'D':
                        case 'E':
                        case 'F':
                        case 'G':
                        case 'H':
                        case 'I':
                        case 'J':
                        case 'K':
                        case 'L':
                        case 'M':
                        case 'N':
                        case 'O':
                        case 'P':
                        case 'Q':
                        case 'R':
                        case 'S':
                        case 'T':
                        case 'U':
                        case 'V':
                        case 'W':
                        case 'X':
                        case 'Y':
                        case 'Z':
                            newChar = (char) (keyChar + 32);
                            break;
                        case '~':
                            newChar = '`';
                            break;
                        case '_':
                            newChar = '-';
                            break;
                        case '+':
                            newChar = '=';
                            break;
                        case '{':
                            newChar = '[';
                            break;
                        case '}':
                            newChar = ']';
                            break;
                        case '|':
                            newChar = '\\';
                            break;
                        case ':':
                            newChar = ';';
                            break;
                        case '"':
                            newChar = '\'';
                            break;
                        case '<':
                            newChar = ',';
                            break;
                        case '>':
                            newChar = '.';
                            break;
                        case '?':
                            newChar = '/';
                            break;
                        case '!':
                            newChar = '1';
                            break;
                        case '@':
                            // A key with exactly two codes keeps its '@' label while shift is off;
                            // any other key turns '@' back into '2'.
                            if (key.codes.length != 2) {
                                newChar = '2';
                            }
                            break;
                        case '#':
                            newChar = '3';
                            break;
                        case '$':
                            newChar = '4';
                            break;
                        case '%':
                            newChar = '5';
                            break;
                        case '^':
                            newChar = '6';
                            break;
                        case '&':
                            newChar = '7';
                            break;
                        case '*':
                            newChar = '8';
                            break;
                        case '(':
                            newChar = '9';
                            break;
                        case ')':
                            newChar = '0';
                            break;

                    }
                }
                if (newChar != keyChar) {
                    key.label = String.valueOf(newChar);
                }
            }
        }

        // Redraws every key so the new labels appear.
        invalidateAllKeys();
    }

    /**
     * Moves D-pad focus to the key containing point (x, y), wrapping a point past any edge to 10
     * px inside the opposite edge; selectedKey must be non-null. The scan starts at the current
     * index and runs forward for points right of or below the key's centre and backward otherwise,
     * so a wrapped point is still found: pressing right on a row's last key gives x = 10, left of
     * that key, so the backward scan reaches the row's first key. If no key contains the point,
     * focus stays where it is.
     */
    private void selectKey(int x, int y) {
        if (x < 0) {
            x = currentKeyboard.getKeyboard().getMinWidth() - 10;
        } else if (x >= currentKeyboard.getKeyboard().getMinWidth()) {
            x = 10;
        }
        if (y < 0) {
            y = currentKeyboard.getKeyboard().getHeight() - 10;
        } else if (y >= currentKeyboard.getKeyboard().getHeight()) {
            y = 10;
        }
        int step = 1;
        int position = 0;
        int limit = 0;
        // Same row as the focused key: the x offset alone picks the scan direction.
        if (y == selectedKey.y + selectedKey.height / 2) {
            if (x > selectedKey.x + selectedKey.width) {
                position = selectedKeyPosition;
                limit = currentKeyboard.getKeyboard().getKeys().size();
                step = 1;
            } else {
                position = selectedKeyPosition;
                limit = 0;
                step = -1;
            }
        } else if (y < selectedKey.y + selectedKey.height / 2) {
            position = selectedKeyPosition;
            limit = 0;
            step = -1;
        } else if (y > selectedKey.y + selectedKey.height / 2) {
            position = selectedKeyPosition;
            limit = currentKeyboard.getKeyboard().getKeys().size();
            step = 1;
        }
        for (int i = position; (step > 0 && i < limit) || (step < 0 && i >= limit); i = i + step) {
            Keyboard.Key candidateKey = currentKeyboard.getKeyboard().getKeys().get(i);
            if (x >= candidateKey.x && x <= candidateKey.x + candidateKey.width &&
                    y >= candidateKey.y && y <= candidateKey.y + candidateKey.height) {
                if (selectedKey != null) selectedKey.pressed = false;
                selectedKey = candidateKey;
                // Redraws the old key before its index is overwritten, then the new key below.
                invalidateKey(selectedKeyPosition);
                selectedKeyPosition = i;
                selectedKey.pressed = true;
                invalidateKey(selectedKeyPosition);
                break;
            }

        }

    }

    /**
     * Does nothing without a delegate. Sends key-down now and schedules a KeyInputTask with the
     * same code and modifier 5 ms later on a fresh Timer, whose task runs on the Timer's own
     * thread.
     */
    private void sendKeyDownUp(int code, int modifier) {
        if (null != inputDelegate) {
            inputDelegate.onKeyDown(code, modifier);
            Timer timer = new Timer();
            timer.schedule(new KeyInputTask(this, code, modifier), 5);
        }
    }

    /**
     * Returns the label of the first key whose primary code matches, looking in the current layout
     * and then in the other one (Esc and Tab are only on the alternate layout), or an empty string
     * when no key matches.
     */
    public String getLabelForKeyCode(int keyCode) {
        for (KeyboardWrapper layout : new KeyboardWrapper[]{currentKeyboard, currentKeyboard == keyboard ? alternateKeyboard : keyboard}) {
            for (Keyboard.Key key : layout.getKeyboard().getKeys()) {
                if (key.codes != null && key.codes.length > 0) {
                    if (key.codes[0] == keyCode) {
                        return key.label != null ? key.label.toString() : "";
                    }
                }
            }
        }

        return "";
    }

    /**
     * Arms one-shot capture and returns at once; the next released key, close key or back/B press
     * is reported to callback.
     */
    public void getSingleKey(SingleKeyCallback callback) {
        singleKeyCallback = callback;
    }

    /**
     * Notifies hideCallback before the slide-out starts, and cancels any running animation so the
     * two don't overlap.
     */
    public void hide() {
        if (hideCallback != null) {
            hideCallback.onHide();
        }
        if (getAnimation() != null) {
            getAnimation().cancel();
        }
        startAnimation(hideAnimation);
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * D-pad and gamepad navigation, active only while visible. The first press of any handled key
     * just focuses key 0 without moving or typing. A and centre release the focused key's primary
     * code through onRelease, the same path a touch takes. Arrow keys aim 10 px past the focused
     * key's edge on its centre line and let selectKey find and wrap the target. Returning true
     * consumes the event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (visible) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                    keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                if (selectedKey == null) {
                    selectedKey = currentKeyboard.getKeyboard().getKeys().get(0);
                    selectedKeyPosition = 0;
                    selectedKey.pressed = true;
                    invalidateKey(selectedKeyPosition);
                } else {
                    onRelease(selectedKey.codes[0]);
                }
                playSoundEffect(SoundEffectConstants.CLICK);

                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (selectedKey == null) {
                    selectedKey = currentKeyboard.getKeyboard().getKeys().get(0);
                    selectedKeyPosition = 0;
                    selectedKey.pressed = true;
                    invalidateKey(selectedKeyPosition);
                } else {
                    selectKey(selectedKey.x - 10, selectedKey.y + selectedKey.height / 2);
                }
                playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);

                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (selectedKey == null) {
                    selectedKey = currentKeyboard.getKeyboard().getKeys().get(0);
                    selectedKeyPosition = 0;
                    selectedKey.pressed = true;
                    invalidateKey(selectedKeyPosition);
                } else {
                    selectKey(selectedKey.x + selectedKey.width + 10, selectedKey.y + selectedKey.height / 2);
                }
                playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);

                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (selectedKey == null) {
                    selectedKey = currentKeyboard.getKeyboard().getKeys().get(0);
                    selectedKeyPosition = 0;
                    selectedKey.pressed = true;
                    invalidateKey(selectedKeyPosition);
                } else {
                    selectKey(selectedKey.x + selectedKey.width / 2, selectedKey.y - 10);
                }
                playSoundEffect(SoundEffectConstants.NAVIGATION_UP);

                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (selectedKey == null) {
                    selectedKey = currentKeyboard.getKeyboard().getKeys().get(0);
                    selectedKeyPosition = 0;
                    selectedKey.pressed = true;
                    invalidateKey(selectedKeyPosition);
                } else {
                    selectKey(selectedKey.x + selectedKey.width / 2,
                            selectedKey.y + selectedKey.height + 10);
                }
                playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);

                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK ||
                    keyCode == KeyEvent.KEYCODE_BUTTON_B) {

                // Back or B cancels a pending single-key request by reporting CLOSE_CODE with the
                // current modifier; only without one does it hide the keyboard.
                if (singleKeyCallback != null) {
                    singleKeyCallback.onKeyEntered("", CLOSE_CODE, currentKeyboard.modifier);
                    singleKeyCallback = null;
                } else {
                    hide();
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Consumes the up events of the navigation keys while visible so they don't reach other
     * handlers.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return visible &&
                (keyCode == KeyEvent.KEYCODE_BUTTON_A ||
                        keyCode == KeyEvent.KEYCODE_BUTTON_B ||
                        keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                        keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                        keyCode == KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no layout attached the view takes the full width but zero height; otherwise height
        // is capped at the layout's height, e.g. 900 px offered and a 600 px layout gives 600.
        if (getKeyboard() == null) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
        } else {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.min(MeasureSpec.getSize(heightMeasureSpec), getKeyboard().getHeight()));
        }
    }

    /**
     * The two ignore flags make the haptic pulse run even when the system or this view has haptics
     * turned off.
     */
    public void onPress(int primaryCode) {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);

        playSoundEffect(SoundEffectConstants.CLICK);
    }

    /**
     * Input is handled in onRelease, which the D-pad path also calls directly.
     */
    @Override
    public void onKey(int main, int[] codes) {
    }

    /**
     * Common end point for touch and D-pad select. The switch key only swaps layouts, keeping
     * focus on the switch key. Otherwise a pending single-key callback gets the key and is
     * cleared; without one the key goes to the delegate.
     */
    public void onRelease(int primaryCode) {
        if (primaryCode == KEYBOARD_SWITCH_KEY_CODE) {
            if (KeyboardMode.ALTERNATE.equals(keyboardMode)) {
                setKeyboard(KeyboardMode.STANDARD, true);
            } else {
                setKeyboard(KeyboardMode.ALTERNATE, true);
            }
            return;
        }

        if (singleKeyCallback != null) {
            String label = "";

            if (primaryCode == CLOSE_CODE) {
                // Close returns to the standard layout without animation, which also moves focus
                // to key 0, before reporting.
                if (KeyboardMode.ALTERNATE.equals(keyboardMode)) {
                    setKeyboard(KeyboardMode.STANDARD, false);
                }
                singleKeyCallback.onKeyEntered("", primaryCode, currentKeyboard.modifier);
                singleKeyCallback = null;
            } else if (primaryCode == EMAIL_KEY_CODE) {
                singleKeyCallback.onKeyEntered("@", 3, 4);
                singleKeyCallback = null;
            } else {
                // Takes the label of any key listing this code among its codes, the last match
                // winning, and clears that key's pressed and on state.
                for (Keyboard.Key key : currentKeyboard.getKeyboard().getKeys()) {
                    for (int i = 0; i < key.codes.length; i++) {
                        if (key.codes[i] == primaryCode) {
                            label = (String) key.label;
                            key.on = false;
                            key.pressed = false;
                        }
                    }
                }

                invalidateAllKeys();

                // Shift is reported with the code from the Shift resource and modifier 0 instead
                // of its own code.
                if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                    singleKeyCallback.onKeyEntered(label, getResources().getInteger(R.integer.Shift), 0);
                } else {
                    singleKeyCallback.onKeyEntered(label, primaryCode, currentKeyboard.modifier);
                }
                singleKeyCallback = null;
            }
        } else {
            // Close in normal mode returns to the standard layout and hides.
            if (primaryCode == CLOSE_CODE) {
                if (KeyboardMode.ALTERNATE.equals(keyboardMode)) {
                    setKeyboard(KeyboardMode.STANDARD, false);
                }
                hide();
                return;
            }

            if (primaryCode == CustomKeyboard.EMAIL_KEY_CODE) {
                sendKeyDownUp(3, 4);

                return;
            }

            // Modifier keys toggle their bit before being sent
            if (primaryCode == 56 || primaryCode == 29 || primaryCode == Keyboard.KEYCODE_SHIFT) {
                // Each modifier key flips its own value: shift 4, code 29 gives 2, code 56 gives
                // 1. The key is then sent with the updated mask, e.g. shift pressed with modifier
                // 0 flips it to 4, relabels the keys and sends (KEYCODE_SHIFT, 4); a second press
                // sends (KEYCODE_SHIFT, 0).
                switch (primaryCode) {
                    case Keyboard.KEYCODE_SHIFT:
                        currentKeyboard.modifier ^= 4;
                        setShifted((currentKeyboard.modifier & 4) == 4);
                        processShiftState();
                        break;
                    case 29:
                        currentKeyboard.modifier ^= 2;
                        break;
                    case 56:
                        currentKeyboard.modifier ^= 1;
                        break;
                }
            }

            // Ordinary keys go out with the layout's current modifier bits; a modifier stays set
            // until its key is pressed again.
            sendKeyDownUp(primaryCode, currentKeyboard.modifier);
        }
    }

    /**
     * Text input and the swipe gestures below are ignored.
     */
    @Override
    public void onText(CharSequence charSequence) {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }

    public void setHideCallback(HideCallback callback) {
        hideCallback = callback;
    }

    public void setInputDelegate(InputDelegate delegate) {
        this.inputDelegate = delegate;
    }

    /**
     * Attaches the chosen layout and clears leftover pressed flags. With animate, focus moves to
     * the new layout's switch key so D-pad users can toggle straight back; without it focus goes
     * to key 0.
     */
    public void setKeyboard(KeyboardMode mode, boolean animate) {
        if (KeyboardMode.ALTERNATE.equals(mode)) {
            currentKeyboard = alternateKeyboard;
        } else {
            currentKeyboard = keyboard;
        }
        setKeyboard(currentKeyboard.getKeyboard());

        for (int i = 0; i < currentKeyboard.getKeyboard().getKeys().size(); i++) {
            Keyboard.Key key = currentKeyboard.getKeyboard().getKeys().get(i);
            if (key != null) {
                if (key.pressed) {
                    key.pressed = false;
                    invalidateKey(i);
                }

                if (animate && key.codes != null && key.codes.length >= 1 && key.codes[0] == KEYBOARD_SWITCH_KEY_CODE) {
                    selectedKey = key;
                    selectedKeyPosition = i;
                    invalidateKey(i);
                }
            }
        }

        if (!animate) {
            selectedKey = currentKeyboard.getKeyboard().getKeys().get(0);
            selectedKeyPosition = 0;
            invalidateKey(selectedKeyPosition);
        }

        keyboardMode = mode;
    }

    /**
     * Reattaches the current layout if the view shows another, sets the height to WRAP_CONTENT so
     * onMeasure sizes it to the layout, marks the view visible and syncs labels with the shift
     * bit.
     */
    public void show() {
        if (getAnimation() != null) {
            getAnimation().cancel();
        }
        if (getKeyboard() != currentKeyboard.getKeyboard()) {
            setKeyboard(currentKeyboard.getKeyboard());
        }
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
        visible = true;
        startAnimation(showAnimation);
        processShiftState();
    }

    public interface HideCallback {
        void onHide();
    }

    /**
     * code is the key's primary code, CLOSE_CODE on cancel, or a substituted code for shift and
     * email; modifier is the layout's bitmask at that moment, except 0 for shift and 4 for email.
     */
    public interface SingleKeyCallback {
        void onKeyEntered(String key, int code, int modifier);
    }

    private enum KeyboardMode {
        STANDARD,
        ALTERNATE;
    }

    /**
     * Pairs a layout with its own modifier bitmask (4 for shift, 2 and 1 for codes 29 and 56), so
     * each layout keeps separate modifier state.
     */
    private class KeyboardWrapper {
        public int modifier;
        public Keyboard keyboard;

        public KeyboardWrapper(Keyboard keyboard) {
            this.keyboard = keyboard;
        }

        public Keyboard getKeyboard() {
            return keyboard;
        }
    }
}
