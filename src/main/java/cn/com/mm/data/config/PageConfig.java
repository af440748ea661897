package cn.com.mm.data.config;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the phone front end's tab bar or More list. titleKey names the title's string
 * resource (a literal title for a tag feed), iconKey the tab icon's drawable ("tab_xxx"; the
 * selected one is iconKey + "_on"), url the feed ("store_url" = the local favourites), id the
 * list of list_base_url, category the feed kind ("feature" and "hot" show tags). type names the
 * page class the host builds: index, category, gallery, list, rank, albums, favorites, search, more.
 */
public final class PageConfig {
	private static final String FEED = "http://m.magazine.example/feed.php?cat=";

	public String type;
	public String id;
	public String url;
	public String titleKey;
	public String category;
	public String iconKey;

	public PageConfig(String type, String id, String url, String titleKey, String category, String iconKey) {
		this.type = type;
		this.id = id;
		this.url = url;
		this.titleKey = titleKey;
		this.category = category;
		this.iconKey = iconKey;
	}

	/** The feed of one tag, as a tag tap opens it (titleKey is the tag itself). */
	public static PageConfig tag(String tag) {
		return new PageConfig("index", null, "http://m.magazine.example/feed.php?tag=" + Uri.encode(tag), tag, "",
				null);
	}

	/** The tabs of MainActivity_new: three feeds, the favourites feed and More. */
	public static List<PageConfig> newTabs() {
		List<PageConfig> tabs = new ArrayList<PageConfig>();
		tabs.add(new PageConfig("index", null, FEED + "index", "tab_index", "index", "tab_index"));
		tabs.add(new PageConfig("index", null, FEED + "feature", "tab_feature", "feature", "tab_feature"));
		tabs.add(new PageConfig("index", null, FEED + "hot", "tab_hot", "hot", "tab_hot"));
		tabs.add(new PageConfig("index", null, "store_url", "tab_store", "store", "tab_store"));
		tabs.add(new PageConfig("more", null, null, "tab_more", null, "tab_more"));
		return tabs;
	}

	/** The tabs of MainActivity: albums, categories, favourites list, search and More. */
	public static List<PageConfig> tabs() {
		List<PageConfig> tabs = new ArrayList<PageConfig>();
		tabs.add(new PageConfig("albums", "albums", null, "tab_album", null, "tab_album"));
		tabs.add(categories());
		tabs.add(new PageConfig("favorites", null, null, "tab_store", null, "tab_store"));
		tabs.add(new PageConfig("search", null, null, "tab_search", null, "tab_search"));
		tabs.add(new PageConfig("more", null, null, "tab_more", null, "tab_more"));
		return tabs;
	}

	/** The pages of the More list. */
	public static List<PageConfig> more(boolean withCategories) {
		List<PageConfig> items = new ArrayList<PageConfig>();
		if (withCategories) items.add(categories());
		items.add(new PageConfig("gallery", null, "http://pad.magazine.example/pad_main.php?type=json", "tab_cover", null,
				"tab_cover"));
		items.add(new PageConfig("list", "culture", null, "tab_list", null, "tab_list"));
		items.add(new PageConfig("rank", "rank", null, "tab_rank", null, "tab_rank"));
		return items;
	}

	private static PageConfig categories() {
		return new PageConfig("category", null, "http://m.magazine.example/categories.php", "tab_category", null,
				"tab_category");
	}
}
