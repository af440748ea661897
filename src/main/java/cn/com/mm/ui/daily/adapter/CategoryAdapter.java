/*
 * Feeds a ListView with one article category: a title header at position 0, one row per article,
 * and a "more" footer at the last position, so there are always two more rows than articles.
 * getView maps each list position to an article index by subtracting one. It gives the first
 * article a large cover layout and gives each row's click targets listeners built with that index.
 * Cover images come from an ImageLoader that either returns a cached bitmap at once or reports
 * later through BitmapCallback. The header and footer views are built once and kept in fields, and
 * startEntryActivity opens DailyEntryActivity on the whole list at a chosen page.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.bean.Article;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.ui.daily.activity.DailyEntryActivity;
import cn.com.mm.uitz.R;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {
    /**
     * Raw list of Article objects; getView casts each element, and startEntryActivity serializes
     * the whole list into the launch bundle.
     */
    ArrayList articles;
    Context context;
    String title;
    LayoutInflater inflater;
    /**
     * Footer view, null until getView first reaches the last position, so hideMoreView does
     * nothing before that.
     */
    View moreView;
    DisplayMetrics metrics;
    /**
     * Built on the first request for position 0 and returned for every later one, so the title
     * text is set only once.
     */
    private View headerView;
    private View slidingMenuView;
    private TextView titleView;
    private ImageLoader imageLoader;

    public CategoryAdapter(Context ctx, ArrayList articles, String title) {
      this.context = ctx;
      this.articles = articles;
      this.title = title;
      this.inflater = LayoutInflater.from(ctx);
      this.imageLoader = new ImageLoader();
      this.metrics = ctx.getResources().getDisplayMetrics();
    }

    /**
     * Static and taking the adapter explicitly, so code holding only the adapter can open an
     * article page. The extras carry the start page, the full article list and the localised back
     * label. The transition call casts context to Activity and uses its getParent(), so the
     * adapter must be created with an Activity that is hosted in a parent activity.
     */
    static void startEntryActivity(CategoryAdapter adapter, int pageIndex) {
      Intent intent = new Intent(adapter.context, DailyEntryActivity.class);
      Bundle bundle = new Bundle();
      bundle.putInt("pageIndex", pageIndex);
      bundle.putSerializable("article_list", adapter.articles);
      bundle.putString("BACK_TEXT", adapter.context.getString(R.string.back));
      intent.putExtras(bundle);
      adapter.context.startActivity(intent);
      ((Activity) adapter.context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
    }

    /**
     * Only hides a footer that already exists; the next getView for the last position re-applies
     * the size rule and can show it again.
     */
    public final void hideMoreView() {
      if (this.moreView != null) {
          this.moreView.setVisibility(View.GONE);
      }
    }

    @Override
    public final int getCount() {
      // One header row plus one footer row around the articles, e.g. 12 articles give 14 rows,
      // with positions 0 and 13 as header and footer.
      return this.articles.size() + 1 + 1;
    }

    @Override
    public final Object getItem(int position) {
      // Header and footer have no backing article, so they return null; position 5, for instance,
      // maps to articles.get(4).
      if (position != 0 && position != this.getCount() - 1) {
          return this.articles.get(position - 1);
      } else {
          return null;
      }
    }

    @Override
    public final long getItemId(int position) {
      return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      if (position == 0) {
          if (this.headerView == null) {

              if (MyApp.isLargeScreen()) {
                  this.headerView = LayoutInflater.from(this.context).inflate(R.layout.daily_title_listview_header_1280x720, null);
              } else {
                  this.headerView = LayoutInflater.from(this.context).inflate(R.layout.daily_title_listview_header, null);
              }

              this.slidingMenuView = this.headerView.findViewById(R.id.title_sliding_menu);
              this.slidingMenuView.setOnClickListener(new HeaderClickListener(this));
              this.titleView = (TextView) this.headerView.findViewById(R.id.title_name);
              this.titleView.setText(this.title);
          }

          return this.headerView;
      } else if (position != this.getCount() - 1) {
          // Article index is the list position minus the header row.
          int index = position - 1;
          CategoryViewHolder viewHolder;
          // Only later articles recycle convertView; the first article always gets a freshly
          // inflated first-item layout, which is never tagged.
          if (index != 0) {
              if (convertView == null) {
                  viewHolder = new CategoryViewHolder();

                  if (MyApp.isLargeScreen()) {
                      convertView = this.inflater.inflate(R.layout.daily_category_listview_item_1280x720, null);
                  } else {
                      convertView = this.inflater.inflate(R.layout.daily_category_listview_item, null);
                  }

                  viewHolder.title = (TextView) convertView.findViewById(R.id.category_list_title);
                  viewHolder.image = (ImageView) convertView.findViewById(R.id.category_list_img);
                  viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.category_list_progressbar);
                  viewHolder.subtitle = (TextView) convertView.findViewById(R.id.category_list_subtitle);
                  convertView.setTag(viewHolder);
              } else {
                  // An untagged convertView, such as the recycled first-item row, the header or
                  // the footer, has no holder, so a plain item layout is inflated instead of
                  // reusing it.
                  viewHolder = (CategoryViewHolder) convertView.getTag();
                  if (viewHolder == null) {
                      viewHolder = new CategoryViewHolder();

                      if (MyApp.isLargeScreen()) {
                          convertView = this.inflater.inflate(R.layout.daily_category_listview_item_1280x720, null);
                      } else {
                          convertView = this.inflater.inflate(R.layout.daily_category_listview_item, null);
                      }

                      viewHolder.title = (TextView) convertView.findViewById(R.id.category_list_title);
                      viewHolder.image = (ImageView) convertView.findViewById(R.id.category_list_img);
                      viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.category_list_progressbar);
                      viewHolder.subtitle = (TextView) convertView.findViewById(R.id.category_list_subtitle);
                      convertView.setTag(viewHolder);
                  }
              }
          } else {
              viewHolder = new CategoryViewHolder();

              if (MyApp.isLargeScreen()) {
                  convertView = this.inflater.inflate(R.layout.daily_category_listview_first_item_1280x720, null);
              } else {
                  convertView = this.inflater.inflate(R.layout.daily_category_listview_first_item, null);
              }

              viewHolder.title = (TextView) convertView.findViewById(R.id.category_list_title);
              viewHolder.image = (ImageView) convertView.findViewById(R.id.category_list_img);
              viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.category_list_progressbar);
              viewHolder.subtitle = (TextView) convertView.findViewById(R.id.category_list_subtitle);
              // The first item's cover is sized to three quarters of the screen width, e.g. a 720
              // px wide screen gives a 540 px tall image.
              RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.image.getLayoutParams();
              lp.height = MyApp.screenWidth * 3 / 4;
              viewHolder.image.setLayoutParams(lp);
          }

          Article articleFromList = (Article) this.articles.get(index);
          if (articleFromList == null) {
              return null;
          } else {
              viewHolder.title.setText(articleFromList.getTitle());
              // Listeners receive the article index, not the list position.
              viewHolder.title.setOnClickListener(new TitleClickListener(this, index));
              String coverUrl;
              // The first article uses its separate first-image URL to fill the large layout.
              if (index == 0) {
                  coverUrl = articleFromList.getFirstImageUrl();
              } else {
                  coverUrl = articleFromList.getImageUrl();
              }

              // point the image at its @2x variant
              if (coverUrl != null && !"".equals(coverUrl) && coverUrl.indexOf("@2x") == -1) {
                  // Inserts a folder in front of the file name, e.g. ".../img/a.jpg" becomes
                  // ".../img/@2x/a.jpg"; URLs that already contain "@2x" are left alone.
                  int pos = coverUrl.lastIndexOf("/");
                  coverUrl = coverUrl.substring(0, pos) + "/@2x/" + coverUrl.substring(pos + 1);
              }

              viewHolder.image.setOnClickListener(new ImageClickListener(this, index));
              // The placeholder is set before loading so a recycled row never shows the previous
              // article's cover.
              viewHolder.image.setImageResource(R.drawable.gridview_bg);
              if (coverUrl != null && !"".equals(coverUrl)) {
                  ProgressBar progressBar = viewHolder.progressBar;
                  progressBar.setVisibility(View.VISIBLE);
                  // A non-null, unrecycled return is a ready bitmap and is shown at once.
                  // Otherwise the placeholder and spinner stay for BitmapCallback, which is given
                  // this row's image view and progress bar.
                  Bitmap cachedBitmap = this.imageLoader.loadBitmap(coverUrl, new BitmapCallback(this, viewHolder.image, progressBar));
                  if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                      viewHolder.image.setImageBitmap(cachedBitmap);
                      progressBar.setVisibility(View.GONE);
                  }
              }

              viewHolder.subtitle.setText(articleFromList.getSummary());
              viewHolder.subtitle.setOnClickListener(new SubtitleClickListener(this, index));
              convertView.setOnClickListener(new ItemClickListener(this, index));
              return convertView;
          }
      } else {
          if (this.moreView == null) {
              if (MyApp.isLargeScreen()) {
                  this.moreView = this.inflater.inflate(R.layout.daily_category_listsview_item_more_1280x720, null);
              } else {
                  this.moreView = this.inflater.inflate(R.layout.daily_category_listsview_item_more, null);
              }

              this.moreView.setOnClickListener(new MoreClickListener(this));
          }

          // The footer is shown only when at least 10 articles are loaded and is hidden again on
          // every bind otherwise.
          if (this.articles.size() < 10) {
              this.moreView.setVisibility(View.GONE);
          } else {
              this.moreView.setVisibility(View.VISIBLE);
          }

          return this.moreView;
      }
    }
}
