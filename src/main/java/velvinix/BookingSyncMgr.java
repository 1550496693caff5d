package velvinix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.TermReportActivity;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.activity.account.VelviNixActivity;
import au.com.alrirex.db.entity.Booking;

/**
 * Tip summary for the period the tip review holds: all tips, those still to pay out and those settled.
 */
public class BookingSyncMgr extends BaseFragment {

    TextView totalText;
    TextView outstandingText;
    TextView settledText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        totalText = addRow(layout, R.string.tip);
        outstandingText = addRow(layout, R.string.outstanding);
        settledText = addRow(layout, R.string.settled);
        contentView = layout;
        ((TermReportActivity) getActivity()).refreshData(TermReportActivity.RefreshTarget.SUMMARY);
        return layout;
    }

    private TextView addRow(LinearLayout layout, int labelId) {
        TextView label = new TextView(getActivity());
        label.setText(labelId);
        layout.addView(label);
        TextView value = new TextView(getActivity());
        layout.addView(value);
        return value;
    }

    @Override
    public void initialize() {
        VelviNixActivity activity = (VelviNixActivity) requireActivity();
        double total = 0, outstanding = 0;
        for (Booking b : activity.tipList) {
            double tip = b.getTip() == null ? 0 : b.getTip();
            total += tip;
            if (b.getTipSettleDate() == null) {
                outstanding += tip;
            }
        }
        totalText.setText(StringUtil.formatAmount(total));
        outstandingText.setText(StringUtil.formatAmount(outstanding));
        settledText.setText(StringUtil.formatAmount(total - outstanding));
    }
}
