package cn.com.mm.net.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.com.mm.bean.Article;
import cn.com.mm.bean.Article2;
import cn.com.mm.bean.Category2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parsers of the content server's answers, one section an area. The format of each endpoint is
 * listed in stubs/server/README.
 */
public class AlbumFetcher {

	// shared

	// daily

	// phone

	// pad

	/**
	 * The magazine list (pad p_main_url, phone catalog): {"magazines":[{"id","title" ("Title
	 * Subtitle"),"serial","period","categoryId" (int),"imageUrl","articles":[{"id","title","url",
	 * "imageUrl","thumbUrl","articleList","categoryId"}]}]}. Articles are Article2. Null when the
	 * text is not such a list.
	 */
	public List parseMagazines(String body) {
		if (body == null) {
			return null;
		}
		try {
			JSONArray array = new JSONObject(body).getJSONArray("magazines");
			List<Category2> list = new ArrayList<Category2>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject m = array.getJSONObject(i);
				Category2 magazine = new Category2();
				magazine.setId(m.optString("id"));
				magazine.setTitle(m.optString("title"));
				magazine.setSerial(m.optString("serial"));
				magazine.setPeriod(m.optString("period"));
				magazine.setCategoryId(m.optInt("categoryId"));
				magazine.setImageUrl(m.optString("imageUrl"));
				List<Article> articles = new ArrayList<Article>();
				JSONArray a = m.optJSONArray("articles");
				for (int j = 0; a != null && j < a.length(); j++) {
					JSONObject o = a.getJSONObject(j);
					Article2 article = new Article2();
					article.setId(o.optString("id"));
					article.setTitle(o.optString("title"));
					article.setUrl(o.optString("url"));
					article.setImageUrl(o.optString("imageUrl"));
					article.setThumbUrl(o.optString("thumbUrl"));
					article.setArticleList(o.optString("articleList"));
					article.setCategoryId(o.optString("categoryId"));
					articles.add(article);
				}
				magazine.setArticles(articles);
				list.add(magazine);
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}

	/** The pad update info {"version","memo","update_url"} as a map of those keys, or null. */
	public Map parseUpdate(String body) {
		if (body == null) {
			return null;
		}
		try {
			JSONObject o = new JSONObject(body);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("version", o.getString("version"));
			map.put("memo", o.getString("memo"));
			map.put("update_url", o.getString("update_url"));
			return map;
		} catch (JSONException e) {
			return null;
		}
	}


	// weibo
}
