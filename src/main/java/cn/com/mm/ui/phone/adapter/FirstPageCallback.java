/*
 * Lets the feed page react to a tag tap, given the row position.
 */
package cn.com.mm.ui.phone.adapter;

/** What the feed's page does when a row's tag is tapped. */
public interface FirstPageCallback {
	void onTagClick(int position);
}
