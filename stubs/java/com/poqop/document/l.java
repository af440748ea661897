package com.poqop.document;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the document view of the PDF viewer library: a plain vertical view with one
 * placeholder a page ("第 N 页 / M"), no rendering.
 */
public class l extends LinearLayout {
	private f document;
	private int current;

	public l(Context context, com.poqop.document.c.c_2 cache, com.poqop.document.c.b_2 host, com.poqop.document.c.a_2 settings) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void a(f document) {
		this.document = document;
	}

	/** Goes to a page. */
	public void a(int page) {
		current = page;
	}

	/** Shows the pages of the document. */
	public void b() {
		pagesChanged(document == null ? 0 : document.c());
	}

	void pagesChanged(int count) {
		removeAllViews();
		for (int i = 0; i < count; i++) {
			TextView page = new TextView(getContext());
			page.setText("第 " + (i + 1) + " 页 / " + count);
			page.setGravity(Gravity.CENTER);
			page.setBackgroundColor(i == current ? Color.LTGRAY : Color.WHITE);
			page.setTextColor(Color.BLACK);
			addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}
}
