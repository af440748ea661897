/*
 * View holder for a TabItemAdapter row, caching its picture, title, subtitle and intro views.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TabItemHolder {
	ImageView image;
	TextView title;
	TextView subtitle;
	TextView intro;

	final TabItemAdapter adapter;

	TabItemHolder(TabItemAdapter a) {
		adapter = a;
	}
}
