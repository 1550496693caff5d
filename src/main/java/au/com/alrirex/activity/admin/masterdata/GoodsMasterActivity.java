/*
 * Builds the goods master-data screen with its edit and list fragments. Barcode scans that arrive
 * over EventBus on the main thread are passed on to the edit fragment.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.content.Intent;

import app.util.DebugLog;

import au.com.alrirex.R;

import capture.client.ScanEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsMasterActivity extends MasterDataActivity {

	@Override
	protected void createFragments() {
		editFragment = new GoodsMasterEditFragment();
		listFragment = new GoodsMasterList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		DebugLog.logDebugFormat(logTag, "onActivityResult : requestCode %d resultCode %d", requestCode, resultCode);
		super.onActivityResult(requestCode, resultCode, intent);
	}

	// handles scan events delivered via EventBus
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onScan(ScanEvent event) {
		DebugLog.logDebug(logTag, "onScan() called with: event = [" + event + "]");
		// The scanned text and the name of its source both go to onBarcodeSelected. The cast works
		// only while editFragment is the GoodsMasterEditFragment made in createFragments.
		String data = event.getScanResult().getData();
		String dataSource = event.getScanResult().getSource().getName();
		DebugLog.logDebugFormat(logTag, "onScan data : %s dataSource : %s", data, dataSource);
		((GoodsMasterEditFragment) editFragment).onBarcodeSelected(dataSource, data);
	}

	@Override
	protected void initViews() {
		setTitle(R.string.goods_management);
	}
}
