/*
 * Streams an update from a network URL into a temporary file and passes that file to
 * AppUpdater.handleDownloadedFile. The temp file name is built from outer.fileName and
 * outer.extension, which the confirm listeners set before they start the download. When the stream
 * ends, the shared progressDialog is flagged as complete. Every dialog or toast change is posted
 * through the handler as a small notifier runnable: progress text per chunk, completion, a bad-URL
 * error or an exception notice.
 */
package cn.com.mm.ui.daily.update;

import android.os.Handler;
import android.webkit.URLUtil;

import cn.com.mm.ui.daily.AppLogger;
import cn.com.mm.uitz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file at the given URL into a temp file and hands it to the session.
 */
final class ApkDownloadTask implements Runnable {

    private final String url;
    private final Handler handler;
    final AppUpdater outer;

    ApkDownloadTask(final AppUpdater updater,
            final String url, final Handler handler) {
        outer = updater;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public final void run() {
        FileOutputStream output = null;
        InputStream input = null;
        URL address;
        HttpURLConnection connection;
        address = null;
        connection = null;
        try {
            if (URLUtil.isNetworkUrl(url)) {
                address = new URL(url);
                connection = (HttpURLConnection) address
                        .openConnection();
                connection.connect();
                input = connection.getInputStream();
                if (input == null) {
                    throw new RuntimeException("stream is null");
                }
                // The update- prefix keeps the name at the three characters that createTempFile
                // requires, even when fileName is very short.
                File file = File.createTempFile("update-" + outer.fileName, "." + outer.extension);
                AppLogger.debug("---- download path:"
                        + file.getAbsolutePath());
                // getContentLength returns -1 when the server sends no length, and then the
                // progress text shows no percentage. For example, with a length of 2048, after 512
                // bytes are read loaded is 512 and the text ends in 25%.
                int length = connection.getContentLength();
                int loaded = 0;
                output = new FileOutputStream(file);
                byte[] buffer = new byte[512];
                int count;
                while ((count = input.read(buffer)) > 0) {
                    output.write(buffer, 0, count);
                    loaded += count;
                    float percent = loaded * 100F / length;
                    final String progressText = outer.context.getString(R.string.wait_for_minutes) + "  " + (length > 0 ? (int) percent + "%" : "");
                    handler.post(new DownloadProgressNotifier(this, progressText));
                }
                AppLogger.debug("---- download end");
                // The flag is set before the completion notice is queued and before the file is
                // handed on.
                outer.progressDialog.downloadComplete = true;
                  handler.post(new DownloadCompleteNotifier(this));
                outer.handleDownloadedFile(file);
            } else {
                handler.post(new DownloadErrorNotifier(this));
            }
        } catch (final Exception e) {
              handler.post(new DownloadExceptionNotifier(this));
            e.printStackTrace();
        } finally {
            // Failures while closing are ignored, so they can't replace the outcome that was
            // already posted.
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (final Exception exception) {
            }
        }
    }
}
