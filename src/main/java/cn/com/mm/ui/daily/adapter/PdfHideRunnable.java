/*
 * Posted by PdfClickListener 2000 ms after a tap; it sets the prompt invisible.
 */
package cn.com.mm.ui.daily.adapter;

/** Hides the prompt shown over the PDF. */
final class PdfHideRunnable implements Runnable {
	final EntryAdapter adapter;

	PdfHideRunnable(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final void run() {
		adapter.listener.setVisible(false);
	}
}
