/*
 * Single-method callback the article screen uses to report favourite changes.
 */
package cn.com.mm.ui.daily.activity;

/** Told of a favourite change on the article screen: code 1 added, 2 removed, with the article's list position. */
interface StoreCallback {
	void onStoreChanged(int code, int position);
}
