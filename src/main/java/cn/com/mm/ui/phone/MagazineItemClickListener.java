package cn.com.mm.ui.phone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Article;
import cn.com.mm.uitz.R;

/** An article row of the issue opens the article; section headers and the covers do nothing. */
final class MagazineItemClickListener implements AdapterView.OnItemClickListener {
	final MagazineActivity activity;

	MagazineItemClickListener(MagazineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Article) {
			Article article = (Article) item;
			Intent intent = new Intent(activity, EntryActivity.class);
			intent.putExtra("url", article.getUrl());
			intent.putExtra(Article.class.getName(), article);
			intent.putExtra("BACK_TEXT", activity.title);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}
