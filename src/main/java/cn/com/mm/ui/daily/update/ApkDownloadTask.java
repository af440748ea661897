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
            final String url1, final Handler handler) {
        outer = updater;
        url = url1;
        this.handler = handler;
    }

    @Override
    public final void run() {
        FileOutputStream fileoutputstream = null;
        InputStream inputstream = null;
        URL url1;
        HttpURLConnection httpurlconnection;
        url1 = null;
        httpurlconnection = null;
        try {
            if (URLUtil.isNetworkUrl(url)) {
                url1 = new URL(url);
                httpurlconnection = (HttpURLConnection) url1
                        .openConnection();
                httpurlconnection.connect();
                inputstream = httpurlconnection.getInputStream();
                if (inputstream == null) {
                    throw new RuntimeException("stream is null");
                }
                File file = File.createTempFile("update-" + outer.fileName, "." + outer.extension);
                AppLogger.debug("---- download path:"
                        + file.getAbsolutePath());
                int i = httpurlconnection.getContentLength();
                int l = 0;
                fileoutputstream = new FileOutputStream(file);
                byte abyte0[] = new byte[512];
                int k;
                while ((k = inputstream.read(abyte0)) > 0) {
                    fileoutputstream.write(abyte0, 0, k);
                    l += k;
                    float f = (float) l * 100F / (float) i;
                    final String downloadPrecent = (new StringBuilder(String.valueOf(outer.context.getString(R.string.wait_for_minutes)))).append("  ").append(i > 0 ? (int) f + "%" : "").toString();
                    handler.post(new DownloadProgressNotifier(this, downloadPrecent));
                }
                AppLogger.debug("---- download end");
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
            try {
                if (fileoutputstream != null) {
                    fileoutputstream.close();
                }
                if (inputstream != null) {
                    inputstream.close();
                }
            } catch (final Exception exception) {
            }
        }
    }
}
