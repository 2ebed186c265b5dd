/*
 * Starts the InputBox's focus animator when the watched view gains focus and its blur animator
 * when it loses focus, using whatever animator each getter returns at that moment.
 */
package zendesk.commonui.internal;

import android.view.View;

import zendesk.commonui.InputBox;

public class InputBoxFocusListener implements View.OnFocusChangeListener {

  public final InputBox inputBox;

  public InputBoxFocusListener(final InputBox inputBox) {
    this.inputBox = inputBox;
  }

  @Override
  public void onFocusChange(final View view, final boolean hasFocus) {
    if (hasFocus) {
      inputBox.getFocusAnimator().start();
    } else {
      inputBox.getBlurAnimator().start();
    }
  }
}
