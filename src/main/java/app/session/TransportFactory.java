package app.session;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;

import ble.device.CableDevice;
import ble.device.DeviceListener;
import ble.device.DeviceTransport;
import ble.device.PrimaryGattDevice;
import ble.device.SecondaryGattDevice;
import core.ServiceUuidProvider;
import model.ConnectionMode;
import model.SessionCallback;

import java.util.Objects;

public class TransportFactory {

	private static DeviceTransport createByConnectionMode(Context context, DeviceListener listener,
			SessionCallback connectionInfo, RemoteConfig remoteConfig) {
		switch (connectionInfo.getConnectionMode()) {
		case BLUETOOTH_SMART:
			return new PrimaryGattDevice(context, listener, connectionInfo, remoteConfig);
		case CABLE:
			return new CableDevice(context, listener);
		default:
			throw new IllegalStateException("Invalid connection mode " + connectionInfo.getConnectionMode());
		}
	}

	private static DeviceTransport createBluetoothTransport(Context context, DeviceListener listener,
			SessionCallback connectionInfo, RemoteConfig remoteConfig) {
		switch (connectionInfo.getConnectionMode()) {
		case BLUETOOTH_SMART:
			return new SecondaryGattDevice(context, listener, connectionInfo, remoteConfig);
		default:
			throw new IllegalStateException("Invalid connection mode " + connectionInfo.getConnectionMode());
		}
	}

	/**
	 * Creates a device transport depending on the passed options.
	 * 
	 * @param context
	 *            the parent Context.
	 * @param listener
	 *            the device listener used for asynchronous callbacks.
	 * @param connectionInfo
	 *            the reader connection parameters.
	 * @return the newly created transport.
	 */
	public static DeviceTransport createTransport(Context context, DeviceListener listener,
			SessionCallback connectionInfo, RemoteConfig remoteConfig) {

		Objects.toString(connectionInfo.getConnectionMode());
		Objects.toString(connectionInfo.getServiceUuid());

		DeviceTransport transport;
		if (ServiceUuidProvider.isSecondaryService(connectionInfo.getServiceUuid())) {
			transport = createBluetoothTransport(context, listener, connectionInfo, remoteConfig);
		} else if (ServiceUuidProvider.isPrimaryService(connectionInfo.getServiceUuid())) {
			transport = createByConnectionMode(context, listener, connectionInfo, remoteConfig);
		} else if (connectionInfo.getConnectionMode() == ConnectionMode.CABLE) {
			transport = new CableDevice(context, listener);
		} else {
			throw new IllegalStateException("Unknown reader service UUID: " + connectionInfo.getServiceUuid());
		}
		return transport;
	}
}
