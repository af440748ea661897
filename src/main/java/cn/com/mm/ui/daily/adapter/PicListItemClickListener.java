/*
 * Starts PicSingleAct with the album stored under PicSingleAct's class name and flag set to true
 * in the extras; PicSingleAct must read the album back under that same key.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.bean.Album;
import cn.com.mm.ui.daily.activity.PicSingleAct;
import cn.com.mm.uitz.R;

/** A row: opens the album, with its article button. */
final class PicListItemClickListener implements View.OnClickListener {
	final PicListAdapter adapter;
	private final Album album;

	PicListItemClickListener(final PicListAdapter owner, final Album album) {
		this.adapter = owner;
		this.album = album;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(adapter.context, PicSingleAct.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(PicSingleAct.class.getName(), album);
		bundle.putBoolean("flag", true);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
