/*
 * Opens PadPicAct for the tapped print page, passing the page's image URL and title with a push-up
 * animation.
 */
package cn.com.mm.ui.pad.print;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.pad.PadPicAct;
import cn.com.mm.uitz.R;

/**
 * Shows the page tapped in the picture screen.
 */
final class PrintItemClickListener implements AdapterView.OnItemClickListener {
	final PadPrintMainAct activity;

	PrintItemClickListener(PadPrintMainAct padPrintMainAct) {
		activity = padPrintMainAct;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A GridView has no header rows, so position indexes the same articles list the grid
		// adapter was given.
		Article article = (Article) activity.magazine.getArticles().get(position);
		Intent intent = new Intent(activity, PadPicAct.class);
		intent.putExtra("url", article.getImageUrl());
		intent.putExtra("title", article.getTitle());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
}
