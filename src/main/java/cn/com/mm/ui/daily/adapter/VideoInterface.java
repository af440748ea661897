/*
 * Object exposed to a WebView's page script through @JavascriptInterface. startVideo opens
 * VideoPlayActivity for an MP4 URL and otherwise shows a centered short toast.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.com.mm.ui.daily.activity.VideoPlayActivity;
import cn.com.mm.uitz.R;

public class VideoInterface {


	final EntryAdapter adapter;

	public VideoInterface(EntryAdapter adapter) {
		this.adapter = adapter;
	}

	@JavascriptInterface
	public void startVideo(String videoUrl) {
		cn.com.mm.ui.daily.AppLogger.debug("videoUrl:" + videoUrl);
		// Only the exact suffixes .mp4 and .MP4 pass. A mixed-case ".Mp4", a query string after
		// the extension, or null all fall through to the toast.
		if (videoUrl != null
				&& (videoUrl.endsWith(".mp4") || videoUrl.endsWith(".MP4"))) {
			Intent intent = new Intent(adapter.context,
					VideoPlayActivity.class);
			intent.putExtra("url", videoUrl);
			// The adapter's context must be an Activity, because it is cast just below to set the
			// transition animations.
			adapter.context.startActivity(intent);
			((Activity) adapter.context).overridePendingTransition(R.anim.down_plus,
					R.anim.stand);

		} else {
			Toast toast = Toast.makeText(adapter.context, "非MP4格式,无法播放",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
