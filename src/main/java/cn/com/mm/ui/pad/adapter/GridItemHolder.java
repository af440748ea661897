/*
 * View holder caching the thumbnail view and spinner of one grid cell.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

final class GridItemHolder {
	ImageView image;
	ProgressBar progressBar;
}
