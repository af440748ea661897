/*
 * Downloads the update file off the main thread. It names the file from fileName and fileType and
 * places it in the external cache, or the internal cache when there is none. Success or failure,
 * it always posts an UpdateInstallRunnable to the UI thread, which dismisses the dialog and either
 * installs the file or reports the failure.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads the update file into the app's cache, then hands it to the installer on the UI thread. */
final class UpdateDownloadThread extends Thread {
	final Activity activity;
	/**
	 * May be null; UpdateInstallRunnable checks before dismissing it.
	 */
	final ProgressDialog dialog;
	private final String url;
	private final String fileName;
	private final String fileType;

	UpdateDownloadThread(Activity activity, ProgressDialog dialog, String url, String fileName, String fileType) {
		this.activity = activity;
		this.dialog = dialog;
		this.url = url;
		this.fileName = fileName;
		this.fileType = fileType;
	}

	@Override
	public final void run() {
		File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
		// For example, "app" with type "apk" gives app.apk.
		File file = new File(dir, fileName + "." + fileType);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Any status but 200 is turned into an exception, so it takes the same failure path.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new java.io.IOException("HTTP " + connection.getResponseCode());
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			// Copies in 4096-byte chunks until read returns -1. A 10000-byte file is written as
			// 4096, 4096 and 1808 bytes.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A null file tells the UI runnable that the download failed.
			file = null;
		}
		activity.runOnUiThread(new UpdateInstallRunnable(this, file));
	}
}
