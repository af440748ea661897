/*
 * Pager adapter over pageView.pages. Each page gets a new MyWebView with JavaScript on and network
 * images blocked, which then loads the curtain's url. A PageWebClient gets the adapter, the view,
 * its position and the settings. Views are added on instantiate and removed on destroy, and
 * saveState keeps nothing.
 */
package cn.com.mm.ui.pad.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;

import cn.com.mm.bean.Curtain;

/**
 * Builds one web view per curtain page of the pager; network images wait until a page is loaded.
 */
public final class PageHost extends PagerAdapter {
	final PageView pageView;

	public PageHost(PageView view) {
		pageView = view;
	}

	@Override
	public int getCount() {
		// A null page list counts as zero pages, so the pager can be attached before any data
		// arrives.
		return pageView.pages == null ? 0 : pageView.pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		MyWebView webView = new MyWebView(pageView.getContext());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Network images stay blocked until these settings change; the same settings object is
		// handed to PageWebClient below.
		settings.setBlockNetworkImage(true);
		webView.setWebViewClient(new PageWebClient(this, webView, position, settings));
		webView.loadUrl(((Curtain) pageView.pages.get(position)).url);
		((ViewPager) container).addView(webView);
		return webView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the web view itself, because instantiateItem returns the view.
		return view == object;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
}
