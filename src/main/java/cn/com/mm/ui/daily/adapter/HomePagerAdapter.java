/*
 * Feeds a ViewPager with one image page per article. It reports ten times as many positions as
 * there are articles and maps each position back with a modulo, so swiping cycles through the set
 * repeatedly. Each page's image is taken from the loader when returned immediately, or else left
 * to PagerImageCallback.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.MyApp;
import cn.com.mm.bean.Article;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;

import java.util.ArrayList;

public final class HomePagerAdapter extends PagerAdapter {

	Context context;
	ArrayList items;
	LayoutInflater inflater;
	
	ImageLoader imageLoader;
	
	/**
	 * Set once from items.size() in the constructor. Later changes to items are not counted unless
	 * this field is updated.
	 */
	public int pageCount = 0;
	
	public HomePagerAdapter(Context context, ArrayList items){
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
		
		imageLoader = new ImageLoader();
		
		pageCount = items.size();
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		ViewPager vp = (ViewPager) container;
		vp.removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// Example: 4 articles give 40 positions. An empty list gives 0, so no page is
		// instantiated.
		return pageCount*10;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		
		// Example: with 4 articles, position 13 shows item 1.
		position = position % pageCount;
		
		Article item = (Article) items.get(position);
		
		View view;
		if(MyApp.isLargeScreen()){
			view = inflater.inflate(R.layout.daily_home_pager_item_1280x720, null);
		} else {
			view = inflater.inflate(R.layout.daily_home_pager_item, null);
		}
		
		ImageView imgView = (ImageView) view.findViewById(R.id.img);
		String imgUrl = item.getImageUrl();
		// Uses the "@2x" image by inserting "/@2x/" before the last path segment: ".../img/a.jpg"
		// becomes ".../img/@2x/a.jpg".
		if(imgUrl.indexOf("@2x") == -1){
			int index = imgUrl.lastIndexOf("/");
			imgUrl = imgUrl.substring(0, index) + "/@2x/" + imgUrl.substring(index+1);
		}
		Bitmap bitmap = imageLoader.loadBitmap(imgUrl, new PagerImageCallback(this, imgView));
		if(bitmap != null && !bitmap.isRecycled()){
			imgView.setImageBitmap(bitmap);
		}
		
		// The listener receives the wrapped index, not the pager position.
		imgView.setOnClickListener(new PagerItemClickListener(this, item, position));
		
		ViewPager vp = (ViewPager) container;
		vp.addView(view);
		
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, and restoreState ignores what it is given.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
