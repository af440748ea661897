/*
 * Lays photos out as full-size pages side by side, with page i at x = i times width, and moves
 * between them by scrolling the group itself. A GestureDetector with PageGestureListener calls
 * drag and fling, and a release without a fling snaps to the nearest page. setPhotoList must be
 * followed by refreshLayout to build the pages.
 */
package cn.com.mm.ui.phone.view.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import cn.com.mm.bean.AlbumPhoto;
import cn.com.mm.image.loader.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Album slideshow: one full-size page a photo, side by side, swiped or moved a page at a time. The
 * photo and its neighbours are loaded; loaded bitmaps are kept in bitmapCache (URL to
 * SoftReference).
 */
public class MyViewGroup extends ViewGroup {
	/** Told the index of the page now shown. */
	public interface PageListener {
		void onPageChanged(int index);
	}

	/** Told the index of the tapped page. */
	public interface ItemListener {
		void onItemClick(int index);
	}

	/**
	 * Static, so every slideshow shares it. Values are SoftReferences, which means an entry can
	 * lose its bitmap and cached then returns null.
	 */
	public static Map bitmapCache = new HashMap();

	private List photoList = new ArrayList();
	/**
	 * The index of the page shown. onLayout scrolls back to it when no animation is running, and
	 * PageGestureListener reports it on a tap.
	 */
	int currentIndex;
	private Bitmap defaultBitmap;
	private PageListener pageListener;
	ItemListener itemListener;
	private final Scroller scroller;
	private final GestureDetector detector;
	/**
	 * Set by fling and cleared on ACTION_DOWN, so the release that ends a fling does not also
	 * snap.
	 */
	boolean flung;
	private final ImageLoader imageLoader = new ImageLoader();

	public MyViewGroup(Context context) {
		this(context, null);
	}

	public MyViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		detector = new GestureDetector(context, new PageGestureListener(this));
	}

	/** Only keeps the list (it is called from the loading thread); refreshLayout builds the pages. */
	public void setPhotoList(List photoList) {
		this.photoList = photoList;
	}

	/** The picture a page shows until its photo has loaded. */
	public void setDefaultBitmap(Bitmap bitmap) {
		defaultBitmap = bitmap;
	}

	public void setPageListener(PageListener listener) {
		pageListener = listener;
	}

	public void setItemListener(ItemListener listener) {
		itemListener = listener;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	/** Builds one page a photo again and lays them out for the current size. */
	public void refreshLayout() {
		// Every page is rebuilt from photoList, each showing its cached bitmap or else
		// defaultBitmap.
		removeAllViews();
		for (int i = 0; i < photoList.size(); i++) {
			String url = ((AlbumPhoto) photoList.get(i)).getImageUrl();
			ImageView page = new ImageView(getContext());
			page.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The URL tag lets putBitmap find this page when its bitmap arrives.
			page.setTag(url);
			Bitmap bitmap = cached(url);
			page.setImageBitmap(bitmap != null ? bitmap : defaultBitmap);
			addView(page);
		}
		// Requests the current photo and its neighbours.
		load(currentIndex);
		requestLayout();
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
		load(index);
	}

	/** Moves to the page (kept inside the album), with a short scroll when animate is set. */
	public void scrollToIndex(int index, boolean animate) {
		// Clamped to the range 0 to childCount-1; 7 pages and index 9 give 6, and with no pages
		// the result is 0.
		index = Math.max(0, Math.min(index, getChildCount() - 1));
		currentIndex = index;
		// The distance from the current scroll to the page's left edge; width 480, index 2 and
		// scrollX 700 give 260.
		int dx = index * getWidth() - getScrollX();
		if (animate) {
			// The animated move takes 300 ms, and computeScroll applies each step.
			scroller.startScroll(getScrollX(), 0, dx, 0, 300);
			invalidate();
		} else {
			scrollTo(index * getWidth(), 0);
		}
		load(index);
		if (pageListener != null) {
			pageListener.onPageChanged(index);
		}
	}

	final void putBitmap(String url, Bitmap bitmap) {
		bitmapCache.put(url, new SoftReference(bitmap));
		// With no page tagged with this URL, only the cache changes.
		ImageView page = (ImageView) findViewWithTag(url);
		if (page != null) {
			page.setImageBitmap(bitmap);
		}
	}

	private static Bitmap cached(String url) {
		SoftReference ref = (SoftReference) bitmapCache.get(url);
		return ref == null ? null : (Bitmap) ref.get();
	}

	private void load(int index) {
		// Covers index-1 to index+1 and skips indexes outside the list, so index 0 loads pages 0
		// and 1.
		for (int i = index - 1; i <= index + 1; i++) {
			if (i >= 0 && i < photoList.size()) {
				String url = ((AlbumPhoto) photoList.get(i)).getImageUrl();
				if (cached(url) == null) {
					// A bitmap returned at once is applied now; otherwise the PageImageCallback
					// built with this group is handed to the loader.
					Bitmap bitmap = imageLoader.loadBitmap(url, new PageImageCallback(this));
					if (bitmap != null) {
						putBitmap(url, bitmap);
					}
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each page is measured exactly at the group's own measured size, so every page fills the
		// view.
		int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthSpec, heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Page i spans i times width to (i+1) times width; width 480 puts page 2 at 960 to
			// 1440.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Skipped while an animated scroll runs, so a layout pass does not cut it short; otherwise
		// the current page is realigned after a size change.
		if (scroller.isFinished()) {
			scrollTo(currentIndex * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		// Each frame applies the scroller's next x position and requests another frame until the
		// scroll ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			flung = false;
		}
		detector.onTouchEvent(event);
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung && getWidth() > 0) {
			// Adding half a width rounds to the nearest page; width 480 and scrollX 700 give
			// (700+240)/480 = 1.
			scrollToIndex((getScrollX() + getWidth() / 2) / getWidth(), true);
		}
		// Always true, so the group receives the rest of the gesture.
		return true;
	}

	final void fling(boolean next) {
		flung = true;
		// A forward fling moves one page on and a backward one moves one page back; scrollToIndex
		// clamps at both ends.
		scrollToIndex(currentIndex + (next ? 1 : -1), true);
	}

	final void drag(float dx) {
		// The drag follows the finger but stays between 0 and the last page's left edge, so 3
		// pages of 480 allow 0 to 960.
		int max = Math.max(0, (getChildCount() - 1) * getWidth());
		scrollTo((int) Math.max(0, Math.min(max, getScrollX() + dx)), 0);
	}
}
