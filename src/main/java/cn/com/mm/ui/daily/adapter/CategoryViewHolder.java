/*
 * Plain holder for the views of one category row.
 */
package cn.com.mm.ui.daily.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class CategoryViewHolder {
	TextView title;
	TextView subtitle;
	ImageView image;
	ProgressBar progressBar;
}
