package cn.com.mm.net.parser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.model.AdInfo;
import cn.com.mm.ui.daily.model.CommentDataSet;

/**
 * Parsers of the content server's answers, one section an area. The format of each endpoint is
 * listed in stubs/server/README.
 */
public class AlbumFetcher {

	// shared

	// daily

	/** {"total":"N","comments":[{"nickname","time","content"}]}: the comments as maps; null for a bad reply. */
	public CommentDataSet parseComments(String json) {
		try {
			JSONObject object = new JSONObject(json);
			JSONArray array = object.getJSONArray("comments");
			CommentDataSet data = new CommentDataSet();
			data.comments = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject c = array.getJSONObject(i);
				HashMap<String, String> comment = new HashMap<String, String>();
				comment.put("nickname", c.optString("nickname"));
				comment.put("time", c.optString("time"));
				comment.put("content", c.optString("content"));
				data.comments.add(comment);
			}
			data.total = object.optInt("total", array.length());
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	/** {"ads":[{"name","image","link","duration"}]}; null for a bad reply. */
	public ArrayList<AdInfo> parseAds(String json) {
		try {
			JSONArray array = new JSONObject(json).getJSONArray("ads");
			ArrayList<AdInfo> ads = new ArrayList<AdInfo>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject a = array.getJSONObject(i);
				AdInfo ad = new AdInfo();
				ad.name = a.optString("name");
				ad.imageUrl = a.optString("image");
				ad.link = a.optString("link");
				ad.duration = a.optString("duration");
				ads.add(ad);
			}
			return ads;
		} catch (Exception e) {
			return null;
		}
	}

	/** {"code":"0","favorites":[{"url","title","linkid"}]}; null for a bad reply or another code. */
	public ArrayList<Article> parseFavorites(String json) {
		try {
			JSONObject object = new JSONObject(json);
			if (!"0".equals(object.optString("code"))) {
				return null;
			}
			JSONArray array = object.getJSONArray("favorites");
			ArrayList<Article> favorites = new ArrayList<Article>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject f = array.getJSONObject(i);
				Article article = new Article();
				article.setUrl(f.optString("url"));
				article.setTitle(f.optString("title"));
				article.setLinkId(f.optString("linkid"));
				favorites.add(article);
			}
			return favorites;
		} catch (Exception e) {
			return null;
		}
	}

	// phone

	// pad

	// weibo
}
