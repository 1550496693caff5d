/*
 * Shows the payments loaded by the hosting PaymentReviewActivity as a filterable, sortable list
 * and lets the user act on one of them. initialize reads the activity's paymentList, keeps the
 * payments whose primary or secondary type matches the spinner selection, and binds them to a
 * PaymentListAdapter; changing the spinner runs it again. Tapping a row opens a dialog whose edit
 * and refund buttons start CheckOutActivity for a result, and that result triggers a full refresh
 * in the activity. Header taps sort through the adapter, and exportCsv writes the filtered list to
 * a CSV file and shares it.
 */
package au.com.alrirex.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import au.com.alrirex.R;
import au.com.alrirex.activity.account.PaymentListAdapter.SortColumn;
import au.com.alrirex.activity.checkout.CheckOutActivity;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.util.widget.PaymentTypeSpinner;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.dao.PaymentMgr;
import app.ui.AppAlertDialogBuilder;
import app.ui.WidgetUtil;
import app.util.DateFormatter;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.FileArchiveUtil;
import app.util.StringUtil;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PaymentReviewListFragment extends BaseFragment {

	private static final String TAG = "PaymentReviewListFragment";
	/**
	 * Request code that ties CheckOutActivity results back to onActivityResult.
	 */
	private static final int REQ_CODE_CHECKOUT = 25;

	// view
	PaymentTypeSpinner paymentTypeSpinner;
	ListView paymentListView;

	// data
	PaymentListAdapter adapter;
	/**
	 * Null until initialize has run with a loaded list. When no type filter is chosen, this is the
	 * activity's own list object, so adapter sorting reorders that list too.
	 */
	List<Payment> filteredPayments; // include only filtered data

	// dialog for editing or refunding a payment
	AlertDialog actionDialog;

	// underline the header and sort the list when it is clicked
	private void setSortOnHeaderClick(View header) {
		if( !(header instanceof TextView) ){ // only text headers are sortable
			return;
		}
		TextView hdr = (TextView)header;
		// OR-ing the flag adds the underline while keeping the paint flags the header already has.
		hdr.setPaintFlags(hdr.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		hdr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The adapter exists only after initialize has bound data, so taps before that are
				// ignored. Tapping the same header again reverses the order, because the adapter
				// flips that column's direction.
				if (adapter != null) {
					if (v.getId() == R.id.header_date) {
						adapter.sort(SortColumn.DATE);
					} else if (v.getId() == R.id.header_payment_type) {
						adapter.sort(SortColumn.PaymentType);
					} else if (v.getId() == R.id.header_total) {
						adapter.sort(SortColumn.Total);
					} else if (v.getId() == R.id.list_header_voucher) {
						adapter.sort(SortColumn.Voucher);
					} else if (v.getId() == R.id.list_header_name) {
						adapter.sort(SortColumn.Name);
					}
				}
			}
		});
	}

	// data export
	public void dataExport(View view) {
		// Exports only when the filter left at least one payment; otherwise the user gets a
		// no-data message.
		if(filteredPayments != null && filteredPayments.size() != 0) {
			exportCsv();
		} else {
			showMessageResource(R.string.msg_no_data_to_export);
		}

	}

	@Override
	public void initialize() {
		DebugLog.logDebug(TAG, "showPaymentList : start");
		String filteredPaymentTypeCode = paymentTypeSpinner.getSelectedPaymentTypeCode();
		List<Payment> ps = ((PaymentReviewActivity) getActivity()).paymentList;
		// return if list is null
		if (ps == null) {
			DebugLog.logDebug(TAG, "payment list null");
			return;
		}

		// filter payments by the selected payment type
		filteredPayments = new ArrayList<Payment>();
		// A payment with two methods passes if either of its type codes matches, so it appears
		// under both filters.
		if (filteredPaymentTypeCode != null) {
			for (Payment p : ps) {
				if (filteredPaymentTypeCode.equals(p.getPaymentTypeCode()) || filteredPaymentTypeCode.equals(p.getPaymentTypeCode2())) {
					filteredPayments.add(p);
				}
			}
		} else {
			filteredPayments = ps;
		}

		adapter = new PaymentListAdapter(getActivity(), filteredPayments);
		// set highlight row
		int defaultSelectedId = ((PaymentReviewActivity) getActivity()).selectedPaymentId;
		DebugLog.logDebugFormat(TAG, "defaultSelectedId #2 : %d", defaultSelectedId);
		// The activity's preselected id is used once and then reset to 0, so a later filter change
		// does not highlight it again.
		if(defaultSelectedId != 0) {
			adapter.setSelectedId(defaultSelectedId);
			((PaymentReviewActivity) getActivity()).selectedPaymentId = 0;
		}
		paymentListView.setAdapter(adapter);
		DebugLog.logDebug(TAG, "showPaymentList : end");
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.logDebug(TAG, "onActivityCreated");
	}

	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);

		DebugLog.logDebugFormat(TAG, "onActivityResult req_code : %d", reqCode);

		// Any result for the checkout request, whatever its result code, closes a still-open
		// action dialog and reloads every section of the report.
		if (reqCode == REQ_CODE_CHECKOUT) {
			// close dialog
			if (actionDialog != null && actionDialog.isShowing()) {
				actionDialog.cancel();
			}

			// execute re-load in parent activity
			((PaymentReviewActivity) getActivity()).refreshDataAsync(TermReportActivity.RefreshTarget.ALL, true);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.payment_review_list, container, false);

		// get filter spinner
		paymentTypeSpinner = (PaymentTypeSpinner) contentView.findViewById(R.id.payment_type_spinner);
		paymentTypeSpinner.setSelection(0, false);
		// Each new filter choice goes through initialize, which builds a new adapter whose sort
		// directions start again at 1.
		paymentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				DebugLog.logDebug(TAG, "onItemSelected");
				initialize();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		paymentListView = (ListView) contentView.findViewById(R.id.PaymentListView);
		paymentListView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> paymentClicked, View view,
									int position, long id) {
				// The payment is fetched again by id through PaymentMgr. That record is the one
				// the dialog checks and the one passed to CheckOutActivity.
				Payment pt = PaymentMgr.findById(filteredPayments.get(position).getId());
				final Intent intent = new Intent(getActivity(), CheckOutActivity.class);
				intent.putExtra("payment", pt);
				AlertDialog.Builder builder = new AppAlertDialogBuilder(getActivity());
				View v = LayoutInflater.from(getActivity()).inflate(R.layout.payment_record_select_action, null);
				actionDialog = builder.create();
				// edit
				Button dialogButton = (Button) v.findViewById(R.id.button_edit);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						actionDialog.dismiss();
						startActivityForResult(intent, REQ_CODE_CHECKOUT);
					}
				});

				// refund
				Button refundButton = (Button)v.findViewById(R.id.button_refund);
				refundButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						actionDialog.dismiss();
						// Both buttons share one intent; the refund button adds this extra before
						// starting the checkout screen.
						intent.putExtra("payment.action.refund", true);
						startActivityForResult(intent, REQ_CODE_CHECKOUT);
					}
				});
				// Editing is blocked once a payment has been refunded. Refunding is blocked when
				// vouchers were redeemed or a second payment method was used.
				if(pt.getRefundDateTime() != null) {
					dialogButton.setEnabled(false);
				}
				if(pt.getSumVoucherRedeem() > 0 || pt.getPaymentMethod2() != null) {
					refundButton.setEnabled(false);
				}

				// set
				actionDialog.setView(v);
				// AlertDialog buttons dismiss the dialog on their own, so this button only closes
				// it.
				actionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// do nothing
					}
				});

				actionDialog.setTitle(R.string.payment);
				actionDialog.show();
			}
		});

		// remove name in header
		if (FeatureFlags.isPosMode()) {
			// hide name column in pos mode
			contentView.findViewById(R.id.list_header_name).setVisibility(View.GONE);
		}

		((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.DETAIL);

		// set listener to change sort order
		setSortOnHeaderClick(contentView.findViewById(R.id.header_date));
		setSortOnHeaderClick(contentView.findViewById(R.id.header_payment_type));
		setSortOnHeaderClick(contentView.findViewById(R.id.header_total));
		setSortOnHeaderClick(contentView.findViewById(R.id.list_header_voucher));
		setSortOnHeaderClick(contentView.findViewById(R.id.list_header_name));

		return contentView;
	}

	// data export method
	void exportCsv() {
		// The start and end dates come from the activity and are used only in the file name.
		Date startDate = ((PaymentReviewActivity)getActivity()).getStartDate();
		Date endDate = ((PaymentReviewActivity)getActivity()).getEndDate();
		List<String[]> data = new ArrayList<String[]>();
		data.add(new String[]{
				getString(R.string.date),
				getString(R.string.payment_type),
				getString(R.string.sale),
				getString(R.string.voucher),
				getString(R.string.name),
				getString(R.string.memo)});
		DateFormatter formatter = new DateFormatter("yyyy-MM-dd HH:mm", Locale.US);

		// Writes one row per payment, plus a second row for the second method's share. Example:
		// sales 100, vouchers 10 and second share 30 give a first row with sale 60 and voucher 10,
		// and a second row with sale 30 and voucher 0.
		for(Payment p : filteredPayments) {
			data.add(new String[]{
					formatter.format(p.getPaymentDateTime()),
					p.getPaymentMethod() != null ? p.getPaymentMethod().getName() : getString(R.string.not_available), // payment type
					Double.toString(p.totalSales() - p.getSumVoucherRedeem() - p.getSalesForPayment2()), // sale amt
					Double.toString(p.getSumVoucherRedeem()), // voucher amt
					p.getCustomerName() == null ? "" : p.getCustomerName(),
					p.getMemo()});
			if(p.getSalesForPayment2() > 0) {
				data.add(new String[]{
						formatter.format(p.getPaymentDateTime()),
						p.getPaymentMethod2().getName(), // payment type
						Double.toString(p.getSalesForPayment2()), // sale amt
						Double.toString(0.0), // voucher amt (always 0)
						p.getCustomerName() == null ? "" : p.getCustomerName(),
						p.getMemo()});
			}
		}

		StringBuffer sb = new StringBuffer();
		// The file name is payment_<start>_to_<end>, plus _<type name> when a type filter is
		// chosen, then .csv, with both dates written as yyyyMMdd.
		sb.append("payment_");
		formatter = new DateFormatter("yyyyMMdd", Locale.US);

		DebugLog.logDebugFormat(TAG, "start date null ? %b %b", startDate == null, endDate == null);
		sb.append(formatter.format(startDate));
		sb.append("_to_");
		sb.append(formatter.format(endDate));

		if(paymentTypeSpinner.getSelectedItemPosition() != 0) { // add payment type name if select filter is not all-selection
			sb.append("_");
			sb.append(paymentTypeSpinner.getSelectedItem().getName());
		}

		sb.append(".csv");
		String filename = StringUtil.sanitizeFileName(sb.toString());
		File file = new File(FileArchiveUtil.getExportDir(), filename);
		DebugLog.logDebugFormat(TAG, "data export dir exists : %s %b", file.getPath(), FileArchiveUtil.getExportDir().exists());
		// An older export with the same name is removed so that createNewFile can create the file
		// again.
		if (file.exists()) {
			file.delete();
		}

		try {

			if (file.createNewFile()) {
				// Try-with-resources closes the CSV writer and the stream even when writeAll
				// fails; an IOException ends the export without sharing.
				try (FileOutputStream fos = new FileOutputStream(file);
						CSVWriter csvWrite = new CSVWriter(new OutputStreamWriter(fos))) {
					csvWrite.writeAll(data);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		WidgetUtil.shareFile(getActivity(), file);
	}
}
