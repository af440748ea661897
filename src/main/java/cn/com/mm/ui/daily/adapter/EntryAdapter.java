/*
 * Shows a single article as the only row of a ListView, along with discuss and forward counts, top
 * and bottom ad images and a comment list. The article appears either as its web page in a WebView
 * or, when it has a PDF URL, as a rendered PDF. Every getView call rebinds the row and stores its
 * holder in the viewHolder field that the other methods read. It also resets the ads to hidden and
 * starts background threads for comments and for the two ads. Results from threads and callbacks
 * come back through static helpers such as postAdImage, openPdf and
 * markTopAdShown/markBottomAdShown, whose flags showAds reads to reveal the ads. Methods that
 * touch views check viewHolder first, so calls made before the first getView are ignored.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.bean.Article;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.ui.daily.model.AdInfo;
import cn.com.mm.ui.daily.update.AccountStore;
import cn.com.mm.ui.daily.util.AdTracker;
import cn.com.mm.uitz.R;
import cn.com.mm.util.ActivityHelper;
import cn.com.mm.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class EntryAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter replaces these for all instances; both move a view by its own
     * height over 250 ms.
     */
    private static Animation slideDownAnimation;
    private static Animation slideUpAnimation;
    /**
     * AdInfo entries for the top ad; showAds reads the display duration of the first one.
     */
    ArrayList topAds;
    int bottomAdPosition;
    Article bean;
    AlbumFetcher parser;
    public boolean autoScroll;
    private DensityUtil loader;
    /**
     * Width that PDF pages are scaled to, set in the constructor from the screen width minus a
     * side margin.
     */
    private int itemWidth;
    private ListView listView;
    int pageIndex;
    WebSettings webSettings;
    private String appVersion;
    private String systemVersion;
    private String deviceModel;
    int adCount;
    int topAdPosition;
    Context context;
    String url;
    ImageLoader cache;
    Animation slideInAnimation;
    Animation slideOutAnimation;
    LayoutInflater inflater;
    DisplayMetrics metrics;
    String label;
    PromptListener listener;
    boolean fromCache = false;
    /**
     * Holder of the row last bound by getView, null until then; setDiscussCount, setPromptVisible,
     * loadComments, loadPdf and showAds all act through it.
     */
    ViewHolder viewHolder;
    List commentList;
    Handler handler;
    private String pdfUrl = "";
    private com.poqop.document.DecodeService pdfDocument;
    private com.poqop.document.models.CurrentPageModel currentPageModel;
    private ActivityHelper settings;
    boolean loaded = true;
    long firstLoadTime = 0;
    long lastLoadTime = 0;
    /**
     * Remembered so getView can re-apply the prompt's visibility whenever the row is rebound.
     */
    private boolean promptVisible = false;
    /**
     * Set by markTopAdShown/markBottomAdShown and consumed by showAds; getView clears both on
     * every bind.
     */
    boolean topAdShown = false;
    boolean bottomAdShown = false;
    /**
     * Built in getView from the article's link id; loadNextComments does nothing until it is set.
     */
    String commentUrl;
    ArrayList relatedArticles;
    public boolean refreshing;
    String nextUrl;
    String title;
    View.OnTouchListener touchListener;
    public EntryAdapterListener adapterListener;

    public EntryAdapter(Context ctx, Handler handler, ListView listView, String url, Article bean, boolean fromCache, PromptListener listener) {
      this.parser = new AlbumFetcher();
      this.autoScroll = true;
      this.deviceModel = "";
      this.appVersion = "";
      this.systemVersion = "";
      this.refreshing = false;
      this.touchListener = new TouchListener(this);

        this.context = ctx;
        this.handler = handler;
        this.bean = bean;
        this.url = url;
        this.listView = listView;
        this.cache = new ImageLoader();
        this.inflater = LayoutInflater.from(ctx);
        this.listener = listener;
        this.loader = new DensityUtil(ctx);
        // Needs an Activity context, because the cast gives access to the window manager for the
        // real display size.
        this.metrics = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        this.itemWidth = this.metrics.widthPixels;
        this.fromCache = fromCache;
        this.settings = new ActivityHelper(ctx);

        // A 720 px wide screen loses a fixed 100 px, leaving 620 px of page width; any other width
        // loses 44 dp converted to pixels.
        if (this.metrics.widthPixels == 720) {
            this.itemWidth -= 100;
        } else {
            this.itemWidth -= DensityUtil.dpToPx(44f);
        }

        // Drops a view in from one own height above its place; slideOutAnimation moves it back up
        // by the same amount.
        this.slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        this.slideInAnimation.setDuration(250);
        this.slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        this.slideOutAnimation.setDuration(250);
        slideUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slideUpAnimation.setDuration(250);
        slideDownAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        slideDownAnimation.setDuration(250);

        // 初始化设备型号和版本信息
        try {
            // If the package lookup throws, the fields not yet assigned keep the empty strings set
            // at the top, so the page URL carries empty values for them.
            this.deviceModel = Build.MODEL;
            this.appVersion = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            this.systemVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void postAdImage(EntryAdapter adapter, boolean primary, ArrayList ads, ImageView adView, boolean secondary) {
        // Posting through the handler lets code on other threads have AdImageRunnable set the ad
        // image on the handler's thread.
        adapter.handler.post(new AdImageRunnable(adapter, ads, adView, primary, secondary));
    }

    /**
     * Requires viewHolder to be set, since the finished view is added to its pdfContainer.
     */
    private void loadPdf(String filename) {
        // The decode service is created once and reused, while the zoom, progress and page models
        // and the view are new on each call.
        if (this.pdfDocument == null) {
            this.pdfDocument = new com.poqop.document.DecodeServiceBase(new org.vudroid.pdfdroid.codec.PdfContext());
        }
        com.poqop.document.models.ZoomModel zoomModel = new com.poqop.document.models.ZoomModel();
        com.poqop.document.models.DecodingProgressModel progressModel = new com.poqop.document.models.DecodingProgressModel();
        progressModel.addEventListener(this);
        this.currentPageModel = new com.poqop.document.models.CurrentPageModel();
        this.currentPageModel.addEventListener(this);
        com.poqop.document.DocumentView pdfView = new com.poqop.document.DocumentView(this.context, zoomModel, progressModel, this.currentPageModel);
        zoomModel.addEventListener(pdfView);
        this.pdfDocument.setContentResolver(this.context.getContentResolver());
        this.pdfDocument.setContainerView(pdfView);
        pdfView.setDecodeService(this.pdfDocument);
        this.pdfDocument.open(Uri.fromFile(new File(filename)));
        pdfView.goToPage(0);
        pdfView.showDocument();

        for (int i = 0; i < this.pdfDocument.getPageCount(); i++) {
        }

        // Height of the first page when scaled to itemWidth, e.g. a 595 x 842 page at 620 px wide
        // gives 842 * 620 / 595 ≈ 877 px.
        int showHeight = (int) (this.pdfDocument.getPageHeight(0) * ((float) this.itemWidth / this.pdfDocument.getPageWidth(0)));
        pdfView.setOnClickListener(new PdfClickListener(this));
        // The view is made tall enough for every page plus one extra page height, e.g. 10 pages at
        // 877 px give 9647 px, so the enclosing list scrolls through the whole document.
        pdfView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, showHeight * (this.pdfDocument.getPageCount() + 1)));
        this.viewHolder.pdfContainer.addView(pdfView);

        // The listener is shown now, and PdfHideRunnable is posted to run two seconds later.
        this.listener.setVisible(true);
        this.handler.postDelayed(new PdfHideRunnable(this), 2000);
    }

    /**
     * Static wrapper so code holding only the adapter can open a PDF file once it is available on
     * disk.
     */
    static void openPdf(EntryAdapter adapter, String filename) {
        adapter.loadPdf(filename);
    }

    static void markTopAdShown(EntryAdapter adapter) {
        adapter.topAdShown = true;
    }

    static void showAds(EntryAdapter adapter) {
        // Does nothing until at least one flag is set; both are cleared so that a repeated call
        // does nothing until a flag is set again.
        if (adapter.topAdShown || adapter.bottomAdShown) {
            adapter.topAdShown = false;
            adapter.bottomAdShown = false;
            adapter.viewHolder.discussOrForwardContainer.setVisibility(View.VISIBLE);
            // An ad is revealed only if its view is tagged true; getView tags both false, so they
            // appear only after something else tags them true.
            if (adapter.viewHolder.bottomAd.getTag(R.id.entry_bottom_ad) != null
                    && (Boolean) adapter.viewHolder.bottomAd.getTag(R.id.entry_bottom_ad)) {
                // Bottom ad shows are tracked with 2 and top ad shows with 1.
                AdTracker.trackShown(adapter.context, 2, adapter.viewHolder.bottomAd);
                adapter.viewHolder.bottomAd.setVisibility(View.VISIBLE);
            }
            if (adapter.viewHolder.topAd.getTag(R.id.entry_top_ad) != null
                    && (Boolean) adapter.viewHolder.topAd.getTag(R.id.entry_top_ad)) {
                // Clearing the tag keeps the slide-in and the tracking from running again on a
                // later showAds call.
                adapter.viewHolder.topAd.setTag(R.id.entry_top_ad, Boolean.valueOf(false));
                adapter.viewHolder.topAd.startAnimation(adapter.slideInAnimation);
                AdTracker.trackShown(adapter.context, 1, adapter.viewHolder.topAd);
                adapter.viewHolder.topAd.setVisibility(View.VISIBLE);
                adapter.viewHolder.topView.setVisibility(View.VISIBLE);
                if (adapter.topAds != null && !adapter.topAds.isEmpty() && ((AdInfo) adapter.topAds.get(0)).duration != null
                        && !((AdInfo) adapter.topAds.get(0)).duration.equals("")) {
                    // The first top ad's duration is a whole number of seconds, e.g. "5" schedules
                    // HideTopAdRunnable after 5000 ms and hides topView; a negative value
                    // schedules nothing and leaves topView visible.
                    long seconds = Integer.valueOf(((AdInfo) adapter.topAds.get(0)).duration).intValue();
                    // a duration of 0 falls back to three seconds
                    if (seconds == 0L) {
                        seconds = 3L;
                    }
                    if (seconds > 0L) {
                        adapter.handler.postDelayed(new HideTopAdRunnable(adapter), seconds * 1000L);
                        adapter.viewHolder.topView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    static void markBottomAdShown(EntryAdapter adapter) {
        adapter.bottomAdShown = true;
    }

    public final void closePdf() {
        if (this.pdfDocument != null) {
            this.pdfDocument.recycle();
        }
    }

    /**
     * Ignored before the first getView; otherwise shows the count in parentheses, e.g. 7 becomes
     * "(7)".
     */
    public final void setDiscussCount(int count) {
        if (this.viewHolder != null) {
            this.viewHolder.discussNum.setText("(" + count + ")");
        }
    }

    public final void setPromptVisible(boolean visible) {
        this.promptVisible = visible;
        if (this.viewHolder != null) {
            if (visible) {
                this.viewHolder.promptLl.setVisibility(View.VISIBLE);
            } else {
                this.viewHolder.promptLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each call starts a new thread; nothing happens until a row has been bound and an article is
     * set.
     */
    public final void loadComments() {
        if (this.viewHolder != null && this.bean != null) {
            new Thread(new LoadCommentsRunnable(this)).start();
        }
    }

    /**
     * Also starts a fresh thread on every call, but only after getView has built commentUrl.
     */
    public final void loadNextComments() {
        if (this.commentUrl != null) {
            new Thread(new LoadNextCommentsRunnable(this)).start();
        }
    }

    @Override
    public final int getCount() {
        // The whole article is one row, so position is always 0 and getItem has nothing to return.
        return 1;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // With no convertView the layout is inflated once and all its views are looked up into a
        // holder kept as the view's tag; otherwise that holder is reused.
        if (convertView == null) {
            this.viewHolder = new ViewHolder();
            if (MyApp.isLargeScreen()) {
                convertView = this.inflater.inflate(R.layout.daily_entry_item_1280x720, null);
            } else {
                convertView = this.inflater.inflate(R.layout.daily_entry_item, null);
            }

            this.viewHolder.topAd = (ImageView) convertView.findViewById(R.id.top_ad);
            this.viewHolder.bottomAd = (ImageView) convertView.findViewById(R.id.bottom_ad);
            this.viewHolder.content = (WebView) convertView.findViewById(R.id.entry_content);
            this.viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.entry_progressbar);
            this.viewHolder.discussNum = (TextView) convertView.findViewById(R.id.discuss_num);
            this.viewHolder.transpondNum = (TextView) convertView.findViewById(R.id.transpond_num);
            this.viewHolder.discussList = (ListView) convertView.findViewById(R.id.discuss_list);
            this.viewHolder.transpondNumLl = convertView.findViewById(R.id.transpond_num_ll);
            this.viewHolder.discussNumLl = convertView.findViewById(R.id.discuss_num_ll);
            this.viewHolder.discussOrForwardContainer = convertView.findViewById(R.id.discuss_or_forward_container);
            this.viewHolder.pdfContainer = (LinearLayout) convertView.findViewById(R.id.pdf_container);
            viewHolder.promptLl = (LinearLayout) convertView.findViewById(R.id.daily_entry_item_prompt_ll);
            viewHolder.bottomView = convertView.findViewById(R.id.bottom_view);
            viewHolder.topView = convertView.findViewById(R.id.top_view);
            convertView.setTag(this.viewHolder);
        } else {
            this.viewHolder = (ViewHolder) convertView.getTag();
        }

        // Re-applies the prompt state stored by setPromptVisible.
        if (this.promptVisible) {
            viewHolder.promptLl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.promptLl.setVisibility(View.GONE);
        }

        this.viewHolder.transpondNumLl.setOnClickListener(new TransmitClickListener(this));
        this.viewHolder.discussNumLl.setOnClickListener(new DiscussClickListener(this));

        // Blank or whitespace-only counts show as "(0)"; both getters must return non-null
        // strings.
        if (this.bean.getDiscussCount().trim().length() > 0) {
            this.viewHolder.discussNum.setText("(" + this.bean.getDiscussCount() + ")");
        } else {
            this.viewHolder.discussNum.setText("(0)");
        }

        if (this.bean.getForwardCount().trim().length() > 0) {
            this.viewHolder.transpondNum.setText("(" + this.bean.getForwardCount() + ")");
        } else {
            this.viewHolder.transpondNum.setText("(0)");
        }

        viewHolder.bottomView.setOnClickListener(new BottomClickListener(this));

        // On each bind both ads start hidden and untagged, together with topView and the
        // comment/forward bar, until showAds reveals them.
        this.viewHolder.bottomAd.setTag(R.id.entry_bottom_ad, Boolean.valueOf(false));
        this.viewHolder.bottomAd.setVisibility(View.GONE);
        this.viewHolder.topAd.setTag(R.id.entry_top_ad, Boolean.valueOf(false));
        this.viewHolder.topAd.setVisibility(View.GONE);
        this.viewHolder.topView.setVisibility(View.GONE);
        viewHolder.discussOrForwardContainer.setVisibility(View.GONE);
        this.webSettings = this.viewHolder.content.getSettings();

        // When offline, the WebView serves cached content if it has any instead of going to the
        // network first.
        if (this.settings.isOnline()) {
            this.webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            this.webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        this.webSettings.setJavaScriptEnabled(true);
        // below 4.2 every public method of the objects, getClass() too, is open to the page's script
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.viewHolder.content.addJavascriptInterface(new VideoInterface(this), "JSInterface");
            this.viewHolder.content.addJavascriptInterface(new HtmlOutInterface(this), "HTMLOUT");
        }
        // Images in the page are not fetched over the network at this point.
        this.webSettings.setBlockNetworkImage(true);
        this.topAdShown = false;
        this.bottomAdShown = false;
        this.viewHolder.content.setBackgroundColor(this.context.getResources().getColor(R.color.daily_main_color));
        // Hidden on every bind; loadPdf makes it visible again when a PDF is shown.
        this.listener.setVisible(false);

        if (this.bean.pdfUrl != null && !this.bean.pdfUrl.equals("")) {
            this.viewHolder.content.setVisibility(View.GONE);
            this.viewHolder.pdfContainer.removeAllViews();
            this.viewHolder.pdfContainer.setVisibility(View.VISIBLE);
            // Returns a local path when the PDF is already cached, and null otherwise, in which
            // case PdfLoadCallback receives the file later.
            String filePath = this.cache.loadFile(this.bean.pdfUrl, new PdfLoadCallback(this));

            if (filePath != null) {
                loadPdf(filePath);
            }
        } else {
            // Switching to a web article releases any PDF that was opened before.
            this.closePdf();
            this.viewHolder.pdfContainer.removeAllViews();
            this.viewHolder.pdfContainer.setVisibility(View.GONE);
            this.viewHolder.content.setVisibility(View.VISIBLE);
            // The query is appended with '?', so url must not already carry one. The page is
            // requested as url?type=android&device=<model>&app_version=<app>&system_version=<os>,
            // followed by a fragment chosen by the account setting.
            String pageUrl = this.url + "?type=android&device=" + this.deviceModel + "&app_version=" + this.appVersion + "&system_version=" + this.systemVersion;

            if (AccountStore.isLargeVersion()) {
                pageUrl = pageUrl + "#large_version3";
                this.viewHolder.content.loadUrl(pageUrl);
            } else {
                pageUrl = pageUrl + "#version3";
                this.viewHolder.content.loadUrl(pageUrl);
            }
        }

        this.loaded = true;
        this.viewHolder.content.setOnTouchListener(this.touchListener);
        this.viewHolder.content.setWebViewClient(new PageWebViewClient(this));
        // The comment list is replaced before the threads start, so comments from an earlier bind
        // do not carry over.
        this.commentList = new ArrayList();
        this.commentUrl = "http://www.newsapp.example/api_app_ios_300.php?action=comment&linkid=" + this.bean.getLinkId();
        // Every bind starts three new threads, one each for the comments, the top ad and the
        // bottom ad.
        new FetchCommentsThread(this).start();
        new TopAdFetchThread(this).start();
        new BottomAdFetchThread(this).start();
        return convertView;
    }
}
