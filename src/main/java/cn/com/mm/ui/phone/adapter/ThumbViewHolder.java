/*
 * Caches a thumbnail cell's image and its loading progress bar.
 */
package cn.com.mm.ui.phone.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

/** Views of one thumbnail cell. */
final class ThumbViewHolder {
	ImageView image;
	ProgressBar progressBar;
}
