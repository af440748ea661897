/*
 * Checks that VideoPlayActivity plays the url extra in its VideoView, keeps the progress bar
 * visible until the player reports prepared, and finishes when the back container is clicked.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
	@Test
	public void playsUntilClosed() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
				.putExtra("url", "http://video.example/a.mp4");
		VideoPlayActivity a = Robolectric.buildActivity(VideoPlayActivity.class, i).setup().get();
		assertEquals("http://video.example/a.mp4", shadowOf(a.videoView).getVideoURIString());
		assertEquals(View.VISIBLE, a.progressBar.getVisibility());
		// The prepared callback is called by hand through the shadow, with a null player, because
		// Robolectric decodes no media and would never call it.
		shadowOf(a.videoView).getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, a.progressBar.getVisibility());
		a.findViewById(R.id.back_container).performClick();
		assertTrue(a.isFinishing());
	}
}
