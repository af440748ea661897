/*
 * Shows a pageable list of past catalog entries: a background thread loads the first page from the
 * cache and then from the network, and scrolling to the bottom starts another thread that appends
 * the next page. Loader threads pass their results to the main thread through handler, either as
 * message 0, which rebinds the adapter and chooses between the list and the noData view, or as
 * posted runnables. items is the list the adapter shows, pageNum is the next page to ask for, and
 * isLoading keeps page loads from overlapping. The connectivity receiver is registered in onStart
 * and unregistered in onStop.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import cn.com.mm.MyApp;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.receiver.ConnectivityReceiver;
import cn.com.mm.ui.daily.adapter.PriorListAdapter;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import cn.com.mm.uitz.R;
import cn.com.mm.util.ActivityHelper;
import com.mediapad.mmutils.AppEnv;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 往期新闻的列表
 * 
 */
public class PriorActivity extends Activity {
    PullToRefreshListView listView;
    PriorListAdapter adapter;
    AlbumFetcher catalogParser;
    ActivityHelper networkChecker;
    LinearLayout loadingView;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Shared by both loaders and the adapter; loadFirstPage replaces it with a freshly parsed
     * list, while loadData only appends to it, and does so on the main thread.
     */
    ArrayList items = new ArrayList();
    
    /**
     * 页数从2开始,所以此处的值初始化为2
     */
    int pageNum = 2;
    /**
     * 每页固定加载10条
     */
    private int pageSize = 10;
    /**
     * 是否正在加载
     */    
    boolean isLoading = false;
    
    /**
     * The page most recently read by loadData, from the cache or the network; null when neither
     * produced one.
     */
    ArrayList results = null;

    /**
     * Created in a field initializer while the activity is built on the main thread, so its
     * messages and posted runnables run there; this is how the background loaders reach the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (adapter != null) {
                listView.bindAdapter(adapter);
                listView.onRefreshComplete();
                loadingView.setVisibility(View.GONE);
                // A null list (the parser returned nothing) and an empty one both show the noData
                // view in place of the list.
                if (items == null || items.size() == 0) {
                    findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.noData).setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * 第一次进入时刷新适配器
     */
    final void refreshAdapter() {
        // Called from the loader thread: it builds a new adapter over items and sends message 0 so
        // the main thread binds it. A null items list leaves the current adapter and views as they
        // are.
        if (items != null) {
            adapter = new PriorListAdapter(this, items,
                    getString(R.string.sliding_menu_prior));
            handler.obtainMessage(0).sendToTarget();
        }
    }

