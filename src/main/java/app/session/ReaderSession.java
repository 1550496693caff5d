/*
 * Runs a command, acknowledge and response exchange with a card reader over a Transport that
 * TransportFactory builds from the connection info. send blocks on responseLatch until the
 * previous exchange ends. It then records the command and its sequence, moves ReaderState to
 * WAIT_FOR_ACK, arms the ack timeout and writes the bytes. Replies arrive through onResponse, are
 * parsed into ReaderMessage, matched against the expected sequence and passed to handlers that
 * advance the state, swap timers on the Handler and release the latch. The live session sits in a
 * static field so ReaderState can call back into resendCommand and sendControlFrame.
 */
package app.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvevo.analyticskit.RemoteConfig;

import ble.device.DeviceListener;
import ble.device.Transport;
import ble.device.SecondaryGattDevice;
import logging.AppLog;
import app.cardreader.AppSession;
import app.cardreader.ServiceUuidProvider;
import cardreader.CardReaderError;
import cardreader.SessionCallback;
import ui.UiCallback;
import message.ReaderMessage;
import message.StatusCode;
import exceptions.TlvException;
import codec.CommandCodec;
import encoding.BerEncoder;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public class ReaderSession implements DeviceListener {

	private final SessionCallback connectionInfo;

	private final Handler handler;

	/**
	 * Live session that ReaderState reaches through getInstance; the constructor sets it and
	 * shutdown clears it.
	 */
	private static ReaderSession instance;

	private SessionListener sessionListener;

	private final Context context;

	private byte[] lastCommand;

	/**
	 * Gate that lets one command run at a time. send waits on it, and it is counted down when an
	 * exchange ends or the transport becomes ready. send and setTransport replace it with a fresh
	 * count-of-one latch.
	 */
	private CountDownLatch responseLatch;

	private ReaderState state;

	/**
	 * Callback for the command in flight; it is cleared after a result or fatal error is
	 * delivered, so a duplicate reply is only logged.
	 */
	private CommandCallback resultListener;

	private QualityIndicatorTracker qualityTracker;

	/**
	 * Sequence decoded from byte 3 of the last sent command; acks, responses and errors must carry
	 * it to count as expected.
	 */
	private int commandSequence;

	/**
	 * Sequence of the last ack; nacks are matched against this instead of commandSequence, and it
	 * is 0 until the first ack.
	 */
	private int responseSequence;

	private final UiCallback uiCallback;

	private int responseDelay;

	private Transport transport;

	private InitTimeoutTask initTimeoutTask;

	private ResponseTimeoutTask responseTimeoutTask;

	private AckTimeoutTask ackTimeoutTask;

	private RemoteConfig remoteConfig;

	/**
	 * Starts in NOT_READY with fresh retry counters and registers itself as the static instance,
	 * but creates no transport; connect does that. new Handler() binds to the calling thread's
	 * Looper, so every timeout and posted write runs there.
	 */
	public ReaderSession(Context context, SessionCallback connectionInfo, SessionListener listener,
			RemoteConfig remoteConfig) {
		this.initTimeoutTask = new InitTimeoutTask();
		this.responseTimeoutTask = new ResponseTimeoutTask();
		this.ackTimeoutTask = new AckTimeoutTask();
		this.state = ReaderState.NOT_READY.withAllCounters();
		this.context = context.getApplicationContext();
		this.handler = new Handler();
		ReaderSession.instance = this;
		this.connectionInfo = connectionInfo;
		this.uiCallback = AppSession.getInstance().getUiCallback();
		this.qualityTracker = new QualityIndicatorTracker(this.uiCallback);
		this.sessionListener = listener;
		this.remoteConfig = remoteConfig;
	}

	/**
	 * Ends the exchange for a reply flagged as a sequence error: the state goes back to IDLE with
	 * fresh counters, waiting senders are released and the error goes to the command callback,
	 * which must be set.
	 */
	private void handleInvalidSequence() {
		this.setState(ReaderState.IDLE.withAllCounters());
		this.releaseResponseLatch();
		this.resultListener.onError(CardReaderError.INVALID_SEQUENCE_NUMBER_IN_PROTECTED_MODE);
	}

	/**
	 * Counts the nack for quality data, then the state picks the recovery: WAIT_FOR_ACK resends,
	 * WAIT_FOR_RESPONSE sends a control frame, and a ProtocolException at a limit becomes a
	 * transmission failure.
	 */
	private void handleNack() {
		if (this.qualityTracker.getBuilder() != null) {
			this.qualityTracker.getBuilder().countNackRecv();
		}
		try {
			this.setState(this.state.onNack());
		} catch (ProtocolException e) {
			this.handleCommunicationFailure(e);
		}
	}

	private void handleNotAllowed() {
		this.setState(ReaderState.IDLE.withAllCounters());
		this.releaseResponseLatch();
		this.resultListener.onError(CardReaderError.NOT_ALLOWED);
	}

	private void handleResponse(byte[] response) {
		// The response timer is cancelled before the state changes, because a timer firing in IDLE
		// throws ProtocolException and would be handled as a transmission failure.
		this.cancelResponseTimeout();
		this.setState(this.state.onResponse());
		ReaderQualityIndicator indicator = this.qualityTracker.buildIndicator(response);
		this.qualityTracker.notifyListener(indicator, response);
		try {
			if (this.resultListener != null) {
				BerEncoder.toHex(response);
				this.resultListener.onResult(CommandCodec.parseResult(response));
				this.setResultListener(null);
			} else {
				AppLog.log("Unexpected response received: "
						+ (response == null ? "No Data" : BerEncoder.toHex(response)));
			}
		} finally {
			// Released in finally, so a parser or callback that throws still lets the next send
			// proceed.
			this.releaseResponseLatch();
		}
	}

	/**
	 * Reports a reader status to the UI without ending the exchange: state, timers and latch are
	 * untouched, so the command keeps waiting for its real response or a timeout.
	 */
	private void handleErrorResponse(ReaderMessage message) {
		int code;
		try {
			code = StatusCode.parseStatus(message.getStatusByte());
		} catch (IllegalArgumentException e) {
			return;
		}
		final StatusCode status = new StatusCode(message.getData(), code);
		int statusCode = status.getCode();
		if (statusCode != StatusCode.PRESENT_CARD && statusCode != StatusCode.PROCESSING) {
			status.getCode();
		}
		// Posting to the main Looper runs the UI callback on the main thread, whichever thread
		// delivered the reply.
		Handler handler = new Handler(Looper.getMainLooper());
		Runnable callUiCallback = new Runnable() {
			@Override
			public void run() {
				final UiCallback uiCallback = ReaderSession.this.uiCallback;
				if (uiCallback != null) {
					uiCallback.onErrorResponse(status);
				}
			}
		};
		handler.post(callUiCallback);
	}

	private void scheduleAckTimeout(byte[] sentBytes) {
		this.responseDelayFor(sentBytes);
		// The ack timeout scales with command size: a 20-byte command waits 2500 + 20 * 50 = 3500
		// ms.
		long delay = this.responseDelayFor(sentBytes);
		this.handler.postDelayed(this.ackTimeoutTask, delay);
	}

	private void scheduleInitTimeout() {
		// Extended timeouts keep 20000 ms. Otherwise medium gives 6000 ms, and the rest get 5000
		// ms unless the service UUID is the Air one, which keeps 20000 ms.
		long timeout = 20000;
		if (!this.connectionInfo.isExtendedTimeout()) {
			if (this.connectionInfo.isMediumTimeout()) {
				timeout = 6000;
			} else {
				if (!ServiceUuidProvider.isAirUuid(this.connectionInfo.getServiceUUID())) {
					timeout = 5000;
				}
			}
		}
		this.handler.postDelayed(this.initTimeoutTask, timeout);
	}

	private void scheduleResponseTimeout() {
		this.handler.postDelayed(this.responseTimeoutTask, this.responseDelay);
	}

	private synchronized void onFatalError(CardReaderError error) {
		// Before the transport is ready, any failure becomes an immediate init timeout, so the
		// session listener receives TRANSPORT_ERROR whatever error was passed.
		if (this.state == ReaderState.NOT_READY) {
			this.cancelInitTimeout();
			this.handler.post(this.initTimeoutTask);
			return;
		}
		if (this.state == ReaderState.STOPPED) {
			return;
		}

		AppLog.log("onFatalError() " + error);
		if (this.qualityTracker.getBuilder() != null) {
			this.qualityTracker.getBuilder().setErrorCode(error.getErrorCode());
			ReaderQualityIndicator indicator = this.qualityTracker.buildIndicator(null);
			this.qualityTracker.notifyListener(indicator, null);
		}
		// A failure goes to the command callback if one is waiting, otherwise to the session
		// listener, never to both.
		if (this.resultListener != null) {
			this.resultListener.onError(error);
			this.setResultListener(null);
		} else {
			this.sessionListener.onError(error);
		}
		this.releaseResponseLatch();
		// Only a disconnect tears the session down; other errors leave the transport up for the
		// next send.
		if (error == CardReaderError.TRANSPORT_DISCONNECTED) {
			this.shutdown();
		}
	}

	/**
	 * Shuts down any earlier session, which frees its transport and pending callbacks, then builds
	 * and connects a new one.
	 */
	public static void prepare(Context context, SessionCallback connectionInfo, SessionListener listener,
			RemoteConfig remoteConfig) {
		if (instance != null) {
			AppLog.log("Transport already initialized, releasing previous session");
			instance.shutdown();
		}
		instance = new ReaderSession(context, connectionInfo, listener, remoteConfig);
		instance.connect();
	}

	private void restartAckTimeout(byte[] sentBytes) {
		this.cancelAckTimeout();
		this.scheduleAckTimeout(sentBytes);
	}

	private void restartResponseTimeout() {
		this.cancelResponseTimeout();
		this.scheduleResponseTimeout();
	}

	public void connect() {
		// The init timeout is armed before the transport exists, so a transport that never reports
		// ready ends in InitTimeoutTask.
		this.onTransportConnected();
		this.setTransport(TransportFactory.createTransport(this.context, this, this.connectionInfo, this.remoteConfig));
	}

	public void resendCommand() {
		// Called from WAIT_FOR_ACK during a state transition. The ack timer is re-armed at once,
		// and the write itself is posted to the Handler rather than done inline.
		this.restartAckTimeout(this.lastCommand);
		Runnable sendCommand = new Runnable() {
			@Override
			public void run() {
				BerEncoder.dump(ReaderSession.this.lastCommand, false);
				ReaderSession.this.transport.sendData(ReaderSession.this.lastCommand);
				if (ReaderSession.this.qualityTracker.getBuilder() != null) {
					ReaderSession.this.qualityTracker.getBuilder().countResend();
				}
			}
		};
		this.handler.post(sendCommand);
	}

	/**
	 * Blocks until the previous exchange releases the latch, then takes a new latch for this one.
	 * The command needs at least four bytes for its sequence.
	 */
	public void send(byte[] command, CommandCallback listener, int responseDelayMillis) {
		Objects.toString(listener);
		try {
			this.sequenceOf(command);
			this.responseLatch.await();
			this.sequenceOf(command);
			this.responseLatch = new CountDownLatch(1);
		} catch (InterruptedException e) {
			AppLog.log("InterruptedException: " + e);
			Thread.currentThread().interrupt();
			return;
		}

		synchronized (this) {
			this.lastCommand = command;
			// onSend is defined only in IDLE, so sending from any other state throws
			// IllegalStateException before anything is written.
			this.setState(this.state.onSend());
			this.setResultListener(listener);
			this.commandSequence = this.sequenceOf(command);
			this.responseDelay = responseDelayMillis;
			ReaderMessage message = new ReaderMessage(command);
			this.qualityTracker.startRecord(message);
			this.scheduleAckTimeout(command);
			BerEncoder.dump(command, false);
			this.transport.sendData(command);

		}

	}

	/**
	 * Asks the reader again for the awaited response with a fixed frame stamped with the current
	 * command sequence. WAIT_FOR_RESPONSE calls it after a broken reply, a nack or a response
	 * timeout.
	 */
	public void sendControlFrame() {
		final byte[] controlFrame = CommandCodec.buildCommand(BerEncoder.fromHex("0004FF8001FFF8"), this.commandSequence);
		this.cancelAckTimeout();
		this.restartResponseTimeout();
		Runnable sendFrame = new Runnable() {
			@Override
			public void run() {
				ReaderSession.this.transport.sendData(controlFrame);
				if (ReaderSession.this.qualityTracker.getBuilder() != null) {
					ReaderSession.this.qualityTracker.getBuilder().countNackSent();
				}
			}
		};
		this.handler.post(sendFrame);
	}

	public void setTransport(Transport deviceTransport) {
		// A fresh, closed latch makes send wait until onTransportReady releases it.
		this.responseLatch = new CountDownLatch(1);
		this.transport = deviceTransport;
	}

	public void enableTransportEncryption() {
		if (this.transport instanceof SecondaryGattDevice) {
			((SecondaryGattDevice) this.transport).enableEncryption();
		}
	}

	private void setResultListener(CommandCallback resultListener) {
		Objects.toString(resultListener);
		this.resultListener = resultListener;
	}

	public void setState(ReaderState state2Set) {
		this.state.name();
		Objects.toString(state2Set);
		this.state = state2Set;
	}

	public void shutdown() {
		this.setResultListener(null);
		synchronized (this) {
			// All pending timeouts and posted writes are dropped before STOPPED, so none of them
			// runs on a finished session.
			this.handler.removeCallbacksAndMessages(null);
			this.setState(ReaderState.STOPPED);
			ReaderSession.instance = null;
			this.transport.release();
		}
	}

	@Override
	public void setBusy(boolean sleeping) {
		this.sessionListener.onSleepChanged(sleeping);
		if (sleeping) {
			this.setState(this.state.onTransportSleep());
		}
	}

	@Override
	public void onTransportReady() {
		this.cancelInitTimeout(); // ...before setting the state
		this.setState(this.state.onTransportReady());
		this.sessionListener.onReady();
		this.releaseResponseLatch();
	}

	@Override
	public void onCommunicationFailed() {
		this.onFatalError(CardReaderError.TRANSPORT_ERROR);
	}

	@Override
	public void onDisconnected() {
		this.onFatalError(CardReaderError.TRANSPORT_DISCONNECTED);
	}

	@Override
	public void onCommandsWritten() {
	}

	public void onTransportConnected() {
		this.scheduleInitTimeout();
	}

	@Override
	public void onBondingStarted() {
		this.onTransportConnected();
	}

	@Override
	public void onBonding() {
		this.cancelInitTimeout();
	}

	@Override
	public synchronized void onResponse(byte[] data) {

		// Replies that arrive with no exchange in progress are dropped; this also keeps NOT_READY
		// and STOPPED, which reject most events, away from the handlers.
		if (this.state == ReaderState.IDLE || this.state == ReaderState.STOPPED
				|| this.state == ReaderState.NOT_READY) {
			AppLog.log("Ignoring response received in " + this.state);
			return;
		}
		BerEncoder.dump(data, false);
		ReaderMessage message;
		try {
			message = new ReaderMessage(data);
		} catch (TlvException e) {
			AppLog.log("Invalid message received: " + e.getMessage());
			this.handleBrokenResponse();
			return;
		}

		if (this.isExpectedSequence(message)) {
			if (message.isError()) {
				this.handleErrorResponse(message);
			} else if (message.isAck()) {
				this.handleAck(message);
			} else if (message.isNack()) {
				this.handleNack();
			} else if (message.isBroken()) {
				this.handleBrokenResponse();
			} else if (message.isNotAllowed()) {
				this.handleNotAllowed();
			} else { // Normal response

				this.handleResponse(data);
			}
		} else {
			AppLog.log("Wrong sequence number: Expected: " + this.commandSequence + ", received: "
					+ this.sequenceOf(data));
			// A reply with the wrong sequence that is still a response is accepted unless the
			// reader flags a sequence error; anything else counts as broken.
			if (message.isResponse()) {
				if (message.isSequenceError()) {
					this.handleInvalidSequence();
				} else {
					this.handleResponse(data);
				}
			} else {
				this.handleBrokenResponse();
			}
		}
	}

	public boolean isTransportConnected() {
		return transport.isConnected();
	}

	/**
	 * Connects the transport.
	 */
	public void startTransport() {
		transport.wakeup();
	}

	/**
	 * countDown on a latch already at zero does nothing, so several releases in one exchange are
	 * harmless.
	 */
	private void releaseResponseLatch() {
		this.responseLatch.countDown();
	}

	/**
	 * Returns a delay optimized for the transmitted data in milliseconds.
	 * 优化传输数据（以毫秒为单位）的延迟
	 * @param source
	 *            the data that should be sent.
	 * @return the delay in milliseconds.
	 */
	public static long responseDelayFor(byte[] source) {
		long delay = 0;
		long minimumDelay = 2500;
		if (source != null) {
			// For example, 10 bytes give 2500 + 10 * 50 = 3000 ms; null gives 0.
			delay = minimumDelay + source.length * 50;
		}
		return delay;
	}

	private void cancelAckTimeout() {
		this.handler.removeCallbacks(this.ackTimeoutTask);
	}

	private void cancelInitTimeout() {
		this.handler.removeCallbacks(this.initTimeoutTask);
	}

	private void cancelResponseTimeout() {
		this.handler.removeCallbacks(this.responseTimeoutTask);
	}

	private boolean isExpectedSequence(ReaderMessage message) {
		int sequence = message.getSequence();
		if (message.isNack()) {
			if (this.responseSequence == sequence) {
				return true;
			}
		} else {
			if (this.commandSequence == sequence) {
				return true;
			}
		}
		return false;
	}

	public static ReaderSession getInstance() {
		ReaderSession instance = ReaderSession.instance;
		if (instance == null) {
			throw new IllegalStateException("You must call prepare() before using this method.");
		}
		return instance;
	}

	private int sequenceOf(byte[] command) {
		// Byte 3 holds the sequence field as CommandCodec decodes it; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		return CommandCodec.sequenceNumber(command[3]);
	}

	private void handleAck(ReaderMessage message) {
		if (this.qualityTracker.getBuilder() != null) {
			this.qualityTracker.getBuilder().countAckRecv();
		}
		this.cancelAckTimeout();
		this.restartResponseTimeout();
		// From WAIT_FOR_ACK this goes to WAIT_FOR_RESPONSE and resets the resend counter; IDLE and
		// WAIT_FOR_RESPONSE keep their state.
		this.setState(this.state.onAck());
		this.responseSequence = message.getSequence();

	}

	private void handleCommunicationFailure(ProtocolException failure) {
		AppLog.log("handleCommunicationFailedException() " + failure.getMessage());
		// The state goes to IDLE with fresh counters first, so the next send starts clean and
		// onFatalError skips its NOT_READY and STOPPED shortcuts.
		this.setState(ReaderState.IDLE.withAllCounters());
		this.onFatalError(CardReaderError.TRANSMISSION_ERROR);
		this.releaseResponseLatch();
	}

	private void handleBrokenResponse() {
		try {
			this.setState(this.state = this.state.onBrokenResponse());
		} catch (ProtocolException e) {
			this.handleCommunicationFailure(e);
		}
		if (this.qualityTracker.getBuilder() != null) {
			this.qualityTracker.getBuilder().countErrorRecv();
		}
	}

	public void disconnect() {
		this.transport.disconnect();
	}

	/**
	 * Session-level events: onReady once the transport is ready, onError for init timeouts and for
	 * fatal errors with no command callback, and onSleepChanged from setBusy.
	 */
	public interface SessionListener {
		void onReady();

		void onError(CardReaderError errorState);

		void onSleepChanged(boolean isSleeping);
	}

	public class AckTimeoutTask implements Runnable {
		private AckTimeoutTask() {
		}

		@Override
		public void run() {
			synchronized (ReaderSession.this) {
				try {
					ReaderSession.this.setState(ReaderSession.this.state.onAckTimeout());
				} catch (ProtocolException e) {
					ReaderSession.this.handleCommunicationFailure(e);
				}
				if (ReaderSession.this.qualityTracker.getBuilder() != null) {
					ReaderSession.this.qualityTracker.getBuilder().countAckTimeout();
				}
			}
		}

	}

	public class InitTimeoutTask implements Runnable {
		private InitTimeoutTask() {
		}

		@Override
		public void run() {
			ReaderSession.this.setState(ReaderSession.this.state.onInitError());
			ReaderSession.this.sessionListener.onError(CardReaderError.TRANSPORT_ERROR);
		}

	}

	public class ResponseTimeoutTask implements Runnable {
		private ResponseTimeoutTask() {
		}

		/**
		 * WAIT_FOR_ACK resends, WAIT_FOR_RESPONSE sends a control frame until its nack-sent limit,
		 * and IDLE raises a ProtocolException that is handled as a transmission failure.
		 */
		public void run() {
			synchronized (ReaderSession.this) {
				try {
					ReaderSession.this.setState(ReaderSession.this.state.onResponseTimeout());
				} catch (ProtocolException e) {
					ReaderSession.this.handleCommunicationFailure(e);
				}
				if (ReaderSession.this.qualityTracker.getBuilder() != null) {
					ReaderSession.this.qualityTracker.getBuilder().countRecvTimeout();
				}
			}
		}
	}

}
