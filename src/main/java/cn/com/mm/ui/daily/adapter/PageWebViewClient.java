/*
 * WebViewClient of the article page; it shows the page's progress bar while each load runs.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mm.ui.daily.activity.EntryHrefAct;
import cn.com.mm.uitz.R;

/**
 * The article page: when it has loaded, its images come in and the counts and ads show; a link
 * in it opens in EntryHrefAct.
 */
final class PageWebViewClient extends WebViewClient {
	final EntryAdapter adapter;

	PageWebViewClient(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		adapter.viewHolder.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		adapter.viewHolder.progressBar.setVisibility(View.GONE);
		// Network images come in only now, after the page itself has finished.
		adapter.webSettings.setBlockNetworkImage(false);
		adapter.viewHolder.discussOrForwardContainer.setVisibility(View.VISIBLE);
		// The ads and the listener's load event also wait for the page to finish.
		EntryAdapter.showAds(adapter);
		if (adapter.adapterListener != null) {
			adapter.adapterListener.onLoadEvent();
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// javascript: urls stay in the WebView; returning false lets it handle them itself.
		if (url.startsWith("javascript:")) {
			return false;
		}
		// Every other link opens in EntryHrefAct instead of replacing the article; returning true
		// tells the WebView not to load it.
		Intent intent = new Intent(adapter.context, EntryHrefAct.class);
		intent.putExtra("url", url);
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(R.anim.down_plus, R.anim.stand);
		return true;
	}
}
