/*
 * Shows one past issue in detail. The URL comes from the intent's url extra, and a background
 * thread reads it from the cache, then from the network when it is reachable, parses it into data,
 * and writes a changed network copy back to the cache. Results reach the main thread through
 * handler, which binds the adapter and hides the loading view. A rightward horizontal swipe closes
 * the screen with a slide-out animation.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.mm.MyApp;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.daily.AppLogger;
import cn.com.mm.ui.daily.adapter.PriorDetailAdapter;
import cn.com.mm.ui.daily.model.PriorDetail;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import cn.com.mm.uitz.R;
import cn.com.mm.util.ActivityHelper;
import com.mediapad.mmutils.AppEnv;
import com.umeng.analytics.MobclickAgent;

public class PriorDetailActivity extends Activity {
    PullToRefreshListView listView;

    /**
     * The parsed detail; null until a cache or network copy parses, and null again if a later
     * network parse returns nothing.
     */
    PriorDetail data;

    PriorDetailAdapter adapter;

    AlbumFetcher catalogParser;

    ActivityHelper networkChecker;

    private String title;

    String url;

    LinearLayout loadingView;

    /**
     * Bound to the main thread's looper because the activity is built there; unlike the list
     * screen, it never shows a noData view.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            if (adapter != null) {
                listView.bindAdapter(adapter);
                loadingView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 第一次进入时刷新适配器
     */
    final void updateAdapter() {
        // Runs on the loader thread; when data is null, the adapter built earlier stays in place.
        if (data != null) {
            adapter = new PriorDetailAdapter(this, data,
                    getString(R.string.sliding_menu_prior));
            handler.obtainMessage(0).sendToTarget();
        }
    }

    /* 读取详情数据: 先读缓存, 网络可用时再读取网络数据并写入缓存 */
    private void loadDetail() {
        // A missing or empty url loads nothing and sends no message, so the loading view is left
        // as the layout set it.
        if (url != null && !"".equals(url)) {
            String cacheResponseString = null;
            try {
                synchronized (AppEnv.lock) {
                    AlbumCacheTask task = new AlbumCacheTask(true);
                    cacheResponseString = task.read(url);
                    task.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cacheResponseString != null && !"".equals(cacheResponseString)) {
                data = catalogParser.parseCatalogDetail(cacheResponseString);
                if (data != null) {
                    updateAdapter();
                }
            }
            if (networkChecker.isNetworkAvailable()) {
                String netResponseString = HttpUtil.get(url);
                // Same rule as the list: the network copy is used only when there is no cache, or
                // the trimmed cache is blank or differs from it.
                if (netResponseString != null
                        && (cacheResponseString == null || (cacheResponseString != null
                                && (cacheResponseString.trim().equals("") || !cacheResponseString
                                .trim().equals(netResponseString))))) {
                    // If this parse returns null, data becomes null but the adapter built from the
                    // cache stays bound, and the message sent below only hides the loading view.
                    data = catalogParser.parseCatalogDetail(netResponseString);
                    if (data != null) {
                        updateAdapter();
                    }
                    try {
                        synchronized (AppEnv.lock) {
                            AlbumCacheTask task = new AlbumCacheTask(false);
                            task.write(url, netResponseString);
                            task.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Nothing loaded: the handler still hides the loading view.
                if (data == null) {
                    handler.obtainMessage(0).sendToTarget();
                }
            } else {
                handler.post(new PriorDetailNetErrorTask(this));
            }
        }
    }

    /* for app touch operation. */
    float upX = 0, upY = 0, downX = 0, downY = 0;

    /**
     * Sees every touch before the views do. A release at least 150 pixels right of the press and
     * within 45 degrees of horizontal finishes the activity. The event is always passed on to
     * super, so list scrolling still works.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // down 时初始 onX onY 坐标
            AppLogger.log("PriorDetailActivity dispatchTouchEvent ACTION_DOWN: "
                    + "x:" + ev.getRawX() + " y:" + ev.getRawY());
            this.downX = ev.getRawX();
            this.downY = ev.getRawY();
            break;
        case MotionEvent.ACTION_UP:
            // up 时初始 upX upY 坐标
            this.upX = ev.getRawX();
            this.upY = ev.getRawY();
            AppLogger.log("PriorDetailActivity dispatchTouchEvent ACTION_UP: "
                    + "x:" + upX + " y:" + upY);

            // 防止倾斜角度过大
            double angle = Math.atan((upY - downY) / (upX - downX));
            // down 和 up 的坐标 x 轴间距要大于150,防止误操作
            if (this.downX + 150 < this.upX) {
                // Example: press at (100, 100) and release at (300, 200). The x gap of 200 exceeds
                // 150, and atan(100 / 200) is about 0.46 rad, or 26.6 degrees, which is under 45,
                // so the screen closes. Because upX exceeds downX whenever this branch is reached,
                // the float division never divided by zero here.
                if (Math.abs(angle) < 45 * (Math.PI / 180)) {
                    finish();
                    overridePendingTransition(R.anim.stand,
                            R.anim.push_right_out);
                }
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApp.isLargeScreen()) {

            setContentView(R.layout.daily_prior_1280x720);
        } else {

            setContentView(R.layout.daily_prior);
        }
        // Read before the loader thread starts; loadDetail uses it as both the request URL and the
        // cache key.
        url = getIntent().getStringExtra("url");

        title = getString(R.string.sliding_menu_prior);
        loadingView = (LinearLayout) findViewById(R.id.loading);
        listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        listView.setOnRefreshListener(new PullToRefreshListView.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                listView.onRefreshComplete();
            }
        });

        // Bound with data still null so the list has an adapter at once; updateAdapter replaces it
        // after loading.
        adapter = new PriorDetailAdapter(this, data,
                getString(R.string.sliding_menu_prior));
        listView.bindAdapter(adapter);

        /* 网络链接状态监测 */
        networkChecker = new ActivityHelper(this);
        // 初始化catalog数据解析器
        catalogParser = new AlbumFetcher();
        /* 读取详情数据 */
        new Thread(new Runnable() {
            // networkChecker and catalogParser are set just above, before this thread starts,
            // because loadDetail uses both.
            public void run() {
                loadDetail();
            }
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
