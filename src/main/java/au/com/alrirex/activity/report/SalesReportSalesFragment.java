/*
 * Shows the sales report's summary figures and breakdown tables, all read from the hosting
 * SalesReportActivity. onCreateView inflates the layout, binds each text and list view, asks the
 * activity for a summary refresh, and hides sections according to goods-only mode and the tip and
 * kennel settings. initialize writes the formatted totals, shows the invoice block only for a
 * positive balance, and attaches an adapter to each list. fitListHeight then sizes each list to
 * show every row at once inside the scrolling content that captureScreenshot renders.
 */
package au.com.alrirex.activity.report;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import sales.report.SalesListAdapter;
import sales.report.SalesDetailAdapter;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.FeatureFlags;
import app.util.ImageUtil;
import app.util.StringUtil;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

public class SalesReportSalesFragment extends BaseFragment {
    private static final String TAG = "SalesReportSalesFragment";

    /**
     * Text fields for the sales and invoice totals; go by initialize for which activity value each
     * one shows.
     */
    TextView totalSaleText;
    TextView taxText;
    TextView voucherRedeemText;
    TextView serviceSaleText;
    TextView goodsSaleText;
    TextView voucherSaleText;
    TextView tipText;
    TextView totalInvoiceText;
    TextView serviceInvoiceText;
    TextView goodsInvoiceText;
    TextView voucherInvoiceText;

    /**
     * Breakdown tables; each gets a fresh adapter on every initialize and is then sized by
     * fitListHeight.
     */
    ListView stylistList;
    ListView serviceList;
    ListView goodsList;
    ListView tipList;
    ListView paymentTypeList;
    ListView genderList;
    ListView customerTypeList;
    ListView kennelList;

