/*
 * Opens SearchActivity from a CategoryPage tab title bar and replaces the default transition with
 * push-up animations. The cast assumes the owner's context is an Activity.
 */
package cn.com.mm.ui.phone.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.ui.phone.SearchActivity;
import cn.com.mm.uitz.R;

/** 打开搜索的点击事件 */
final class OpenSearchListener implements View.OnClickListener {

	final CategoryPage owner;

	OpenSearchListener(CategoryPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.owner.context, SearchActivity.class);
		// The transition override follows startActivity so it applies to this launch.
		this.owner.context.startActivity(intent);
		((Activity) this.owner.context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

}
