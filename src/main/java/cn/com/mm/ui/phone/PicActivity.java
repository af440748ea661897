/*
 * Shows one album's photos in a swipeable pager. onCreate reads the title, url and pic_index
 * extras, binds the views, builds the show/hide animations and starts PicLoadThread. setupPager
 * can do nothing until picList holds photos. Once it does, it collects the image URLs, builds the
 * pager adapter and controller, and posts a PicInitTask to the handler. A child screen's result
 * carrying a valid index jumps the pager to that page, and toggleChrome shows or hides the tab bar
 * and title together.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.bean.Album;
import cn.com.mm.bean.AlbumPhoto;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.pad.view.ViewPagerExt;
import cn.com.mm.ui.phone.adapter.PicPagerAdapter;
import cn.com.mm.ui.phone.adapter.PicPagerController;
import cn.com.mm.uitz.R;

import java.util.ArrayList;
import java.util.List;

public class PicActivity extends Activity {

    /**
     * Built in onCreate from the intent's title and url extras.
     */
    Album picInfo;
    ViewPagerExt viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Photos shown by the pager; setupPager returns without work while this is empty.
     */
    List picList = new ArrayList();

    /**
     * Created with the activity, so runnables posted to it run on the main thread.
     */
    private Handler handler = new Handler();

    GridView tabBar;

    TextView titleView;

    ProgressBar loadProgress;

    AlbumFetcher photoUtil = new AlbumFetcher();

    /**
     * Never changed in this class, so the controller always gets 0.
     */
    private int startPos = 0;

    /**
     * Never assigned in this class, so the controller gets false.
     */
    private boolean canScroll;

    /**
     * The four slides move a view by its own full height in 150 ms, and the two fades run 700 ms.
     */
    private Animation slideDownIn;
    private Animation slideUpOut;
    private Animation slideUpIn;
    private Animation slideDownOut, fadeIn, fadeOut;

    PicPagerAdapter pagerAdapter;

    PicPagerController picController;

    /**
     * onActivityResult reacts only to results carrying this request code.
     */
    public int requestCode = 0;

    String currentTitle;

    /**
     * setupPager appends to this list without clearing it, so a second call would repeat every
     * URL.
     */
    public ArrayList imageUrls = new ArrayList();

   public PicActivity() {
      // Created here and attached to the pager only in setupPager.
      pageChangeListener = new PicPageChangeListener(this);
   }

    /**
     * Taken from the pic_index extra, 0 when that extra is missing.
     */
    int startIndex;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is used as a page index: with 10 photos a result of 3 jumps to page 3
        // without animation, while a negative code or 10 is ignored.
        if (requestCode == this.requestCode && resultCode >= 0 && resultCode < picList.size())
        {
            viewPager.setCurrentItem(resultCode, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pic_view);
        Intent intent = this.getIntent();
        startIndex = intent.getIntExtra("pic_index", 0);

        // Only the title and url come from the intent; the other Album values are empty or null.
        picInfo = new Album("", intent.getStringExtra("title"), intent.getStringExtra("url"), "", null);

        viewPager = (ViewPagerExt)findViewById(R.id.myViewGroup);
        loadProgress = ((ProgressBar)findViewById(R.id.scrollview_load));
        tabBar = ((GridView)findViewById(R.id.scroll_tabbar));
        titleView = ((TextView)findViewById((R.id.content_title)));

        slideDownIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        slideDownIn.setDuration(150);
        slideUpOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        slideUpOut.setDuration(150);
        slideUpIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slideUpIn.setDuration(150);
        slideDownOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        slideDownOut.setDuration(150);
        fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(700L);
        fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(700L);
        // The loader starts last, after every view and animation it might reach has been set.
        PicLoadThread pic_load = new PicLoadThread(this);
        pic_load.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;

        // Only the first back press finishes with the slide-right transition; repeated key events
        // and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics library can time each visit.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
	}

    // 构造翻页视图
    final void setupPager() {
        if (picList != null && !picList.isEmpty()) {

            for (Object aPicList : picList) {
                AlbumPhoto content = (AlbumPhoto) aPicList;
                // imageUrls receives one image URL per photo, in list order.
                String t = content.getImageUrl();
                imageUrls.add(t);
            }

		 // The adapter is built before the page listener and controller, which are then attached
		 // to the same pager.
		 pagerAdapter = new PicPagerAdapter(this,picList,viewPager, handler);
		 viewPager.setOnPageChangeListener(pageChangeListener);
		 picController = new PicPagerController(this, startPos, viewPager, picList,canScroll, handler);
		 picController.setAlbum(picInfo);
		 picController.setViewPager(viewPager);

		// 投递初始化任务
		 handler.post(new PicInitTask(this));
	    }

    }
	
	 /**
	  * Shows the tab bar and title when the bar is not visible, otherwise hides both. The bar
	  * slides up in from below and back down out, and the
	  * title fades over 700 ms.
	  */
	 public final void toggleChrome() {

       // Any state other than VISIBLE, including INVISIBLE, counts as hidden and shows the chrome;
       // hiding uses GONE, so the bar gives up its layout space.
       if (tabBar != null && tabBar.getVisibility() != View.VISIBLE) {
               tabBar.startAnimation(slideUpIn);
	                   tabBar.setVisibility(View.VISIBLE);
                       titleView.startAnimation(fadeIn);
                       titleView.setVisibility(View.VISIBLE);
       } else {
	                   tabBar.startAnimation(slideDownOut);
	                   tabBar.setVisibility(View.GONE);
                       titleView.startAnimation(fadeOut);
                       titleView.setVisibility(View.GONE);
	   }


}
}
