/*
 * An Integer count exposed as a state stream: a shared stream with a replay of 1, an unbounded
 * buffer and DROP_OLDEST, seeded in its constructor. getValue reads the latest value under the
 * instance lock.
 */
package app.capture.slots;

import channels.OverflowPolicy;
import flow.SharedStream;
import flow.StateStream;

final class CountFlow extends SharedStream<Integer> implements StateStream<Integer> {

	public CountFlow(int i) {
		super(1, Integer.MAX_VALUE, OverflowPolicy.DROP_OLDEST);
		emitValue(i);
	}

	@Override
	public Integer getValue() {
		synchronized (this) {
			return ((Number) latestValue()).intValue();
		}
	}
}
