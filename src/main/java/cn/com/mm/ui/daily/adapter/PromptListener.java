/*
 * Callback with a single switch that shows or hides the article screen's prompt.
 */
package cn.com.mm.ui.daily.adapter;

/** The article screen's prompt ("左右滑动切换文章"), shown and hidden by EntryAdapter. */
public interface PromptListener {
	void setVisible(boolean visible);
}
