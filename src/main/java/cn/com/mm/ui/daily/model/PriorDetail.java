/*
 * Plain holder; articles starts as an empty list rather than null.
 */
package cn.com.mm.ui.daily.model;

import java.util.ArrayList;

/** One prior issue: its title and its articles (cn.com.mm.bean.Article). */
public class PriorDetail {
	public String title;
	public ArrayList articles = new ArrayList();
}
