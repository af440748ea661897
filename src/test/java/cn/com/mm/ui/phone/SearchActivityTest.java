/*
 * Checks the search screen end to end against the stub content server. The helper types a keyword
 * and presses the search button, and each test then waits for the asynchronous result before
 * asserting. The first test covers a blank keyword, a successful search and opening an article.
 * The second covers a server error, an empty result and a stopped server.
 */
package cn.com.mm.ui.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Article;
import cn.com.mm.uitz.R;
import stub.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends TestSupport {
	/**
	 * Focuses the field and sets the keyword before clicking search_btn, so the screen reads the
	 * text the way it would after typing.
	 */
	private static void search(SearchActivity a, String keyword) {
		EditText edit = a.findViewById(R.id.search_edit);
		edit.requestFocus();
		edit.setText(keyword);
		a.findViewById(R.id.search_btn).performClick();
	}

	@Test
	public void findsArticlesAndOpensOne() throws Exception {
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// A keyword of one space is rejected before any request is made, which is why the loading
		// view is still GONE straight afterwards.
		search(a, " ");
		assertEquals(a.getString(R.string.can_not_be_null), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.loadingView.getVisibility());
		search(a, "书店");
		// The loading view becomes visible synchronously on the click, before the background
		// search returns.
		assertEquals(View.VISIBLE, a.loadingView.getVisibility());
		waitFor(() -> a.resultList.getAdapter() != null);
		assertEquals(View.GONE, a.loadingView.getVisibility());
		// getItemAtPosition counts header views, so the first article sits at the header count,
		// not at 0. With one header, for example, the first article is position 1.
		int first = a.resultList.getHeaderViewsCount();
		assertEquals("城市里的老书店", ((Article) a.resultList.getItemAtPosition(first)).getTitle());
		a.resultList.performItemClick(null, first, first);
		Intent entry = shadowOf(a).getNextStartedActivity();
		assertEquals(EntryActivity.class.getName(), entry.getComponent().getClassName());
		assertEquals(((Article) a.resultList.getItemAtPosition(first)).getUrl(), entry.getStringExtra("url"));
		a.findViewById(R.id.search_xx).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void errorGivesDialogAndNothingFoundGivesToast() throws Exception {
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
		search(a, "一个实在太长太长太长太长太长太长太长的关键字");
		// An over-long keyword comes back from the server as an error, and its message is shown in
		// an AlertDialog rather than a toast.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("关键字太长", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals(View.GONE, a.loadingView.getVisibility());
		search(a, "没有这篇");
		waitFor(() -> a.getString(R.string.search_empty).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(a.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
		// An empty result only toasts and never sets an adapter on the list.
		assertNull(a.resultList.getAdapter());
		// Stopping the inherited server makes the next search fail at the network level.
		server.stop();
		search(a, "断网");
		// The earlier "关键字太长" dialog is still the latest one, so the wait compares identity with
		// it to detect the new dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
		assertEquals(a.getString(R.string.net_error), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
		assertEquals(View.GONE, a.loadingView.getVisibility());
		// Restarts the stub server and stores it back in the inherited field, so later code finds
		// a running server.
		server = new ContentServer().start();
	}
}
