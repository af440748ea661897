/*
 * ViewPager that carries state shared by the curtain pages: per-position load markers, a scale,
 * the current index, a spinner view and the page list that PageHost reads.
 */
package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pager of the curtain pages: which pages finished loading ("2"), the current one, its spinner.
 */
public class PageView extends ViewPager {
	public final Map<Integer, String> loadedPages = new HashMap<Integer, String>();
	public float scale = 1.0f;
	public int currentIndex;
	public View progressBar;
	/**
	 * PageHost.getCount and instantiateItem read this list; null means no pages.
	 */
	public List pages;

	public PageView(Context context) {
		super(context);
	}

	public PageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
