/*
 * Drives a card reader through a ReaderService adapter and a ReaderThread that carries queued
 * commands. createAdapter must run before start, because onStart launches the thread only when the
 * adapter reports ready. onStop shuts both down, so a restart needs a fresh adapter. Each request
 * method wraps a CommandCallback in a command and queues it through sendCommand. Replies reset the
 * thread's timeout, are parsed into BaseDao or result objects, and reach the SessionListener,
 * while failures pass through onTransportError to the thread's error handling. Parsed device info
 * feeds getProtocol and getRetryCount, and print replies go to a separately held printer listener.
 */
package device;

import com.fenvevo.analyticskit.RemoteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.session.CommandCallback;
import app.session.ReaderService;
import app.session.ReaderSession;

import logging.AppLog;

import app.cardreader.AppSession;
import app.cardreader.ServiceUuidProvider;

import protocol.BaseDao;
import cardreader.CommandWithTimeout;
import cardreader.CommandType;
import protocol.DeviceProfile;
import cardreader.CardReaderError;
import cardreader.SessionCallback;

import model.PrintResponse;
import protocol.ReaderCommand;
import model.ReaderDeviceInfo;
import printer.ResultMapper;
import printer.SoloPrinterResult;
import model.TipResult;
import exceptions.TlvException;

import command.FileLoadCommand;
import command.PrepareFileLoadCommand;
import command.PrintCommand;
import command.RawCommand;
import command.TerminalCommand;
import command.TipCommand;

import checks.FileLoadChecker;

import encoding.BerEncoder;

public class PinPlusDevice extends DeviceSession implements ReaderSession.SessionListener {

    /**
     * Created by createAdapter and set to null by onStop; isStarted, isAdapterReady and the direct
     * adapter calls depend on it being present.
     */
    private ReaderService adapter;
    /**
     * Exists between a successful onStart and onStop; every command queued through sendCommand
     * passes through it.
     */
    private ReaderThread readerThread = null;
    /**
     * Set when a DeviceInfo reply parses; until then getProtocol returns null and getRetryCount
     * falls back to the base count.
     */
    private ReaderDeviceInfo deviceInfo;
    private boolean protectedMode;
    /**
     * Overwritten by each print call and read when a reply arrives, so the most recent listener
     * receives every pending print result.
     */
    private SoloPrinterResultListener printerListener;
    public SessionCallback config;
    private RemoteConfig remoteConfig;

    public PinPlusDevice(AppSession device, DeviceId deviceId, SessionCallback config, RemoteConfig remoteConfig) {
        super(device, deviceId);
        this.config = config;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public boolean onStart() {
        // Refuses to start a second thread while one is still running.
        if (readerThread != null && readerThread.isAlive()) {
            return false;
        }
        // Requires createAdapter to have run and the adapter to report ready.
        if (!isAdapterReady()) {
            return false;
        }
        // The listener passed here was already stored by DeviceSession.start before this hook
        // runs.
        readerThread = new ReaderThread(this, adapter, listener);
        readerThread.start();
        return true;
    }

    @Override
    public boolean onStop() {
        // Returns true only when a reader thread existed to shut down; the adapter is released
        // either way and must be recreated before the next start.
        boolean result = false;
        if (readerThread != null) {
            readerThread.shutdown();
            readerThread = null;
            result = true;
        }

        if (adapter != null) {
            adapter.shutdown();
            adapter = null;
		}

		return result;
	}

    public boolean requestDeviceInfo() {
        return sendCommand(new TerminalCommand(CommandType.DeviceInfo, new CommandCallback() {
            @Override
            public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                readerThread.resetTimeout();

                // deviceInfo is replaced only on a successful parse, so a failed parse keeps any
                // earlier value.
                try {
                    deviceInfo = new ReaderDeviceInfo(
                            new BaseDao(data));
                } catch (TlvException e) {
                    AppLog.error("Error parsing PIN+ device info");
                    // When the app session reports enabled, the parse error propagates out of
                    // onResult; otherwise it is reported with the reader's address and also raised
                    // as GENERAL_ERROR.
                    if (AppSession.getInstance().isEnabled()) {
                        throw e;
                    }

                    readerThread.reportDeviceInfoError(e, config.getAddress());
                    onError(CardReaderError.GENERAL_ERROR);
                    return;
                }
                Objects.toString(deviceInfo);

                // A reply that parses but carries no device data is rejected as
                // INVALID_DEVICE_INFO before any listener hears of it.
                if (deviceInfo.getDeviceData() == null) {
                    onError(CardReaderError.INVALID_DEVICE_INFO);
                    return;
                }

                // Encrypt the adapter's link for matching service UUIDs on newer firmware
                java.util.UUID serviceUuid = config.getServiceUUID();
                // All three must hold: ServiceUuidProvider recognises the configured UUID, the
                // config is not marked PinCSR, and the firmware version from the profile just
                // parsed is at least this threshold; getProtocol is non-null here because
                // deviceInfo was set above.
                if (ServiceUuidProvider.isPinUuid(serviceUuid) && !config.isPinCSR() && getProtocol().getFirmwareVersion() >= 16786440) {
					enableAdapterEncryption();
                }

				// The listener is told only after parsing, validation and the optional encryption
				// step have all succeeded.
				if (listener != null) {
					listener.onDeviceInfoReceived(PinPlusDevice.this);
				}
            }

            @Override
            public void onError(CardReaderError error) {
                PinPlusDevice.this.onError(error);
            }
        }));
	}

