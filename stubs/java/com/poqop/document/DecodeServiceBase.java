package com.poqop.document;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.vudroid.pdfdroid.codec.PdfContext;

/**
 * Stand-in for the PDF viewer library's DecodeServiceBase. It renders nothing: it reads the page
 * count (the largest /Count of the page tree) and the first /MediaBox from the file.
 */
public class DecodeServiceBase implements DecodeService {
	private final PdfContext codecContext;
	private View containerView;
	private int pages;
	private int width = 612, height = 792;

	public DecodeServiceBase(PdfContext codecContext) {
		this.codecContext = codecContext;
	}

	@Override
	public void setContentResolver(ContentResolver contentResolver) {
	}

	@Override
	public void setContainerView(View containerView) {
		this.containerView = containerView;
	}

	@Override
	public void open(Uri fileUri) {
		pages = 0;
		try {
			String text = new String(Files.readAllBytes(new File(fileUri.getPath()).toPath()), StandardCharsets.ISO_8859_1);
			if (!text.startsWith("%PDF")) return;
			Matcher m = Pattern.compile("/Count\\s+(\\d+)").matcher(text);
			while (m.find()) pages = Math.max(pages, Integer.parseInt(m.group(1)));
			m = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(text);
			if (m.find()) {
				width = (int) (Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1)));
				height = (int) (Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (containerView instanceof DocumentView) ((DocumentView) containerView).pagesChanged(pages);
	}

	@Override
	public int getPageCount() {
		return pages;
	}

	/**
	 * pageIndex is ignored: every page reports the size of the first /MediaBox that open found, or
	 * 612 by 792 when none was found, whereas the library measures each page.
	 */
	@Override
	public int getPageWidth(int pageIndex) {
		return width;
	}

	@Override
	public int getPageHeight(int pageIndex) {
		return height;
	}

	@Override
	public void recycle() {
		pages = 0;
	}
}
