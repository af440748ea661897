/*
 * Opens the photo viewer PicActivity on an album URL with a title and a starting pic_index. Its
 * ViewPager starts on that photo, and the tab bar moves between photos and disables a cell whose
 * move has nowhere to go. A tap on a photo toggles the bars. A ThumbViewActivity result selects a
 * photo: the result code is the chosen index, and -1 means nothing was picked.
 */
package cn.com.mm.ui.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class PicActivityTest extends TestSupport {
	@Test
	public void pagesAlbumPhotosAndPicksFromThumbnails() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PicActivity.class).putExtra("title", "老街")
				.putExtra("url", "http://www.pictures.example/phone/album.php?id=al1").putExtra("pic_index", 1);
		PicActivity a = Robolectric.buildActivity(PicActivity.class, i).setup().get();
		waitFor(() -> a.viewPager.getAdapter() != null);
		assertEquals(3, a.viewPager.getAdapter().getCount());
		assertEquals(1, a.viewPager.getCurrentItem());
		assertEquals("老街", ((TextView) a.findViewById(R.id.content_title)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.scrollview_load).getVisibility());

		GridView bar = a.findViewById(R.id.scroll_tabbar);
		// Cell 2 steps from photo 1 to photo 2, the last of three. Cell 2 is then disabled while
		// cell 0 stays enabled.
		bar.performItemClick(null, 2, 2);
		assertEquals(2, a.viewPager.getCurrentItem());
		assertFalse(bar.getAdapter().isEnabled(2));
		assertTrue(bar.getAdapter().isEnabled(0));

		// a tap on the photo hides the bars, another shows them
		a.viewPager.findViewWithTag("http://www.pictures.example/phone/p3.png").performClick();
		assertEquals(View.GONE, bar.getVisibility());
		a.viewPager.findViewWithTag("http://www.pictures.example/phone/p3.png").performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());

		// Cell 1 opens the thumbnail screen for a result and passes all three photo URLs.
		bar.performItemClick(null, 1, 1);
		Intent thumbs = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(ThumbViewActivity.class.getName(), thumbs.getComponent().getClassName());
		assertEquals(3, thumbs.getStringArrayListExtra(ThumbViewActivity.class.getName()).size());
		// Result code 0 selects the first photo.
		shadowOf(a).receiveResult(thumbs, 0, null);
		assertEquals(0, a.viewPager.getCurrentItem());
		// thumbnails closed without a pick (-1): the photo stays
		bar.performItemClick(null, 2, 2);
		shadowOf(a).receiveResult(thumbs, -1, null);
		assertEquals(1, a.viewPager.getCurrentItem());
	}
}
