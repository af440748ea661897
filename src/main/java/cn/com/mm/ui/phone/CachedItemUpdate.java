/*
 * A Runnable that captions one cover view with its issue number and appends it to the activity's
 * header row. It changes the view tree, so it must run on the main thread.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.widget.TextView;

import cn.com.mm.uitz.R;

/** Adds one issue cover to the header row, captioned with the issue number (cache pass; FetchedItemUpdate: network pass). */
class CachedItemUpdate implements Runnable {
	final MagazineLoadThread thread;
	private final View view;
	private final TextView text;
	private final int cid;

	CachedItemUpdate(MagazineLoadThread thread, View view, TextView text, int cid) {
		this.thread = thread;
		this.view = view;
		this.text = text;
		this.cid = cid;
	}

	@Override
	public final void run() {
		// cid is formatted into the magazine_issue string.
		text.setText(thread.activity.getString(R.string.magazine_issue, cid));
		// Views are appended in the order the runnables run.
		thread.activity.headerRow.addView(view);
	}
}
