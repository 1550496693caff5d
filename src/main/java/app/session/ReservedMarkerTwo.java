/*
 * Contains just an empty final class; it defines no members at all.
 */
package app.session;

public final class ReservedMarkerTwo {
}
