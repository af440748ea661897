/*
 * Comment list for one link. onCreate reads the link id, and both onCreate and onRestart start a
 * FetchCommentsThread. loadComments fetches the comment feed, parses only a reply that differs
 * from the one last kept, writes it to AlbumCacheTask and rebuilds the adapter. initAdapter shows
 * a first page of at most pageSize comments, and loadMore appends the next page to the adapter's
 * own list; commentData, loadedCount and reachedEnd hold the paging state they share. A rightward
 * swipe or the back key closes the screen, and back also reports the comment count as the result
 * code.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.util.ActivityHelper;
import cn.com.mm.util.DensityUtil;
import cn.com.mm.ui.daily.model.CommentDataSet;
import cn.com.mm.ui.daily.adapter.DiscussAdapter;
import cn.com.mm.ui.daily.update.AccountStore;
import cn.com.mm.uitz.R;
import com.mediapad.mmutils.AppEnv;

import java.util.ArrayList;

public class DiscussAct extends Activity implements View.OnClickListener {
	String linkId = "";
	private DensityUtil settingsHelper;
	private Context context;
	private ActivityHelper networkHelper;
	private Handler handler = new Handler();
	CommentDataSet commentData;

	private ArrayList pageItems;
	private TextView emptyView;
	AlbumFetcher dataParser;
	ListView commentList;
	String cachedContent = null;
	DiscussAdapter commentAdapter;
	private boolean loadingInProgress = false;
	private int loadedCount = 0;
	private int pageSize = 15;
	boolean reachedEnd = false;

	/**
	 * A null reply changes nothing, and a reply identical to cachedContent is skipped, so repeated
	 * fetches of unchanged text leave the list as it is.
	 */
	final void loadComments() {
		String url = "http://api.dailyfeed.example/api_app_ios_300.php?action=link_comment&linkid="
				+ linkId;
		String reply = HttpUtil.get(url);
		if ((cachedContent == null && reply != null)
				|| (cachedContent != null && reply != null && !cachedContent
						.equals(reply))) {
			commentData = dataParser.parseComments(reply);
			if (commentData != null) {
				// cachedContent is updated only after a successful parse, so a reply that fails to
				// parse is tried again on the next fetch.
				cachedContent = reply;
				initAdapter();
				try {
					// The cache write is done under AppEnv.lock, so it runs one at a time with
					// other code holding that lock. A failure is only printed and does not undo
					// the adapter already built.
					synchronized (AppEnv.lock) {
						AlbumCacheTask cacheTask = new AlbumCacheTask(false);
						cacheTask.put(
								"http://api.dailyfeed.example/api_app_ios_300.php?action=link_comment&linkid="
										+ linkId, reply);
						cacheTask.commit();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	final void initAdapter() {
		if (!loadingInProgress) {
			loadingInProgress = true;
			pageItems = new ArrayList();
			if (commentData.comments != null && commentData.comments.size() > 0) {
				// The first page is min(size, pageSize). With 40 comments and pageSize 15,
				// loadedCount becomes 15 and reachedEnd false; with 10 comments it becomes 10 and
				// reachedEnd true.
				loadedCount = commentData.comments.size() < pageSize ? commentData.comments
						.size() : pageSize;
				for (int i = 0; i < loadedCount; i++) {
					pageItems.add(commentData.comments.get(i));
				}
				if (commentData.comments.size() - loadedCount > 0) {
					reachedEnd = false;
				} else {
					reachedEnd = true;
				}
			}
			// The adapter is built even when there are no comments, with an empty page list.
			commentAdapter = new DiscussAdapter(this.context, handler,
					commentData, this.linkId, pageItems, commentList, false,
					null);
			// The handler is created with the activity, so the posted task runs on the main
			// thread's looper.
			handler.post(new InitAdapterTask(this));
			loadingInProgress = false;
		}
	}

	public final void loadMore() {
		if (!reachedEnd && commentData != null && commentData.comments != null
				&& commentData.comments.size() - loadedCount > 0) {
			handler.post(new LoadMoreStartTask(this));
			// The next page is min(remaining, pageSize). With 40 comments and loadedCount 30, 10
			// remain, so items 30 to 39 are added and loadedCount becomes 40.
			int start = loadedCount;
			loadedCount = loadedCount
					+ (commentData.comments.size() - loadedCount < pageSize ? commentData.comments
							.size() - loadedCount : pageSize);
			ArrayList items = new ArrayList();
			for (int i = start; i < loadedCount; i++) {
				items.add(commentData.comments.get(i));
			}
			// New items go straight into the adapter's list before LoadMoreEndTask is posted.
			commentAdapter.getItems().addAll(items);
			handler.post(new LoadMoreEndTask(this));
			reachedEnd = false;
		}
	}

	float upX = 0.0f;

	float upY = 0.0f;

	float downX = 0.0f;

	float downY = 0.0f;

	DisplayMetrics displayMetrics;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			break;

		case MotionEvent.ACTION_UP:
			upX = ev.getRawX();
			upY = ev.getRawY();
			// If upX equals downX the division is not finite, but the distance check below rejects
			// that case first.
			double activation = Math.atan((upY - downY) / (upX - downX));
			// A rightward swipe within 45 degrees of horizontal closes the screen
			if (downX + 150 < upX) {
				// Example: down at (100,500) and up at (400,600) give dx 300 and dy 100; atan(1/3)
				// ≈ 0.32 < π/4 ≈ 0.785, so the screen closes.
				if (Math.abs(activation) < Math.PI / 4) {
					finish();
					overridePendingTransition(R.anim.stand,
							R.anim.push_right_out);
				}
			}
			break;
		}
		// Every event is passed on, so the list still scrolls and receives taps after the swipe
		// check.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 with a non-empty account name opens the input screen for the same link
		// id.
		if (requestCode == 2
				&& (AccountStore.getAccountName() != null && !AccountStore
						.getAccountName().equals(""))) {
			Intent intent = new Intent(this.context, DiscussInputAct.class);
			Bundle bundle = new Bundle();
			bundle.putString("linkid", linkId);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.stand);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.isLargeScreen())
			setContentView(R.layout.daily_discuss_more_1280x720);
		else
			setContentView(R.layout.daily_discuss_more);
		context = this;
		dataParser = new AlbumFetcher();
		networkHelper = new ActivityHelper(this);
		settingsHelper = new DensityUtil(context);
		displayMetrics = getResources().getDisplayMetrics();

		Intent receivedIntent = getIntent();

		if (receivedIntent != null) {
			Bundle extras = receivedIntent.getExtras();
			if (extras != null) {
				this.linkId = extras.getString("linkid");
			}
		}

		emptyView = new TextView(this.context);
		commentList = (ListView) findViewById(R.id.discuss_list);
		commentList.setOnScrollListener(new DiscussScrollListener(this));

		new FetchCommentsThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The result code carries the number of comments held, or 0 if
		// none loaded.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (commentData != null && commentData.comments != null) {
				this.setResult(commentData.comments.size());
			} else {
				this.setResult(0);
			}
			finish();
			overridePendingTransition(R.anim.stand, R.anim.push_right_out);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		// Each restart fetches again; loadComments ignores replies that have not changed.
		new FetchCommentsThread(this).start();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
