package au.com.alrirex.activity.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.base.BaseFragment;
import app.base.TermReportActivity;

import au.com.alrirex.R;

/**
 * List tab of the uncollected sales report: one row per unpaid booking or invoice, sorted by a tap on a column header.
 */
public class UncollectedSalesListFragment extends BaseFragment {

    private UncollectedSalesListAdapter adapter;

    @Override
    public void initialize() {
        adapter.setItems(((UncollectedSalesActivity) getActivity()).items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.uncollected_sales_list, container, false);
        adapter = new UncollectedSalesListAdapter(getActivity(), ((UncollectedSalesActivity) getActivity()).items);
        ((ListView) contentView.findViewById(R.id.uncollected_sales_list)).setAdapter(adapter);
        sortOnClick(R.id.date, UncollectedSalesListAdapter.SortField.Date);
        sortOnClick(R.id.name, UncollectedSalesListAdapter.SortField.Name);
        sortOnClick(R.id.sales, UncollectedSalesListAdapter.SortField.Sales);
        sortOnClick(R.id.sr, UncollectedSalesListAdapter.SortField.WithSR);
        sortOnClick(R.id.invoiced, UncollectedSalesListAdapter.SortField.InvoiceId);

        ((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.DETAIL);
        return contentView;
    }

    private void sortOnClick(int headerId, final UncollectedSalesListAdapter.SortField field) {
        contentView.findViewById(headerId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.sortBy(field);
            }
        });
    }
}
