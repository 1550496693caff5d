/*
 * Single callback invoked when an action is triggered.
 */
package designsystem;

public interface ActionListener {
    void onAction();
}
