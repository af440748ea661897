package cn.com.mm.net.parser;

import cn.com.mm.bean.Article;
import cn.com.mm.bean.StartAdInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Parsers of the content server's answers, one section an area. The format of each endpoint is
 * listed in stubs/server/README.
 */
public class AlbumFetcher {

	// shared

	// daily

	/** The start-ad config {"ad_id","ad_name","image_url","duration"}; null if unreadable. */
	public StartAdInfo parseStartAd(String json) {
		try {
			JSONObject o = new JSONObject(json);
			StartAdInfo info = new StartAdInfo();
			info.adId = o.optString("ad_id");
			info.adName = o.optString("ad_name");
			info.imageUrl = o.optString("image_url");
			info.duration = o.optString("duration");
			return info;
		} catch (JSONException e) {
			return null;
		}
	}

	/** An article list {"total":"N","list":[article...]} (format in stubs/server/README); null if unreadable. */
	public ArrayList<Article> parseArticles(String json) {
		try {
			return parseArticleList(new JSONObject(json), "list");
		} catch (JSONException e) {
			return null;
		}
	}

	/** The home data: a list with "headline" and "article" lists beside it, under those keys and "list". */
	public Map<String, ArrayList<Article>> parseHome(String json) {
		try {
			JSONObject o = new JSONObject(json);
			Map<String, ArrayList<Article>> home = new HashMap<String, ArrayList<Article>>();
			home.put("headline", parseArticleList(o, "headline"));
			home.put("article", parseArticleList(o, "article"));
			home.put("list", parseArticleList(o, "list"));
			return home;
		} catch (JSONException e) {
			return null;
		}
	}

	/** The articles under key; each carries the root's "total" and its place in the list. */
	static ArrayList<Article> parseArticleList(JSONObject root, String key) throws JSONException {
		JSONArray list = root.getJSONArray(key);
		ArrayList<Article> articles = new ArrayList<Article>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			Article a = new Article();
			a.setId(o.optString("id"));
			a.setLinkId(o.optString("linkid"));
			a.setTitle(o.optString("title"));
			a.setSummary(o.optString("summary"));
			a.setUrl(o.optString("url"));
			a.setImageUrl(o.optString("image_url"));
			a.setFirstImageUrl(o.optString("first_image_url", a.getImageUrl()));
			a.imageWidth = o.optInt("image_width");
			a.imageHeight = o.optInt("image_height");
			a.setType(o.optString("type"));
			a.udid = o.optString("udid");
			a.category = o.optString("category");
			a.setAuthor(o.optString("author"));
			a.setDateInfo(o.optString("date_info"));
			a.setTimestamp(o.optString("timestamp"));
			a.setTags(o.optString("tags"));
			a.setForwardCount(o.optString("forward_count", "0"));
			a.setCommentCount(o.optString("comment_count", "0"));
			a.setDiscussCount(o.optString("discuss_count", "0"));
			a.setTotal(root.optString("total"));
			a.setPosition(i);
			articles.add(a);
		}
		return articles;
	}

	// phone

	// pad

	// weibo
}
