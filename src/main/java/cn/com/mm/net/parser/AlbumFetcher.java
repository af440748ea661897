/*
 * Turns the content server's reply bodies into the app's beans. Each public method takes one raw
 * JSON or XML body and returns a bean, a list or a map, or null when the body cannot be read;
 * parsePhotos returns an empty list instead. The class holds no fields, so one instance serves any
 * number of calls. parseArticleList builds the daily Article rows for parseArticles and parseHome,
 * and xmlParser and attr serve the two XML readers. parseAlbums, which parseSearchResults also
 * goes through, looks at the first character to send an XML body to parseAlbumXml and anything
 * else to parseEntries.
 */
package cn.com.mm.net.parser;

import android.util.Xml;

import cn.com.mm.bean.Album;
import cn.com.mm.bean.AlbumPhoto;
import cn.com.mm.bean.Article2;
import cn.com.mm.bean.Article;
import cn.com.mm.bean.ArticleBlock;
import cn.com.mm.bean.Category2;
import cn.com.mm.bean.Category;
import cn.com.mm.bean.StartAdInfo;
import cn.com.mm.ui.daily.model.AdInfo;
import cn.com.mm.ui.daily.model.CommentDataSet;
import cn.com.mm.ui.daily.model.PriorDetail;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Parsers of the content server's answers, one section an area. The format of each endpoint is
 * listed in stubs/server/README.
 */
public class AlbumFetcher {

	// daily

	/** The start-ad config {"ad_id","ad_name","image_url","duration"}; null if unreadable. */
	public StartAdInfo parseStartAd(String json) {
		// Only a body that is not a JSON object fails. A missing field becomes the empty string
		// through optString, so a reply of {} still gives a StartAdInfo with four empty fields.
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
			// The "list" array is required: without it getJSONArray throws and the result is null,
			// while an empty array gives an empty list.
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
			// All three arrays are required. If any one is missing, the JSONException from
			// parseArticleList drops the whole map, not just that entry.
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
		// getJSONArray throws when key is absent or not an array, and the exception goes to the
		// caller, whose catch turns it into null.
		JSONArray list = root.getJSONArray(key);
		ArrayList<Article> articles = new ArrayList<Article>();
		for (int i = 0; i < list.length(); i++) {
			// getJSONObject throws on an element that is not an object, so one bad entry fails the
			// whole list.
			JSONObject o = list.getJSONObject(i);
			Article a = new Article();
			a.setId(o.optString("id"));
			a.setLinkId(o.optString("linkid"));
			a.setTitle(o.optString("title"));
			a.setSummary(o.optString("summary"));
			a.setUrl(o.optString("url"));
			a.setImageUrl(o.optString("image_url"));
			// Falls back to image_url, set on the line above, so an entry without first_image_url
			// gets its main image; the two setters must stay in this order.
			a.setFirstImageUrl(o.optString("first_image_url", a.getImageUrl()));
			// Missing dimensions read as 0.
			a.imageWidth = o.optInt("image_width");
			a.imageHeight = o.optInt("image_height");
			a.setType(o.optString("type"));
			a.udid = o.optString("udid");
			a.category = o.optString("category");
			a.setAuthor(o.optString("author"));
			a.setDateInfo(o.optString("date_info"));
			a.setTimestamp(o.optString("timestamp"));
			a.setTags(o.optString("tags"));
			// Counts stay strings, and a missing count reads "0" rather than the empty string the
			// other fields get.
			a.setForwardCount(o.optString("forward_count", "0"));
			a.setCommentCount(o.optString("comment_count", "0"));
			a.setDiscussCount(o.optString("discuss_count", "0"));
			a.pdfUrl = o.optString("pdf_url");
			// total comes from the root, not the entry, so every row of one reply carries the same
			// value, which is the empty string when the root has none.
			a.setTotal(root.optString("total"));
			// The 0-based index within this key's array, so in parseHome each of the three lists
			// counts from 0 on its own.
			a.setPosition(i);
			articles.add(a);
		}
		return articles;
	}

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
			// optInt accepts a quoted number: {"total":"12"} with three comments gives 12. An
			// absent or non-numeric total falls back to the count actually read, here 3.
			data.total = object.optInt("total", array.length());
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	/** {"ads":[{"name","image","link","duration"}]}; null for a bad reply. */
	public ArrayList<AdInfo> parseAds(String json) {
		try {
			// A missing "ads" array fails the whole reply; an empty array gives an empty list.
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
			// optString turns a numeric code into text too, so {"code":0} passes. {"code":"1"} or
			// no code at all returns null before favorites is read.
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

	// daily (gallery, prior issues, update)

	/**
	 * album_xml.php: {@code <albums><album id title url image><article url linkid from source
	 * title/></album>...</albums>}; every album gets an Article (empty when none is given).
	 * parseAlbums hands an XML body here.
	 */
	List parseAlbumXml(String xml) {
		// Albums read before a parse error are kept: the catch returns this partial list instead
		// of null, so a truncated body yields the albums that were closed before the break.
		ArrayList albums = new ArrayList();
		try {
			XmlPullParser parser = xmlParser(xml);
			// album holds id, title, url and image of the album being read and is null between
			// albums; article collects the attributes of its article tag.
			String[] album = null;
			Article article = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "album".equals(parser.getName())) {
					// attr gives null for an attribute the tag lacks, so any of these slots may be
					// null.
					album = new String[] { attr(parser, "id"), attr(parser, "title"), attr(parser, "url"), attr(parser, "image") };
					// A fresh Article per album means an album without an article tag still gets
					// one, with no fields set.
					article = new Article();
				} else if (event == XmlPullParser.START_TAG && "article".equals(parser.getName()) && article != null) {
					// If an album has several article tags, each overwrites these fields, so the
					// last one wins.
					article.setUrl(attr(parser, "url"));
					article.setLinkId(attr(parser, "linkid"));
					article.setFrom(attr(parser, "from"));
					article.setSource(attr(parser, "source"));
					article.setTitle(attr(parser, "title"));
				} else if (event == XmlPullParser.END_TAG && "album".equals(parser.getName()) && album != null) {
					// The album is built at its closing tag so that the article inside it is
					// already filled in. Resetting album to null makes a stray closing tag add
					// nothing.
					albums.add(new Album(album[0], album[1], album[2], album[3], article));
					album = null;
				}
			}
		} catch (Exception e) {
			return albums;
		}
		return albums;
	}

