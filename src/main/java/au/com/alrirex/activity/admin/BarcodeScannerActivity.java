/*
 * Runs the scanner settings screen. A toggle saves whether capture is enabled and shows or hides
 * the scanner details. Turning it on builds the scanner manager and restarts the screen. EventBus
 * handlers on the main thread fill the status views from device state, connection and scan events.
 * Each device-state or scan event calls queryScannerInfo, which asks the device for a named
 * property and its battery level and writes each answer into its own view when the callback
 * arrives.
 */
package au.com.alrirex.activity.admin;

import android.content.Intent;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import app.event.CaptureEvent;
import app.event.ItemKey;

import app.util.AppPreferences;
import app.util.DebugLog;

import app.capture.lifecycle.ScannerManager;

import connection.ConnectionStateEvent;

import com.google.android.material.button.MaterialButtonToggleGroup;

import capture.client.CaptureDevice;
import capture.client.DeviceState;
import capture.client.DeviceStateEvent;
import capture.client.ScanEvent;

import callback.CaptureCallback;

import java.util.Locale;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BarcodeScannerActivity extends BaseActivity {

    /**
     * These views are assigned in setupViews and written later by the event handlers and device
     * callbacks, so setupViews has to run before any event is handled.
     */
    private TextView serviceStatusView;
    private TextView scannerStatusView;
    private TextView batteryLevelView;


    @Override
    protected void setupViews() {
        setTitle(R.string.barcode_scanner);
        setContentView(R.layout.barcode_scanner);

        serviceStatusView = findViewById(R.id.service_status);
        scannerStatusView = findViewById(R.id.scanner_status);
        batteryLevelView = findViewById(R.id.battery_level);

        final LinearLayout scannerDetailLayout = findViewById(R.id.scanner_detail_layout);
        final MaterialButtonToggleGroup enableButton = findViewById(R.id.enable_socket_mobile);
        // The toggle and the detail layout both start from the same saved preference, so they
        // agree when the screen opens.
        enableButton.check(AppPreferences.isSocketMobileCaptureEnabled() ? R.id.enabled : R.id.disabled);
        scannerDetailLayout.setVisibility(AppPreferences.isSocketMobileCaptureEnabled() ? View.VISIBLE : View.GONE);
        enableButton.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                // The group fires for the button being unchecked as well as the one being checked.
                // Acting only on the checked one saves the preference once per switch.
                if (isChecked) {
                    boolean enabled = checkedId == R.id.enabled;
                    AppPreferences.setSocketMobileCaptureEnabled(enabled);
                    scannerDetailLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
                    if (enabled) {
                        // Enabling builds the manager with logging off, then finishes and
                        // relaunches this activity, so setupViews and the subscriptions run again.
                        // Disabling only hides the layout and does not restart.
                        ScannerManager.builder(getApplicationContext()).enableLogging(false).build();
                        finish();
                        startActivity(getIntent()); // restart activity
                    }
                }
            }
        });

        final TextView storeLink = findViewById(R.id.socket_mobile_store_link);
        // The link is built as an HTML anchor from two string resources. LinkMovementMethod is
        // what makes it respond to taps.
        storeLink.setText(HtmlCompat.fromHtml(String.format("<a href=\"%s\">%s</a>", getString(R.string.socket_mobile_store_url), getString(R.string.socket_mobile_store_label)), HtmlCompat.FROM_HTML_MODE_COMPACT));
        storeLink.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.install_socketmobile_companion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                ScannerManager.installCompanion(BarcodeScannerActivity.this);
            }
        });

        final TextView bluetoothSetting = findViewById(R.id.bluetooth_setting);
        bluetoothSetting.setText(String.format(Locale.getDefault(), "Bluetooth %s", getString(R.string.setting)));
        bluetoothSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean ret = super.onCreateOptionsMenu(menu);
        // The help item has to already be in the menu that the superclass builds. Here it is only
        // made visible.
        menu.findItem(R.id.menu_help).setVisible(true);
        return ret;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_help) {
            openHelp(900006667666L);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Because the subscription is sticky, the last posted DeviceStateEvent is delivered as soon as
     * this subscribes, so the status fills in right away. Values 4 and 8 get their own text, and
     * every other value shows "Not Ready".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCaptureDeviceStateChange(final DeviceStateEvent event) {
        DeviceState state = event.getState();
        DebugLog.logDebugFormat(logTag, "device state : %d", state.getValue());
        switch (state.getValue()) {
            case 4:
                serviceStatusView.setText("Open");
                break;
            case 8:
                serviceStatusView.setText("Ready");
                break;
            default:
                serviceStatusView.setText("Not Ready");
                break;
        }
        // The device is re-queried on every state change, so the name and battery views follow the
        // latest state.
        queryScannerInfo(event.getDevice());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCaptureServiceConnectionStateChange(final ConnectionStateEvent event) {
        // A disconnect restarts the manager only when it is not running, so a running instance is
        // not started twice.
        if (event.getState().isDisconnected()) {
            if (ScannerManager.isNotRunning()) {
                ScannerManager.restart(BarcodeScannerActivity.this);
            }
        }
        DebugLog.logDebug(logTag, "connection state change");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScan(final ScanEvent event) {
        DebugLog.logDebug(logTag, "onScan() called with: event = [" + event + "]");
        String data = event.getDecodedData().getString();
        String dataSource = event.getDecodedData().getDataSource().getName();
        DebugLog.logDebugFormat(logTag, "onScan data : %s dataSource : %s", data, dataSource);
        // The decoded text is shown in a dialog, then the device is queried again to refresh its
        // name and battery.
        showDialog("success", data, null);
        queryScannerInfo(event.getDevice());
    }

    /**
     * The two requests are independent and asynchronous. Their callbacks can arrive in either
     * order, and each updates only its own view. A non-null key means an error and is only logged,
     * and a null key with null data does nothing.
     */
    private void queryScannerInfo(CaptureDevice device) {

        device.getProperty(CaptureEvent.ofNone(327936),
                new CaptureCallback() {
                    @Override
                    public void onComplete(@Nullable ItemKey key, @Nullable CaptureEvent data) {
                        if (key != null) {
                            DebugLog.logDebug("onComplete", String.format("capture error %s", key.getName()));
                        } else if (data != null) {
                            DebugLog.logDebugFormat(logTag, "onComplete id : %d", data.getId());
                            // Only a reply whose id matches the requested property id changes the
                            // scanner view.
                            if (data.getId() == 327936) {
                                DebugLog.logDebugFormat(logTag, "DEVICE_FRIENDLY_NAME : %s", data.getStringValue());
                                scannerStatusView.setText(data.getStringValue());
                            }
                        }
                    }
                }
        );

        // query battery level
        device.getBatteryLevel(new CaptureCallback() {
            @Override
            public void onComplete(@Nullable ItemKey key, @Nullable CaptureEvent data) {
                if (key != null) {
                    DebugLog.logDebug("onComplete", String.format("capture error %s", key.getName()));
                } else if (data != null) {
                    DebugLog.logDebugFormat(logTag, "onComplete id : %d", data.getId());
                    if (data.getId() == 65803) {
                        DebugLog.logDebug("onComplete", String.format("property set %d", data.getId()));
                        int value = data.getIntValue();
                        // The level is byte 1 times 100, divided by byte 3 minus byte 2. For
                        // example, bytes 3, 2 and 1 of 100, 0 and 50 give 50*100/(100-0) = 50.0,
                        // which is shown as "50 %".
                        Double level = ((value >>> 8) & 0xFF) * 100.0 / (((value >>> 24) & 0xFF) - ((value >>> 16) & 0xFF));
                        batteryLevelView.setText(String.format("%d %%", level.intValue()));
                    }
                }
            }
        });

    }


}
