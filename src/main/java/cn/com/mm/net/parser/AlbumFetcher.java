package cn.com.mm.net.parser;

import cn.com.mm.bean.AlbumPhoto;
import cn.com.mm.bean.Article;
import cn.com.mm.bean.Category;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parsers of the content server's answers, one section an area. The format of each endpoint is
 * listed in stubs/server/README.
 */
public class AlbumFetcher {

	// shared

	// daily

	// phone

	/** An album's photos: {"title","photos":[{path,url,text}]}; empty for a body that is not one. */
	public List parsePhotos(String json) {
		List<AlbumPhoto> list = new ArrayList<AlbumPhoto>();
		try {
			JSONArray photos = new JSONObject(json).getJSONArray("photos");
			for (int i = 0; i < photos.length(); i++) {
				JSONObject o = photos.getJSONObject(i);
				AlbumPhoto photo = new AlbumPhoto();
				photo.setPath(o.optString("path", null));
				photo.setUrl(o.optString("url", null));
				photo.setText(o.optString("text", null));
				list.add(photo);
			}
		} catch (Exception e) {
			list.clear();
		}
		return list;
	}

	/**
	 * A magazine issue's sections, in order, by key: {"sections":[{key,title,englishTitle,
	 * items:[{url,link,title,subtitle,date,imageUrl,picUrl}]}]}. Null for a body that is not one.
	 */
	public Map parseSections(String json) {
		try {
			JSONArray sections = new JSONObject(json).getJSONArray("sections");
			Map<String, Category> map = new LinkedHashMap<String, Category>();
			for (int i = 0; i < sections.length(); i++) {
				JSONObject s = sections.getJSONObject(i);
				Category c = new Category();
				c.setName(s.optString("title", null));
				c.setEnglishName(s.optString("englishTitle", null));
				JSONArray items = s.getJSONArray("items");
				List<Article> articles = new ArrayList<Article>();
				for (int j = 0; j < items.length(); j++) {
					JSONObject o = items.getJSONObject(j);
					Article a = new Article();
					a.setUrl(o.optString("url", null));
					a.setLink(o.optString("link", null));
					a.setTitle(o.optString("title", null));
					a.setSubtitle(o.optString("subtitle", null));
					a.setDate(o.optString("date", null));
					a.setImageUrl(o.optString("imageUrl", null));
					a.setPicUrl(o.optString("picUrl", null));
					articles.add(a);
				}
				c.setItems(articles);
				map.put(s.getString("key"), c);
			}
			return map;
		} catch (Exception e) {
			return null;
		}
	}

	// pad

	// weibo
}
