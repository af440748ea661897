/*
 * Lays out the album grid as list rows. Each entry in rows is itself a list of Albums, and each
 * album gets a cell with its cover and title. Covers come from an ImageLoader. A bitmap ready at
 * once is set directly; otherwise AlbumImageCallback finds the image later through its url tag. A
 * tap on a cell opens that album through ScrollViewClickListener.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.bean.Album;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;

import java.util.List;

/** Rows of three albums (cover and title); a tap on an album opens its slideshow. */
public final class AlbumAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Each entry is a list of Album objects for one row. Null counts as zero rows.
	 */
	private final List rows;
	/**
	 * Kept so AlbumImageCallback can look up images by tag in the list.
	 */
	final ListView listView;
	/**
	 * The fixed height of every cover, while its width fills the cell.
	 */
	private final int itemHeight;
	private final ImageLoader imageLoader = new ImageLoader();

	public AlbumAdapter(Context context, List rows, ListView listView, int itemHeight) {
		this.context = context;
		this.rows = rows;
		this.listView = listView;
		this.itemHeight = itemHeight;
	}

	@Override
	public final int getCount() {
		return rows == null ? 0 : rows.size();
	}

	@Override
	public final Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Each call builds a new row, and convertView is not reused.
		LinearLayout row = new LinearLayout(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		for (Object o : (List) rows.get(position)) {
			Album album = (Album) o;
			// The row is passed as parent only for layout params; false leaves attaching to
			// addView below.
			View cell = inflater.inflate(R.layout.album_item, row, false);
			ImageView image = (ImageView) cell.findViewById(R.id.album_item_img);
			image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
			// The url tag must be set before loading, so the callback can find this image.
			image.setTag(album.getImage());
			// A non-null result is shown at once. Otherwise the image stays empty until the
			// callback delivers it.
			Bitmap bitmap = imageLoader.loadBitmap(album.getImage(), new AlbumImageCallback(this));
			if (bitmap != null) image.setImageBitmap(bitmap);
			((TextView) cell.findViewById(R.id.album_item_title)).setText(album.getTitle());
			// The flag true is passed on to ScrollViewClickListener with the album.
			cell.setOnClickListener(new ScrollViewClickListener(context, album, true));
			row.addView(cell);
		}
		return row;
	}
}
