/*
 * Renders a fixed array of string resource labels as centred TextView cells for the viewer tab
 * bars. Subclasses decide through isEnabled which labels can be used, and getView colours and
 * enables each cell by that answer. Because areAllItemsEnabled returns false, the list asks
 * isEnabled for each position.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The words of the picture viewers' tab bars: white, grey when they cannot be used (isEnabled). */
abstract class TabLabelAdapter extends BaseAdapter {
	private final Context context;
	private final int[] labels;

	TabLabelAdapter(Context context, int[] labels) {
		this.context = context;
		this.labels = labels;
	}

	@Override
	public final int getCount() {
		return labels.length;
	}

	@Override
	public final Object getItem(int i) {
		return labels[i];
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup parent) {
		// Reuses a recycled TextView, or creates one when convertView is null or some other view.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		float density = context.getResources().getDisplayMetrics().density;
		// Cells are 44 dp tall; at density 1.5 that is 66 pixels.
		text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (44 * density)));
		text.setGravity(Gravity.CENTER);
		text.setText(labels[i]);
		// Subclasses change what isEnabled reads and then call notifyDataSetChanged, so these
		// colours are redrawn.
		boolean enabled = isEnabled(i);
		text.setTextColor(enabled ? Color.WHITE : 0xFF777777);
		text.setEnabled(enabled);
		return text;
	}
}