	public boolean requestCardStatus() {
		return sendCommand(new TerminalCommand(CommandType.CardStatus, new CommandCallback() {
			@Override
			public void onResult(byte[] data) {
                readerThread.resetTimeout();
				if (listener != null) {
					listener.onCardStatusResult(PinPlusDevice.this, new BaseDao(data));
				}
			}

			@Override
			public void onError(CardReaderError error) {
				PinPlusDevice.this.onError(error);
			}
		}));
	}

	/**
	 * Goes straight to the adapter, bypassing the reader thread and the started check that
	 * sendCommand applies.
	 */
	public void showInsertCard(CommandCallback callback) {
		adapter.showInsertCard(callback);
	}

	public boolean waitForCard() {
		return sendCommand(new TerminalCommand(CommandType.WaitForCard, new CommandCallback() {
			@Override
			public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                readerThread.resetTimeout();
				if (listener != null) {
					listener.onWaitingForCardResultPinPlus(PinPlusDevice.this, new BaseDao(data));
				}
			}

			@Override
			public void onError(CardReaderError readerError) {
				PinPlusDevice.this.onError(readerError);
			}
		}));
	}

	public boolean displayPleaseWait() {
		return sendCommand(new TerminalCommand(CommandType.DisplayTextPleaseWait, new CommandCallback() {
			@Override
			public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                readerThread.resetTimeout();
				if (listener != null) {
					listener.onDisplayTextPleaseWait(PinPlusDevice.this);
				}
			}

			@Override
			public void onError(CardReaderError readerError) {
				PinPlusDevice.this.onError(readerError);
			}
		}));
	}

	/**
	 * FileLoadChecker decides success; a failing reply goes to the listener as GENERAL_ERROR with
	 * the raw reply as its only frame, without passing through the reader thread's error handling.
	 */
	public boolean prepareFileLoad(byte[] optionalApplicationId) {
		return sendCommand(new PrepareFileLoadCommand(CommandType.PrepareFileLoad, optionalApplicationId, new CommandCallback() {
            @Override
            public void onError(CardReaderError error) {
                AppLog.error("Error: " + error);
                PinPlusDevice.this.onError(error);
            }

            @Override
            public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                readerThread.resetTimeout();
                if (FileLoadChecker.isSuccess(data)) {
                    if (listener != null) {
                        listener.onPrepareFileLoadResult(PinPlusDevice.this);
                    }
                } else {
                    AppLog.error("Prepare file load failed: " + BerEncoder.toHex(data, false));
                    if (listener != null) {
                        listener.onError(PinPlusDevice.this, Collections.singletonList(new BaseDao(data)), CardReaderError.GENERAL_ERROR);
                    }
                }
            }
        }));
    }


    /**
     * Sends the given string as a raw command with a timeout value of 5000; a reply leads to
     * markReady rather than onEnteredProtectedMode.
     */
    public boolean enterProtectedModeWithKey(String pin) {
        return sendCommand(new RawCommand(new CommandCallback() {
            @Override
            public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                markReady();
            }

            @Override
            public void onError(CardReaderError readerError) {
                PinPlusDevice.this.onError(readerError);
            }
        }, new CommandWithTimeout(pin, 5000)));
    }

    /**
     * The reply is passed to the listener as parsed data; the protectedMode flag is only changed
     * through setProtectedMode.
     */
    public boolean enterProtectedMode() {
		return sendCommand(new TerminalCommand(CommandType.EnterProtectedMode, new CommandCallback() {
			@Override
			public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                readerThread.resetTimeout();

                listener.onEnteredProtectedMode(PinPlusDevice.this, new BaseDao(data));
            }

			@Override
			public void onError(CardReaderError readerError) {
				PinPlusDevice.this.onError(readerError);
			}
		}));
	}

	/**
	 * A reply counts as readiness and triggers markReady, which needs an attached listener.
	 */
	public boolean leaveProtectedMode() {
		return sendCommand(new TerminalCommand(CommandType.LeaveProtectedModeUnencrypted, new CommandCallback() {
			@Override
			public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                markReady();
            }

			@Override
			public void onError(CardReaderError readerError) {
				PinPlusDevice.this.onError(readerError);
			}
		}));
	}

    /**
     * Unlike prepareFileLoad, a failing reply here is routed to the reader thread's failWithError
     * with GENERAL_ERROR.
     */
    public boolean loadFile(byte[] data, boolean isLast) {
        return sendCommand(new FileLoadCommand(data, isLast, new CommandCallback() {
            @Override
            public void onError(CardReaderError error) {
                AppLog.error("Exception: " + error);
                PinPlusDevice.this.onError(error);
            }

            @Override
            public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                readerThread.resetTimeout();

                if (FileLoadChecker.isSuccess(data)) {
                    if (listener != null) {
                        listener.onLoadFileResult(PinPlusDevice.this);
                    }
                } else {
                    AppLog.error("Load file failed: " + BerEncoder.toHex(data, false));
                    readerThread.failWithError(PinPlusDevice.this, CardReaderError.GENERAL_ERROR);
                }
            }
        }));
    }

    /**
     * Builds a raw ESC/POS job and maps both replies and reader errors into SoloPrinterResult
     * through ResultMapper; results go only to the printer listener, never to the session
     * listener.
     */
    public boolean printEscPos(int jobId, byte[] raw, boolean isLast, boolean hasMorePages, SoloPrinterResultListener printCallback) {
        printerListener = printCallback;
        PrintCommand.Job job = new PrintCommand.Job.Raw(jobId, raw, isLast, hasMorePages, PrintCommand.Protocol.ESC_POS);
        return sendCommand(new PrintCommand(job, new CommandCallback() {
            @Override
            public void onResult(byte[] response) {
                BerEncoder.toHex(response, false);
                readerThread.resetTimeout();

                PrintResponse result = new PrintResponse(job, new BaseDao(response));
                SoloPrinterResult r = ResultMapper.INSTANCE.mapPrinterStatus(result.getStatus(), result.getDetails());
                // Read once into a local so a clearPrinterListener between the null check and the
                // call cannot leave it null.
                SoloPrinterResultListener callback = printerListener;
                if (callback != null) {
                    callback.onSoloPrinterResult(r);
                }
            }

            @Override
            public void onError(CardReaderError error) {
                SoloPrinterResult apiResult = ResultMapper.INSTANCE.mapReaderError(error);
                // only call the callback if we have one
                if (printerListener != null) {
                    printerListener.onSoloPrinterResult(apiResult);
                }
            }
        }));
    }

    /**
     * Same flow as printEscPos, but for a TEXT job, whose kind is also used to parse the reply.
     */
    public boolean printCommand(final SoloPrinterResultListener printCallback) {
        printerListener = printCallback;
        return sendCommand(new PrintCommand(PrintCommand.Job.Kind.TEXT, new CommandCallback() {
            @Override
            public void onResult(byte[] response) {
                BerEncoder.toHex(response, false);
                readerThread.resetTimeout();

                PrintResponse result = new PrintResponse(PrintCommand.Job.Kind.TEXT, new BaseDao(response));
                SoloPrinterResult r = ResultMapper.INSTANCE.mapPrinterStatus(result.getStatus(), result.getDetails());
                SoloPrinterResultListener callback = printerListener;
                if (callback != null) {
                    callback.onSoloPrinterResult(r);
                }
            }

            @Override
            public void onError(CardReaderError error) {

                SoloPrinterResult apiResult = ResultMapper.INSTANCE.mapReaderError(error);
                // only call the callback if we have one
                if (printerListener != null) {
                    printerListener.onSoloPrinterResult(apiResult);
                }
            }
        }));
    }

    /**
     * Print replies that arrive after this call are mapped but dropped.
     */
    public void clearPrinterListener() {
        printerListener = null;
    }

    /**
     * Registers the commands on the adapter directly, without the reader thread; with no adapter
     * it throws IllegalStateException.
     */
    public void sendCommandList(List<ReaderCommand> commandList) {

        if (adapter == null) {
            throw new IllegalStateException("PinPlusAdapter is null");
        }
        adapter.registerCommands(commandList);
    }

    /**
     * One callback is shared by every command, so replies pile up in one list. With three
     * commands, the listener hears once, after the third reply, with all three in arrival order.
     * An error hands the replies gathered so far to onTransportError. If queueing fails partway,
     * false is returned while earlier commands stay queued.
     */
    public boolean sendCommands(final List<CommandWithTimeout> commands) {
        CommandCallback callback = new CommandCallback() {
            public final List<BaseDao> responses = new ArrayList<>();

            @Override
            public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                readerThread.resetTimeout();
                BaseDao apdu = new BaseDao(data);
                responses.add(apdu);
                // Equality makes this fire exactly once, on the reply that brings the count up to
                // the number of commands.
                if (responses.size() == commands.size()) {
                    responses.size();
                    if (listener != null) {
                        listener.onProcessedMessage(PinPlusDevice.this, responses);
                    }
                }
            }

            @Override
            public void onError(CardReaderError error) {
                PinPlusDevice.this.onTransportError(error, responses);
            }
        };

        for (CommandWithTimeout command : commands) {
            if (!sendCommand(new RawCommand(callback, command))) {
				AppLog.error("Error queueing commands");
				return false;
			}
		}
		return true;
	}

	public ReaderDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public boolean isProtectedMode() {
		return protectedMode;
	}

	public void setProtectedMode(boolean protectedMode) {
		this.protectedMode = protectedMode;
	}

	/**
	 * The single reply is wrapped in a one-element list so it reuses the onProcessedMessage
	 * callback.
	 */
	public boolean initTransaction() {
		return sendCommand(new TerminalCommand(CommandType.InitTransaction, new CommandCallback() {
			@Override
			public void onResult(byte[] data) {
                readerThread.resetTimeout();

				if (listener != null) {
					listener.onProcessedMessage(PinPlusDevice.this, Collections.singletonList(new BaseDao(data)));
				}
			}

			@Override
			public void onError(CardReaderError readerError) {
				PinPlusDevice.this.onError(readerError);
			}
		}));
	}

    /**
     * Passes mode and amounts unchanged to TipCommand; the reply is parsed into a TipResult before
     * the listener sees it.
     */
    public boolean requestTip(int mode, int[] amounts) {
        return sendCommand(new TipCommand(mode, amounts, new CommandCallback() {
            @Override
            public void onResult(byte[] data) {
                readerThread.resetTimeout();

                TipResult result = new TipResult(new BaseDao(data));
                if (listener != null) {
                    listener.onTipResponseReceived(result);
                }
            }

            @Override
            public void onError(CardReaderError readerError) {
                PinPlusDevice.this.onError(readerError);
            }
        }));
    }

    /**
     * 获取是否已经准备好的方法
     */
    @Override
    public boolean isAdapterReady() {
        return adapter != null && adapter.isReady();
    }

    /**
     * 判断是否已经启动的方法
     */

    public boolean isStarted() {
        // Needs both the adapter and STARTED state; once onStop clears the adapter, this is false
        // whatever the state.
        return (adapter != null)
                && (state == DeviceSession.State.STATE_STARTED);
    }

    @Override
    public void onRelease() {
        // Needs a created adapter.
        adapter.powerOff();
    }


    @Override
    public void onSleepChanged(boolean sleeping) {
        // Sleeping means not connected, and waking means connected.
        this.connected = !sleeping;
    }

    /**
     * Resets the reader timeout, then calls onReady on the listener, which must be attached.
     */
    public void markReady() {
        readerThread.resetTimeout();
        listener.onReady(this);
    }

    @Override
    public void onReady() {
        // Adapter readiness attaches this session to the owning AppSession, which onTransportError
        // undoes by passing null.
        getDevice().attachDevice(this);
    }

    @Override
    public void onError(CardReaderError error) {
        onTransportError(error, null);
    }

    /**
     * Before start has succeeded, any transport error stops the session and detaches it from the
     * AppSession. After that, the pending timeout is cancelled and the error, plus any partial
     * frames, goes to the reader thread.
     */
    private void onTransportError(CardReaderError error, final List<BaseDao> data) {
        AppLog.error("onTransportError() " + error);

        if (!isStarted()) {
            AppLog.debug("Device not ready, failing detection");
            stop();
            getDevice().attachDevice(null);
            return;
        }

        if (readerThread != null) {
            // Kept in a local so the same thread instance receives both the cancel and the error.
            final ReaderThread found = readerThread;
            found.cancelTimeout();
            found.handleError(this, error, data);
        } else {
            AppLog.warn("reader thread is already dead, ignoring");
        }
    }

    /**
     * Creates the reader service adapter
     */
    public void createAdapter() {
        // Passes this session as the adapter's listener, so onReady, onError and onSleepChanged
        // come back here.
        adapter = new ReaderService(getContext(), config, this, remoteConfig);
    }

    private boolean sendCommand(TerminalCommand command) {
        boolean result = false;
        try {
            // Commands are queued only while started; otherwise GENERAL_ERROR goes to the listener
            // through reportError.
            if (isStarted()) {
                Objects.toString(command);
                readerThread.send(command);
            } else {
                reportError(CardReaderError.GENERAL_ERROR);
            }
            result = true;
        } catch (InterruptedException e) {
            result = false;
        }
        return result;
    }

    public void cancel() {
        // Aborts on the adapter directly and needs one to exist.
        adapter.abort();
    }

    private void enableAdapterEncryption() {
        if (adapter == null) {
            throw new IllegalStateException("PinPlusAdapter is null");
        }
        adapter.enableEncryption();
    }

    @Override
    public int getRetryCount() {
        // Prefers the count reported in device info and falls back to DeviceSession's own count
        // when none has been parsed.
        if (getDeviceInfo() != null) {
            return getDeviceInfo().getRetryCount();
        }
        return super.getRetryCount();
    }

    @Override
    public DeviceProfile getProtocol() {
        // Needs both parsed device info and the session config to build the profile.
        if (deviceInfo == null) {
            return null;
        }
        return deviceInfo.getProfile(config);
    }
}
