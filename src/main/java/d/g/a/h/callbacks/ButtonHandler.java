package d.g.a.h.callbacks;

/**
 * Two-call contract: press, then a matching release.
 */
public interface ButtonHandler {
    void release();

    void press();
}
