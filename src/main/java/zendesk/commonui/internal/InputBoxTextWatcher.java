package zendesk.commonui.internal;

import android.text.Editable;

import com.zendesk.util.StringUtils;

import zendesk.commonui.InputBox;
import zendesk.commonui.TextWatcherAdapter;

/**
 * Updates the InputBox's send button state whenever the text changes, considering both
 * the text and the attachments, and forwards the change to the InputBox's own watcher, if any.
 */
public class InputBoxTextWatcher extends TextWatcherAdapter {

    public final InputBox inputBox;

    public InputBoxTextWatcher(final InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final boolean hasText = StringUtils.hasLength(s.toString());
        // Attachments alone count as content, so the button can be enabled with empty text.
        final boolean hasAttachments = inputBox.getAttachmentsCount() > 0;

        // The same flag is passed for both states: enabled exactly when there is text or at least
        // one attachment.
        inputBox.updateSendButton(hasText || hasAttachments, hasText || hasAttachments);

        // The InputBox's own watcher is called only after the button state is updated, and is
        // skipped when none is set.
        if (inputBox.getTextWatcher() != null) {
            inputBox.getTextWatcher().afterTextChanged(s);
        }
    }
}
