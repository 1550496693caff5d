/*
 * Shows the SMS credit balance and the account history for one month, with the month held as text
 * in monthInput. setupViews wires the views, starts a background balance load, fills monthInput
 * with the current month and then loads its history. The arrow buttons, the attached date picker
 * (through onDateSelected) and reloadHistory all reparse that text, so it decides which month is
 * loaded. Both loads run as AsyncTasks that show the default progress indicator before the
 * background work and hide it when results arrive on the main thread.
 */
package au.com.alrirex.activity.marketing;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.AccountEntry;

import app.alrirex.adapters.SmsHistoryAdapter;

import app.ui.DatePickerUtil;
import app.util.FontAwesomeDrawable;
import app.util.SmsCredit;
import app.util.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SmsHistoryActivity extends BaseActivity implements DatePickerUtil.DatePickerCallback {

    ListView historyList;
    TextView currentBalanceView;
    TextView todayView;
    EditText monthInput;
    SmsHistoryAdapter historyAdapter;

    /**
     * Reparses the displayed month, moves it by delta months and writes it back before reloading.
     * Calendar.add carries into the year, so December plus 1 becomes January of the next year.
     */
    private void shiftMonth(int delta) {
        Date monthBegin = StringUtil.parseYearMonth(monthInput.getText().toString());
        Calendar cal = Calendar.getInstance();
        cal.setTime(monthBegin);
        cal.add(Calendar.MONTH, delta);
        monthInput.setText(StringUtil.formatYearMonth(cal.getTime()));
        reloadHistory();
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.sms_history);

        // In landscape the window is narrowed to a share of the screen width: 75% on extra-large
        // screens and 85% otherwise, so a 1280-pixel width gives 960 or 1088. The height fills the
        // parent.
        if (BaseApplication.isLandscape) {
            int layoutSize = getResources().getConfiguration().screenLayout;
            int width;
            if ((layoutSize & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                width = (int) (BaseApplication.screenWidth * 0.75);
            } else {
                width = (int) (BaseApplication.screenWidth * 0.85);
            }
            getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        monthInput = (EditText) findViewById(R.id.month);
        currentBalanceView = (TextView) findViewById(R.id.current_balance);
        todayView = (TextView) findViewById(R.id.today);
        historyList = (ListView) findViewById(R.id.sms_history_list);
        todayView.setText(String.format(" (%s)", StringUtil.formatDateNoTime(new Date())));

        // The balance load runs independently of the history load started at the end of this
        // method.
        new BalanceLoadTask().execute();

        // monthInput must hold a month before reloadHistory runs, since the history query parses
        // this text.
        monthInput.setText(StringUtil.formatYearMonth(new Date()));
        DatePickerUtil.attachDatePickerWithFormat(monthInput, this, false, true);
        ImageButton nextButton = (ImageButton) findViewById(R.id.button_month_next);
        nextButton.setImageDrawable(new FontAwesomeDrawable("fa-caret-square-o-right", 32, getResources().getColor(R.color.cyan_500), this));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shiftMonth(1);
            }
        });
        ImageButton backButton = (ImageButton) findViewById(R.id.button_month_back);
        backButton.setImageDrawable(new FontAwesomeDrawable("fa-caret-square-o-left", 32, getResources().getColor(R.color.cyan_500), this));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shiftMonth(-1);
            }
        });

        historyAdapter = new SmsHistoryAdapter(this);
        historyList.setAdapter(historyAdapter);
        findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loaded last, after historyAdapter exists, because reloadHistory hands that adapter to
        // the task.
        reloadHistory();
    }

    private void reloadHistory() {
        // Each call starts a new task for the month parsed from monthInput.
        new HistoryLoadTask(historyAdapter).execute(StringUtil.parseYearMonth(monthInput.getText().toString()));
    }

    @Override
    protected void onPreCreate() {
        setTitle(R.string.history);
    }

    @Override
    public void onDateSelected() {
        reloadHistory();
    }


    private class BalanceLoadTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDefault();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Runs off the main thread, and its result is checked against -99 once the load
            // finishes.
            return SmsCredit.getBalance();
        }

        @Override
        protected void onPostExecute(Integer result) {
            // -99 means the balance could not be retrieved
            if (currentBalanceView != null && result != -99) {
                currentBalanceView.setText(Integer.toString(result));
            } else {
                currentBalanceView.setText(getString(R.string.not_available));
            }
            hideProgress();
        }
    }

    class HistoryLoadTask extends AsyncTask<Date, Void, List<AccountEntry>> {
        SmsHistoryAdapter adapter;
        HistoryLoadTask(SmsHistoryAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDefault();
        }

        @Override
        protected List<AccountEntry> doInBackground(Date... params) {
            return SmsCredit.getMonthlyHistory(params[0]);
        }

        @Override
        protected void onPostExecute(List<AccountEntry> history) {
            // A null history leaves the adapter's current records in place.
            if (adapter != null && history != null) {
                adapter.setRecords(history);
            }
            hideProgress();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }
}
