/*
 * Holds only an empty final class with no members of any kind.
 */
package app.session;

public final class ReservedMarkerOne {
}
