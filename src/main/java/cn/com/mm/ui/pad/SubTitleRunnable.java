/*
 * Sets the title and subtitle on the main thread. A one-element array such as ["News"] leaves the
 * subtitle empty.
 */
package cn.com.mm.ui.pad;

final class SubTitleRunnable implements Runnable {
	final PadSubMainAct_new activity;
	private final String[] titles;

	SubTitleRunnable(PadSubMainAct_new padSubMainActNew, String[] words) {
		activity = padSubMainActNew;
		titles = words;
	}

	@Override
	public final void run() {
		activity.titleText.setText(titles[0]);
		activity.subtitleText.setText(titles.length > 1 ? titles[1] : "");
	}
}
