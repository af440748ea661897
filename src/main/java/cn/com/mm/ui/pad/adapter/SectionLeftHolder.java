/*
 * View holder for a SectionLeftAdapter row, caching its image and text views.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SectionLeftHolder {
	ImageView image;
	TextView text;

	final SectionLeftAdapter adapter;

	SectionLeftHolder(SectionLeftAdapter a) {
		adapter = a;
	}
}
