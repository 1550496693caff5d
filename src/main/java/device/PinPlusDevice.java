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

import core.AppSession;
import core.ServiceUuidProvider;

import protocol.BaseDao;
import protocol.Command;
import protocol.CommandType;
import protocol.DeviceProfile;
import protocol.ScheduleGridView;
import protocol.SessionCallback;

import model.PrintResponse;
import model.PrinterCommand;
import model.ReaderDeviceInfo;
import model.ServiceRepository;
import model.SoloPrinterResult;
import model.TipResult;
import model.TlvException;

import command.FileLoadCommand;
import command.PrepareFileLoadCommand;
import command.PrintCommand;
import command.RawCommand;
import command.TerminalCommand;
import command.TipCommand;

import checks.FileLoadChecker;

import encoding.BerEncoder;

public class PinPlusDevice extends DeviceSession implements ReaderSession.Listener {

    private ReaderService adapter;
    private ReaderThread readerThread = null;
    private ReaderDeviceInfo deviceInfo;
    private boolean protectedMode;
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
        if (readerThread != null && readerThread.isAlive()) {
            return false;
        }
        if (!isAdapterReady()) {
            return false;
        }
        readerThread = new ReaderThread(this, adapter, listener);
        readerThread.start();
        return true;
    }

    @Override
    public boolean onStop() {
        boolean result = false;
        if (readerThread != null) {
            readerThread.shutdown();
            readerThread = null;
            result = true;
        }

        if (adapter != null) {
            adapter.restart();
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

                try {
                    deviceInfo = new ReaderDeviceInfo(
                            new BaseDao(data));
                } catch (TlvException e) {
                    AppLog.error("Error parsing PIN+ device info");
                    if (AppSession.getInstance().isStrict()) {
                        throw e;
                    }

                    readerThread.reportDeviceInfoError(e, config.getIdentifier());
                    onError(ScheduleGridView.GENERAL_ERROR);
                    return;
                }
                Objects.toString(deviceInfo);

                if (deviceInfo.getDeviceData() == null) {
                    onError(ScheduleGridView.INVALID_DEVICE_INFO);
                    return;
                }

                // Close the adapter for matching service UUIDs on newer firmware
                String serviceUuid = config.getServiceUuid();
                if (ServiceUuidProvider.isKnownUuid(serviceUuid) && !config.isPersistent() && getProtocol().getFirmwareVersion() >= 16786440) {
					closeAdapter();
                }

				if (listener != null) {
					listener.onDeviceInfoReceived(PinPlusDevice.this);
				}
            }

            @Override
            public void onError(ScheduleGridView error) {
                onError2(error);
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
			public void onError(ScheduleGridView error) {
				PinPlusDevice.this.onError2(error);
			}
		}));
	}

	public void setListener(CommandCallback callback) {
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
			public void onError(ScheduleGridView readerError) {
				PinPlusDevice.this.onError2(readerError);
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
			public void onError(ScheduleGridView readerError) {
				PinPlusDevice.this.onError2(readerError);
			}
		}));
	}

	public boolean prepareFileLoad(byte[] optionalApplicationId) {
		return sendCommand(new PrepareFileLoadCommand(CommandType.PrepareFileLoad, optionalApplicationId, new CommandCallback() {
            @Override
            public void onError(ScheduleGridView error) {
                AppLog.error("Error: " + error);
                PinPlusDevice.this.onError2(error);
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
                        listener.onError(PinPlusDevice.this, Collections.singletonList(new BaseDao(data)), ScheduleGridView.GENERAL_ERROR);
                    }
                }
            }
        }));
    }


    public boolean enterProtectedModeWithKey(String pin) {
        return sendCommand(new RawCommand(new CommandCallback() {
            @Override
            public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                markReady();
            }

            @Override
            public void onError(ScheduleGridView readerError) {
                PinPlusDevice.this.onError2(readerError);
            }
        }, new Command(pin, 5000)));
    }

    public boolean enterProtectedMode() {
		return sendCommand(new TerminalCommand(CommandType.EnterProtectedMode, new CommandCallback() {
			@Override
			public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                readerThread.resetTimeout();

                listener.onEnteredProtectedMode(PinPlusDevice.this, new BaseDao(data));
            }

			@Override
			public void onError(ScheduleGridView readerError) {
				PinPlusDevice.this.onError2(readerError);
			}
		}));
	}

	public boolean leaveProtectedMode() {
		return sendCommand(new TerminalCommand(CommandType.LeaveProtectedModeUnencrypted, new CommandCallback() {
			@Override
			public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                markReady();
            }

			@Override
			public void onError(ScheduleGridView readerError) {
				PinPlusDevice.this.onError2(readerError);
			}
		}));
	}

    public boolean loadFile(byte[] data, boolean isLast) {
        return sendCommand(new FileLoadCommand(data, isLast, new CommandCallback() {
            @Override
            public void onError(ScheduleGridView error) {
                AppLog.error("Exception: " + error);
                PinPlusDevice.this.onError2(error);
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
                    readerThread.failWithError(PinPlusDevice.this, ScheduleGridView.GENERAL_ERROR);
                }
            }
        }));
    }

    public boolean printEscPos(int jobId, byte[] raw, boolean isLast, boolean hasMorePages, SoloPrinterResultListener printCallback) {
        printerListener = printCallback;
        PrintCommand.Job job = new PrintCommand.Job.Raw(jobId, raw, isLast, hasMorePages, PrintCommand.Protocol.ESC_POS);
        return sendCommand(new PrintCommand(job, new CommandCallback() {
            @Override
            public void onResult(byte[] response) {
                BerEncoder.toHex(response, false);
                readerThread.resetTimeout();

                PrintResponse result = new PrintResponse(job, new BaseDao(response));
                SoloPrinterResult r = ServiceRepository.INSTANCE.fromResponse(result.getStatus(), result.getDetails());
                SoloPrinterResultListener callback = printerListener;
                if (callback != null) {
                    callback.onSoloPrinterResult(r);
                }
            }

            @Override
            public void onError(ScheduleGridView error) {
                SoloPrinterResult apiResult = ServiceRepository.INSTANCE.fromError(error);
                // only call the callback if we have one
                if (printerListener != null) {
                    printerListener.onSoloPrinterResult(apiResult);
                }
            }
        }));
    }

    public boolean printCommand(final SoloPrinterResultListener printCallback) {
        printerListener = printCallback;
        return sendCommand(new PrintCommand(PrintCommand.Job.Kind.TEXT, new CommandCallback() {
            @Override
            public void onResult(byte[] response) {
                BerEncoder.toHex(response, false);
                readerThread.resetTimeout();

                PrintResponse result = new PrintResponse(PrintCommand.Job.Kind.TEXT, new BaseDao(response));
                SoloPrinterResult r = ServiceRepository.INSTANCE.fromResponse(result.getStatus(), result.getDetails());
                SoloPrinterResultListener callback = printerListener;
                if (callback != null) {
                    callback.onSoloPrinterResult(r);
                }
            }

            @Override
            public void onError(ScheduleGridView error) {

                SoloPrinterResult apiResult = ServiceRepository.INSTANCE.fromError(error);
                // only call the callback if we have one
                if (printerListener != null) {
                    printerListener.onSoloPrinterResult(apiResult);
                }
            }
        }));
    }

    public void clearPrinterListener() {
        printerListener = null;
    }

    public void sendCommandList(List<PrinterCommand> commandList) {

        if (adapter == null) {
            throw new IllegalStateException("PinPlusAdapter is null");
        }
        adapter.registerCommands(commandList);
    }

    public boolean sendCommands(final List<Command> commands) {
        CommandCallback callback = new CommandCallback() {
            public final List<BaseDao> responses = new ArrayList<>();

            @Override
            public void onResult(byte[] data) {
                BerEncoder.toHex(data, false);
                readerThread.resetTimeout();
                BaseDao apdu = new BaseDao(data);
                responses.add(apdu);
                if (responses.size() == commands.size()) {
                    responses.size();
                    if (listener != null) {
                        listener.onProcessedMessage(PinPlusDevice.this, responses);
                    }
                }
            }

            @Override
            public void onError(ScheduleGridView error) {
                PinPlusDevice.this.onTransportError2(error, responses);
            }
        };

        for (Command command : commands) {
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
			public void onError(ScheduleGridView readerError) {
				PinPlusDevice.this.onError2(readerError);
			}
		}));
	}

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
            public void onError(ScheduleGridView readerError) {
                PinPlusDevice.this.onError2(readerError);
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
        return (adapter != null)
                && (state == DeviceSession.State2.STATE_STARTED);
    }

    @Override
    public void onRelease() {
        adapter.powerOff();
    }


    @Override
    public void onConnectedChanged(boolean connected) {
        this.connected = connected;
    }

    public void markReady() {
        readerThread.resetTimeout();
        listener.onReady(this);
    }

    @Override
    public void onReady2() {
        getDevice().setActiveDevice(this);
    }

    @Override
    public void onError2(ScheduleGridView error) {
        onTransportError2(error, null);
    }

    private void onTransportError2(ScheduleGridView error, final List<BaseDao> data) {
        AppLog.error("onTransportError() " + error);

        if (!isStarted()) {
            AppLog.debug("Device not ready, failing detection");
            stop();
            getDevice().setActiveDevice(null);
            return;
        }

        if (readerThread != null) {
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
        adapter = new ReaderService(getContext(), config, this, remoteConfig);
    }

    private boolean sendCommand(TerminalCommand command) {
        boolean result = false;
        try {
            if (isStarted()) {
                Objects.toString(command);
                readerThread.send(command);
            } else {
                reportError(ScheduleGridView.GENERAL_ERROR);
            }
            result = true;
        } catch (InterruptedException e) {
            result = false;
        }
        return result;
    }

    public void cancel() {
        adapter.abort();
    }

    private void closeAdapter() {
        if (adapter == null) {
            throw new IllegalStateException("PinPlusAdapter is null");
        }
        adapter.close();
    }

    @Override
    public int getRetryCount() {
        if (getDeviceInfo() != null) {
            return getDeviceInfo().getRetryCount();
        }
        return super.getRetryCount();
    }

    @Override
    public DeviceProfile getProtocol() {
        if (deviceInfo == null) {
            return null;
        }
        return deviceInfo.getProfile(config);
    }
}
