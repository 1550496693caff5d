/*
 * Chooses and builds the Transport for a reader session from the service UUID and the connection
 * mode. PIN and extended-PIN UUIDs get a SecondaryGattDevice and need BLUETOOTH_SMART mode. The
 * Air UUID maps BLUETOOTH_SMART to PrimaryGattDevice and CABLE to CableDevice. Any other UUID is
 * accepted only in CABLE mode. Every other combination throws IllegalStateException, which
 * propagates out of ReaderSession.connect.
 */
package app.session;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;

import ble.device.CableDevice;
import ble.device.DeviceListener;
import ble.device.PrimaryGattDevice;
import ble.device.SecondaryGattDevice;
import ble.device.Transport;
import app.cardreader.ServiceUuidProvider;
import cardreader.ConnectionMode;
import cardreader.SessionCallback;

import java.util.Objects;

public class TransportFactory {

	/**
	 * Air path: the mode alone picks the device, and only the GATT variant receives the connection
	 * info and remote config.
	 */
	private static Transport createByConnectionMode(Context context, DeviceListener listener,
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

	/**
	 * PIN path: only BLUETOOTH_SMART is valid, and this SecondaryGattDevice is the transport that
	 * ReaderSession.enableTransportEncryption acts on.
	 */
	private static Transport createBluetoothTransport(Context context, DeviceListener listener,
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
	public static Transport createTransport(Context context, DeviceListener listener,
			SessionCallback connectionInfo, RemoteConfig remoteConfig) {

		Objects.toString(connectionInfo.getConnectionMode());
		Objects.toString(connectionInfo.getServiceUUID());

		Transport transport;
		// The UUID checks come before the mode check, so CABLE mode with a PIN UUID throws from
		// createBluetoothTransport instead of yielding a CableDevice.
		if (ServiceUuidProvider.isPinUuid(connectionInfo.getServiceUUID())
				|| ServiceUuidProvider.isExtendedPinUuid(connectionInfo.getServiceUUID())) {
			transport = createBluetoothTransport(context, listener, connectionInfo, remoteConfig);
		} else if (ServiceUuidProvider.isAirUuid(connectionInfo.getServiceUUID())) {
			transport = createByConnectionMode(context, listener, connectionInfo, remoteConfig);
		} else if (connectionInfo.getConnectionMode() == ConnectionMode.CABLE) {
			transport = new CableDevice(context, listener);
		} else {
			throw new IllegalStateException("Unknown reader service UUID: " + connectionInfo.getServiceUUID());
		}
		return transport;
	}
}
