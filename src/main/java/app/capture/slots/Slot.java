/*
 * An empty abstract base type that bounds SlotPool's type parameter.
 */
package app.capture.slots;

public abstract class Slot<F> {
}
