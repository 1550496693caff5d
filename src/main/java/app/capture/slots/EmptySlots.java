/*
 * Holds a single shared zero-length array constant, so empty arrays need not be allocated.
 */
package app.capture.slots;

import lang.Unit;

public final class EmptySlots {

	public static final kotlin.coroutines.c_2<Unit>[] EMPTY = new kotlin.coroutines.c_2[0];

}
