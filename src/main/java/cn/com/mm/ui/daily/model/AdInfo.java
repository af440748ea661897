/*
 * Serializable bean of four public strings describing one ad, so an ad can travel in an Intent
 * extra or a Bundle.
 */
package cn.com.mm.ui.daily.model;

import java.io.Serializable;

/** One ad of the article screen: its image, the page it opens, its analytics name and how long it shows. */
public class AdInfo implements Serializable {
	public String name;
	public String imageUrl;
	public String link;
	/** Seconds the top ad stays; "" or "0" is the default three seconds. */
	public String duration;
}
