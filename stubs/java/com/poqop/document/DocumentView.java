package com.poqop.document;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.poqop.document.models.CurrentPageModel;
import com.poqop.document.models.DecodingProgressModel;
import com.poqop.document.models.ZoomModel;

/**
 * Stand-in for the PDF viewer library's DocumentView: a plain vertical view with one placeholder
 * a page ("第 N 页 / M"), no rendering.
 */
public class DocumentView extends LinearLayout {
	private DecodeService decodeService;
	private int currentPage;

	public DocumentView(Context context, ZoomModel zoomModel, DecodingProgressModel progressModel, CurrentPageModel currentPageModel) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setDecodeService(DecodeService decodeService) {
		this.decodeService = decodeService;
	}

	/**
	 * Only records the page: nothing scrolls or redraws until pagesChanged runs again, unlike the
	 * library's view, which moves to that page.
	 */
	public void goToPage(int toPage) {
		currentPage = toPage;
	}

	/** Shows the pages of the document. */
	public void showDocument() {
		pagesChanged(decodeService == null ? 0 : decodeService.getPageCount());
	}

	void pagesChanged(int count) {
		removeAllViews();
		for (int i = 0; i < count; i++) {
			TextView page = new TextView(getContext());
			page.setText("第 " + (i + 1) + " 页 / " + count);
			page.setGravity(Gravity.CENTER);
			page.setBackgroundColor(i == currentPage ? Color.LTGRAY : Color.WHITE);
			page.setTextColor(Color.BLACK);
			addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}
}
