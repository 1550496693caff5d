/*
 * Two layout directions, horizontal and vertical.
 */
package designsystem;

public enum Orientation {
    HORIZONTAL,
    VERTICAL;

    private Orientation() {
    }

}
