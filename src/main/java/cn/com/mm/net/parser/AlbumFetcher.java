package cn.com.mm.net.parser;

/**
 * Parsers of the content server's answers, one section an area. The format of each endpoint is
 * listed in stubs/server/README.
 */
public class AlbumFetcher {

	// shared

	// daily

	// daily (gallery, prior issues, update)

	/**
	 * album_xml.php: {@code <albums><album id title url image><article url linkid from source
	 * title/></album>...</albums>}; every album gets an Article (empty when none is given).
	 */
	public java.util.List parseAlbums(String xml) {
		java.util.ArrayList albums = new java.util.ArrayList();
		try {
			org.xmlpull.v1.XmlPullParser p = xmlParser(xml);
			String[] album = null;
			cn.com.mm.bean.Article article = null;
			for (int e = p.getEventType(); e != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e == org.xmlpull.v1.XmlPullParser.START_TAG && "album".equals(p.getName())) {
					album = new String[] { attr(p, "id"), attr(p, "title"), attr(p, "url"), attr(p, "image") };
					article = new cn.com.mm.bean.Article();
				} else if (e == org.xmlpull.v1.XmlPullParser.START_TAG && "article".equals(p.getName()) && article != null) {
					article.setUrl(attr(p, "url"));
					article.setLinkId(attr(p, "linkid"));
					article.setFrom(attr(p, "from"));
					article.setSource(attr(p, "source"));
					article.setTitle(attr(p, "title"));
				} else if (e == org.xmlpull.v1.XmlPullParser.END_TAG && "album".equals(p.getName()) && album != null) {
					albums.add(new cn.com.mm.bean.Album(album[0], album[1], album[2], album[3], article));
					album = null;
				}
			}
		} catch (Exception e) {
			return albums;
		}
		return albums;
	}

	/** An album's photo list: {@code <photos><photo path url text/>...</photos>}; null if unreadable. */
	public java.util.List parseAlbumPhotos(String xml) {
		if (xml == null) {
			return null;
		}
		java.util.ArrayList photos = new java.util.ArrayList();
		try {
			org.xmlpull.v1.XmlPullParser p = xmlParser(xml);
			for (int e = p.getEventType(); e != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e == org.xmlpull.v1.XmlPullParser.START_TAG && "photo".equals(p.getName())) {
					cn.com.mm.bean.AlbumPhoto photo = new cn.com.mm.bean.AlbumPhoto();
					photo.setPath(attr(p, "path"));
					photo.setUrl(attr(p, "url"));
					photo.setText(attr(p, "text"));
					photos.add(photo);
				}
			}
		} catch (Exception e) {
			return null;
		}
		return photos;
	}

	private static org.xmlpull.v1.XmlPullParser xmlParser(String xml) throws Exception {
		org.xmlpull.v1.XmlPullParser p = android.util.Xml.newPullParser();
		p.setInput(new java.io.StringReader(xml));
		return p;
	}

	private static String attr(org.xmlpull.v1.XmlPullParser p, String name) {
		return p.getAttributeValue(null, name);
	}

	/**
	 * action=catalog: {@code {"catalog":[{"title","image","date","url"}]}}, the prior issues as
	 * Articles (url = the issue's detail); null if unreadable.
	 */
	public java.util.ArrayList parseCatalog(String json) {
		try {
			org.json.JSONArray list = new org.json.JSONObject(json).getJSONArray("catalog");
			java.util.ArrayList issues = new java.util.ArrayList();
			for (int i = 0; i < list.length(); i++) {
				org.json.JSONObject o = list.getJSONObject(i);
				cn.com.mm.bean.Article issue = new cn.com.mm.bean.Article();
				issue.setTitle(o.optString("title"));
				issue.setImageUrl(o.optString("image", null));
				issue.setDate(o.optString("date", null));
				issue.setUrl(o.optString("url"));
				issues.add(issue);
			}
			return issues;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * action=catalog_detail: {@code {"title","articles":[{"title","url","linkid","image",
	 * "summary"}]}}; null if unreadable.
	 */
	public cn.com.mm.ui.daily.model.PriorDetail parseCatalogDetail(String json) {
		try {
			org.json.JSONObject root = new org.json.JSONObject(json);
			org.json.JSONArray list = root.getJSONArray("articles");
			cn.com.mm.ui.daily.model.PriorDetail detail = new cn.com.mm.ui.daily.model.PriorDetail();
			detail.title = root.optString("title");
			for (int i = 0; i < list.length(); i++) {
				org.json.JSONObject o = list.getJSONObject(i);
				cn.com.mm.bean.Article article = new cn.com.mm.bean.Article();
				article.setTitle(o.optString("title"));
				article.setUrl(o.optString("url"));
				article.setLinkId(o.optString("linkid"));
				article.setImageUrl(o.optString("image", null));
				article.setSummary(o.optString("summary"));
				detail.articles.add(article);
			}
			return detail;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * action=update: {@code {"version","memo","update_url","forced":"0"|"1"}} as a Map of those
	 * keys; null if unreadable or without a version.
	 */
	public java.util.Map parseUpdateInfo(String json) {
		try {
			org.json.JSONObject o = new org.json.JSONObject(json);
			java.util.HashMap info = new java.util.HashMap();
			info.put("version", o.getString("version"));
			info.put("memo", o.optString("memo"));
			info.put("update_url", o.optString("update_url"));
			info.put("forced", o.optString("forced", "0"));
			return info;
		} catch (Exception e) {
			return null;
		}
	}

	// phone

	// pad

	// weibo
}
