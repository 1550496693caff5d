/*
 * Shows one stylist's commission lines in an expandable list with a services group and a goods
 * group. The lines come from the commissionSummaries and commissionDetails maps of the hosting
 * CommissionReviewActivity. Choosing a stylist in the spinner, or calling selectStylist, rebuilds
 * the adapter through initialize, and tapping an underlined column header sorts both groups by
 * that column. The view asks the host to refresh the detail data while it is being created, so the
 * host must be a CommissionReviewActivity.
 */
package au.com.alrirex.activity.account;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.base.TermReportActivity.RefreshTarget;
import app.util.DebugLog;

import au.com.alrirex.R;
import au.com.alrirex.activity.account.CommissionReviewExpandableListAdapter.SortField;
import au.com.alrirex.db.entity.SalesLine;
import au.com.alrirex.util.widget.StylistSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * commission detail table
 * 
 * shown in CommissionReviewActivity
 * 
 */
public class CommissionReviewDetailFragment extends BaseFragment {

	ExpandableListView detailList;
	CommissionReviewExpandableListAdapter adapter;
	StylistSpinner stylistSpinner;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.commission_review_detail, container, false);
		// stylist spinner
		stylistSpinner = (StylistSpinner) contentView.findViewById(R.id.stylist_spinner);
		stylistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Any selection change rebuilds the list for the newly chosen stylist.
				initialize();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// nop
			}

		});

		detailList = (ExpandableListView) contentView.findViewById(R.id.commission_detail_list);
		// load data
		((TermReportActivity) getActivity()).refreshData(RefreshTarget.DETAIL);
		// setup sort header
		bindSortHeader(contentView.findViewById(R.id.header_date));
		bindSortHeader(contentView.findViewById(R.id.header_commission));
		bindSortHeader(contentView.findViewById(R.id.header_rate));
		bindSortHeader(contentView.findViewById(R.id.header_name));
		return contentView;
	}

	@Override
	public void initialize() {
		List<SalesLine> services;
		List<SalesLine> goods;
		Map<Integer, List<SalesLine>> summaries = ((CommissionReviewActivity) getActivity()).commissionSummaries;
		Map<Integer, List<SalesLine>> detailMap = ((CommissionReviewActivity) getActivity()).commissionDetails;
		// Until the host has loaded both maps there is nothing to show, so the list keeps its
		// current adapter.
		if (summaries == null || detailMap == null) {
			DebugLog.logDebug("CommissionReviewDetailFragment", "gathered data map null");
			return;
		}
		// With no spinner selection the lookup uses a null key. A stylist with no entry gets an
		// empty list instead of null, so the adapter never receives null lists.
		Integer stylistId = (stylistSpinner.getSelectedItem() == null) ? null : stylistSpinner.getSelectedItem().getId();
		services = (summaries.get(stylistId) == null) ? new ArrayList<SalesLine>() : summaries.get(stylistId);
		goods = (detailMap.get(stylistId) == null) ? new ArrayList<SalesLine>() : detailMap.get(stylistId);
		DebugLog.logDebugFormat("CommissionReviewDetailFragment", "display detail list for stylist id : %d", stylistId);
		// A new adapter per call resets every sort direction to ascending.
		adapter = new CommissionReviewExpandableListAdapter(getActivity(), services, goods);
		detailList.setAdapter(adapter);
		// Both groups are opened so every line is visible without tapping the group headers.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			detailList.expandGroup(i);
		}
	}

	void selectStylist(Integer stylistId) {
		stylistSpinner.selectStylistById(stylistId);
		// Rebuilds right after selecting, without waiting for the spinner listener.
		initialize();
	}

	private void bindSortHeader(View headerView) {
		// A missing header, or one that is not a TextView, is skipped, so a layout may leave out
		// any of the columns.
		if (!(headerView instanceof TextView)) {
			return;
		}
		TextView headerText = (TextView) headerView;
		headerText.setPaintFlags(headerText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		headerText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks before initialize has built an adapter do nothing.
				if (adapter == null) {
					return;
				}
				if (v.getId() == R.id.header_date) {
					adapter.sortBy(SortField.Date);
				} else if (v.getId() == R.id.header_commission) {
					adapter.sortBy(SortField.Commission);
				} else if (v.getId() == R.id.header_rate) {
					adapter.sortBy(SortField.Rate);
				} else if (v.getId() == R.id.header_name) {
					adapter.sortBy(SortField.Name);
				}
			}

		});
	}
}
