/*
 * Declares paired lock and unlock calls with no arguments or results.
 */
package app.ui.widget;

public interface Lockable {
    void lock();

    void unlock();
}
