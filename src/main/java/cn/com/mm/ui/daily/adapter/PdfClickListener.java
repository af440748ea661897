/*
 * Shows the adapter listener's prompt and posts a PdfHideRunnable two seconds later; each tap
 * posts its own hide.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

/** A tap on the PDF shows the prompt again; it hides after two seconds. */
final class PdfClickListener implements View.OnClickListener {
	final EntryAdapter adapter;

	PdfClickListener(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final void onClick(View v) {
		adapter.listener.setVisible(true);
		adapter.handler.postDelayed(new PdfHideRunnable(adapter), 2000);
	}
}
