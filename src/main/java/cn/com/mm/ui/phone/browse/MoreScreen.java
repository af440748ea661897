/*
 * Inflates the more list page into the flipper and shows the given page configs through
 * MoreListAdapter, with item clicks handled by MoreItemClickListener. Everything is built in the
 * constructor, so start has nothing to do.
 */
package cn.com.mm.ui.phone.browse;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.adapter.MoreListAdapter;
import cn.com.mm.uitz.R;

import java.util.List;

public final class MoreScreen implements Loadable {
	
	Context context;
	private ListView listView;
	private List items;
	Handler handler;
	private MoreListAdapter adapter;
	Animation enterAnim;
	Animation exitAnim;
	View view;
	private MyViewFlipper viewFlipper;
	
	public MoreScreen(Context context, List items, MyViewFlipper viewFlipper, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		this.viewFlipper = viewFlipper;
		enterAnim = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
		exitAnim = AnimationUtils.loadAnimation(context, R.anim.push_left_out);
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.more_layout, null);
		listView = (ListView)view.findViewById(R.id.more_list);
		viewFlipper.addView(view);
		// With a null or empty list no adapter is set, but the click listener is still attached.
		if (items != null && !items.isEmpty()) {
			adapter = new MoreListAdapter(context, items);
			listView.setAdapter(adapter);
		}
		listView.setOnItemClickListener(new MoreItemClickListener(this, viewFlipper));
	}

	/**
	 * No loading step; the list is filled at construction.
	 */
	@Override
	public void start() {
	}	
}
