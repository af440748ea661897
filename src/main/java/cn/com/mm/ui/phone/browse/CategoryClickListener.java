/*
 * Handles a tap on one category row. It slides the page's flipper forward to the entries list and
 * clears that list's title. It also stores the tapped category's name on the page and gives the
 * entries list an item listener bound to that name.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

import cn.com.mm.bean.Category;
import cn.com.mm.uitz.R;

final class CategoryClickListener implements View.OnClickListener {

	final CategoryPage page;

	/**
	 * Index into page.categories; the item at it is cast to Category, so it must fall inside the
	 * list.
	 */
	int position;

	public CategoryClickListener(CategoryPage page, int position) {
		this.page = page;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// 显示记录列表
		page.flipper.setInAnimation(page.pushLeftIn);
		page.flipper.setOutAnimation(page.pushLeftOut);
		// 不显示Titlebar标题
		page.moreTitle.setText("");
		// 列表分类的数据地址
		Category category = (Category) page.categories.get(position);
		String url = category.getUrl();
		String baseUrl = this.page.context.getString(R.string.listbar_sec_base_url);
		// 分类名称
		page.selectedCategory = category.getName();
		// 切换到列表页面
		page.flipper.showNext();
		boolean shown = page.flipper.isShown();
		// 给列表项增加点击事件
		page.entriesList.setOnItemClickListener(new EntryItemClickListener(page, page.selectedCategory));
		// Loading starts only while the flipper is on screen. A loading runnable is posted to the
		// UI handler and a LoadEntriesThread is started with the base URL resource and the
		// category's own URL.
		if (shown) {
			// 显示装载中
			page.handler.post(new ShowEntriesLoadingRunnable(this));
			new LoadEntriesThread(this, baseUrl, url).start();
		}
	}

}
