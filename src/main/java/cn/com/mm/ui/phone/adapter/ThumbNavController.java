package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.mm.ui.phone.view.album.MyViewGroup;
import cn.com.mm.uitz.R;

/** The album slideshow's tab bar: previous and next photo, each disabled when it cannot move. */
public final class ThumbNavController extends BaseAdapter implements AdapterView.OnItemClickListener {
	private static final int[] LABELS = { R.string.pic_prev, R.string.pic_next };

	final Context context;
	final MyViewGroup albumView;
	private boolean prevEnabled, nextEnabled;

	public ThumbNavController(Context context, MyViewGroup albumView) {
		this.context = context;
		this.albumView = albumView;
	}

	public final void setPrevEnabled(boolean enabled) {
		prevEnabled = enabled;
		notifyDataSetChanged();
	}

	public final void setNextEnabled(boolean enabled) {
		nextEnabled = enabled;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return LABELS.length;
	}

	@Override
	public final Object getItem(int i) {
		return LABELS[i];
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public final boolean isEnabled(int i) {
		return i == 0 ? prevEnabled : nextEnabled;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup parent) {
		return TabLabel.make(context, convertView, LABELS[i], isEnabled(i));
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
		albumView.scrollToIndex(albumView.getCurrentIndex() + (i == 0 ? -1 : 1), true);
	}
}
