package velvinix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import app.base.BaseFragment;
import app.dao.ExpenseMgr;
import app.dao.PaymentMgr;
import app.ui.DatePickerUtil;
import app.util.StringUtil;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Payment;

/**
 * Profit for a period: sales (tax excluded) less expenses (tax excluded). With "key.compare.flg" the
 * period starts one year earlier, for comparison.
 */
public class VelviNixFragment extends BaseFragment implements DatePickerUtil.DatePickerCallback {

    EditText startField;
    EditText endField;
    TextView salesText;
    TextView expenseText;
    TextView profitText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        Calendar cal = Calendar.getInstance();
        if (getArguments() != null && getArguments().getBoolean("key.compare.flg")) {
            cal.add(Calendar.YEAR, -1);
        }
        Date end = cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        startField = addField(layout, StringUtil.formatDateNoTime(cal.getTime()));
        endField = addField(layout, StringUtil.formatDateNoTime(end));
        salesText = addRow(layout, R.string.sales);
        expenseText = addRow(layout, R.string.expense);
        profitText = addRow(layout, R.string.profit);
        contentView = layout;
        initialize();
        return layout;
    }

    private EditText addField(LinearLayout layout, String text) {
        EditText field = new EditText(getActivity());
        field.setText(text);
        DatePickerUtil.attachDatePickerWithListener(field, this);
        layout.addView(field);
        return field;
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
        Date start = StringUtil.parseDate(startField.getText().toString());
        Date end = StringUtil.parseDate(endField.getText().toString());
        if (start == null || end == null) {
            return;
        }
        Payment sum = PaymentMgr.sumBetween(start, end);
        double sales = sum.totalSales() - sum.totalTaxAmount();
        Double net = ExpenseMgr.sumNetBetween(start, end);
        double expense = net == null ? 0 : net;
        salesText.setText(StringUtil.formatAmount(sales));
        expenseText.setText(StringUtil.formatAmount(expense));
        profitText.setText(StringUtil.formatAmount(sales - expense));
    }

    @Override
    public void onDateSelected() {
        initialize();
    }
}
