/*
 * List adapter over a live list of comment maps, each read by its nickname, time and content keys.
 * When not in preview, positions shift by one so that the write row takes position 0. getItem
 * returns null for that row and for the loading row, and that null is what picks the action layout
 * in getView and view type 1.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.com.mm.ui.daily.model.CommentDataSet;
import cn.com.mm.uitz.R;

/**
 * Comment rows (nickname, time, content). In the comment screen (preview false) the first row is
 * "写评论" and, while more comments load, the last row says so; under an article (preview) only
 * the comments show.
 */
public class DiscussAdapter extends BaseAdapter {
	final Context context;
	final String linkId;
	private final ArrayList items;
	private final boolean preview;
	private final LayoutInflater inflater;
	/**
	 * Set by setLoading; it adds one row after the comments.
	 */
	private boolean loading;

	public DiscussAdapter(Context context, Handler handler, CommentDataSet data, String linkId, ArrayList items,
			ListView listView, boolean preview, Object unused) {
		this.context = context;
		this.linkId = linkId;
		this.items = items;
		this.preview = preview;
		this.inflater = LayoutInflater.from(context);
	}

	public List getItems() {
		return items;
	}

	/** Shows or drops the loading row, and the rows added meanwhile. */
	public void setLoading(boolean loading) {
		this.loading = loading;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// For 3 comments, not in preview, with loading on: 1 + 3 + 1 = 5 rows.
		return (preview ? 0 : 1) + items.size() + (loading ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		// When not in preview, position 1 is comment 0, and position 0 gives index -1 and so null.
		int index = position - (preview ? 0 : 1);
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Two view types keep a comment row's convertView from being reused as an action row.
		return getItem(position) == null ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map comment = (Map) getItem(position);
		if (comment == null) {
			// convertView can only be a TextView here because the view type matches.
			TextView row = convertView != null ? (TextView) convertView
					: (TextView) inflater.inflate(R.layout.daily_discuss_action_dailyentry, parent, false);
			// Any other null position is the loading row, which gets no click handler.
			boolean write = !preview && position == 0;
			row.setText(write ? "写评论" : "加载中...");
			row.setOnClickListener(write ? new DiscussWriteClickListener(this) : null);
			return row;
		}
		View row = convertView != null ? convertView : inflater.inflate(R.layout.daily_discuss_item_dailyentry, parent, false);
		((TextView) row.findViewById(R.id.discuss_item_nickname)).setText((String) comment.get("nickname"));
		((TextView) row.findViewById(R.id.discuss_item_time)).setText((String) comment.get("time"));
		((TextView) row.findViewById(R.id.discuss_item_content)).setText((String) comment.get("content"));
		return row;
	}
}
