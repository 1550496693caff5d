/*
 * A spinner listing the active payment methods loaded from PaymentMethodMgr when it is
 * constructed. With the showAll attribute, an "all" entry is put first. Items are matched by their
 * id formatted as a string: selectByCode turns a code into a position, and
 * getSelectedPaymentTypeCode turns the selection back into a code. The setSelection and
 * getSelectedItem overrides only add logging.
 */
package au.com.alrirex.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.PaymentMethod;

import app.dao.PaymentMethodMgr;

import app.util.StringUtil;
import app.util.AppLog;

import java.util.List;

public class PaymentTypeSpinner extends AppCompatSpinner {

    private static final String TAG = "PaymentTypeSpinner";

    Context context;
    private List<PaymentMethod> paymentTypes;

    public PaymentTypeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = getContext().obtainStyledAttributes(attrs, au.com.alrirex.R.styleable.PaymentTypeSpinner);
        // The "all" entry is omitted unless the layout sets showAll.
        boolean showAll = a.getBoolean(au.com.alrirex.R.styleable.PaymentTypeSpinner_showAll, false);
        a.recycle();
        loadPaymentTypes();
        if (showAll) {
            PaymentMethod pt = new PaymentMethod();
            pt.setName(context.getString(R.string.all));
            // The "all" entry sits at position 0 with only a name set, which shifts each real
            // method down by one position.
            paymentTypes.add(0, pt);
        }
        // ArrayAdapter displays each PaymentMethod through its toString.
        ArrayAdapter<PaymentMethod> adapter = new ArrayAdapter<PaymentMethod>(context, R.layout.spinner_textview, paymentTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    public void selectByCode(String code) {
        AppLog.logDebug(TAG, "TEST 2 !!!! " + code);
        for (int i = 0; i < paymentTypes.size(); i++) {
            // A null code never matches. For example, code "7" selects the method with id 7, and a
            // code with no match falls back to position 0, which is the "all" entry when showAll
            // is set.
            if (code != null && code.equals(StringUtil.integerToString(paymentTypes.get(i).getId()))) {
                setSelection(i);
                return;
            }
        }
        setSelection(0);
    }

    @Override
    public void setSelection(int position) {
        AppLog.logDebug(TAG, "TEST !!!! " + position);
        super.setSelection(position);
    }

    @Override
    public PaymentMethod getSelectedItem() {
        AppLog.logDebug(TAG, "SELECTED ITEM toString : " + String.valueOf(super.getSelectedItem()));
        return (PaymentMethod) super.getSelectedItem();
    }

    @Override
    public void setSelection(int position, boolean animate) {
        AppLog.logDebug(TAG, "setSelection : " + position);
        super.setSelection(position, animate);
    }

    private void loadPaymentTypes() {

        // Loaded once at construction, so methods changed later are not shown until the spinner is
        // recreated.
        paymentTypes = PaymentMethodMgr.findActive();
    }

    public String getSelectedPaymentTypeCode() {
        return StringUtil.integerToString(getSelectedItem().getId());
    }
}
