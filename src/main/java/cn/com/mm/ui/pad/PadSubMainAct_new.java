/*
 * Shows a paged grid of section magazines with left and right buttons. onCreate wires the views,
 * animations and click listeners, then starts SubLoadThread. loadMagazines parses the magazine
 * data, builds a GridPagerAdapter and posts SubAdapterReadyRunnable. For each page, loadPageImages
 * and showTitleWords post view updates through the same handler. Image downloads go to a
 * single-thread executor that onDestroy shuts down. The magazines list is written under this
 * activity's lock by loadMagazines and read by the page and button code.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.bean.Article;
import cn.com.mm.bean.Category2;
import cn.com.mm.util.ActivityHelper;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.ui.pad.adapter.GridPagerAdapter;
import cn.com.mm.ui.pad.view.ViewPagerExt;
import cn.com.mm.uitz.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PadSubMainAct_new extends Activity implements OnClickListener {

  View settingButton;
  View leftButton;
  View rightButton;
  ViewPagerExt viewPager;
  GridPagerAdapter adapter;
  Handler handler = new Handler();
  TextView titleText;
  TextView subtitleText;
  LinearLayout pageLayout;
  ProgressBar progressBar;
  private Animation pushLeftIn;
  private Animation pushLeftOut;
  private Animation pushRightIn;
  private Animation pushRightOut;
  private Animation pushDownIn;
  private Animation pushDownOut;
  private ActivityHelper helper;
  private AlbumFetcher albumFetcher = new AlbumFetcher();

  List magazines;
  int startIndex = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.p_sub_main_new);
    pageLayout = (LinearLayout) this.findViewById(R.id.p_ad_tl);

    // Starting page index from the msg_index extra, or 0 when the extra is absent.
    startIndex = this.getIntent().getIntExtra("msg_index", 0);

    helper = new ActivityHelper(this);
    pushLeftIn = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
    pushLeftOut = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
    pushRightIn = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
    pushRightOut = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
    pushDownIn = AnimationUtils.loadAnimation(this, R.anim.push_down_in);
    pushDownOut = AnimationUtils.loadAnimation(this, R.anim.push_down_out);

    leftButton = this.findViewById(R.id.to_left_imagebutton);
    rightButton = this.findViewById(R.id.to_right_imagebutton);
    progressBar = (ProgressBar) this.findViewById(R.id.p_main_load);
    viewPager = (ViewPagerExt) this.findViewById(R.id.p_gallery);
    viewPager.setEnabled(false);
    titleText = (TextView) this.findViewById(R.id.p_item_text1);
    subtitleText = (TextView) this.findViewById(R.id.p_item_text2);

    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);

    settingButton = this.findViewById(R.id.p_main_setting);
    settingButton.setOnClickListener(new SubSettingClickListener(this));

    this.findViewById(R.id.p_main_store).setOnClickListener(
        new SubStoreClickListener(this));

    // The loader is started only after every field above has been assigned.
    new SubLoadThread(this).start();
    AdAnalytics.trackPageView(this, "次界面");
  }

  /**
   * Returns the pixel offset for the given page position.
   */
  static int pageOffset(int position) {
    int offset = 0;
    // Maps a page position to a fixed pixel offset: 0 gives 0, 1 gives 213, 2 gives 448 and 3
    // gives 683. Any other position, including negatives and 4 or more, falls back to 213, the
    // same as position 1.
    switch (position) {
      case 0:
        offset = 0;
        break;
      case 1:
        offset = 213;
        break;
      case 2:
        offset = 448;
        break;
      case 3:
        offset = 683;
        break;
      default:
        offset = 213;
        break;
    }
    return offset;
  }

  /**
   * Load the section magazines.
   */
  synchronized final void loadMagazines(String url) {
    // Both this method and loadPageImages are synchronized on the activity, so a reload can't swap
    // magazines while page images are being queued.
    magazines = albumFetcher.parseMagazines(url);
    // A null or empty parse returns before the adapter field is replaced, so any earlier adapter
    // stays.
    if (magazines == null || magazines.isEmpty()) {
      return;
    }
    // Create a new page adapter.
    adapter = new GridPagerAdapter(PadSubMainAct_new.this, magazines,
        viewPager, handler);

    // The handler was created with the activity on the main thread, so this runnable runs there,
    // even when loadMagazines is called from the loader thread.
    handler.post(new SubAdapterReadyRunnable(this));
  }

  ImageLoader imageLoader = new ImageLoader();
  /**
   * With a single worker, pictures download one at a time in the order they were queued.
   */
  public ExecutorService executor = Executors.newFixedThreadPool(1);

  /**
   * Load the images of the given page, at most three.
   */
  final synchronized void loadPageImages(final int position) {
    // position must be a valid index into magazines; an out-of-range value throws.
    Category2 category = (Category2) magazines.get(position);
    List<Article> articles = category.getArticles();
    if (articles == null || articles.isEmpty()) {
      return;
    }
    // Caps the work at three slots. For example, 5 articles give num 3, so items 0 to 2 are
    // handled, and 2 articles give num 2.
    final int num = articles.size() < 3 ? articles.size() : 3;
    for (int i = 0; i < num; i++) {
      // Each slot is posted for display even when its article or image URL is null; only the
      // download is skipped.
      handler.post(new SubItemShowRunnable(this, i, articles));

      if (articles.get(i) == null || articles.get(i).getImageUrl() == null) {
        continue;
      }
      // The worker is shut down with the screen; a list that arrives later loads no pictures.
      if (!executor.isShutdown()) {
        executor.execute(new SubImageLoadTask(this, articles, i));
      }
    }
  }

  /**
   * Show the title words of the page.
   */
  final void showTitleWords(int position) {
    Category2 category = (Category2) magazines.get(position);
    // Splits on single spaces, so "A B" gives ["A","B"], while two spaces in a row leave an empty
    // string between the words.
    final String[] titles = category.getTitle().split("[ ]");
    handler.post(new SubTitleRunnable(this, titles));
  }

  @Override
  public void onClick(View v) {
    // Left stops at page 0. Right stops at the last magazine index, so with 4 magazines page 3 is
    // the end. Both moves scroll smoothly.
    switch (v.getId()) {
      case R.id.to_left_imagebutton:
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
          viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
        break;

      case R.id.to_right_imagebutton:
        if (viewPager != null
            && magazines != null
            && !magazines.isEmpty()
            && viewPager.getCurrentItem() < magazines.size() - 1) {
          viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
        break;
    }
  }

  OnPageChangeListener pageChangeListener = new SubPageChangeListener(this);

  @Override
  protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result 2 from PadTabAct unwinds on to the home.
    if (requestCode == 1 && resultCode == 2) {
      setResult(2);
      finish();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first Back event finishes the screen; repeats while the key is held do not. Every
    // event still reaches the default handling through super.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The worker thread ends once its queued pictures are loaded.
    executor.shutdown();
  }

  protected void onPause() {
    super.onPause();
    // Pause and resume are reported to MobclickAgent in pairs, mirrored in onResume below.
    MobclickAgent.onPause(this);
  }

  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
