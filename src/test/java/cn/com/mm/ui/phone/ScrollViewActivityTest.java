/*
 * Checks ScrollViewActivity, a slideshow for an Album passed under the activity's class name. It
 * also checks ScrollViewClickListener, which opens the slideshow, and AlbumCacheTask, which keeps
 * the album text. start waits until both photos are in albumView and navController exists before
 * anything touches the screen. The counter reads index/total, and the tab bar disables a cell
 * whose move has nowhere to go.
 */
package cn.com.mm.ui.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Album;
import cn.com.mm.bean.AlbumPhoto;
import cn.com.mm.bean.Article;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.ui.phone.adapter.ScrollViewClickListener;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class ScrollViewActivityTest extends TestSupport {
	private static final String URL = "http://www.pictures.example/phone/album.php?id=al2";

	private ScrollViewActivity start() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ScrollViewActivity.class)
				.putExtra(ScrollViewActivity.class.getName(), new Album("al2", "雪山", URL, "", null)).putExtra("flag", true);
		ScrollViewActivity a = Robolectric.buildActivity(ScrollViewActivity.class, i).setup().get();
		// Both photos and the navigation controller are set up after loading, so reading the
		// counter or bar earlier would find them missing.
		waitFor(() -> a.albumView.getChildCount() == 2 && a.navController != null);
		return a;
	}

	@Test
	public void slideshowMovesByTabBarAndThumbnails() throws Exception {
		ScrollViewActivity a = start();
		TextView count = a.findViewById(R.id.scroll_item_title);
		assertEquals("1/2", count.getText().toString());
		assertEquals("雪山", ((TextView) a.findViewById(R.id.scroll_title)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.scrollview_load).getVisibility());
		GridView bar = a.findViewById(R.id.scroll_tabbar);
		assertFalse(bar.getAdapter().isEnabled(0));
		// Cell 1 moves to the second photo. The counter becomes 2/2, cell 0 is enabled and cell 1
		// is disabled.
		bar.performItemClick(null, 1, 1);
		assertEquals("2/2", count.getText().toString());
		assertTrue(bar.getAdapter().isEnabled(0));
		assertFalse(bar.getAdapter().isEnabled(1));

		// The thumbnail button opens ThumbViewActivity for a result with both photo URLs.
		a.findViewById(R.id.scroll_thumb).performClick();
		Intent thumbs = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(2, thumbs.getStringArrayListExtra(ThumbViewActivity.class.getName()).size());
		// Result code 0 jumps back to the first photo and disables cell 0 again.
		shadowOf(a).receiveResult(thumbs, 0, null);
		assertEquals(0, a.albumView.getCurrentIndex());
		assertFalse(bar.getAdapter().isEnabled(0));
		// A -1 result leaves the current photo unchanged.
		shadowOf(a).receiveResult(thumbs, -1, null);
		assertEquals(0, a.albumView.getCurrentIndex());

		a.findViewById(R.id.scroll_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void albumTapOpensTheSlideshow() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		Article info = new Article();
		info.setAuthor(" ");
		// The listener is called with a null view, so it relies only on the activity and album it
		// was built with.
		new ScrollViewClickListener(host, new Album("al2", "雪山", URL, "", info), true).onClick(null);
		Intent i = shadowOf(host).getNextStartedActivity();
		assertEquals(URL, ((Album) i.getSerializableExtra(ScrollViewActivity.class.getName())).getUrl());
		// The started intent carries flag false.
		assertFalse(i.getBooleanExtra("flag", true));
	}

	@Test
	public void albumComesFromTheCacheOnceLoaded() throws Exception {
		start();
		AlbumCacheTask cache = new AlbumCacheTask(false);
		// After the first load the album response is cached under its URL. A photo text is renamed
		// in the cache, and the second start shows that cached text.
		assertTrue(cache.query(URL).contains("p4.png"));
		cache.save(URL, cache.query(URL).replace("\"山脚\"", "\"缓存\""));
		cache.close();
		ScrollViewActivity a = start();
		assertEquals("缓存", ((AlbumPhoto) a.photoList.get(0)).getText());
	}
}
