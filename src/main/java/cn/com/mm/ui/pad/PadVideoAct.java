/*
 * Plays a video from the url extra in a VideoView with a MediaController attached. Playback starts
 * in onCreate, and the controller is hidden at once, so it appears only when the view is touched.
 * VideoLoadingRunnable is posted to the handler first and runs after onCreate returns.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.com.mm.util.ActivityHelper;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.uitz.R;
import com.umeng.analytics.MobclickAgent;

public class PadVideoAct extends Activity {
  String url;
  VideoView videoView;
  ActivityHelper helper;
  private Handler handler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.p_video_view);
    helper = new ActivityHelper(this);
    handler.post(new VideoLoadingRunnable(this));
    videoView = (VideoView) this.findViewById(R.id.p_video_view);
    // getExtras must not be null, and a missing url makes Uri.parse throw.
    url = this.getIntent().getExtras().getString("url");
    MediaController mediaController = new MediaController(PadVideoAct.this);
    videoView.setMediaController(mediaController);
    videoView.setVideoURI(Uri.parse(url));
    videoView.requestFocus();
    videoView.start();
    mediaController.hide();
    AdAnalytics.trackPageView(this, "视频页");
  }
  
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

}
