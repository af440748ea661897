/*
 * Builds each category row for a CategoryPage by reusing the recycled view or inflating the row
 * layout, then filling in the category's name and English name. The row also gets a fresh
 * CategoryClickListener carrying its position.
 */
package cn.com.mm.ui.phone.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mm.bean.Category;
import cn.com.mm.ui.phone.adapter.BaseListAdapter;
import cn.com.mm.uitz.R;

final class CategoryListAdapter extends BaseListAdapter {

	final CategoryPage page;

	CategoryListAdapter(CategoryPage page, Context context, LinearLayout listBackLayout) {
		super(context, listBackLayout);
		this.page = page;
	}

	@Override
	protected final View getItemView(Category category, int position, View convertView, LayoutInflater inflater) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.listbar_sec, null);
		}
		// 设置事件
		View row = view.findViewById(R.id.listbar_sec);
		// Set again on every bind, because a recycled convertView would otherwise keep the
		// listener, and so the position, of the row it last showed.
		row.setOnClickListener(new CategoryClickListener(this.page, position));
		// 赋值
		TextView title = (TextView) view.findViewById(R.id.listbar_sec_title);
		title.setText(category.getName());
		TextView etitle = (TextView) view.findViewById(R.id.listbar_sec_etitle);
		etitle.setText(category.getEnglishName());
		return view;
	}

}
