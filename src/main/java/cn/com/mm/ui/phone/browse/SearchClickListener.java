/*
 * Opens SearchActivity from the albums page with a slide-up transition; the page context must be
 * an Activity because it is cast to one.
 */
package cn.com.mm.ui.phone.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.ui.phone.SearchActivity;
import cn.com.mm.uitz.R;

final class SearchClickListener implements View.OnClickListener {
	final AlbumsPage albumsPage;

	SearchClickListener(AlbumsPage albumsPage) {
		this.albumsPage = albumsPage;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(albumsPage.context, SearchActivity.class);
		albumsPage.context.startActivity(intent);
		((Activity) albumsPage.context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
}
