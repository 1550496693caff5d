/*
 * Runs the customer query off the main thread. It fetches the sorted list from CustomerMgr using
 * the activity's template and stores it in the activity's customers field. It then posts
 * ShowResults through the handler so the view update happens on the handler's thread.
 */
package au.com.alrirex.activity.customer;

import android.os.Handler;

import app.dao.CustomerMgr;
import app.util.DebugLog;

import au.com.alrirex.db.entity.Customer;

class SearchTask implements Runnable {
	final CustomerSearchActivity activity;
	final Customer customer;
	final Handler handler;
	final String text;

	SearchTask(CustomerSearchActivity activity, Customer customer, Handler handler, String text) {
		this.activity = activity;
		this.customer = customer;
		this.handler = handler;
		this.text = text;
	}

	@Override
	public void run() {
		// search
		activity.customers = CustomerMgr.searchSorted(customer, 0);
		DebugLog.logDebug(activity.logTag, "customer search result : " + activity.customers.size());

		// post
		handler.post(new ShowResults(this));
	}
}
