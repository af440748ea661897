/*
 * Plain holder for a page of comments as a raw List, plus the article's full comment count.
 */
package cn.com.mm.ui.daily.model;

import java.util.List;

/** The comments of one article, newest first: each a map of nickname, time and content. */
public class CommentDataSet {
	public List comments;
	/** All comments of the article, also when comments holds one page. */
	public int total;
}
