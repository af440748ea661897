/*
 * Opens the phone article screen EntryActivity with an Article extra and checks how it loads the
 * page into its WebView. It also checks storing and removing a favourite through FavoriteStore,
 * sharing to WeiboAct_note and opening PicActivity for an album. Further checks cover one retry
 * after a failed load and hiding the toolbar on scroll. start builds every screen from the same
 * article and varies only the album URL, so a favourite written through one screen is seen by a
 * later start.
 */
package cn.com.mm.ui.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.uitz.R;
import cn.com.mm.weibo.ui.WeiboAct_note;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
	/**
	 * Serves as the article's url, its link and the intent extra, so favourites and the share text
	 * all key on this one value.
	 */
	static final String URL = "http://www.magazine.example/phone/article.php?id=e1";

	/**
	 * An empty picUrl means the article has no album, which leaves the picture button disabled.
	 */
	static EntryActivity start(String picUrl) {
		Article a = new Article();
		a.setUrl(URL);
		a.setLink(URL);
		a.setTitle("老街的早晨");
		a.setImageUrl("http://www.pictures.example/phone/e1.png");
		a.setPicUrl(picUrl);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class).putExtra("url", URL)
				.putExtra(Article.class.getName(), a);
		return Robolectric.buildActivity(EntryActivity.class, i).setup().get();
	}

	@Test
	public void readsArticleAndTogglesFavourite() {
		EntryActivity a = start("http://www.pictures.example/phone/album.php?id=al1");
		WebView web = a.findViewById(R.id.entry_content);
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		// Network images stay blocked until onPageFinished, which unblocks them and hides the
		// progress bar.
		assertTrue(web.getSettings().getBlockNetworkImage());
		shadowOf(web).getWebViewClient().onPageFinished(web, URL);
		assertFalse(web.getSettings().getBlockNetworkImage());
		assertEquals(View.GONE, a.progressBar.getVisibility());

		a.findViewById(R.id.entry_store).performClick();
		// A store click sets result code 5, the code the main screens answer by reloading their
		// favourites.
		assertEquals(5, shadowOf(a).getResultCode());
		assertEquals(a.getString(R.string.store_success), ShadowToast.getTextOfLatestToast());
		FavoriteStore store = new FavoriteStore(true);
		assertTrue(store.contains(URL));
		store.close();
		// The second click removes the entry again and shows the delete toast.
		a.findViewById(R.id.entry_store).performClick();
		assertEquals(a.getString(R.string.delete_store), ShadowToast.getTextOfLatestToast());
		store = new FavoriteStore(true);
		assertFalse(store.contains(URL));
		store.close();
		// a favourite is shown as such when the article opens again
		a.findViewById(R.id.entry_store).performClick();
		// The third click stores the article again, so a new screen for the same URL starts with
		// favorited set.
		assertTrue(start("").favorited);
	}

	@Test
	public void sharesToWeiboWithTheImage() {
		EntryActivity a = start("");
		a.findViewById(R.id.entry_toolbar_forward).performClick();
		// The share intent only exists after the main looper has run its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(WeiboAct_note.class.getName(), share.getComponent().getClassName());
		// The share text holds the title in 《》 followed by the URL. The article's imageUrl, not
		// its picUrl, is sent as the image.
		assertTrue(share.getStringExtra("content").contains("《老街的早晨》 " + URL));
		assertEquals("http://www.pictures.example/phone/e1.png", share.getStringExtra("imageUrl"));
		// no album: the picture button is off
		assertFalse(a.findViewById(R.id.entry_pic).isEnabled());
	}

	@Test
	public void opensPicturesFromButtonAndLink() {
		EntryActivity a = start("http://www.pictures.example/phone/album.php?id=al1");
		a.findViewById(R.id.entry_pic).performClick();
		Intent pic = shadowOf(a).getNextStartedActivity();
		assertEquals(PicActivity.class.getName(), pic.getComponent().getClassName());
		assertEquals("http://www.pictures.example/phone/album.php?id=al1", pic.getStringExtra("url"));

		WebView web = a.findViewById(R.id.entry_content);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// JSCall links are handled here: the text after jsonURL= and before # becomes the album
		// URL, and the number after # becomes pic_index, 2 in this case. Plain page URLs return
		// false and load in the WebView.
		assertTrue(client.shouldOverrideUrlLoading(web, "JSCall://jsonURL=http://www.pictures.example/phone/album.php?id=al2#2"));
		pic = shadowOf(a).getNextStartedActivity();
		assertEquals("http://www.pictures.example/phone/album.php?id=al2", pic.getStringExtra("url"));
		assertEquals(2, pic.getIntExtra("pic_index", 0));
		assertFalse(client.shouldOverrideUrlLoading(web, "http://www.magazine.example/x.html"));
	}

	@Test
	public void retriesOnceThenShowsErrorAndHidesToolbarWhileScrolling() {
		EntryActivity a = start("");
		WebView web = a.findViewById(R.id.entry_content);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The first error only triggers a retry. The second error shows the error view and hides
		// the scroll view.
		client.onReceivedError(web, -2, "down", URL);
		assertEquals(View.GONE, a.errorView.getVisibility());
		client.onReceivedError(web, -2, "down", URL);
		assertEquals(View.VISIBLE, a.errorView.getVisibility());
		assertEquals(View.GONE, a.scrollView.getVisibility());

		EntryActivity b = start("");
		((View) b.contentView.getParent()).setMinimumHeight(4000);
		shadowOf(Looper.getMainLooper()).idle();
		// Scrolling down to 300 hides the toolbar, and moving back up to 200 shows it again.
		b.scrollView.scrollTo(0, 300);
		assertEquals(View.GONE, b.toolbar.getVisibility());
		b.scrollView.scrollTo(0, 200);
		assertEquals(View.VISIBLE, b.toolbar.getVisibility());
		b.findViewById(R.id.entry_back).performClick();
		assertTrue(b.isFinishing());
	}
}
