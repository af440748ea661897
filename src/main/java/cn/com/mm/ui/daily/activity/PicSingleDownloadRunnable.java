/*
 * Worker-thread download of the current photo. The full image URL of the photo at currentPos is
 * fetched over HTTP and written to the app's external Pictures directory. The saved path, or null,
 * is then posted back through the activity's handler.
 */
package cn.com.mm.ui.daily.activity;

import android.os.Environment;

import cn.com.mm.bean.AlbumPhoto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Saves the current photo (its full image) in the app's Pictures folder. */
final class PicSingleDownloadRunnable implements Runnable {
	final PicSingleAct activity;

	PicSingleDownloadRunnable(final PicSingleAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		String saved = null;
		try {
			String url = ((AlbumPhoto) activity.pictures.get(activity.currentPos)).getUrl();
			File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			dir.mkdirs();
			// The file is named after the URL's last path segment, so a photo with the same name
			// overwrites the earlier file.
			File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Only a 200 reply sets saved; any other code leaves it null and the failure toast
			// shows.
			if (conn.getResponseCode() == 200) {
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
				saved = file.getAbsolutePath();
			}
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so a result is posted after every attempt.
		activity.handler.post(new PicSingleDownloadResultRunnable(activity, saved));
	}
}
