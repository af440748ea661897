/*
 * View holder caching the image view of one main pager item.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;

final class MainItemHolder {
	ImageView image;
}
