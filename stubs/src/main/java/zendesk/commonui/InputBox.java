// Stand-in for the Zendesk SDK's zendesk.commonui.InputBox, which no registry serves: a plain row of
// a text field and a send button, wired to the zendesk.commonui.internal listeners. It has no
// conversation to send to and takes no attachments: send clears the field.
package zendesk.commonui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import zendesk.commonui.internal.InputBoxClickForwarder;
import zendesk.commonui.internal.InputBoxFocusListener;
import zendesk.commonui.internal.InputBoxSendClickListener;
import zendesk.commonui.internal.InputBoxTextWatcher;

public class InputBox extends LinearLayout {
    public View.OnClickListener inputClickListener;
    public TextWatcher textWatcher;
    private final EditText inputText;
    private final Button sendButton;
    private final Animator focusAnimator;
    private final Animator blurAnimator;

    public InputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inputText = new EditText(context);
        sendButton = new Button(context);
        sendButton.setText("Send");
        addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        focusAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.7f, 1f);
        blurAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.7f);
        inputText.setOnClickListener(new InputBoxClickForwarder(this));
        inputText.setOnFocusChangeListener(new InputBoxFocusListener(this));
        inputText.addTextChangedListener(new InputBoxTextWatcher(this));
        sendButton.setOnClickListener(new InputBoxSendClickListener(this));
        updateSendButton(false, false);
    }

    public View.OnClickListener getInputClickListener() {
        return inputClickListener;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    /**
     * Fixed at 0 in this stub, whereas the SDK's input box reports how many attachments the user
     * has added.
     */
    public int getAttachmentsCount() {
        return 0;
    }

    public Animator getFocusAnimator() {
        return focusAnimator;
    }

    public Animator getBlurAnimator() {
        return blurAnimator;
    }

    public void updateSendButton(boolean enabled, boolean highlighted) {
        sendButton.setEnabled(enabled);
        sendButton.setAlpha(highlighted ? 1f : 0.5f);
    }

    public void send() {
        inputText.setText("");
    }
}
