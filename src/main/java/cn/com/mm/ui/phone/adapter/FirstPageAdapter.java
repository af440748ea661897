/*
 * Binds a list of Article objects to first_page_item rows, either as a full-width ad image or as
 * an article row with title, subtitle, summary, date, author, tag, a favorite button and an
 * AbsoluteLayout of image blocks. getView recycles rows through FirstPageViewHolder and resets
 * every part an earlier bind may have hidden or resized. One ImageLoader serves all rows, with
 * separate callback objects for ad images and block images. Favorite state is read from
 * FavoriteStore while holding AppEnv.lock. In "store_url" mode, rows whose article is no longer a
 * favorite are removed through the handler.
 */
package cn.com.mm.ui.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.bean.Article;
import cn.com.mm.bean.ArticleBlock;
import cn.com.mm.config.DisplayConfig;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import cn.com.mm.ui.phone.EntryActivity;
import cn.com.mm.uitz.R;
import cn.com.mm.util.DensityUtil;

import com.mediapad.mmutils.AppEnv;

import java.util.ArrayList;
import java.util.List;

public final class FirstPageAdapter extends BaseAdapter {
	/**
	 * Filled in the constructor; widthPixels is also the divisor in scaleGridCoord.
	 */
	DisplayMetrics displayMetrics;

	private DensityUtil displayUtil;
	Paint paint;//测量标题宽度用的画笔

	/**
	 * getView reads its headerView and headerHeight to size the spacer in row 0.
	 */
	PullToRefreshListView listView;

	private ImageLoader imageLoader;

	/**
	 * In "store_url" mode, row removals are posted here so they run after the current getView has
	 * returned.
	 */
	Handler handler;

	/** 最大可显示的宽度值 */
	int contentWidth;

	/** 要显示的数据集合 */
	List items;

	/**
	 * Stays null with the first constructor, and tags are shown only when it is set.
	 */
	FirstPageCallback callback;

	/**
	 * Must be an Activity, because the constructors, getView and openEntry all cast it.
	 */
	Context context;

	/**
	 * 显示文章的展示类型,结合该类型进行相关操作
	 */
	public String type;

	/**
	 * The context's window must already have a display, since its metrics set contentWidth. With
	 * no callback, article tags stay hidden.
	 */
	public FirstPageAdapter(Context context, List contentInfo,
			PullToRefreshListView listView, Handler handler, String type) {
		this.context = context;

		this.listView = listView;
		this.items = contentInfo;
		this.imageLoader = new ImageLoader();
		this.handler = handler;
		this.type = type;

		this.displayUtil = new DensityUtil(context);
		displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);

		// 控件的最大宽度
		contentWidth = displayMetrics.widthPixels;

