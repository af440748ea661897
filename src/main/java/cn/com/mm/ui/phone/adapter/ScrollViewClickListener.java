/*
 * On click, opens ScrollViewActivity for an Album with a boolean flag and plays a push-up
 * transition.
 */
package cn.com.mm.ui.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.bean.Album;
import cn.com.mm.ui.phone.ScrollViewActivity;
import cn.com.mm.uitz.R;

public final class ScrollViewClickListener implements View.OnClickListener {
	Context context;
	Album detail;
	boolean flag;

	public ScrollViewClickListener(Context context,Album detail, boolean flag) {
		this.detail = detail;
		this.context = context;
		this.flag = flag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent=new Intent(context, ScrollViewActivity.class);
		Bundle b = new Bundle();
		// A non-null author that is blank clears the flag, while a null author leaves it as it is.
		// The field itself is changed, so once cleared it stays false on later clicks.
		String author = detail.getInfo().getAuthor();
		if(author!=null && author.trim().equals("")){
		    flag = false;
		}
		// The album travels serialized under ScrollViewActivity's class name.
		b.putSerializable(ScrollViewActivity.class.getName(), detail);
		b.putBoolean("flag", flag);
		intent.putExtras(b);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

	}
}
