/*
 * Protocol state machine for one reader exchange: NOT_READY until the transport is ready, IDLE
 * between commands, WAIT_FOR_ACK after a send, WAIT_FOR_RESPONSE after an ack and STOPPED after
 * shutdown. Each event method returns the next state. The base versions throw
 * IllegalStateException, so a constant accepts only the events it overrides. Retry limits live in
 * counters on each constant, and reaching one throws ProtocolException, which ReaderSession turns
 * into a transmission error. Recovery calls back into ReaderSession.getInstance() to resend or to
 * send a control frame.
 */
package app.session;

import logging.AppLog;

public enum ReaderState {

	/**
	 * Only initialization events are accepted here: a failed init keeps this state, and a ready
	 * transport moves to IDLE.
	 */
	NOT_READY {

		@Override
		public ReaderState onInitError() {
			return ReaderState.NOT_READY;
		}

		@Override
		public ReaderState onTransportReady() {
			return ReaderState.IDLE;
		}
	},

	/**
	 * Late acks, nacks, broken replies and responses are logged and ignored, but a timeout here
	 * throws ProtocolException.
	 */
	IDLE {

		@Override
		public ReaderState onAck() {
			AppLog.warn("Ignoring unexpected Ack in IDLE");
			return IDLE;
		}

		@Override
		public ReaderState onAckTimeout() throws ProtocolException {
			throw new ProtocolException("acknowledgeTimeout in IDLE");
		}

		@Override
		public ReaderState onBrokenResponse() {
			AppLog.warn("Ignoring unexpected broken response in IDLE");
			return ReaderState.IDLE;
		}

		@Override
		public ReaderState onNack() {
			AppLog.warn("Ignoring unexpected Nack in IDLE");
			return ReaderState.IDLE;
		}

		@Override
		public ReaderState onResponse() {
			AppLog.warn("Ignoring unexpected response.");
			return ReaderState.IDLE;
		}

		@Override
		public ReaderState onResponseTimeout() throws ProtocolException {
			throw new ProtocolException("responseTimeout in IDLE");
		}

		@Override
		public ReaderState onSend() {
			return WAIT_FOR_ACK;
		}

		// Sleep returns to NOT_READY with every counter replaced.
		@Override
		public ReaderState onTransportSleep() {
			return ReaderState.NOT_READY.withAllCounters();
		}

	},

	WAIT_FOR_ACK {
		// Checks the limit before incrementing. With limit 2, the counts 0 and 1 allow a resend
		// and the third attempt throws, so there are at most two resends per command, shared by
		// ack timeouts, nacks, broken replies and response timeouts.
		private boolean tryResend() throws ProtocolException {
			AppLog.log("resendCommand() -> getNumberOfCommandResends(): " + mNumberCommandsResent.getCount());
			if (mNumberCommandsResent.isLimitReached()) {
				AppLog.log("Too many command resends. Bailing out.");
				throw new ProtocolException("Too many resends necessary. Communication impossible");
			} else {
				ReaderSession.getInstance().resendCommand();
				this.mNumberCommandsResent.increment();
				return true;
			}
		}

		@Override
		public ReaderState onAck() {
			// Called on IDLE, but the reset reaches every constant, so the next command's resends
			// start from zero.
			ReaderState.IDLE.withCommandResendCounter();
			return WAIT_FOR_RESPONSE;
		}

		@Override
		public ReaderState onAckTimeout() throws ProtocolException {
			this.tryResend();
			return WAIT_FOR_ACK;
		}

		@Override
		public ReaderState onBrokenResponse() throws ProtocolException {
			// Increments before checking, so with limit 3 the first two broken replies trigger a
			// resend and the third throws, unless the resend limit throws first.
			this.mBrokenResponsesReceived.increment();
			if (this.mBrokenResponsesReceived.isLimitReached()) {
				this.mBrokenResponsesReceived.getCount();
				throw new ProtocolException("Too many broken responses. Communication impossible");
			} else {
				try {
					this.tryResend();
				} catch (ProtocolException e) {
					mNumberCommandsResent.getCount();
					throw e;
				}
			}
			mNumberCommandsResent.getCount();
			return WAIT_FOR_ACK;
		}

		@Override
		public ReaderState onNack() throws ProtocolException {
			// Only the resend limit can end this path; the nack count here is never compared with
			// its limit.
			this.mNumberOfNacksReceived.increment();
			try {
				tryResend();
			} catch (ProtocolException e) {
				mNumberOfNacksReceived.getCount();
				throw e;
			}
			mNumberOfNacksReceived.getCount();
			return WAIT_FOR_ACK;
		}

		@Override
		public ReaderState onResponseTimeout() throws ProtocolException {
			this.tryResend();
			return WAIT_FOR_ACK;
		}

		@Override
		public ReaderState onResponse() {
			return IDLE.withAllCounters();
		}

	},

