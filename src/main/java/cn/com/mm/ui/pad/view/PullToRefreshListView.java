/*
 * The refresh header is a LinearLayout holding a spinner and a tip text. The constructor adds it
 * as a non-selectable list header and hides it with a negative top padding equal to its height.
 * onTouchEvent drives the states DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING and
 * moves the header through its padding, while setState keeps the spinner, the tip and the padding
 * in step.
 */
package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list with a pull-to-refresh header as its first row: pulled down from the top further than
 * the header is tall and let go, it shows "refreshing" and calls the listener until
 * onRefreshComplete(). Data rows therefore start at position 1.
 */
public class PullToRefreshListView extends ListView {
	public interface OnPullToRefreshListener {
		void onRefresh();
	}

	/**
	 * REFRESHING lasts until onRefreshComplete puts the list back to DONE.
	 */
	static final int DONE = 0;
	static final int PULL_TO_REFRESH = 1;
	static final int RELEASE_TO_REFRESH = 2;
	static final int REFRESHING = 3;
	/** A finger move of N pixels pulls the header N / RATIO pixels. */
	private static final int RATIO = 2;

	/** The bar over the list whose height the first row keeps free (set by the screens). */
	public View headerView;
	public int headerHeight;
	public View titleBar;
	/** How far the title bar over the list has slid up; a pull starts only when it is 0. */
	public int scrollOffset;

	/**
	 * Only setState assigns this, so the tip text and spinner always match it.
	 */
	int state = DONE;
	private final LinearLayout refreshView;
	private final TextView tipsView;
	private final ProgressBar progressBar;
	private final int refreshHeight;
	/**
	 * The finger's y where the pull began, or -1 while no pull is being tracked.
	 */
	private float startY = -1;
	private OnPullToRefreshListener refreshListener;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 50 dp in pixels; at density 2.0 this is 100 px, which is both the header's minimum
		// height and the pull distance that arms a refresh.
		refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		refreshView = new LinearLayout(context);
		refreshView.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		refreshView.addView(progressBar);
		tipsView = new TextView(context);
		tipsView.setGravity(Gravity.CENTER_VERTICAL);
		tipsView.setMinHeight(refreshHeight);
		tipsView.setPadding(refreshHeight / 5, 0, 0, 0);
		refreshView.addView(tipsView);
		// The null data and false make the header row not selectable.
		addHeaderView(refreshView, null, false);
		// The list starts with the header hidden, because DONE shifts it up by its own height.
		setState(DONE);
	}

	public void setOnRefreshListener(OnPullToRefreshListener listener) {
		refreshListener = listener;
	}

	public void bindAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	/** Hides the header again after a refresh. */
	public void onRefreshComplete() {
		setState(DONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press away from the top starts no pull, but a later MOVE can still start one once
			// the list reaches the top.
			startY = atTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// While refreshing, the header stays fully open and finger moves do not change it.
			if (state == REFRESHING)
				break;
			if (startY < 0 && atTop())
				startY = ev.getY();
			if (startY >= 0) {
				// Example: a 240 px drag gives pulled 120; with refreshHeight 100 the state is
				// RELEASE_TO_REFRESH and the top padding is 20, so the header shows fully with 20
				// px to spare.
				int pulled = (int) (ev.getY() - startY) / RATIO;
				if (pulled > 0) {
					setState(pulled >= refreshHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					refreshView.setPadding(0, pulled - refreshHeight, 0, 0);
				} else if (state != DONE) {
					setState(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			// Only a release past the threshold starts a refresh; a shorter pull just collapses.
			// CANCEL is handled the same way as UP.
			if (state == RELEASE_TO_REFRESH) {
				setState(REFRESHING);
				if (refreshListener != null)
					refreshListener.onRefresh();
			} else if (state == PULL_TO_REFRESH) {
				setState(DONE);
			}
			break;
		}
		// Every touch also reaches ListView, so scrolling and clicks keep working during a pull.
		return super.onTouchEvent(ev);
	}

	private boolean atTop() {
		// The list is at the top when the refresh header row is the first visible one and
		// scrollOffset is 0.
		return getFirstVisiblePosition() == 0 && scrollOffset == 0;
	}

	private void setState(int newState) {
		state = newState;
		progressBar.setVisibility(newState == REFRESHING ? View.VISIBLE : View.GONE);
		// Each state has its own tip, except that PULL_TO_REFRESH and DONE share one.
		if (newState == RELEASE_TO_REFRESH)
			tipsView.setText("松开刷新");
		else if (newState == REFRESHING)
			tipsView.setText("正在刷新...");
		else
			tipsView.setText("下拉刷新");
		// The two pull states leave the padding to onTouchEvent, which sets it from the pull
		// distance.
		if (newState == DONE)
			refreshView.setPadding(0, -refreshHeight, 0, 0);
		else if (newState == REFRESHING)
			refreshView.setPadding(0, 0, 0, 0);
	}
}
