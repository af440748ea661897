/*
 * Backs a single list that stacks two sections: a header, the scrolling-area articles and their
 * "more" row, then the sub-category rows and a closing "more" row. getView builds each row by
 * position and holds the layout rules for sub-category rows. It shows a category heading only on
 * the first row of each category and sets the separator style from the row that follows. Images
 * missing from the loader's cache are queued in pendingImages and loaded later by preloadImages.
 * categoryIndex is rebuilt in the constructor and in notifyDataSetChanged, before any rows are
 * bound.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.bean.Article;
import cn.com.mm.bean.ArticleBlock;
import cn.com.mm.bean.PendingImage;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.util.DensityUtil;
import cn.com.mm.ui.daily.activity.DailyEntryActivity;
import cn.com.mm.ui.daily.update.AccountStore;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.uitz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DailyListAdapter extends BaseAdapter {
	
	/**
	 * Rows of the scrolling area, at list positions 1 through articles.size().
	 */
	ArrayList articles;
	/**
	 * Rows of the sub-category section, at list positions starting at articles.size()+2.
	 */
	ArrayList subItems;
	Context context;
	/**
	 * Built on first use in getView and then reused for every bind of that position.
	 */
	View moreView;
	View categoryMoreView;
	LayoutInflater inflater;
	HeaderViewProvider headerProvider;
	TagSelectCallback tagSelectCallback;
	private ImageLoader imageLoader;
	private DensityUtil densityUtil;
	
	DisplayMetrics metrics;
	private int itemWidth;
	/**
	 * Keyed by list position as a string. A value of PendingImage means the image still has to be
	 * loaded; a null value means the image came from the cache.
	 */
	private HashMap pendingImages;
	
	// 分类名称在数据源中的位置
	private HashMap categoryIndex = new HashMap();
	
	/**
	 * The context is cast to Activity to read the display, so it must be one.
	 */
	public DailyListAdapter(Context context, ArrayList articles, ArrayList subItems, HeaderViewProvider headerProvider){
		this.context = context;
		this.articles = articles;
		this.subItems = subItems;
		inflater = LayoutInflater.from(context);
		
		this.headerProvider = headerProvider;
		
		imageLoader = new ImageLoader();
		densityUtil = new DensityUtil(context);
		
		metrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		itemWidth = metrics.widthPixels;
		// The row image width is the screen width less 44dp. Example: on a 720px screen where 44dp
		// comes to 84px, itemWidth is 636.
		itemWidth = itemWidth - DensityUtil.dipToPx(44.0F);
		pendingImages = new HashMap();
		
		// Builds the heading map before the first getView, since getView reads categoryIndex.
		buildCategoryIndex();
	}
	
	// 打开指定页的条目页面
	static void openEntryPage(DailyListAdapter adapter, int pageIndex, ArrayList articleList){
		// Hands the whole list and the tapped page index to the entry screen. The transition below
		// is set on the parent activity, so the context needs one.
		Intent intent = new Intent(adapter.context, DailyEntryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("pageIndex", pageIndex);
		bundle.putSerializable("article_list", articleList);
		bundle.putString("BACK_TEXT", adapter.context.getString(R.string.back));
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
		((Activity) adapter.context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
	}
	
	/**
	 * Records the first subItems index for each of hot, style, life and culture; later rows of the
	 * same category keep that first value. Example: categories [hot, hot, style] give hot→0 and
	 * style→2. Other category values get no entry, so their rows show no heading.
	 */
	private void buildCategoryIndex(){
		if(subItems == null || subItems.isEmpty()){
			return;
		}
		
		categoryIndex.clear();
		
		int len = subItems.size();
		for(int i=0; i<len; i++){
			Article item = (Article) subItems.get(i);
			if("hot".equals(item.category)){
				if(!categoryIndex.containsKey("hot")){
					categoryIndex.put("hot", i);
				}
				continue;
			}
			if("style".equals(item.category)){
				if(!categoryIndex.containsKey("style")){
					categoryIndex.put("style", i);
				}
				continue;
			}
			if("life".equals(item.category)){
				if(!categoryIndex.containsKey("life")){
					categoryIndex.put("life", i);
				}
				continue;
			}
			if("culture".equals(item.category)){
				if(!categoryIndex.containsKey("culture")){
					categoryIndex.put("culture", i);
				}
				continue;
			}
			
		}
		
	}
	
	public final void setTagSelectCallback(TagSelectCallback callback){
		this.tagSelectCallback = callback;
	}
	
	public final List getSubItems(){
		return this.subItems;
	}
	
	/**
	 * Scans list positions first-1 up to first-1+visibleCount-1, clamped at 0. Example: first 5
	 * and visibleCount 4 check positions 4 to 7. Positions with no entry or a null entry are
	 * skipped.
	 */
	public final void preloadImages(int first, int visibleCount){
		first = first-1;
		if(first < 0){
			first = 0;
		}
		for(int i = first, len=first+visibleCount; i<len; i++){
			if(pendingImages.get(i+"") != null){
				PendingImage pendingImage = (PendingImage) pendingImages.get(i+"");
				ImageView imgView = pendingImage.imageView;
				String imgUrl = pendingImage.url;
				
				// The tag holds the URL last bound in getView. The view may have been rebound to
				// another row since it was queued, so the tag wins over the queued URL; a view
				// rebound to a row without an image has no tag and loads nothing.
				if(imgView.getTag() != null){
					imgUrl = (String) imgView.getTag();
				} else {
					continue;
				}
				
				final ProgressBar progressBar = pendingImage.progressBar;
				// A bitmap returned right away is applied here. Any other result is left to the
				// ListImageCallback given to the loader.
				Bitmap bitmap = imageLoader.loadBitmap(imgUrl, new ListImageCallback(this, imgView, progressBar));
				if(bitmap != null && !bitmap.isRecycled()){
					// The default density matches the one the one-argument BitmapDrawable
					// constructor targets, so the drawable is not rescaled.
					bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
					Drawable drawable = new BitmapDrawable(bitmap);
					imgView.setBackgroundDrawable(drawable);
					progressBar.setVisibility(View.GONE);
				}
			}
		}
	}
	
	public final void hideCategoryMoreView(){
		// The view exists only after the last row has been bound once; until then there is nothing
		// to hide.
		if(categoryMoreView != null){
			categoryMoreView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getCount() {
		// Counts the header, the scrolling rows, their "more" row, the sub-category rows and the
		// closing "more" row. Example: 3 articles and 5 sub items give 11 positions: 0 is the
		// header, 1–3 are articles, 4 is "more", 5–9 are sub items 0–4, and 10 is the closing
		// "more".
		return articles.size() + 1 + 1 + subItems.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The header and both "more" rows have no backing item and return null.
		if(position == 0){
			return null;
		}
		if(position < articles.size()+1){ //滚动区域条目
			return articles.get(position - 1);
		}
		if(position == articles.size()+1){ // 滚动区域更多条目
			return null;
		}
		if(position == getCount()-1){ // 单页分类列表：更多条目
			return null;
		}
		return subItems.get(position - articles.size() - 2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if(position == 0){ //滚动区域
			// Positions are tested in the same order as in getItem. Both methods must change
			// together if the layout of sections changes.
			return headerProvider.getHeaderView();
		}
		
		// Scrolling-area rows ignore the recycled view and inflate a new layout on each call.
		// Their listeners carry the index into articles, not the list position.
		if(position < articles.size()+1){ //滚动区域条目
			TextView textView = null;
			int index = position-1;
			Article article = (Article) articles.get(index);
			if(MyApp.isLargeScreen()){
				view = inflater.inflate(R.layout.daily_home_listsview_item_1280x720, null);
			} else {
				view = inflater.inflate(R.layout.daily_home_listsview_item, null);
			}
			textView = (TextView) view.findViewById(R.id.title);
			textView.setText(article.getTitle());
			textView.setOnClickListener(new HomeTitleClickListener(this, index));
			textView = (TextView) view.findViewById(R.id.subTitle);
			textView.setText(article.getSummary());
			textView.setOnClickListener(new HomeSubTitleClickListener(this, index));
			view.setOnClickListener(new HomeItemClickListener(this, index));
			return view;
			
		}
		
		if(position == articles.size()+1){ // 滚动区域更多条目
			if(moreView == null){
				if(MyApp.isLargeScreen()){
					moreView = inflater.inflate(R.layout.daily_home_listsview_item_more_1280x720, null);
				} else {
					moreView = inflater.inflate(R.layout.daily_home_listsview_item_more, null);
				}
				moreView.setOnClickListener(new HomeMoreClickListener(this));
			}
			return moreView;
		}
		
		
		if(position == getCount()-1){ // 单页分类列表：更多条目
			if(categoryMoreView == null){
				if(MyApp.isLargeScreen()){
					categoryMoreView = inflater.inflate(R.layout.daily_category_listsview_item_more_1280x720, null);
				} else {
					categoryMoreView = inflater.inflate(R.layout.daily_category_listsview_item_more, null);
				}
				categoryMoreView.setOnClickListener(new CategoryMoreClickListener(this));
			}
			return categoryMoreView;
		}
		
		// 单页分类(subCategory)列表项
		{
			// The index into subItems; with 3 articles, position 5 maps to 0.
			int index = position - articles.size() - 2;
			SubCategoryViewHolder holder = null;
			if(view == null){
				holder = new SubCategoryViewHolder();
				if(MyApp.isLargeScreen()){
					view = inflater.inflate(R.layout.daily_subcategory_listview_item_1280x720, null);
				} else {
					view = inflater.inflate(R.layout.daily_subcategory_listview_item, null);
				}
				holder.category = (TextView) view.findViewById(R.id.subcategory_list_category);
				holder.categoryLine = view.findViewById(R.id.subcategory_list_category_line);
				holder.title = (TextView) view.findViewById(R.id.subcategory_list_title);
				holder.author = (TextView) view.findViewById(R.id.subcategory_list_author);
				holder.image = (ImageView) view.findViewById(R.id.subcategory_list_img);
				holder.progressBar = (ProgressBar) view.findViewById(R.id.subcategory_list_progressbar);
				holder.content = (TextView) view.findViewById(R.id.subcategory_list_content);
				holder.actionLayout = (RelativeLayout) view.findViewById(R.id.subcategory_list_action_ll);
				holder.forwarding = (TextView) view.findViewById(R.id.subcategory_list_forwarding);
				holder.forwardingLayout = (LinearLayout) view.findViewById(R.id.subcategory_list_forwarding_ll);
				holder.comment = (TextView) view.findViewById(R.id.subcategory_list_comment);
				holder.commentLayout = (LinearLayout) view.findViewById(R.id.subcategory_list_comment_ll);
				holder.tagLayout = (LinearLayout) view.findViewById(R.id.subcategory_list_tag);
				holder.dateInfo = (TextView) view.findViewById(R.id.subcategory_dateinfo_text);
				holder.favoriteAction = (TextView) view.findViewById(R.id.subcategory_favorite_action);
				holder.line = view.findViewById(R.id.line);
				holder.lineFillWidth = view.findViewById(R.id.line_fill_width);
				view.setTag(holder);
			} else {
				// A recycled view with no holder tag, such as a scrolling-area row built above, is
				// replaced by a fresh inflation rather than reused.
				holder = (SubCategoryViewHolder) view.getTag();
				if(holder == null){
					holder = new SubCategoryViewHolder();
					if(MyApp.isLargeScreen()){
						view = inflater.inflate(R.layout.daily_subcategory_listview_item_1280x720, null);
					} else {
						view = inflater.inflate(R.layout.daily_subcategory_listview_item, null);
					}
					holder.category = (TextView) view.findViewById(R.id.subcategory_list_category);
					holder.categoryLine = view.findViewById(R.id.subcategory_list_category_line);
					holder.title = (TextView) view.findViewById(R.id.subcategory_list_title);
					holder.author = (TextView) view.findViewById(R.id.subcategory_list_author);
					holder.image = (ImageView) view.findViewById(R.id.subcategory_list_img);
					holder.progressBar = (ProgressBar) view.findViewById(R.id.subcategory_list_progressbar);
					holder.content = (TextView) view.findViewById(R.id.subcategory_list_content);
					holder.actionLayout = (RelativeLayout) view.findViewById(R.id.subcategory_list_action_ll);
					holder.forwarding = (TextView) view.findViewById(R.id.subcategory_list_forwarding);
					holder.forwardingLayout = (LinearLayout) view.findViewById(R.id.subcategory_list_forwarding_ll);
					holder.comment = (TextView) view.findViewById(R.id.subcategory_list_comment);
					holder.commentLayout = (LinearLayout) view.findViewById(R.id.subcategory_list_comment_ll);
					holder.tagLayout = (LinearLayout) view.findViewById(R.id.subcategory_list_tag);
					holder.dateInfo = (TextView) view.findViewById(R.id.subcategory_dateinfo_text);
					holder.favoriteAction = (TextView) view.findViewById(R.id.subcategory_favorite_action);
					holder.line = view.findViewById(R.id.line);
					holder.lineFillWidth = view.findViewById(R.id.line_fill_width);
					view.setTag(holder);
				}
			}
			
			Article article = (Article) subItems.get(index);
			if(article == null){
				return null;
			}
			
			// The separator spans the full width when the next row starts a new category heading;
			// otherwise, and on the last sub item, the normal line is shown. Example: with hot→0
			// and style→2, row 1 sees index 2 as a heading and gets the full-width line.
			if(index+1 < subItems.size()){ 	// 非最后一条
				Article nextItem = (Article) subItems.get(index+1);
				if(nextItem.category == null || "".equals(nextItem.category)){
					holder.line.setVisibility(View.VISIBLE);
					holder.lineFillWidth.setVisibility(View.GONE);
				} else {
					if(categoryIndex.containsKey(nextItem.category) && ((Integer)categoryIndex.get(nextItem.category)).intValue() == (index+1)){	// 下一条将要显示分类
						holder.line.setVisibility(View.GONE);
						holder.lineFillWidth.setVisibility(View.VISIBLE);
					} else {
						holder.line.setVisibility(View.VISIBLE);
						holder.lineFillWidth.setVisibility(View.GONE);
					}
				}
			} else {
				holder.line.setVisibility(View.VISIBLE);
				holder.lineFillWidth.setVisibility(View.GONE);
			}
			
			if(article.category == null || "".equals(article.category)){	// 无分类信息，不显示
				holder.category.setVisibility(View.GONE);
				holder.categoryLine.setVisibility(View.INVISIBLE);
			} else {
				
				// Shows the heading only on the row whose index is the first one recorded for its
				// category. Its click opens that category by name and URL.
				if(categoryIndex.containsKey(article.category) && ((Integer)categoryIndex.get(article.category)).intValue() == index){	// 需要显示分类标题
					holder.category.setVisibility(View.VISIBLE);
					holder.categoryLine.setVisibility(View.VISIBLE);
					String categoryUrl = "";
					String categoryName = "";
					if("hot".equals(article.category)){
						holder.category.setText("热点 | hot");
						categoryUrl = "http://api.daily-news.example/api_app_ios_300.php?action=news";
						categoryName = this.context.getString(R.string.sliding_menu_news);
					} else if("style".equals(article.category)){
						holder.category.setText("时尚 | style");
						categoryUrl = "http://api.daily-news.example/api_app_ios_300.php?action=style";
						categoryName = this.context.getString(R.string.sliding_menu_fashion);
					} else if("life".equals(article.category)){
						holder.category.setText("生活 | life");
						categoryUrl = "http://api.daily-news.example/api_app_ios_300.php?action=life";
						categoryName = this.context.getString(R.string.sliding_menu_life);
					} else if("culture".equals(article.category)){
						holder.category.setText("文化 | culture");
						categoryUrl = "http://api.daily-news.example/api_app_ios_300.php?action=culture";
						categoryName = this.context.getString(R.string.sliding_menu_culture);
					}
					holder.category.setOnClickListener(new CategoryClickListener(this, categoryName, categoryUrl));
				} else {		// 不需要显示分类标题
					holder.category.setVisibility(View.GONE);
					holder.categoryLine.setVisibility(View.INVISIBLE);
				}
			
			}
			
			// 标题
			holder.title.setText(article.getTitle());
			// Listeners are created on every bind, so recycled views always carry the current
			// row's index.
			holder.title.setOnClickListener(new TitleClickListener(this, index));
			
			// 作者
			holder.author.setText(article.getAuthor());
			holder.author.setOnClickListener(new AuthorClickListener(this, index));
			
			// 图片
			String imgUrl = null;
			// Size comes from the first block when there is one. A URL containing "@2x" doubles
			// the stated size: a 300x200 block becomes 600x400, which the height rule below turns
			// into 636x424.
			int width = 0;
			int height = 0;
			List blocks = article.getBlocks();
			if(blocks != null && !blocks.isEmpty()){ 
				imgUrl = ((ArticleBlock) blocks.get(0)).getUrl();
				if(imgUrl.indexOf("@2x") == -1){
					width = ((ArticleBlock) blocks.get(0)).getWidth();
					height = ((ArticleBlock) blocks.get(0)).getHeight();
				} else {
					width = ((ArticleBlock) blocks.get(0)).getWidth()*2;
					height = ((ArticleBlock) blocks.get(0)).getHeight()*2;
				}
			} else {
				imgUrl = article.getImageUrl();
				width = article.imageWidth;
				height = article.imageHeight;
			}
			// This listener is replaced below by AdClickListener when the row is an ad.
			holder.image.setOnClickListener(new ImageClickListener(this, index));
			// Resets to the placeholder so a recycled view does not show the previous row's
			// picture while the new one loads.
			holder.image.setBackgroundResource(R.drawable.gridview_bg);
			if(imgUrl != null && !"".equals(imgUrl)){
				final ImageView imgView = holder.image;
				ProgressBar progressBar = holder.progressBar;
				progressBar.setVisibility(View.VISIBLE);
				// Keeps the aspect ratio at itemWidth. Example: 600x400 with itemWidth 636 gives
				// 636*400/600 = 424. A width of 0 leaves the height to the image.
				int itemHeight = width > 0 ? (int) (height * ((float)itemWidth/width)) : RelativeLayout.LayoutParams.WRAP_CONTENT;
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
				imgView.setLayoutParams(lp);
				imgView.setScaleType(ScaleType.FIT_XY);
				// preloadImages reads this tag as the URL to load for the view.
				imgView.setTag(imgUrl);
				Bitmap bitmap = imageLoader.getCachedBitmap(imgUrl);
				if(bitmap != null && !bitmap.isRecycled()){
					// Overwrites any queued entry for this position so preloadImages does not load
					// it again.
					pendingImages.put(position+"", null);
					bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
					Drawable drawable = new BitmapDrawable(bitmap);
					imgView.setBackgroundDrawable(drawable);
					progressBar.setVisibility(View.GONE);
				} else {
					// 未缓存的图片留待 preloadImages 加载
					pendingImages.put(position+"", new PendingImage(imgView, imgUrl, progressBar));
				}
			} else {
				// A recycled view drops the last row's image: its tag, size and spinner.
				holder.image.setTag(null);
				holder.image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				holder.progressBar.setVisibility(View.GONE);
			}
			
			// 摘要
			String summary = article.getSummary();
			holder.content.setText(summary);
			holder.content.setOnClickListener(new ContentClickListener(this, index));
			
			// 时间
			holder.dateInfo.setVisibility(View.VISIBLE);
			holder.favoriteAction.setVisibility(View.GONE);
			// Recent items show a relative age, computed from the timestamp in seconds. Under 60 s
			// gives "1分钟前", under an hour gives whole minutes, and under a day gives whole hours.
			// Example: a span of 7300 s gives 2小时前. A timestamp in the future gives a negative
			// span and also reads "1分钟前".
			String dateInfo = article.getDateInfo();
			if(dateInfo == null || "".equals(dateInfo)){
				holder.dateInfo.setVisibility(View.GONE);
			} else {
				boolean showDateInfo = false;
				if(article.getTimestamp() != null && !"".equals(article.getTimestamp())){
					long currTime = System.currentTimeMillis() / 1000;
					long refTime = Long.valueOf(article.getTimestamp());
					long span = currTime - refTime;
					if(span < 60){
						holder.dateInfo.setText("1分钟前");
						showDateInfo = true;
					}
					if(!showDateInfo && span < 60*60){
						holder.dateInfo.setText((span/60) + "分钟前");
						showDateInfo = true;
					}
					if(!showDateInfo && span < 60*60*24){
						holder.dateInfo.setText((span/(60*60)) + "小时前");
						showDateInfo = true;
					}
				}
				if(!showDateInfo){
					// Older or untimed items show the text after the first "年". Without one,
					// indexOf gives -1 and the whole string is formatted.
					int yearIndex = dateInfo.indexOf("年");
					holder.dateInfo.setText(AccountStore.formatDate(dateInfo.substring(yearIndex+1)));
				}
				holder.dateInfo.setVisibility(View.VISIBLE);
			}
			
			// 标签(tag)，总长度最多显示9个字符
			String tag = article.getTags();
			if(tag == null || "".equals(tag)){
				holder.tagLayout.setVisibility(View.GONE);
			} else {
				holder.tagLayout.removeAllViews();
				// Tags are split on single spaces and shown with a leading "#". Click listeners
				// keep the full tag even when its shown text is cut.
				String[] tags = article.getTags().split(" ");
				int charCount = 0;
				boolean isBreak = false;
				for(int i=0,len=tags.length; i<len; i++){
					TextView textView;
					if(MyApp.isLargeScreen()){
						textView = (TextView) inflater.inflate(R.layout.daily_sub_category_tag_tv_1280x720, null);
					} else {
						textView = (TextView) inflater.inflate(R.layout.daily_sub_category_tag_tv, null);
					}
					String orgTag = tags[i];
					String dispTag = "#" + orgTag;
					// Stops once the shown text reaches 9 characters, cutting the last tag to fit.
					// Example: "#ab" uses 3, so "#cdefgh" is cut to "#cdefg" and no further tags
					// are shown. A tag that lands exactly on 9 is shown whole but still ends the
					// row.
					if(dispTag.length() + charCount >= 9){
						dispTag = dispTag.substring(0, 9-charCount);
						charCount = charCount + dispTag.length();
						isBreak = true;
					}
					charCount = charCount + dispTag.length();
					textView.setText(dispTag);
					textView.setPadding(DensityUtil.dipToPx(5.0F), 0, DensityUtil.dipToPx(5.0F), 0);
					textView.setOnClickListener(new TagClickListener(this, orgTag));
					holder.tagLayout.addView(textView);
					if(isBreak){
						break;
					}
				}
				holder.tagLayout.setVisibility(View.VISIBLE);
			}
			
			// 分享、评论量
			holder.forwarding.setText(article.getForwardCount());
			holder.forwardingLayout.setOnClickListener(new ForwardClickListener(this, article));
			holder.comment.setText(article.getCommentCount());
			holder.commentLayout.setOnClickListener(new DiscussClickListener(this, article));
			
			// 处理广告
			if(article.getType() != null && article.getType().equalsIgnoreCase("ad")){
				// Reports code 6 with the item's udid on every bind of an ad row, so a row
				// scrolled back into view reports again.
				if(article.getType() != null && article.getType().equalsIgnoreCase("ad")){
					AdAnalytics.trackAdEvent(this.context, 6, article.udid);
				}
				// Ad rows show only the image, whose click opens the ad page instead of the
				// article.
				holder.title.setVisibility(View.GONE);
				holder.author.setVisibility(View.GONE);
				holder.content.setVisibility(View.GONE);
				holder.actionLayout.setVisibility(View.GONE);
				holder.image.setOnClickListener(new AdClickListener(this, article));
				
			} else {
				// Visibility is restored here because a recycled view may come from an ad row. The
				// author line stays hidden when the author is blank.
				holder.title.setVisibility(View.VISIBLE);
				if(article.getAuthor() == null || article.getAuthor().trim().equals("")){
					holder.author.setVisibility(View.GONE);
				} else {
					holder.author.setVisibility(View.VISIBLE);
				}
				holder.content.setVisibility(View.VISIBLE);
				holder.actionLayout.setVisibility(View.VISIBLE);
			}
			
			
			return view;
		}
		
	}

	@Override
	public void notifyDataSetChanged() {
		// The index is rebuilt before the super call so that the rebinds it triggers see the new
		// categories.
		buildCategoryIndex();
		super.notifyDataSetChanged();
	}
	
	
	
	
}
