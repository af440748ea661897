package com.poqop.document;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the PDF document of the PDF viewer library. It renders nothing: it reads the
 * page count (the largest /Count of the page tree) and the first /MediaBox from the file.
 */
public class h implements f {
	private final org.vudroid.pdfdroid.codec.a_2 codec;
	private l view;
	private int pages;
	private float width = 612, height = 792;

	public h(org.vudroid.pdfdroid.codec.a_2 codec) {
		this.codec = codec;
	}

	@Override
	public void a(ContentResolver resolver) {
	}

	@Override
	public void a(l view) {
		this.view = view;
	}

	@Override
	public void a(Uri uri) {
		pages = 0;
		try {
			String text = new String(Files.readAllBytes(new File(uri.getPath()).toPath()), StandardCharsets.ISO_8859_1);
			if (!text.startsWith("%PDF")) return;
			Matcher m = Pattern.compile("/Count\\s+(\\d+)").matcher(text);
			while (m.find()) pages = Math.max(pages, Integer.parseInt(m.group(1)));
			m = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(text);
			if (m.find()) {
				width = Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1));
				height = Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (view != null) view.pagesChanged(pages);
	}

	@Override
	public float a(int page) {
		return width;
	}

	@Override
	public float b(int page) {
		return height;
	}

	@Override
	public int c() {
		return pages;
	}

	@Override
	public void d() {
		pages = 0;
	}
}
