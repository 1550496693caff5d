/*
 * Lets the user choose a receipt printer and its print options, and writes every choice straight
 * to AppPreferences instead of keeping it in the fragment. The printer-type toggle drives the
 * flow. Choosing Epson asks ReceiptPermissions for discovery permission and then starts ePOS2
 * Discovery, whose onDiscovery callbacks feed PrinterListAdapter. Choosing generic stops discovery
 * and lists paired Bluetooth devices. The adapter reads the stored printer target each time it
 * binds a row, so a tap only updates the preference and redraws the list. Model, language and
 * paper width each map the current selection to a stored integer code, and discovery is stopped on
 * pause and on stop.
 */
package app.booking;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import au.com.alrirex.R;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.ui.AppAlertDialogBuilder;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.StringUtil;

public class ReceiptSettingFragment extends BaseFragment implements DiscoveryListener {
    Spinner modelSpinner;
    Spinner languageSpinner;
    MaterialButtonToggleGroup printerTypeToggle;
    MaterialButtonToggleGroup paperWidthToggle;
    /**
     * Shows devices from whichever source matches the current printer type; PrinterListAdapter
     * starts empty and is cleared on every type switch.
     */
    ListView printerList;
    PrinterListAdapter printerAdapter;



    /**
     * modelNames and modelCodes are parallel arrays: the spinner shows modelNames and position i
     * stores modelCodes[i]. The codes are not in index order, for example position 12
     * ("TM-T83III") stores 19 and position 13 ("TM-T88") stores 12, so both arrays must be edited
     * together and kept the same length (30 each).
     */
    String[] modelNames = {"TM-M10", "TM-M30", "TM-P20", "TM-P60", "TM-P60II", "TM-P80", "TM-T20", "TM-T60", "TM-T70", "TM-T81", "TM-T82", "TM-T83", "TM-T83III", "TM-T88", "TM-T90", "TM-T90KP", "TM-T100", "TM-U220", "TM-U330", "TM-L90", "TM-H6000", "TM-M30II", "TS-100", "TM-M50", "TM-T88VII", "TM-L90LFC", "EU-M30", "TM-L100", "TM-P20II", "TM-P80II" };
    int[] modelCodes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 19, 12, 13, 14, 20, 15, 16, 17, 18, 22, 23, 24, 25, 26, 27, 28, 30, 31};

    String[] languageNames = {"Alphabet/Europe", "Japanese", "Chinese", "Taiwan", "Korean", "Thai", "South Asia"};
    /**
     * Here every code equals its index, but the selection still goes through the array so the
     * codes can differ later without changing the listener.
     */
    int[] languageCodes = {0, 1, 2, 3, 4, 5, 6};


    /**
     * Immutable pair, where the target is the identity used both to drop duplicates in addDevice
     * and to match the stored printer preference; the name is only displayed.
     */
    static class PrinterDevice {
        private final String name;
        private final String target; // Epsonシリアル または BluetoothデバイスMACアドレス

        PrinterDevice(String name, String target) {
            this.name = name;
            this.target = target;
        }

        public String getName() { return name; }
        public String getTarget() { return target; }
    }

    static class PrinterListAdapter extends BaseAdapter {
        Context context;
        List<PrinterDevice> items = new ArrayList<>();

        PrinterListAdapter(Context context) {
            this.context = context;
        }

        /**
         * A linear scan compares targets, so a second report of the same target is dropped and the
         * first name is kept. notifyDataSetChanged runs even when nothing was added, and callers
         * reach this on the UI thread.
         */
        void addDevice(PrinterDevice device) {
            boolean exist = false;
            for (PrinterDevice item : items) {
                if (item.getTarget().equals(device.getTarget())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                items.add(device);
            }
            notifyDataSetChanged();
        }

        void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they are not stable across clear() and new results.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PrinterViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflates only when no recycled row is offered and caches the three child views in
            // the tag, so scrolling reuses the lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.simple_list_item_2_single_choice, parent, false);
                viewHolder = new PrinterViewHolder();
                viewHolder.nameText = convertView.findViewById(R.id.text1);
                viewHolder.addressText = convertView.findViewById(R.id.text2);
                viewHolder.radioButton = convertView.findViewById(R.id.radio);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PrinterViewHolder) convertView.getTag();
            }

            PrinterDevice device = items.get(position);
            viewHolder.nameText.setText(device.getName());
            viewHolder.addressText.setText(device.getTarget());
            DebugLog.logDebugFormat("ReceiptPrinterFragment", "deviceTarget : %s registered %s", device.getTarget(), AppPreferences.getReceiptPrinterTarget());
            // The radio state comes from the preference on every bind rather than from ListView
            // choice mode, so at most the row whose target equals the stored target is checked,
            // and none is when the stored target is null or absent from the list.
            viewHolder.radioButton.setChecked(device.getTarget().equals(AppPreferences.getReceiptPrinterTarget()));
            return convertView;
        }

        static class PrinterViewHolder {
            TextView nameText;
            TextView addressText;
            RadioButton radioButton;
        }
    }

    /**
     * Returns null for null or empty input, otherwise the last 17 characters; a standard Bluetooth
     * address (six two-digit hex groups and five colons) is exactly 17 characters, so such an
     * address comes back whole.
     */
    private String extractMacAddress(String deviceName) {
        if (StringUtil.isNullOrEmpty(deviceName))
            return null;
        // 末尾のMACアドレス部分(17文字)だけ返す
        String mac = deviceName.substring(deviceName.length() - 17);
        return mac;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.receipt_printer_setting, container, false);
        modelSpinner = contentView.findViewById(R.id.model);
        languageSpinner = contentView.findViewById(R.id.language);
        printerTypeToggle = contentView.findViewById(R.id.printer_type_segment);
        paperWidthToggle = contentView.findViewById(R.id.segment_paper_width);
        Button supportedPrinterLink = contentView.findViewById(R.id.supported_printer_link);
        printerList = contentView.findViewById(R.id.printer_table);

        printerAdapter = new PrinterListAdapter(getActivity());
        printerList.setAdapter(printerAdapter);
        // Tapping the registered printer clears the registration and tapping any other row
        // replaces it, so only one target is stored at a time. The list is redrawn because the
        // radio buttons read the preference.
        printerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrinterDevice device = (PrinterDevice) parent.getAdapter().getItem(position);
                DebugLog.logDebugFormat("ReceiptPrinterFragment", "selected deviceTarget : %s", device.getTarget());
                if (device.getTarget().equals(AppPreferences.getReceiptPrinterTarget())) {
                    AppPreferences.setReceiptPrinterTarget(null);
                } else {
                    AppPreferences.setReceiptPrinterTarget(device.getTarget());
                }
                printerAdapter.notifyDataSetChanged();
            }
        });

        LinearLayout modelLayout = contentView.findViewById(R.id.model_layout);
        // Registered before the initial check below so that the first check also fires it and
        // fills the list on first display.
        printerTypeToggle.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                DebugLog.logDebugFormat("ReceiptPrinterFragment", "typeSegment checked %b isEpson %b", isChecked, checkedId == R.id.radio_epson);
                if (!isChecked) return; //uncheckedは処理しない
                // Clears rows so devices of the previous type never stay under the new one.
                printerAdapter.clear();
                // isEpsonPrinter still reads the previously stored type here, because
                // setReceiptPrinterType runs further down; a mismatch with the newly checked
                // button therefore means the user switched type.
                if (checkedId == R.id.radio_epson && !isEpsonPrinter() ||
                    checkedId == R.id.radio_generic && isEpsonPrinter()) {
                    AppPreferences.setReceiptPrinterTarget(null); //別のタイプのプリンターが登録されていた場合、削除
                }
                if (checkedId == R.id.radio_epson) {
                    // Discovery starts now if permissions are already held, otherwise after the
                    // result comes back through onRequestPermissionsResult.
                    ReceiptPermissions.requestDiscovery(ReceiptSettingFragment.this);
                    AppPreferences.setReceiptPrinterType(0);
                } else if (checkedId == R.id.radio_generic) {
                    try {
                        // Stops any running Epson discovery so late onDiscovery callbacks cannot
                        // add Epson devices to the Bluetooth list; a failure is only printed.
                        Discovery.stop();
                    } catch (Epos2Exception e) {
                        e.printStackTrace();
                    }
                    ReceiptPermissions.requestBluetoothScan(ReceiptSettingFragment.this);
                    AppPreferences.setReceiptPrinterType(1);
                }
                // By now the new type is stored. The link becomes INVISIBLE and keeps its space,
                // while the model row becomes GONE and collapses.
                supportedPrinterLink.setVisibility(isEpsonPrinter() ? View.VISIBLE : View.INVISIBLE);
                modelLayout.setVisibility(isEpsonPrinter() ? View.VISIBLE : View.GONE);
            }
        });

        if (isEpsonPrinter()) {
            printerTypeToggle.check(R.id.radio_epson);
        } else {
            printerTypeToggle.check(R.id.radio_generic);
        }

        ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(requireActivity(), R.layout.spinner_textview);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modelAdapter.addAll(modelNames);
        modelSpinner.setAdapter(modelAdapter);
        modelSpinner.setSelection(org.apache.commons.lang3.ArrayUtils.indexOf(modelCodes, AppPreferences.getReceiptPrinterModelCode()));
        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the code, not the position, for example position 12 stores 19.
                AppPreferences.setReceiptPrinterModelCode(modelCodes[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(requireActivity(), R.layout.spinner_textview, languageNames);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(languageAdapter);
        languageSpinner.setSelection(org.apache.commons.lang3.ArrayUtils.indexOf(languageCodes, AppPreferences.getReceiptPrinterLanguageCode()));
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppPreferences.setReceiptPrinterLanguageCode(languageCodes[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A stored code of 0 checks 58 mm and any other value checks 80 mm. The check happens
        // before the listener is added, so this initial state is not written back.
        paperWidthToggle.check(AppPreferences.getReceiptPaperWidthCode() == 0 ? R.id.radio_58mm : R.id.radio_80mm);
        paperWidthToggle.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                // uncheckedは処理しない
                if (!isChecked) return;
                // 58 mm is stored as 0 and the only other button as 1.
                AppPreferences.setReceiptPaperWidthCode(checkedId == R.id.radio_58mm ? 0 : 1);
            }
        });

        supportedPrinterLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppAlertDialogBuilder builder = new AppAlertDialogBuilder(getActivity());
                builder.setTitle(R.string.epson_printer);
                // The dialog shows every entry of modelNames joined with " / ".
                builder.setMessage(StringUtil.joinWith(modelNames, " / "));
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.ok, null);
                builder.create().show();
            }
        });

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Discovery is stopped here and again in onStop; any Epos2Exception is only printed, so
        // leaving the screen never fails on it.
        try {
            Discovery.stop();
        } catch (Epos2Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ReceiptPermissions dispatches on requestCode to resume listing or discovery.
        ReceiptPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /* Epson discovery */
    @Override
    public void onDiscovery(final DeviceInfo deviceInfo) {
        DebugLog.logDebugFormat("ReceiptPrinterFragment", "onDiscovery : %s %d %s", deviceInfo.getDeviceName(), deviceInfo.getDeviceType(), deviceInfo.getTarget());
        // The device is built on the callback thread, and only the adapter update is posted to the
        // UI thread, because notifyDataSetChanged must run there.
        PrinterDevice device = new PrinterDevice(deviceInfo.getDeviceName(), deviceInfo.getTarget());
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                printerAdapter.addDevice(device);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            Discovery.stop();
        } catch (Epos2Exception e) {
            e.printStackTrace();
        }
    }

    public void listBondedPrinters() {
        // getDefaultAdapter returns null on hardware without Bluetooth, and the list then stays
        // empty. Only already-paired devices are listed; no scan is run.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) return;
        List<BluetoothDevice> bluetoothDevices = new ArrayList<>(bluetoothAdapter.getBondedDevices());
        for (BluetoothDevice device : bluetoothDevices) {
            printerAdapter.addDevice(new PrinterDevice(device.getName(), extractMacAddress(device.getAddress())));
        }
    }

    /**
     * All three filter settings are 0, and this fragment is the listener, so results arrive
     * through onDiscovery. If start fails, the exception is printed and the list stays empty.
     */
    public void startDiscovery() {
        FilterOption filterOption = new FilterOption();
        filterOption.setDeviceType(0);
        filterOption.setDeviceModel(0);
        filterOption.setEpsonFilter(0);
        try {
            Discovery.start(requireActivity(), filterOption, this);
        } catch (Epos2Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 0 is Epson; any other stored value counts as generic.
     */
    boolean isEpsonPrinter() {
        return AppPreferences.getReceiptPrinterType() == 0;
    }

    /**
     * Called from ReceiptPermissions.handlePermissionResult.
     */
    void showPermissionDeniedToast() {
        Toast.makeText(getActivity(), getString(R.string.msg_need_permission_to_operate), Toast.LENGTH_SHORT).show();
    }
}
