/*
 * Immutable holder for a prompt's title, subtitle, message and button labels, plus two flags for
 * automatic and unconditional sending.
 */
package app.model;

public class PromptSettings {
    public final boolean alwaysSend;
    public final String title;
    public final String message;
    public final String acceptButtonText;
    public final String declineButtonText;
    public final boolean sendAutomatically;
    public final String subtitle;

    /**
     * The argument order differs from the field order: sendAutomatically sits between the two
     * button texts, and subtitle comes last.
     */
    public PromptSettings(String title, String message, String acceptButtonText, boolean sendAutomatically, String declineButtonText, boolean alwaysSend, String subtitle) {
        this.title = title;
        this.message = message;
        this.acceptButtonText = acceptButtonText;
        this.sendAutomatically = sendAutomatically;
        this.declineButtonText = declineButtonText;
        this.alwaysSend = alwaysSend;
        this.subtitle = subtitle;
    }
}
