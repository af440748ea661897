/*
 * Tests the photo gallery: the album list in pages of ten, its behaviour when a refresh cannot be
 * parsed or the network is down, and the single-album viewer. The viewer is tested for paging,
 * thumbnails, the linked article, sharing and saving a picture. The album feed comes from the
 * server in TestSupport; some tests stop or replace it and must restart it for later tests.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Album;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.daily.share.ShareDialog;
import cn.com.mm.uitz.R;
import stub.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends TestSupport {
	@Test
	public void albumListPagesByTenAndOpensAnAlbum() throws Exception {
		PicMainAct act = Robolectric.setupActivity(PicMainAct.class);
		ListView list = act.findViewById(R.id.pic_main_list);
		// The first load fills 10 albums and leaves the "more" footer on the list.
		waitClock(() -> act.adapter.getCount() == 10);
		assertEquals(1, list.getFooterViewsCount());
		// The footer loads the remaining 2 of 12. Once nothing is left, the footer is removed.
		act.footerView.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, act.adapter.getCount());
		assertEquals(0, list.getFooterViewsCount());
		View row = act.adapter.getView(0, null, list);
		assertEquals("城市夜色", ((TextView) row.findViewById(R.id.pic_item_title)).getText().toString());
		row.performClick();
		Intent open = shadowOf(act).getNextStartedActivity();
		assertEquals(PicSingleAct.class.getName(), open.getComponent().getClassName());
		// The album travels as a Serializable extra keyed by PicSingleAct's class name, with flag
		// true. Its article link id is "9001".
		assertTrue(open.getBooleanExtra("flag", false));
		assertEquals("9001", ((Album) open.getSerializableExtra(PicSingleAct.class.getName())).getArticle().getLinkId());
	}

	@Test
	public void aRefreshThatFailsToParseKeepsTheAlbums() throws Exception {
		PicMainAct act = Robolectric.setupActivity(PicMainAct.class);
		waitClock(() -> act.adapter.getCount() == 10);
		server.stop();
		// The server now answers the album feed with plain "busy", which cannot be parsed. After a
		// refresh and a footer click the adapter still ends at 12, so the unparsable reply neither
		// cleared nor replaced the albums already loaded.
		server = new ContentServer().route("/album_xml.php", r -> ContentServer.Reply.text("text/plain", "busy")).start();
		act.loadAlbums();
		act.footerView.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, act.adapter.getCount());
	}

	@Test
	public void cachedAlbumsShowWhenTheNetworkIsDown() throws Exception {
		// The first activity fills the cache. With the server stopped, a second activity must
		// still reach 10 albums from that cache. A new server is then started for whatever runs
		// after.
		PicMainAct first = Robolectric.setupActivity(PicMainAct.class);
		waitClock(() -> first.adapter.getCount() == 10);
		server.stop();
		PicMainAct act = Robolectric.setupActivity(PicMainAct.class);
		waitClock(() -> act.adapter.getCount() == 10);
		server = new ContentServer().start();
	}

	private PicSingleAct openAlbum() throws Exception {
		// Uses the first album from the same feed the list parses.
		List albums = new AlbumFetcher().parseAlbums(HttpUtil.get("http://www.photos.example/album_xml.php"));
		Intent intent = new Intent().putExtra(PicSingleAct.class.getName(), (Album) albums.get(0)).putExtra("flag", true);
		PicSingleAct act = Robolectric.buildActivity(PicSingleAct.class, intent).setup().get();
		// Waits until the pager has its adapter, since the album's pages are set up
		// asynchronously.
		waitClock(() -> act.pagerAdapter != null && act.viewPager.getAdapter() != null);
		return act;
	}

	@Test
	public void albumViewerPagesThumbnailsArticleShareAndDownload() throws Exception {
		PicSingleAct act = openAlbum();
		// Three photos. The description follows the current page, so moving to page 1 switches it
		// to the second photo's text.
		assertEquals(3, act.pagerAdapter.getCount());
		assertEquals("城市夜色", act.titleView.getText().toString());
		assertEquals("城市夜色 第一张：远景。", act.descView.getText().toString());
		act.viewPager.setCurrentItem(1);
		assertEquals("城市夜色 第二张：近景，人物在画面中央。", act.descView.getText().toString());

		act.findViewById(R.id.thumb_action_view).performClick();
		// The thumbnail screen is started for a result with the album's 3 image URLs. Its result
		// code is used as the page to jump to, so 2 selects the third photo.
		Intent thumbs = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(3, thumbs.getStringArrayListExtra(PicThumbAct.class.getName()).size());
		shadowOf(act).receiveResult(thumbs, 2, null);
		assertEquals(2, act.viewPager.getCurrentItem());

		act.findViewById(R.id.article_action_view).performClick();
		Intent entry = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals(DailyEntryActivity.class.getName(), entry.getComponent().getClassName());
		assertEquals("http://www.newsapp.example/article/9001.html", entry.getStringExtra("url"));
		// Coming back from the article with code 0 must not move the pager from page 2.
		shadowOf(act).receiveResult(entry, 0, null);
		assertEquals(2, act.viewPager.getCurrentItem());

		act.findViewById(R.id.share_action_view).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

		act.findViewById(R.id.download_action_view).performClick();
		waitClock(() -> ShadowToast.getTextOfLatestToast() != null);
		// The toast names the saved file after the prefix "图片已保存到 ". The file must be 99 bytes
		// long.
		String saved = ShadowToast.getTextOfLatestToast().toString().replace("图片已保存到 ", "");
		assertEquals(99, new File(saved).length());
	}
}