	WAIT_FOR_RESPONSE {
		// Recovers with control frames instead of resends. The nacks-sent counter is checked
		// before incrementing, so with limit 3 three frames go out across broken replies and
		// response timeouts, and the fourth attempt throws.
		@Override
		public ReaderState onBrokenResponse() throws ProtocolException {
			mBrokenResponsesReceived.increment();
			mNumberOfNacksSent.getCount();
			if (mNumberOfNacksSent.isLimitReached()) {
				throw new ProtocolException("Too many NACKs send. Communication impossible");
			} else {
				mNumberOfNacksSent.increment();
				ReaderSession.getInstance().sendControlFrame();
			}
			return WAIT_FOR_RESPONSE;
		}

		@Override
		public ReaderState onNack() throws ProtocolException {
			this.mNumberOfNacksReceived.increment();
			this.mNumberOfNacksReceived.getCount();
			if (mNumberOfNacksReceived.isLimitReached()) {
				throw new ProtocolException("Received too many Nacks. Communication impossible");
			} else {
				ReaderSession.getInstance().sendControlFrame();
			}
			return WAIT_FOR_RESPONSE;
		}

		@Override
		public ReaderState onResponseTimeout() throws ProtocolException {
			AppLog.warn("responseTimeout received in WAIT_FOR_RESPONSE");

			if (mNumberOfNacksSent.isLimitReached()) {
				throw new ProtocolException("Sent too many Nacks. Communication impossible");
			}
			mNumberOfNacksSent.increment();
			ReaderSession.getInstance().sendControlFrame();
			return WAIT_FOR_RESPONSE;
		}

		// A late ack or ack timer is harmless once the ack has arrived.
		@Override
		public ReaderState onAck() {
			return WAIT_FOR_RESPONSE;
		}

		@Override
		public ReaderState onAckTimeout() {
			return WAIT_FOR_RESPONSE;
		}

		@Override
		public ReaderState onResponse() {
			return IDLE.withAllCounters();
		}
	},

	/**
	 * Overrides nothing, so every event throws IllegalStateException.
	 */
	STOPPED;

	/**
	 * Counters belong to each constant and stay null until a with...Counter method runs;
	 * ReaderSession's constructor calls withAllCounters.
	 */
	public RetryCounter mBrokenResponsesReceived;
	public RetryCounter mNumberCommandsResent;
	public RetryCounter mNumberOfNacksReceived;
	public RetryCounter mNumberOfNacksSent;

	/**
	 * Resets all four counters on every constant and returns the receiver, so
	 * IDLE.withAllCounters() yields IDLE with clean counts.
	 */
	public ReaderState withAllCounters() {
		return this.withCommandResendCounter().withNackReceivedCounter().withBrokenResponseCounter()
				.withNackSentCounter();
	}

	public ReaderState withBrokenResponseCounter() {
		ReaderState[] values;

		// Loops over all constants, not just this one; the same holds for the three methods below.
		for (int length = (values = ReaderState.values()).length, i = 0; i < length; i++) {
			ReaderState readerState = values[i];
			readerState.mBrokenResponsesReceived = new RetryCounter(3);
		}
		return this;
	}

	/**
	 * The resend limit is 2, below the limit of 3 that the other counters use.
	 */
	public ReaderState withCommandResendCounter() {
		ReaderState[] values;

		for (int length = (values = ReaderState.values()).length, i = 0; i < length; i++) {
			ReaderState readerState = values[i];
			readerState.mNumberCommandsResent = new RetryCounter(2);
		}
		return this;
	}

	public ReaderState withNackReceivedCounter() {
		ReaderState[] values;

		for (int length = (values = ReaderState.values()).length, i = 0; i < length; i++) {
			ReaderState readerState = values[i];
			readerState.mNumberOfNacksReceived = new RetryCounter(3);
		}
		return this;
	}

	public ReaderState withNackSentCounter() {
		ReaderState[] values;

		for (int length = (values = ReaderState.values()).length, i = 0; i < length; i++) {
			ReaderState readerState = values[i];
			readerState.mNumberOfNacksSent = new RetryCounter(3);
		}
		return this;
	}

	/**
	 * Base transitions reject the event; each constant overrides only the events valid for it.
	 */
	public ReaderState onAck() {
		throw new IllegalStateException("Illegal transition: ackReceived() in " + this);
	}

	public ReaderState onAckTimeout() throws ProtocolException {
		throw new IllegalStateException("Illegal transition: acknowledgeTimeout() in " + this);
	}

	public ReaderState onBrokenResponse() throws ProtocolException {
		throw new IllegalStateException("Illegal transition: brokenResponseReceived() in " + this);
	}

	public ReaderState onInitError() {
		throw new IllegalStateException("Illegal transition: initializationError() in " + this);
	}

	public ReaderState onNack() throws ProtocolException {
		throw new IllegalStateException("Illegal transition: nackReceived() in " + this);
	}

	public ReaderState onResponse() {
		throw new IllegalStateException("Illegal transition: responseReceived() in " + this);
	}

	public ReaderState onResponseTimeout() throws ProtocolException {
		throw new IllegalStateException("Illegal transition: responseTimeout() in " + this);
	}

	public ReaderState onSend() {
		throw new IllegalStateException("Illegal transition: send() in " + this);
	}

	public ReaderState onTransportReady() {
		throw new IllegalStateException("Illegal transition: transportReady() in " + this);
	}

	public ReaderState onTransportSleep() {
		throw new IllegalStateException("Illegal transition: transportSleeping() in " + this);
	}

	/**
	 * Represents a counter that keeps track of error cases of a certain kind for
	 * a certain action.
	 */
	public class RetryCounter {

		private final int limit;

		/**
		 * Starts at 0 and never goes down; counters are reset by replacing them.
		 */
		private int count = 0;

		/**
		 * Creates a new RetryCounter instance.
		 *
		 * @param limit
		 *            the number of times an error case can occur before the
		 *            error is handled.
		 */
		public RetryCounter(int limit) {
			this.limit = limit;
		}

		public int getCount() {
			return count;
		}

		public void increment() {
			count++;
		}

		/**
		 * True once count reaches limit: with limit 3 it is false at 0, 1 and 2 and true at 3.
		 */
		public boolean isLimitReached() {
			return count >= limit;
		}
	}

}
