/*
 * View holder for one grid page, caching the page's grid and spinner together with the owning
 * pager adapter.
 */
package cn.com.mm.ui.pad.adapter;

import android.widget.GridView;
import android.widget.ProgressBar;

final class GridHolder {
	GridView grid;
	ProgressBar progressBar;

	final GridPagerAdapter adapter;

	GridHolder(GridPagerAdapter a) {
		adapter = a;
	}
}
