/*
 * File callback of the PDF download: a non-null path is opened in the page through openPdf, and a
 * null path does nothing.
 */
package cn.com.mm.ui.daily.adapter;

import cn.com.mm.image.loader.ImageLoader;

/** The article's PDF is downloaded: it is shown in the page. */
final class PdfLoadCallback implements ImageLoader.FileCallback {
	final EntryAdapter adapter;

	PdfLoadCallback(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final void fileLoaded(String path, String url) {
		if (path != null) {
			EntryAdapter.openPdf(adapter, path);
		}
	}
}
