/*
 * Posted by the rank and list load threads. It always hides the loading view and binds the adapter
 * only when one was built.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Puts a loaded list's adapter on it and hides its loading view (a null adapter: nothing came). */
final class ShowListRunnable implements Runnable {
	final ListView listView;
	private final ListAdapter adapter;
	private final View loadingView;

	ShowListRunnable(ListView listView, ListAdapter adapter, View loadingView) {
		this.listView = listView;
		this.adapter = adapter;
		this.loadingView = loadingView;
	}

	@Override
	public final void run() {
		loadingView.setVisibility(View.GONE);
		// A null adapter leaves whatever adapter the list already had.
		if (adapter != null) listView.setAdapter(adapter);
	}
}
