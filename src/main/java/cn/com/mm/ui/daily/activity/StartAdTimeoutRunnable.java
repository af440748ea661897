/*
 * Timeout for the start ad: it runs SplashToMainTask on the current thread.
 */
package cn.com.mm.ui.daily.activity;

final class StartAdTimeoutRunnable implements Runnable {
	final StartAdAct activity;

	StartAdTimeoutRunnable(final StartAdAct startAdAct) {
		this.activity = startAdAct;
	}

	@Override
	public final void run() {
		new SplashToMainTask(activity).run();
	}
}
