/*
 * Hides the loading view and, when categories were fetched, gives them to the category adapter and
 * binds it; a null result leaves the list as it was.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** Shows the fetched categories. */
final class CategoriesReadyRunnable implements Runnable {
	final CategoryPage page;

	CategoriesReadyRunnable(CategoryPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		page.categoriesLoading.setVisibility(View.GONE);
		if (page.categories == null) return;
		page.categoryAdapter.setItems(page.categories);
		page.categoriesList.setAdapter(page.categoryAdapter);
	}
}
