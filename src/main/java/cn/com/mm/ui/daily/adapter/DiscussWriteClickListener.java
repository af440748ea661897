/*
 * Routes the write row: with an empty account name, the login screen opens for a result with
 * request code 2 and come_in_type 2; otherwise DiscussInputAct opens for this adapter's linkid.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.ui.daily.activity.DiscussInputAct;
import cn.com.mm.ui.daily.activity.LoginAct;
import cn.com.mm.ui.daily.update.AccountStore;
import cn.com.mm.uitz.R;

/** "写评论": logged in, the comment form opens; else the login screen, whose result (2) opens the form. */
final class DiscussWriteClickListener implements View.OnClickListener {
	final DiscussAdapter adapter;

	DiscussWriteClickListener(DiscussAdapter a) {
		adapter = a;
	}

	@Override
	public final void onClick(View v) {
		// The adapter's context must be an Activity, since both the result request and the
		// transition need one.
		Activity activity = (Activity) adapter.context;
		if (AccountStore.getAccountName().equals("")) {
			activity.startActivityForResult(new Intent(activity, LoginAct.class).putExtra("come_in_type", 2), 2);
		} else {
			activity.startActivity(new Intent(activity, DiscussInputAct.class).putExtra("linkid", adapter.linkId));
		}
		// The same slide-in transition is used either way.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.stand);
	}
}