		// Example: if dpToPx(46) returns 92 on a 720-pixel-wide screen, contentWidth is 628.
		contentWidth -= DensityUtil.dpToPx(46.0f);
		paint = new Paint();
	}

	/**
	 * Same setup as the other constructor, plus the callback that turns on tag display.
	 */
	public FirstPageAdapter(FirstPageCallback callback, Context context, List contentInfo,
			PullToRefreshListView listView, Handler handler,
			String type) {
		this.context = context;

		this.listView = listView;
		this.items = contentInfo;
		this.imageLoader = new ImageLoader();
		this.handler = handler;
		this.type = type;

		this.displayUtil = new DensityUtil(context);
		displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);

		// 控件的最大宽度
		contentWidth = displayMetrics.widthPixels;

		contentWidth -= DensityUtil.dpToPx(46.0f);
		paint = new Paint();

		this.callback = callback;
	}

	/**
	 * 根据不同屏幕的密度来缩放grid coord坐标
	 * 
	 * @param coord
	 *            grid坐标
	 */
	private int scaleGridCoord(int coord) {
		int x = 0;
		if (coord == 0) {
			x = 0;
		} else {
			// Converts the dp grid value to pixels, then scales it by contentWidth over the full
			// screen width and by a fixed factor, so blocks fit the narrower content area; zero
			// returns at once without calling dpToPx.
			x = (int) (DensityUtil.dpToPx(coord) * contentWidth * 1.0875913f / displayMetrics.widthPixels);
		}
		return x;
	}

	/**
	 * Returns the live list rather than a copy; StoreDeleteListener also removes entries from it.
	 */
	public final List getItems() {
		return items;
	}

	/**
	 * 打开详情页 ，用于单点击和content点击
	 * @param contentInfo 详情内容
	 */
	final void openEntry(Article contentInfo) {
		// The extras carry the URL, the serialized article under Article's class name and the
		// back-button text, and the activity is started for a result with request code 4.
		Intent intent = new Intent(context, EntryActivity.class);
		Bundle b = new Bundle();
		b.putString("url", contentInfo.getUrl());
		b.putSerializable(Article.class.getName(), contentInfo);
		b.putString("BACK_TEXT", context.getString(R.string.back)); // 返回键显示文本
		intent.putExtras(b);
		((Activity) context).startActivityForResult(intent, 4);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		// An index at or past the end yields null instead of throwing.
		return items != null && i < items.size() ? items.get(i) : null;
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(final int i, View convertView, ViewGroup parent) {
		if (items == null || items.isEmpty()) {
			return null;
		}

		FirstPageViewHolder holder;
		Activity activity = (Activity) this.context;
		// A fresh row inflates first_page_item once and caches all its child views in the holder;
		// a recycled row takes the holder back from its view tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.first_page_item, null);
			holder = new FirstPageViewHolder();

			holder.titleArea = convertView.findViewById(R.id.listbar_item_titles);
			holder.contentLayout = convertView.findViewById(R.id.content_ll);
			holder.actionLayout = convertView.findViewById(R.id.action_ll);

			holder.author = (TextView) convertView.findViewById(R.id.author);
			holder.dateText = (TextView) convertView.findViewById(R.id.dateinfo_text);
			holder.divideFirst = (TextView) convertView.findViewById(R.id.divide_first);
			holder.divideSecond = (TextView) convertView.findViewById(R.id.divide_second);

			holder.image = (ImageView) convertView.findViewById(R.id.listbar_item_img);
			holder.totalContent = (TextView) convertView.findViewById(R.id.total_content);

			holder.title = (TextView) convertView.findViewById(R.id.listbar_item_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.listbar_item_subtitle);
			holder.share = (TextView) convertView.findViewById(R.id.share);
			holder.store = (TextView) convertView.findViewById(R.id.store);
			holder.articleTag = (TextView) convertView.findViewById(R.id.article_tag);

			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.listbar_item_img_progressbar);
			holder.contentText = (TextView) convertView.findViewById(R.id.content_textview);
			holder.tempView = convertView.findViewById(R.id.temp_view);
			holder.actionArea = (AbsoluteLayout) convertView.findViewById(R.id.action_al);

			holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.listbar_item_img_ly);

			convertView.setTag(holder);
		} else {
			holder = (FirstPageViewHolder) (convertView.getTag());
		}
		// A recycled view that has no FirstPageViewHolder tag ends binding here.
		if (holder == null) {
			return null;
		}

		// Row 0 gets a spacer as tall as the list's headerHeight while that height does not exceed
		// the header's measured height. Otherwise, and on every other row, the spacer collapses to
		// 0 and GONE, which also clears a spacer left behind by a recycled row 0.
		if (i == 0) {
			if (listView.headerView != null) {
				if (listView.headerHeight <= listView.headerView.getMeasuredHeight()) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							listView.headerHeight);
					holder.tempView.setLayoutParams(params);
					holder.tempView.setVisibility(View.VISIBLE);
				} else {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, 0);
					holder.tempView.setLayoutParams(params);
					holder.tempView.setVisibility(View.GONE);
				}
			}
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 0);
			holder.tempView.setLayoutParams(params);
			holder.tempView.setVisibility(View.GONE);
		}

		Article contentInfo = (Article) getItem(i);
		String imgUrl = contentInfo.getImageUrl();
		// On screens wider than 320, URLs in the 320x/ folder switch to the @2x variant, so
		// ".../320x/a.jpg" becomes ".../320x/@2x/a.jpg"; the check trims the URL, but the
		// replacement runs on the URL as given.
		if (DisplayConfig.screenWidth > 320 && imgUrl != null&&imgUrl.trim().contains("320x/")) {
			imgUrl = imgUrl.replace("320x/", "320x/@2x/");
		}
		
		// A row whose type is "ad", in any letter case, shows only the image layout, and every
		// article part is hidden.
		if (contentInfo.getType() != null
				&& contentInfo.getType().equalsIgnoreCase("ad")) {

			holder.titleArea.setVisibility(View.GONE);
			holder.contentLayout.setVisibility(View.GONE);
			holder.actionLayout.setVisibility(View.GONE);
			holder.imageLayout.setVisibility(View.VISIBLE);
			holder.actionArea.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			// Both views are tagged with the URL; the progress bar's tag adds a "p_" prefix so it
			// differs from the image's.
			holder.image.setTag(imgUrl);
			holder.progressBar.setTag("p_" + imgUrl);

			Bitmap bitmap = imageLoader.loadBitmap(imgUrl, new AdImageCallback(this));
			if (bitmap != null && !bitmap.isRecycled()) {
				// The image is stretched to contentWidth and keeps its aspect ratio: a 640x320
				// bitmap with contentWidth 628 gets height 320*628/640 = 314.
				RelativeLayout.LayoutParams lyp = new RelativeLayout.LayoutParams(
						contentWidth, (int) (bitmap.getHeight() * ((float) contentWidth / bitmap
								.getWidth())));
				holder.image.setLayoutParams(lyp);
				holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.image.setImageBitmap(bitmap);

				// When loadBitmap returns null or a recycled bitmap, the progress bar stays
				// visible.
				holder.progressBar.setVisibility(View.GONE);
			}
		} else {

			// Article rows bring back the sections that an earlier ad bind may have hidden.
			holder.titleArea.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.imageLayout.setVisibility(View.GONE);
			holder.actionArea.setVisibility(View.VISIBLE);

			// 显示文章的图片
			List list = contentInfo.getBlocks();
			if (list != null && !list.isEmpty()) {
				List blockViews = new ArrayList();
				// Existing block views are reused when their number matches, so a recycled row does
				// not pile up children.
				if (holder.actionArea.getChildCount() == list.size()) {
					for (int j = 0; j < holder.actionArea.getChildCount(); j++) {
						blockViews.add(holder.actionArea.getChildAt(j));
					}
				} else {
					holder.actionArea.removeAllViews();
					for (int j = 0; j < list.size(); j++) {
						View blockView = new View(context);
						blockViews.add(blockView);

						holder.actionArea.addView(blockView);
					}
				}

				// Each block takes its width, height, x and y from its ArticleBlock through
				// scaleGridCoord, so a zero stays zero; the gridview_bg background shows until the
				// block image is available.
				for (int j = 0; j < blockViews.size(); j++) {
					View blockView = (View) blockViews.get(j);
					blockView.setLayoutParams(new AbsoluteLayout.LayoutParams(this
							.scaleGridCoord(((ArticleBlock) list.get(j)).getWidth()), this.scaleGridCoord(
							((ArticleBlock) list.get(j)).getHeight()),
							((ArticleBlock) list.get(j)).getX() == 0 ? 0
									: this.scaleGridCoord(((ArticleBlock) list
											.get(j)).getX()), this
									.scaleGridCoord(((ArticleBlock) list.get(j))
											.getY())));

					blockView.setBackgroundResource(R.drawable.gridview_bg);
					String blockUrl = ((ArticleBlock) (list.get(j))).getImageUrl();
					// Same 320x/ to @2x rewrite as for the row image.
					if (DisplayConfig.screenWidth > 320 && blockUrl != null && blockUrl.trim().contains("320x/")) {
						blockUrl = blockUrl.replace("320x/", "320x/@2x/");
					}

					// 设置图片点击事件处理
					blockView.setOnClickListener(new BlockClickListener(this, contentInfo));

					// Each block gets its own callback holding its view, and a bitmap that is
					// already available replaces the background at once.
					Bitmap bitmap = imageLoader.loadBitmap(blockUrl, new BlockImageCallback(this, blockView));
					if (bitmap != null && !bitmap.isRecycled()) {
						blockView.setBackgroundDrawable(
								new BitmapDrawable(bitmap));
					}
				}
			} else {
				// With no blocks, block views left over from a recycled row are dropped.
				holder.actionArea.removeAllViews();
			}
		}

		// Listeners are made anew on each bind, so a recycled row never keeps the previous
		// article's handlers.
		holder.title.setOnClickListener(new TitleClickListener(this, contentInfo));

		holder.totalContent.setOnClickListener(new TotalContentClickListener(this, contentInfo));
        holder.contentText.setOnClickListener(new ContentClickListener(this, contentInfo));
        holder.articleTag.setOnClickListener(new TagClickListener(this, i));

		holder.share.setOnClickListener(new ShareClickListener(this, contentInfo));

		// 标题
		if (contentInfo.getTitle() != null && !"".equals(contentInfo.getTitle())) {
			// The trimmed title is measured with the shared paint: wider than contentWidth gets
			// two lines, anything else gets one.
			if (paint.measureText(contentInfo.getTitle().trim()) > contentWidth) {
				holder.title.setLines(2);
			} else {
				holder.title.setLines(1);
			}
			holder.title.setText(contentInfo.getTitle());
			holder.title.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
		}

		// 子标题
		if (contentInfo.getSubtitle() != null && !"".equals(contentInfo.getSubtitle())) {
			holder.subtitle.setText(contentInfo.getSubtitle());
			holder.subtitle.setVisibility(View.VISIBLE);
		} else {
			holder.subtitle.setVisibility(View.GONE);
		}

		// 显示正文摘要
		if (contentInfo.getSummary() != null && !"".equals(contentInfo.getSummary())) {
			// Without a summary, the whole content layout is hidden, not just the text.
			holder.contentText.setText(contentInfo.getSummary());
			holder.contentLayout.setVisibility(View.VISIBLE);
		} else {
			holder.contentLayout.setVisibility(View.GONE);
		}

		// Set once a relative time has been written, so the raw date is only a fallback.
		boolean flag = false;

		// 文章时间
		if (contentInfo.getDate() != null && !"".equals(contentInfo.getDate())) {
			if (contentInfo.getTimestamp() != null
					&& !"".equals(contentInfo.getTimestamp())) {
				// The timestamp must be decimal seconds, since Long.valueOf parses it. A
				// difference of 150 gives 150/60 = 2, "2分钟前"; 7200 gives "2小时前"; 86400 or more
				// keeps the plain date; any difference under 60, including a negative one, shows
				// "1分钟前".
				Long now = System.currentTimeMillis() / 1000;
				long timeDiff = now
						- Long.valueOf(contentInfo.getTimestamp());
				if (timeDiff < 60) {
					holder.dateText.setText("1分钟前");
					flag = true;
				} else if (timeDiff < 3600) {
					holder.dateText.setText(timeDiff / 60 + "分钟前");
					flag = true;
				} else if (timeDiff < 24 * 3600) {
					holder.dateText.setText(timeDiff / 3600 + "小时前");
					flag = true;
				}
			}
			if (flag == false) {
				holder.dateText.setText(contentInfo.getDate());
			}
			// The relative time is only tried when a non-empty date exists.
			holder.dateText.setVisibility(View.VISIBLE);
		} else {
			holder.dateText.setVisibility(View.GONE);
		}

		// 文章作者
		if (contentInfo.getAuthor() != null && !"".equals(contentInfo.getAuthor())) {
			holder.author.setText(contentInfo.getAuthor());
			holder.author.setVisibility(View.VISIBLE);
		} else {
			holder.author.setVisibility(View.GONE);
		}

		// 显示文章标签
		if (callback != null && contentInfo.getTag() != null
				&& !"".equals(contentInfo.getTag())) {
			holder.articleTag.setText(contentInfo.getTag());
			holder.articleTag.setVisibility(View.VISIBLE);
		} else {
			holder.articleTag.setVisibility(View.GONE);
		}

		// type must be non-null here. In "store_url" mode the button deletes the favorite and its
		// row; in every other mode it toggles the favorite.
		if (type.equals("store_url")) {
			holder.store.setOnClickListener(new StoreDeleteListener(this, contentInfo, holder, i));
			boolean stored;
			// Each lookup opens, queries and closes a FavoriteStore while holding AppEnv.lock, the
			// same lock the store listeners take.
			synchronized (AppEnv.lock) {
				FavoriteStore store = new FavoriteStore(true);
				stored = store.contains(contentInfo.getUrl());
				store.close();
			}
			if (!stored) {
				holder.store.setText(this.context.getString(R.string.index_store_content_text));
				// 已不在收藏中的文章从列表移除
				if (items != null && !items.isEmpty() && i >= 0 && i < items.size()) {
					// The removal is posted rather than done here, so the list is not changed
					// while this getView is still binding.
					handler.post(new RemoveRowRunnable(this, contentInfo));
				}
			} else {
				holder.store.setText(this.context.getString(R.string.index_store_cancle_content_text));
			}
		} else {
			int storeTextResId;
			synchronized (AppEnv.lock) {
				// 判断文章是否知道被收藏
				FavoriteStore store = new FavoriteStore(true);
				boolean stored = store.contains(contentInfo.getUrl());
				store.close();

				// 设置显示的收藏文本
				storeTextResId = (stored ? R.string.index_store_cancle_content_text
						: R.string.index_store_content_text);
			}
			// The text names the action the button will take: cancel when the article is stored,
			// store when it is not.
			holder.store.setText(this.context.getString(storeTextResId));
			holder.store.setOnClickListener(new StoreToggleListener(this, contentInfo, holder));
		}
		
		return convertView;
	}
}
