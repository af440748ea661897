/*
 * Runs the update check off the main thread and posts a NewUpdateAlertTask through the activity's
 * handler only when newer info is found. The check is the same as UpdateController's.
 */
package cn.com.mm.ui.phone;

import java.util.Map;

/** UpdateController for MainActivity_new. */
final class NewUpdateController extends Thread {
	final MainActivity_new activity;

	NewUpdateController(MainActivity_new activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// This makes a network call, which is why it runs on this thread.
		Map params = UpdateController.newUpdate(activity);
		if (params != null) activity.handler.post(new NewUpdateAlertTask(this, params));
	}
}
