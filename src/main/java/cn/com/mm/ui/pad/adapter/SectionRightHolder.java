/*
 * View holder for a SectionRightAdapter row, caching its picture, title and text views.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SectionRightHolder {
	ImageView image;
	TextView title;
	TextView text;

	final SectionRightAdapter adapter;

	SectionRightHolder(SectionRightAdapter a) {
		adapter = a;
	}
}
