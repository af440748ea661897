package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

/** A word of the picture viewers' tab bars: white, grey when it cannot be used. */
final class TabLabel {
	private TabLabel() {
	}

	static View make(Context context, View convertView, int label, boolean enabled) {
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		float density = context.getResources().getDisplayMetrics().density;
		text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (44 * density)));
		text.setGravity(Gravity.CENTER);
		text.setText(label);
		text.setTextColor(enabled ? 0xFFFFFFFF : 0xFF777777);
		text.setEnabled(enabled);
		return text;
	}
}
