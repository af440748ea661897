/*
 * Full-screen album viewer. onCreate reads a "flag" boolean and an Album stored under this class's
 * name from the extras. It then wires the views, the back and thumbnail buttons and the page and
 * item listeners, and starts ImageLoadThread. That thread fills photoList, photoNames, albumData
 * and pageCountLabel and posts UI updates through handler. A child screen's result carrying a
 * valid index scrolls the album view there and updates the nav controller's prev/next buttons.
 * onDestroy walks the shared bitmap cache under AppEnv.lock, then clears the album view.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.bean.Album;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.phone.adapter.ThumbNavController;
import cn.com.mm.ui.phone.view.album.MyViewGroup;
import cn.com.mm.uitz.R;
import com.mediapad.mmutils.AppEnv;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 应用滚动视图页面
 */

public class ScrollViewActivity extends Activity
{
    /**
     * Album view that receives the photo list from the load thread.
     */
    MyViewGroup albumView;

    /**
     * Replaced by the list the load thread parses; this empty list only stands until then.
     */
    List photoList = new ArrayList();

    /**
     * Created with the activity, so posted runnables run on the main thread.
     */
    Handler handler = new Handler();

    AlbumFetcher photoUtil = new AlbumFetcher();

    GridView tabBar;

    RelativeLayout titleBar;

    TextView titleView,itemTitle;

    ProgressBar loadProgress;

    Animation slideDownIn;
    Animation slideUpOut;
    Animation slideUpIn;
    Animation slideDownOut, fadeIn, fadeOut;

    /**
     * May be null, which is why onActivityResult checks it before use.
     */
    ThumbNavController navController;

    Album picInfo;

    private View backButton, thumbButton;

    /**
     * 页数标签，形如 "/总数"
     */
    String pageCountLabel;
    /**
     * 相册原始数据（本地缓存或网络获取）
     */
    String albumData;

    /**
     * Starts at 0 and is not changed in this class.
     */
    int currentPos = 0;

    /**
     * Results are handled only when their request code equals this value.
     */
    int requestCode = 0;

    /**
     * Read from the "flag" extra, false when that extra is missing.
     */
    boolean showFlag;

    /**
     * Filled by the load thread with one image URL per photo, in photo order.
     */
    ArrayList photoNames = new ArrayList();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With 5 photos, a result of 0 disables prev, 4 disables next and 2 enables both. A
        // single-photo album takes the first branch, so next stays enabled.
        if (requestCode == this.requestCode && resultCode >= 0 && resultCode < photoList.size()) {
            albumView.setCurrentIndex(resultCode);
            albumView.scrollToIndex(resultCode, true);
            if (navController != null) {
                if (resultCode == 0) {
                    navController.setPrevEnabled(false);
                    navController.setNextEnabled(true);
                } else if (resultCode == photoList.size() - 1) {
                    navController.setPrevEnabled(true);
                    navController.setNextEnabled(false);
                } else {
                    navController.setPrevEnabled(true);
                    navController.setNextEnabled(true);
                }

            }
        }
    }

    @Override
   public void onConfigurationChanged(Configuration newConfig) {
       super.onConfigurationChanged(newConfig);
       // Landscape and portrait both refresh the layout
       // the same way, and any other value does nothing.
       if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
           //横向
           albumView.refreshLayout();
       } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
           //竖向
           albumView.refreshLayout();
       }
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView,
        // or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar; like the feature request above, it is set before the content view
        // is inflated.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.scrollview);
        Bundle bundle = this.getIntent().getExtras();
        showFlag = bundle.getBoolean("flag");

        // The caller stores the Album under this class's name as the key.
        picInfo = (Album) bundle.get(ScrollViewActivity.class.getName());

        albumView = (MyViewGroup) findViewById(R.id.myViewGroup);
        loadProgress = ((ProgressBar) findViewById(R.id.scrollview_load));
        titleView = ((TextView) findViewById((R.id.scroll_title)));
        titleBar = (RelativeLayout) findViewById(R.id.scroll_titlebar);
        tabBar = ((GridView) findViewById(R.id.scroll_tabbar));
        // 180 out of 255 leaves the tab bar about 70% opaque.
        tabBar.getBackground().setAlpha(180);
        itemTitle = (TextView) findViewById(R.id.scroll_item_title);
        backButton = findViewById(R.id.scroll_back);
        backButton.setOnClickListener(new ScrollBackClickListener(this));
        thumbButton = findViewById(R.id.scroll_thumb);
        thumbButton.setOnClickListener(new ScrollThumbClickListener(this));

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

        // Listeners are attached before the load thread starts, so they are in place when photos
        // arrive.
        albumView.setPageListener(new AlbumPageListener(this));
        albumView.setItemListener(new AlbumItemListener(this));

        ImageLoadThread load = new ImageLoadThread(this);
        load.start();
    }

   @Override
   protected void onDestroy() {
       super.onDestroy();
       // The same lock guards the album cache in the load thread.
       synchronized (AppEnv.lock) {
           if (MyViewGroup.bitmapCache != null && MyViewGroup.bitmapCache.size() > 0) {
               Set sets = MyViewGroup.bitmapCache.keySet();
               if (sets != null && sets.size() > 0) {
                   Iterator it = sets.iterator();
                   String key;
                   // The loop runs once per key and advances the iterator once per pass; cleared
                   // soft references and null entries are skipped.
                   for (int i = 0; i < sets.size(); i++) {
                       key = (String) it.next();
                       if (MyViewGroup.bitmapCache.get(key) == null) {
                           continue;
                       }
                       Bitmap bitmap = (Bitmap) ((SoftReference) MyViewGroup.bitmapCache.get(key)).get();
                       if (bitmap == null) {
                           continue;
                       }
                       bitmap.isRecycled();
                   }
               }
           }
       }
       // Removes the child views that held this album's bitmaps.
       if (albumView != null) {
           albumView.removeAllViews();
       }
       this.finish();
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
}