	/** An album's photo list: {@code <photos><photo path url text/>...</photos>}; null if unreadable. */
	public List parseAlbumPhotos(String xml) {
		// A null body gives null before any parser is made.
		if (xml == null) {
			return null;
		}
		ArrayList photos = new ArrayList();
		try {
			XmlPullParser parser = xmlParser(xml);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "photo".equals(parser.getName())) {
					AlbumPhoto photo = new AlbumPhoto();
					photo.setPath(attr(parser, "path"));
					photo.setUrl(attr(parser, "url"));
					photo.setText(attr(parser, "text"));
					photos.add(photo);
				}
			}
		} catch (Exception e) {
			// Unlike parseAlbumXml, a failure here discards the photos already read.
			return null;
		}
		return photos;
	}

	private static XmlPullParser xmlParser(String xml) throws Exception {
		// Each call gets a new parser, so the two XML readers never share parse state.
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		return parser;
	}

	private static String attr(XmlPullParser parser, String name) {
		// A null namespace asks for the plain attribute name; the result is null when the tag does
		// not have the attribute.
		return parser.getAttributeValue(null, name);
	}

	/**
	 * action=catalog: {@code {"catalog":[{"title","image","date","url"}]}}, the prior issues as
	 * Articles (url = the issue's detail); null if unreadable.
	 */
	public ArrayList parseCatalog(String json) {
		try {
			JSONArray list = new JSONObject(json).getJSONArray("catalog");
			ArrayList issues = new ArrayList();
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				Article issue = new Article();
				issue.setTitle(o.optString("title"));
				// image and date read null when absent, unlike title and url, which read the empty
				// string.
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
	public PriorDetail parseCatalogDetail(String json) {
		try {
			JSONObject root = new JSONObject(json);
			// articles is required; title may be missing and then reads as the empty string.
			JSONArray list = root.getJSONArray("articles");
			PriorDetail detail = new PriorDetail();
			detail.title = root.optString("title");
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				Article article = new Article();
				article.setTitle(o.optString("title"));
				article.setUrl(o.optString("url"));
				article.setLinkId(o.optString("linkid"));
				article.setImageUrl(o.optString("image", null));
				article.setSummary(o.optString("summary"));
				// Adds to the list that PriorDetail already holds. A failure part way returns
				// null, not the detail built so far.
				detail.articles.add(article);
			}
			return detail;
		} catch (Exception e) {
			return null;
		}
	}

	// phone

	/**
	 * A phone feed or list: {"total":N,"items":[{url,key,title,subtitle,summary,date,timestamp,
	 * author,tag,type,imageUrl,link,updateTime,blocks:[{url,x,y,width,height}]}]}; each Article
	 * carries the total. Null for a body that is not one.
	 */
	public static List parseEntries(String json) {
		try {
			JSONObject root = new JSONObject(json);
			// items is required and total is not.
			JSONArray items = root.getJSONArray("items");
			List<Article> list = new ArrayList<Article>();
			for (int i = 0; i < items.length(); i++) {
				JSONObject o = items.getJSONObject(i);
				Article a = new Article();
				// Every field here uses a null fallback, so an absent key leaves the Article field
				// null rather than empty.
				a.setUrl(o.optString("url", null));
				a.setKey(o.optString("key", null));
				a.setTitle(o.optString("title", null));
				a.setSubtitle(o.optString("subtitle", null));
				a.setSummary(o.optString("summary", null));
				a.setDate(o.optString("date", null));
				a.setTimestamp(o.optString("timestamp", null));
				a.setAuthor(o.optString("author", null));
				a.setTag(o.optString("tag", null));
				a.setType(o.optString("type", null));
				a.setImageUrl(o.optString("imageUrl", null));
				a.setLink(o.optString("link", null));
				a.setUpdateTime(o.optString("updateTime", null));
				// Copied from the root onto every item as in parseArticleList, but null when
				// missing.
				a.setTotal(root.optString("total", null));
				// blocks is optional: without it setBlocks is never called, and an empty array
				// gives an empty block list.
				JSONArray blocks = o.optJSONArray("blocks");
				if (blocks != null) {
					List<ArticleBlock> articleBlocks = new ArrayList<ArticleBlock>();
					for (int j = 0; j < blocks.length(); j++) {
						JSONObject b = blocks.getJSONObject(j);
						ArticleBlock block = new ArticleBlock();
						block.setUrl(b.optString("url", null));
						// Block geometry defaults to 0 when a field is absent.
						block.setX(b.optInt("x"));
						block.setY(b.optInt("y"));
						block.setWidth(b.optInt("width"));
						block.setHeight(b.optInt("height"));
						articleBlocks.add(block);
					}
					a.setBlocks(articleBlocks);
				}
				list.add(a);
			}
			return list;
		} catch (Exception e) {
			return null;
		}
	}

	/** A page of a phone feed or the search results (parseEntries), or the daily album XML. */
	public List parseAlbums(String json) {
		// Only the first non-blank character decides. A body starting with "<" after trim is read
		// as the album XML; everything else, null included, goes to the JSON feed parser.
		if (json != null && json.trim().startsWith("<")) {
			return parseAlbumXml(json);
		}
		return parseEntries(json);
	}

	/** The message of an error body {"error":"..."}. */
	public String parseError(String json) {
		try {
			// getString throws when "error" is absent, so any body without it, including a normal
			// reply, gives null.
			return new JSONObject(json).getString("error");
		} catch (Exception e) {
			return null;
		}
	}

	/** The phone categories: {"items":[{name,englishName,url}]} (url is relative to listbar_sec_base_url). */
	public List parseCategories(String json) {
		try {
			JSONArray items = new JSONObject(json).getJSONArray("items");
			List<Category> list = new ArrayList<Category>();
			for (int i = 0; i < items.length(); i++) {
				JSONObject o = items.getJSONObject(i);
				Category c = new Category();
				c.setName(o.optString("name", null));
				c.setEnglishName(o.optString("englishName", null));
				c.setUrl(o.optString("url", null));
				list.add(c);
			}
			return list;
		} catch (Exception e) {
			return null;
		}
	}

	/** The phone albums: {"items":[{id,title,url,image,author}]} (url: the album's photo list). */
	public List parseAlbumList(String json) {
		try {
			JSONArray items = new JSONObject(json).getJSONArray("items");
			List<Album> list = new ArrayList<Album>();
			for (int i = 0; i < items.length(); i++) {
				JSONObject o = items.getJSONObject(i);
				Article info = new Article();
				info.setTitle(o.optString("title", null));
				// Author falls back to the empty string, not null like the other fields. The title
				// goes both into this Article and into the Album itself.
				info.setAuthor(o.optString("author", ""));
				// Album takes id, title, url and image in the same order parseAlbumXml uses,
				// followed by the Article.
				list.add(new Album(o.optString("id", null), o.optString("title", null), o.optString("url", null),
						o.optString("image", null), info));
			}
			return list;
		} catch (Exception e) {
			return null;
		}
	}

	/** The phone search screen's results: the search body is in the feed format of parseEntries. */
	public List parseSearchResults(String json) {
		// Goes through parseAlbums, so a search body that starts with "<" is read as album XML
		// rather than as a feed.
		return parseAlbums(json);
	}

	/** An album's photos: {"title","photos":[{path,url,text}]}; empty for a body that is not one. */
	public List parsePhotos(String json) {
		// The list is made before parsing so that it can be returned even on failure.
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
			// A failure part way clears the photos already read, so the caller gets all photos or
			// none, never null.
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
			// LinkedHashMap keeps the sections in server order. A repeated key replaces the
			// earlier Category but keeps the earlier place.
			Map<String, Category> map = new LinkedHashMap<String, Category>();
			for (int i = 0; i < sections.length(); i++) {
				JSONObject s = sections.getJSONObject(i);
				Category c = new Category();
				c.setName(s.optString("title", null));
				c.setEnglishName(s.optString("englishTitle", null));
				// Each section must have items; one section without them makes the whole map null.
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
				// key is read last with getString, so a section without a key fails the whole map
				// after its articles have been built.
				map.put(s.getString("key"), c);
			}
			return map;
		} catch (Exception e) {
			return null;
		}
	}

	// pad

	/**
	 * The magazine list (pad p_main_url, phone catalog): {"magazines":[{"id","title" ("Title
	 * Subtitle"),"serial","period","categoryId" (int),"imageUrl","articles":[{"id","title","url",
	 * "imageUrl","thumbUrl","articleList","categoryId"}]}]}. Articles are Article2. Null when the
	 * text is not such a list.
	 */
	public List parseMagazines(String body) {
		// A null body gives null at once; the catch below only takes JSONException.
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
				// categoryId is an int on the magazine, read with optInt (0 when absent), but a
				// string on each article.
				magazine.setCategoryId(m.optInt("categoryId"));
				magazine.setImageUrl(m.optString("imageUrl"));
				List<Article> articles = new ArrayList<Article>();
				JSONArray items = m.optJSONArray("articles");
				// articles is optional: the loop condition checks for null, so a magazine without
				// it gets an empty list.
				for (int j = 0; items != null && j < items.length(); j++) {
					JSONObject o = items.getJSONObject(j);
					// Article2 goes into a List<Article>, so a caller wanting its extra fields
					// must cast.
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

	/** The update info {"version","memo","update_url"[,"forced":"0"|"1"]} as a map of those keys, or null. */
	public Map parseUpdate(String body) {
		if (body == null) {
			return null;
		}
		try {
			JSONObject o = new JSONObject(body);
			Map<String, Object> map = new HashMap<String, Object>();
			// version, memo and update_url are required: getString throws if one is missing, and
			// the whole map is then null.
			map.put("version", o.getString("version"));
			map.put("memo", o.getString("memo"));
			map.put("update_url", o.getString("update_url"));
			// forced is optional and defaults to "0", so the map always holds all four keys.
			map.put("forced", o.optString("forced", "0"));
			return map;
		} catch (JSONException e) {
			return null;
		}
	}

}
