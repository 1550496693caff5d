/*
 * An abstract pool holding a slot array and a count, with static accessors for both.
 * subscriptionCount lazily creates a CountFlow seeded with the current count under the pool lock,
 * then returns that same flow on later calls.
 */
package app.capture.slots;

import flow.StateStream;

public abstract class SlotPool<S extends Slot<?>> {

	private S[] slots;

	private int count;

	private CountFlow countFlow;

	/**
	 * Locking makes concurrent first calls share a single CountFlow.
	 */
	public final StateStream<Integer> subscriptionCount() {
		synchronized (this) {
			return countFlow != null ? countFlow : (
					countFlow = new CountFlow(count))
			;
		}
	}

	public static final int countOf(SlotPool pool) {
		return pool.count;
	}

	public static final Slot[] slotsOf(SlotPool pool) {
		return pool.slots;
	}

	protected final int getCount() { return count; }

}
