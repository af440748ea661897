/*
 * Worker-thread download: streams url into fileName.fileType in the cache directory, then always
 * posts UpdateInstallRunnable, with the file on success or null on any failure, so the UI side can
 * close its dialog either way.
 */
package cn.com.mm.ui.pad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update file to fileName.fileType in the app's cache, then hands it to the installer.
 */
final class UpdateDownloadTask implements Runnable {
	final PadMainAct_new activity;
	private final String url;

	UpdateDownloadTask(PadMainAct_new padMainActNew, String url) {
		activity = padMainActNew;
		this.url = url;
	}

	@Override
	public final void run() {
		File file = new File(activity.getCacheDir(), activity.fileName + "." + activity.fileType);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// A status other than 200 goes through the same catch as network and file errors.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + connection.getResponseCode());
			}
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int n;
				// Copies in 8 KB chunks until read reports no more bytes.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			}
		} catch (Exception e) {
			// A null file is what tells UpdateInstallRunnable that the download failed.
			file = null;
		}
		activity.handler.post(new UpdateInstallRunnable(activity, file));
	}
}
