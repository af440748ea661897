/*
 * A plain WebView subclass with the two standard constructors; PageHost creates one for each
 * curtain page.
 */
package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of one curtain page.
 */
public class MyWebView extends WebView {
	public MyWebView(Context context) {
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
