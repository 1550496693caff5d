/*
 * Callback type whose single method, onComplete, takes no arguments.
 */
package app.booking;

public interface ReminderListener {
    void onComplete();
}
