/*
 * Runs on the handler's thread after SearchTask. It pushes the fetched list into the adapter,
 * shows a toast when the list is empty, reapplies a name filter when the task carried text, and
 * closes the progress dialog.
 */
package au.com.alrirex.activity.customer;

import android.widget.Toast;

import au.com.alrirex.R;

class ShowResults implements Runnable {
	final SearchTask task;

	ShowResults(SearchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// notify
		if (task.activity.customers.size() == 0 ) {
			Toast.makeText(task.activity, R.string.msg_no_customer_found, Toast.LENGTH_SHORT).show();
		}
		// update view
		task.activity.customerAdapter.setCustomers(task.activity.customers);
		task.activity.customerList.setFastScrollEnabled(true);
		task.activity.customerList.setFastScrollAlwaysVisible(true);
		// Text comes only from an online-booking search; searchAll passes null, which keeps the
		// unfiltered list.
		if (task.text != null) {
			task.activity.customerAdapter.search(CustomerSearchActivity.SearchField.name, task.text);
		}

		// dismiss
		task.activity.dismissProgress();
	}
}
