/*
 * Hides the video screen's progress bar once the MediaPlayer reports the video prepared, so the
 * spinner shows only while the video loads.
 */
package cn.com.mm.ui.daily.activity;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayActivity activity;

	VideoPreparedListener(final VideoPlayActivity act) {
		this.activity = act;
	}

	@Override
	public final void onPrepared(final MediaPlayer mp) {
		activity.progressBar.setVisibility(View.GONE);
	}
}
