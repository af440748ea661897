/*
 * Caches the views of one list row, including the spinner shown while its image loads, and keeps
 * the adapter it was built for.
 */
package cn.com.mm.ui.phone.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The views of one list row. */
final class ListBarViewHolder {
	final ListBarAdapter adapter;
	ImageView image;
	ImageView rightImage;
	TextView title;
	TextView subtitle;
	TextView date;
	ProgressBar progressBar;

	ListBarViewHolder(ListBarAdapter adapter) {
		this.adapter = adapter;
	}
}
