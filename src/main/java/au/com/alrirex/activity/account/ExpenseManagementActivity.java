/*
 * Shows expenses for a chosen period in summary and list tabs, with ExpenseMgr filling the
 * expenseList field. setupViews starts from the current month and lets a caller replace it with
 * "start" and "end" extras. It wires the add button to ExpenseEditActivity and, when opened with a
 * goods or commission flag, goes straight on to the edit screen with the same intent. Results from
 * the add screen come back through onActivityResult, which reloads the category filter and both
 * tabs.
 */
package au.com.alrirex.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.base.TermReportActivity;
import app.dao.ExpenseMgr;
import app.util.DebugLog;
import app.util.FontAwesomeDrawable;
import app.util.StringUtil;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Expense;

import java.util.Date;
import java.util.List;

/*
 * expense review
 * 
 */
public class ExpenseManagementActivity extends TermReportActivity {

    List<Expense> expenseList;

    @Override
    protected void setupViews() {
        DebugLog.logDebug(logTag, "processOnCreate");
        // view setting
        setTitle(R.string.expense);
        setContentView(R.layout.expense_main);
        selectCurrentMonth();
        // period passed by caller
        Date start = (Date) getIntent().getSerializableExtra("start");
        Date end = (Date) getIntent().getSerializableExtra("end");
        // Both dates must be present; with only one, the fields keep the current month set just
        // above.
        if (start != null && end != null) {
            startField.setText(StringUtil.formatDateNoTime(start));
            endField.setText(StringUtil.formatDateNoTime(end));
        }
        //add button
        Button addButton = (Button) findViewById(R.id.exp_add);
        FontAwesomeDrawable.setTopIcon(addButton, "fa-plus");
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExpenseManagementActivity.this, ExpenseEditActivity.class);
                // Request code 1 must match the check in onActivityResult, or a saved expense
                // would not refresh the tabs.
                startActivityForResult(intent, 1); // request code 1
            }
        });
        // summary and list fragments
        setupTabs(new ExpenseSummaryFragment(), new ExpenseListFragment(), R.id.expense_summary, R.id.expense_list, getString(R.string.summary), getString(R.string.list));
        // launched from goods / commission
        Intent intent = getIntent();
        boolean fromGoods = intent.getBooleanExtra("fromGoods", false);
        boolean fromCommission = intent.getBooleanExtra("fromCommission", false);
        // The incoming intent is reused with only its target class changed, so extras such as
        // goodsInfo, commissionVal and commissionExp reach the edit screen as they are. It is
        // started without a request code, so its result never triggers the refresh in
        // onActivityResult.
        if (fromGoods || fromCommission) {
            DebugLog.logDebug(logTag, "from goods : " + intent.getStringExtra("goodsInfo"));
            intent.setClass(this, ExpenseEditActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.logDebugFormat(logTag, "onActivityResult %d %d", requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the data as is. detailFragment is cast to
        // ExpenseListFragment, the list tab given to setupTabs.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // reload list filter after edit
            ((ExpenseListFragment) detailFragment).loadCategoryFilter();
            // refresh summary too
            refreshDataAsync(RefreshTarget.ALL, true);
        }
    }

    @Override
    protected void loadData(Date start, Date end) {
        // Replaces any earlier list with the expenses between start and end.
        expenseList =  ExpenseMgr.listExpensesBetween(start, end);
    }
    
    public void dataExport(View view) {
        ((ExpenseListFragment) detailFragment).dataExport(view);
    }
}
