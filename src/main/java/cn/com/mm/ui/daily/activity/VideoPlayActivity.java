/*
 * Plays the video URL given as the "url" extra in a VideoView with a MediaController; the back
 * container and the back key both close the page. Playback starts in onCreate only for a non-empty
 * URL, which also sets playing. The position is saved under "duration" when state is saved and
 * sought back on restore, both only while playing is true.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import cn.com.mm.uitz.R;

public class VideoPlayActivity extends Activity{

	private boolean playing = false;
	private int savedPosition = 0;
	
	VideoView videoView;
	ProgressBar progressBar;
	MediaController mediaController;
	
	String videoUrl;
	
	View backContainer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_video_play);
		
		videoUrl = getIntent().getStringExtra("url");
		
		videoView = (VideoView) findViewById(R.id.videoView);
		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		backContainer = findViewById(R.id.back_container);
		backContainer.setOnClickListener(new VideoPlayCloseClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.progress);
		
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		
		if (videoUrl != null && !"".equals(videoUrl)) {
			videoView.setVideoURI(Uri.parse(videoUrl));
			videoView.requestFocus();
			videoView.start();
			playing = true;
		}
		mediaController.show(); 

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a held back key closes the page; repeats fall through to the
		// default handling.
		if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)){
			finish();
			overridePendingTransition(R.anim.stand, R.anim.down_reduce);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		try {
			// The position comes from the bundle, or 0 when absent. Restore runs after onCreate,
			// so playing already tells whether a URL was given.
			savedPosition = savedInstanceState.getInt("duration", 0);
			if(playing){
				videoView.seekTo(savedPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if(playing){
			try {
				outState.putInt("duration", videoView.getCurrentPosition());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
