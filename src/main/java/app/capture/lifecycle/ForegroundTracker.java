/*
 * Tracks whether any activity is started by counting start and stop callbacks. It calls the
 * subclass's onVisibilityChanged with FOREGROUND when a start arrives at a count of zero, and with
 * BACKGROUND when a stop leaves the count at or below zero. A stop caused by a configuration
 * change does not decrement the count; it sets changingConfig instead, and the next start skips
 * its increment. So a rotating single activity stays at 1 and reports nothing.
 */
package app.capture.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public abstract class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

	protected enum Visibility {FOREGROUND, BACKGROUND}

	private int startedCount;

	private boolean changingConfig;

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Checked before the increment. The first start sees 0, reports FOREGROUND and leaves the
		// count at 1, while a second activity's start only moves the count to 2.
		if (startedCount == 0) {
			onVisibilityChanged(activity.getApplicationContext(), Visibility.FOREGROUND);
		}

		// Clears the flag instead of counting, which balances the stop that skipped its decrement.
		if (changingConfig) {
			changingConfig = false;
		} else {
			startedCount++;
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		if (activity.isChangingConfigurations())
			changingConfig = true;
		else
			startedCount--;

		// For example: A starts (1), B starts (2), A stops (1) and B stops (0), which reports
		// BACKGROUND.
		if (startedCount <= 0) {
			onVisibilityChanged(activity.getApplicationContext(), Visibility.BACKGROUND);
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	protected abstract void onVisibilityChanged(Context context, Visibility visibility);

}
