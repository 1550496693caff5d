/*
 * Shows the host activity's gift voucher sales in a list whose column headers sort it, and opens a
 * dialog with a voucher's redemption history when a row is tapped. onCreateView inflates the
 * layout, creates the adapter, asks the hosting TermReportActivity to refresh detail data and
 * wires the headers. initialize copies GiftVoucherReviewActivity.vouchers into the adapter. Header
 * clicks go to the adapter's sortBy by view id. Row clicks build a RedeemHistoryDialog from the
 * tapped item's id. The host must be both a GiftVoucherReviewActivity and a TermReportActivity,
 * because both casts are made.
 */
package au.com.alrirex.activity.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import au.com.alrirex.R;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.dao.GiftVoucherRedeemMgr;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.view.GiftVoucherRedeemAdapter;

import au.com.alrirex.db.entity.GiftVoucherRedeem;

import java.util.List;

public class GiftVoucherReviewListFragment extends BaseFragment {

	ListView listView;
	GiftVoucherReviewAdapter adapter;

	/**
	 * Any view that is not a TextView is ignored, including null when the id is not in the layout,
	 * since instanceof is false for null. A matching view is underlined to mark it as clickable.
	 * It gets a listener that maps the clicked view's own id to a sort column.
	 */
	private void setupSortHeader(View view) {

		if (!(view instanceof TextView)) {
			return;
		}
		TextView textView = (TextView) view;
		textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ids not listed below fall through and do nothing, so each header added to
				// setupSortHeader also needs a branch here.
				if (adapter == null) {
					return;
				} else if (v.getId() == R.id.header_voucher_id) {
					adapter.sortBy(GiftVoucherReviewAdapter.GiftVoucherSortColumn.VoucherId);
				} else if (v.getId() == R.id.header_customer) {
					adapter.sortBy(GiftVoucherReviewAdapter.GiftVoucherSortColumn.Customer);
				} else if (v.getId() == R.id.header_purchase_date) {
					adapter.sortBy(GiftVoucherReviewAdapter.GiftVoucherSortColumn.PurchaseDate);
				} else if (v.getId() == R.id.header_purchase_price) {
					adapter.sortBy(GiftVoucherReviewAdapter.GiftVoucherSortColumn.PurchasePrice);
				} else if (v.getId() == R.id.header_valid_till) {
					adapter.sortBy(GiftVoucherReviewAdapter.GiftVoucherSortColumn.ExpireDate);
				} else if (v.getId() == R.id.header_initial_value) {
					adapter.sortBy(GiftVoucherReviewAdapter.GiftVoucherSortColumn.InitialValue);
				} else if (v.getId() == R.id.header_remain_value) {
					adapter.sortBy(GiftVoucherReviewAdapter.GiftVoucherSortColumn.RemainValue);
				}
			}
		});
	}

	@Override
	public void initialize() {
		// The adapter is dereferenced without a null check, so initialize must not run before
		// onCreateView has created it.
		GiftVoucherReviewActivity activity = (GiftVoucherReviewActivity)getActivity();
		adapter.setVouchers(activity.vouchers);
		DebugLog.logDebugFormat("GiftVoucherReviewListFragment", "display data %d", adapter.getCount());
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		contentView = inflater.inflate(R.layout.gift_voucher_review_list, container, false);

		listView = (ListView) contentView.findViewById(R.id.gift_voucher_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The voucher's id is passed as the dialog's consultantId argument and used as the
				// key for looking up its redemptions.
				RedeemHistoryDialog dialog = new RedeemHistoryDialog(getActivity(), adapter.getItem(position).getId());
				dialog.show();
			}
		});
		// Only the header cell is hidden here; the list rows are drawn by the adapter.
		if(FeatureFlags.isCustomerColumnHidden()) {
			contentView.findViewById(R.id.header_customer).setVisibility(View.GONE);
		}

		// The adapter is created before refreshData is requested, so any initialize that the
		// refresh triggers finds it set.
		adapter = new GiftVoucherReviewAdapter(getActivity());
		listView.setAdapter(adapter);

		((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.DETAIL);

		// setup column sort
		setupSortHeader(contentView.findViewById(R.id.header_voucher_id));
		setupSortHeader(contentView.findViewById(R.id.header_customer));
		setupSortHeader(contentView.findViewById(R.id.header_purchase_date));
		setupSortHeader(contentView.findViewById(R.id.header_purchase_price));
		setupSortHeader(contentView.findViewById(R.id.header_valid_till));
		setupSortHeader(contentView.findViewById(R.id.header_initial_value));
		setupSortHeader(contentView.findViewById(R.id.header_remain_value));

		return contentView;
	}

	/**
	 * The dialog is built entirely in its constructor, and that includes the redemption lookup on
	 * the calling thread.
	 */
	private static class RedeemHistoryDialog extends AlertDialog {

		List<GiftVoucherRedeem> redeemedList;

		protected RedeemHistoryDialog(Context context, Integer consultantId) {
			super(context);

			// title
			setTitle(R.string.gift_voucher_redeem_history);

			// body
			redeemedList = GiftVoucherRedeemMgr.findByVoucherId(consultantId);

			DebugLog.logDebug("RedeemHistoryDialog", "redeemedList.size : " + redeemedList.size());

			// With no redemptions the dialog shows only a message. Otherwise the records are
			// handed to an expandable list.
			if(redeemedList.size() == 0) {
				setMessage(context.getString(R.string.msg_selected_voucher_not_used));
			} else {

				ExpandableListView detailView = new ExpandableListView(context);
				detailView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				setView(detailView);
				GiftVoucherRedeemAdapter adapter = new GiftVoucherRedeemAdapter(context);
				adapter.addChildren(redeemedList);
				detailView.setAdapter(adapter);
				// Every group is expanded, so the whole history is visible without extra taps.
				for(int i=0; i<adapter.getGroupCount(); i++) {
					detailView.expandGroup(i);
				}
			}

			// button
			this.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), new OnClickListener() {
				// The handler needs no body, because AlertDialog dismisses itself after a button
				// click.
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// nothing to do anything here
				}
			});
		}
	}
}
