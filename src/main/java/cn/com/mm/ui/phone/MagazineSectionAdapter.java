/*
 * Renders a section header row for the magazine list: each Category becomes a listbar_sec view
 * with the magazine background, its title and its English title. A recycled convertView is reused
 * as it is and only refilled, so each call must set every field the row shows.
 */
package cn.com.mm.ui.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.bean.Category;
import cn.com.mm.ui.phone.adapter.BaseListAdapter;
import cn.com.mm.uitz.R;

final class MagazineSectionAdapter extends BaseListAdapter {
	final MagazineActivity activity;

	MagazineSectionAdapter(MagazineActivity activity, Context context) {
		super(context, null);
		this.activity = activity;
	}

	@Override
	protected final View getView(Category item, int position, View convertView, LayoutInflater inflater) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.listbar_sec, null);
		RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.listbar_sec);

		layout.setBackgroundResource(R.drawable.magazine_sec_bg);
		((TextView) convertView.findViewById(R.id.listbar_sec_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.listbar_sec_etitle)).setText(item.getEnglishTitle());
		return convertView;
	}
}
