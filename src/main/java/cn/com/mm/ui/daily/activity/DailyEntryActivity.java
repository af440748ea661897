/*
 * Shows one article of a list passed in the intent and lets the reader move through the list by
 * swiping, rebuilding the EntryAdapter each time. refresh is the one place that loads the article
 * at index: it reads the favourite state from the store, closes the previous adapter's PDF and
 * binds a new adapter. dispatchTouchEvent sees every gesture before the views do and changes
 * index. The lifecycle methods fetch the comments again and release the PDF.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.ui.daily.adapter.EntryAdapter;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.uitz.R;
import com.mediapad.mmutils.AppEnv;

/**
 * An article of a list (extras article_list, pageIndex, BACK_TEXT; url overrides the article's
 * address; pic_to_entry when opened from a picture). A swipe left shows the next article of the
 * list, a swipe right the previous one.
 */
public class DailyEntryActivity extends Activity {
	/** Request code of the callers that want the favourite result (5). */
	public static int requestCode = 3;

	View toolbar;
	ImageView storeButton;
	View promptView;
	ListView listView;
	boolean stored;
	Article entry;
	StoreCallback storeCallback = new DailyEntryStoreResult(this);
	Handler handler = new Handler();
	EntryAdapter adapter;
	private ArrayList<Article> articles;
	/**
	 * Points into articles; dispatchTouchEvent keeps it within the list's bounds.
	 */
	private int index;
	/**
	 * One-shot address for the first article shown; refresh clears it after use.
	 */
	private String url;
	private float downX, downY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_entry_dailyentry);
		Bundle extras = getIntent().getExtras();
		articles = (ArrayList<Article>) extras.getSerializable("article_list");
		index = extras.getInt("pageIndex", 0);
		url = extras.getString("url");
		toolbar = findViewById(R.id.daily_entry_toolbar);
		storeButton = (ImageView) findViewById(R.id.daily_entry_store);
		promptView = findViewById(R.id.daily_entry_prompt);
		listView = (ListView) findViewById(R.id.daily_entry_list);
		TextView back = (TextView) findViewById(R.id.daily_entry_back);
		if (extras.getString("BACK_TEXT") != null) {
			back.setText(extras.getString("BACK_TEXT"));
		}
		back.setOnClickListener(new DailyEntryFinishClickListener(this));
		storeButton.setOnClickListener(new DailyEntryStoreClickListener(this));
		refresh();
	}

	/** Shows the article at index, with its favourite state. */
	final void refresh() {
		entry = articles.get(index);
		// Read under AppEnv.lock, the same lock CategoryActivity's favourites read takes, and the
		// store is closed before the lock is left.
		synchronized (AppEnv.lock) {
			FavoriteStore db = new FavoriteStore(true);
			stored = db.contains(entry.getUrl());
			db.close();
		}
		storeButton.setImageResource(stored ? R.drawable.daily_store_gray : R.drawable.daily_store_no_gray);
		// The old adapter's PDF is closed before the adapter is replaced; on the first call there
		// is none.
		if (adapter != null) {
			adapter.closePdf();
		}
		String page = url != null ? url : entry.getUrl();
		// Clearing the override means a swipe shows the next article at its own address, not the
		// one passed in.
		url = null;
		adapter = new EntryAdapter(this, handler, listView, page, entry, false, new DailyEntryPromptListener(this));
		adapter.adapterListener = new DailyEntryAdapterListener(this);
		listView.setAdapter(adapter);
	}

	/** The article page has loaded: counted as a page view. */
	final void postLoadEvent() {
		AdAnalytics.trackPageView(this, entry.getTitle());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getRawX();
			downY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getRawX() - downX;
			// A swipe needs more than 150 pixels across and an angle under 45 degrees, so less
			// vertical than horizontal travel. dx -200 with dy 50 gives atan(-0.25), about -0.24,
			// which is within pi/4, so the next article is shown. A |dx| over 150 also rules out
			// division by zero.
			if (Math.abs(dx) > 150 && Math.abs(Math.atan((ev.getRawY() - downY) / dx)) < Math.PI / 4) {
				int next = dx < 0 ? index + 1 : index - 1;
				// No wrap at the ends: a swipe past the first or last article does nothing.
				if (next >= 0 && next < articles.size()) {
					index = next;
					refresh();
				}
			}
		}
		// The event still goes on to the views, so scrolling and taps work alongside the swipe.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from the comments: the comment preview is fetched again.
		adapter.loadComments();
	}

	@Override
	protected void onDestroy() {
		// Releases the current article's PDF; refresh only closes the one it replaces.
		adapter.closePdf();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics agent gets matching pause and resume calls.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