    /* 读取第一页数据: 先读缓存, 网络可用时再读取网络数据并写入缓存 */
    private void loadFirstPage() {
        // The first page is fetched without paging parameters, so the next page loadData asks for
        // is page 2.
        pageNum = 2;
        // 获取缓存
        String cacheResponseString = null;
        try {
            synchronized (AppEnv.lock) {
                AlbumCacheTask task = new AlbumCacheTask(true);
                cacheResponseString = task.read("http://www.mediaserver.example/api_app_ios_300.php?action=catalog");
                task.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A cached copy is shown first so the list appears before the network answers; an empty
        // cached string is ignored.
        if (cacheResponseString != null && !"".equals(cacheResponseString)) {
            items = catalogParser.parseCatalog(cacheResponseString);
            if (items != null) {
                refreshAdapter();
            }
        }

        if (networkChecker.isNetworkAvailable()) {
            // 获取网络数据
            String netResponseString = HttpUtil.get("http://www.mediaserver.example/api_app_ios_300.php?action=catalog");
            // The network copy is parsed and cached only when there is no cached copy, or the
            // trimmed cache is blank or differs from it. A response equal to the cache causes no re-parse and
            // no cache write.
            if (netResponseString != null
                    && (cacheResponseString == null || (cacheResponseString != null
                            && (cacheResponseString.trim().equals("") || !cacheResponseString
                            .trim().equals(netResponseString))))) {
                items = catalogParser.parseCatalog(netResponseString);
                // Pages appended to the replaced list are gone, so paging starts again at 2.
                pageNum = 2;
                if (items != null) {
                    refreshAdapter();
                }
                // 数据加入缓存
                try {
                    // Cache reads and writes take AppEnv.lock, as every cache access in this file
                    // does, so this method and loadData never use the cache at the same time.
                    synchronized (AppEnv.lock) {
                        AlbumCacheTask task = new AlbumCacheTask(false);
                        task.write("http://www.mediaserver.example/api_app_ios_300.php?action=catalog", netResponseString);
                        task.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Nothing loaded: the handler still hides the loading view and shows noData.
            if (items == null || items.isEmpty()) {
                handler.obtainMessage(0).sendToTarget();
            }
        } else {
            // Offline: the network-error toast, and the loading view is hidden; any cached items are already shown.
            handler.post(new PriorNetErrorTask(this));
        }
    }

    /* 读取缓存中数据, 然后进行刷新数据操作 */
    public final synchronized void loadData() {
        // Keeps a second page request from starting while one runs (a second thread waits for
        // the first). It is cleared at the end whether or not a page arrived.
        if (!isLoading) {
            isLoading = true;
            // Example: with pageNum 2 and pageSize 10 the URL ends in &pagenum=2&perpage=10, and a
            // successful load moves on to page 3.
            String url = "http://www.mediaserver.example/api_app_ios_300.php?action=catalog"
                    + "&pagenum=" + pageNum + "&perpage=" + pageSize;
            // 加载数据后的返回结果集
            results = null;
            // 获取缓存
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

            // A cached page is taken first; a blank or whitespace-only cache entry is skipped.
            if (cacheResponseString != null
                    && !cacheResponseString.trim().equals("")) {
                results = catalogParser.parseCatalog(cacheResponseString);
            }
            // 获取网络数据
            String netResponseString = HttpUtil.get(url);
            // Same rule as loadFirstPage: a network copy equal to the trimmed cache is neither
            // parsed nor written. Unlike loadFirstPage, the request is made without a connectivity
            // check.
            if (netResponseString != null
                    && (cacheResponseString == null || (cacheResponseString != null
                            && (cacheResponseString.trim().equals("") || !cacheResponseString
                            .trim().equals(netResponseString))))) {
                ArrayList netResults = catalogParser
                        .parseCatalog(netResponseString);
                // A null or empty parse of the network copy keeps the cached page as the result
                // and is not written, so the cache keeps its earlier copy.
                if (netResults != null && !netResults.isEmpty()) {
                    results = netResults;
                    // 数据加入缓存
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
            }

            if (results != null && !results.isEmpty()) {

                // 更新数据源
                final ArrayList pageResults = results;
                handler.post(new Runnable() {
                    public void run() {
                        // Appending on the main thread keeps the list change on the same thread
                        // the adapter reads from, right before notifyDataSetChanged.
                        items.addAll(pageResults);

                        loadingView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // 刷新适配器
                        adapter.notifyDataSetChanged();
                    }
                });
                // Only a non-empty page advances pageNum; after an empty or failed load the same
                // page number is requested again on the next scroll to the bottom.
                pageNum++;

            } else {
                handler.post(new Runnable() {
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
            // Cleared on both outcomes so the next scroll to the bottom can start another load.
            isLoading = false;
        }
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

        listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pulling down only ends the refresh at once; it does not reload any data.
        listView.setOnRefreshListener(new PullToRefreshListView.OnPullToRefreshListener() {
            public void onRefresh() {
                listView.onRefreshComplete();
            }
        });

        // Bound to the still-empty items list so the list view has an adapter before any data
        // arrives; refreshAdapter replaces it later.
        adapter = new PriorListAdapter(this, items,
                getString(R.string.sliding_menu_prior));
        listView.bindAdapter(adapter);
        /* 为listview设置自动加载的监听器 */
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Fires when scrolling stops with the last row in view. For example, with 10 rows
            // getCount() - 1 is 9, so a load starts once row 9 is the last visible one. isLoading
            // is read here without the lock only to avoid starting needless threads; loadData
            // checks it again while synchronized.
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                /* 滚动到底部时读取下一页数据 */
                if (scrollState == SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1
                        && !isLoading) {
                    new Thread(new Runnable() {
                        public void run() {
                            loadData();
                        }
                    }).start();
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
            }
        });

        /* 网络链接状态监测 */
        networkChecker = new ActivityHelper(this);

        // 初始化catalog数据解析器
        catalogParser = new AlbumFetcher();
        /* 界面整体的loading进度条 */
        loadingView = (LinearLayout) findViewById(R.id.loading);

        /* 读取首页数据 */
        new Thread(new Runnable() {
            // networkChecker, catalogParser and loadingView are all assigned above before this
            // thread starts, because loadFirstPage and the handler use them.
            public void run() {
                loadFirstPage();
            }
        }).start();
        AdAnalytics.trackPage(PriorActivity.this, "往期");
    }

    /**
     * 暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 恢复
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    /* 注册网络状态广播接收器 */
    @Override
    protected void onStart() {
        // The receiver is created once and reused; each onStart registers it and each onStop
        // unregisters it, so the two calls stay paired.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver(this);
        }
        connectivityReceiver.register();
        /* 设置广播状态监控回调 */
        connectivityReceiver
                .setListener(new ConnectivityReceiver.ReconnectListener() {
                    // The callback set here does nothing, so a reconnect triggers no reload from
                    // this activity.
                    public void onReconnected() {
                    }
                });

        super.onStart();
    }

    /* 解绑定广播 */
    @Override
    protected void onStop() {
        connectivityReceiver.unregister();
        super.onStop();
    }

}