    @Override
    public void initialize() {

        SalesReportActivity activity = (SalesReportActivity) getActivity();
        if (activity == null) {
            return;
        }

        // sales section
        serviceSaleText.setText(StringUtil.formatAmount(activity.totalItems));
        tipText.setText(StringUtil.formatAmount(activity.totalTaxes));
        goodsSaleText.setText(StringUtil.formatAmount(activity.totalPayments));
        voucherSaleText.setText(StringUtil.formatAmount(activity.totalDeposits));
        voucherRedeemText.setText(StringUtil.formatAmount(activity.totalCharges));
        taxText.setText(StringUtil.formatAmount(activity.totalDiscounts));
        totalSaleText.setText(StringUtil.formatAmount(activity.totalSales));

        // invoice section
        contentView.findViewById(R.id.invoice_layout).setVisibility(
            (activity.totalBalance > 0) ? View.VISIBLE : View.GONE);
        // The invoice block is hidden when totalBalance is zero or negative, but its four values
        // are still written.
        totalInvoiceText.setText(StringUtil.formatAmount(activity.totalBalance));
        serviceInvoiceText.setText(StringUtil.formatAmount(activity.totalUncollectedItems));
        goodsInvoiceText.setText(StringUtil.formatAmount(activity.totalUncollectedPayments));
        voucherInvoiceText.setText(StringUtil.formatAmount(activity.totalUncollectedDeposits));

        // setup gender count list
        SalesListAdapter adapter = new SalesListAdapter(getActivity(), activity.genderSummaries);
        // Each list is sized right after its adapter is set, because fitListHeight reads that
        // adapter's row count.
        genderList.setAdapter(adapter);
        fitListHeight(genderList);

        // setup customerType count list
        adapter = new SalesListAdapter(getActivity(), activity.customerTypeSummaries);
        customerTypeList.setAdapter(adapter);
        fitListHeight(customerTypeList);

        // setup payment type list
        adapter = new SalesListAdapter(getActivity(), activity.productSummaries);
        paymentTypeList.setAdapter(adapter);
        fitListHeight(paymentTypeList);

        // setup sales detail lists
        SalesDetailAdapter stylistSummaryAdapter = new SalesDetailAdapter(getActivity(), activity.serviceSummaries);
        // stylistList is the only list backed by SalesDetailAdapter, over the array entries of
        // serviceSummaries, which fitListHeight may treat as multi-line rows.
        stylistList.setAdapter(stylistSummaryAdapter);
        fitListHeight(stylistList);
        adapter = new SalesListAdapter(getActivity(), activity.stylistSummaries);
        tipList.setAdapter(adapter);
        fitListHeight(tipList);
        adapter = new SalesListAdapter(getActivity(), activity.categorySummaries);
        serviceList.setAdapter(adapter);
        fitListHeight(serviceList);
        adapter = new SalesListAdapter(getActivity(), activity.paymentMethodSummaries);
        goodsList.setAdapter(adapter);
        fitListHeight(goodsList);

        adapter = new SalesListAdapter(getActivity(), activity.otherSummaries);
        // Filled even when the kennel section is hidden, so its adapter and height are always
        // current.
        kennelList.setAdapter(adapter);
        fitListHeight(kennelList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.logDebug(TAG, "load onCreateView");

        contentView = inflater.inflate(R.layout.sales_report_sales, container, false);

        totalSaleText = (TextView) contentView.findViewById(R.id.total_sale);
        taxText = (TextView) contentView.findViewById(R.id.tax);
        voucherRedeemText = (TextView) contentView.findViewById(R.id.voucher_redeem);
        serviceSaleText = (TextView) contentView.findViewById(R.id.service_sale);
        goodsSaleText = (TextView) contentView.findViewById(R.id.goods_sale);
        voucherSaleText = (TextView) contentView.findViewById(R.id.voucher_sale);
        tipText = (TextView) contentView.findViewById(R.id.tip);
        totalInvoiceText = (TextView) contentView.findViewById(R.id.total_invoice);
        serviceInvoiceText = (TextView) contentView.findViewById(R.id.service_invoice);
        goodsInvoiceText = (TextView) contentView.findViewById(R.id.goods_invoice);
        voucherInvoiceText = (TextView) contentView.findViewById(R.id.voucher_invoice);

        stylistList = (ListView) contentView.findViewById(R.id.stylist_list);
        kennelList = (ListView) contentView.findViewById(R.id.kennel_list);
        paymentTypeList = (ListView) contentView.findViewById(R.id.payment_type_list);
        serviceList = (ListView) contentView.findViewById(R.id.service_list);
        goodsList = (ListView) contentView.findViewById(R.id.goods_list);
        tipList = (ListView) contentView.findViewById(R.id.tip_list);
        genderList = (ListView) contentView.findViewById(R.id.gender_list);
        customerTypeList = (ListView) contentView.findViewById(R.id.customer_type_list);

        // refresh report data
        ((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.SUMMARY);

        // Goods-only mode hides the gender and customer type sections and every service, stylist
        // and tip section.
        if (FeatureFlags.isGoodsOnlyMode()) {
            contentView.findViewById(R.id.gender_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.customer_type_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.service_sale_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.service_invoice_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.service_detail_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.stylist_detail_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.tip_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.tip_detail_layout).setVisibility(View.GONE);
        }
        // hide tip section if feature is not enabled.
        if (!AppPreferences.isTipEnableFlg()) {
            contentView.findViewById(R.id.tip_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.tip_detail_layout).setVisibility(View.GONE);
        }
        // The kennel table, fed from otherSummaries, is shown only when the kennel setting is on.
        if (!AppPreferences.isUseKennelFlg()) {
            contentView.findViewById(R.id.kennel_layout).setVisibility(View.GONE);
        }

        return contentView;
    }

    /**
     * Renders scroll_content_view, which holds the full-height tables, into a bitmap.
     */
    Bitmap captureScreenshot() {
        View v = contentView.findViewById(R.id.scroll_content_view);
        return ImageUtil.captureView(v);
    }

    /**
     * Sets a fixed height equal to all rows plus the dividers between them, so the whole table
     * shows without scrolling inside the list; a list with no adapter is left untouched.
     */
    void fitListHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();

        if (adapter == null) {
            return;
        }

        // Multi-line rows apply only to a SalesDetailAdapter, and only when EntityCache holds more
        // than one stylist.
        boolean branch = (listView.getAdapter() instanceof SalesDetailAdapter) && (EntityCache.getStylists().size() > 1);

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // stylist rows take three lines when there is more than one cached entry
        int line = branch ? 3 : 1;
        // Example: row height 40 px, 5 rows and a 1 px divider give 40 * 1 * 5 + 1 * 4 = 204; with
        // three-line rows it is 40 * 3 * 5 + 4 = 604.
        int height = getResources().getDimensionPixelSize(R.dimen.sales_report_detail_item_record_height)
            * line * adapter.getCount() + listView.getDividerHeight() * (adapter.getCount() - 1);
        layoutParams.height = height;
        listView.setLayoutParams(layoutParams);
        listView.requestLayout();
        // The divider height used above is read before it is set here, so the first call uses the
        // list's earlier divider height and later calls use scaleFactor truncated to an int.
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.cyan_500)));
        listView.setDividerHeight((int)BaseApplication.scaleFactor);
        listView.setBackgroundResource(R.drawable.report_table_border);
    }
}
