/*
 * Declares a final class whose body is empty: no fields or methods.
 */
package app.session;

public final class ReservedMarkerThree {
}
