/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package app.session;

public final class ReservedMarkerFour {
}
