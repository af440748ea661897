/*
 * Single-method callback through which a list row reports the tag the user tapped.
 */
package cn.com.mm.ui.daily.adapter;

/** Told when a tag is tapped in a list row. */
public interface TagSelectCallback {
	void onTagSelected(String tag);
}
