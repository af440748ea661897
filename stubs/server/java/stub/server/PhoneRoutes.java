package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static stub.server.ContentServer.call;

import stub.server.ContentServer.Reply;
import stub.server.ContentServer.Request;

/**
 * Endpoints of the content stand-in used by the phone home screens, built from data/phone:
 * articles.json (feeds, categories' entries, lists, rank, search), categories.json, albums.json
 * and update.json; images and the update file are files under data/files.
 */
final class PhoneRoutes {
	private static final int PER_PAGE = 4;
	private static final String IMG = "http://img.magazine.example/320x/";

	static void addAll(ContentServer server) {
		server.route("/feed.php", r -> call(() -> feed(r)));
		server.route("/entries.php", r -> call(() -> Reply.json(page(articles("cat", r.param("cat")), 1, 1000).toString())));
		server.route("/categories.php", r -> call(() -> categories()));
		server.route("/list.php", r -> call(() -> list(r)));
		server.route("/search.php", r -> call(() -> search(r)));
		server.route("/update.php", r -> call(() -> update(r)));
	}

	/** A feed page: cat= (index, feature, hot, ...) or tag=, page= from 1, PER_PAGE items a page. */
	private static Reply feed(Request r) throws IOException, JSONException {
		List<JSONObject> all = r.param("tag") != null ? articles("tag", r.param("tag")) : articles("cat", r.param("cat"));
		return Reply.json(page(all, r.intParam("page", 1), PER_PAGE).toString());
	}

	/** id=albums: the albums; id=rank: the ten most read articles; any other id: that category, paged. */
	private static Reply list(Request r) throws IOException, JSONException {
		String id = r.param("id");
		if ("albums".equals(id)) {
			JSONArray albums = new JSONArray(ContentServer.data("phone/albums.json"));
			JSONArray items = new JSONArray();
			for (int i = 0; i < albums.length(); i++) {
				JSONObject a = albums.getJSONObject(i);
				items.put(new JSONObject(a.toString()).put("url", "http://www.pictures.example/phone/album.php?id=" + a.getString("id"))
						.put("image", IMG + "album" + (i + 1) + ".png"));
			}
			return Reply.json(new JSONObject().put("items", items).toString());
		}
		if ("rank".equals(id)) {
			List<JSONObject> all = articles(null, null);
			all.sort((a, b) -> b.optInt("hits") - a.optInt("hits"));
			return Reply.json(page(all, 1, 10).toString());
		}
		return Reply.json(page(articles("cat", id), r.intParam("page", 1), PER_PAGE).toString());
	}

	/** Articles whose title, summary or tag holds q; a blank or over-long q is an error. */
	private static Reply search(Request r) throws IOException, JSONException {
		String q = r.param("q") == null ? "" : r.param("q").trim();
		if (q.isEmpty() || q.length() > 20) {
			return Reply.json(new JSONObject().put("error", q.isEmpty() ? "请输入关键字" : "关键字太长").toString());
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject a : articles(null, null)) {
			if ((a.optString("title") + a.optString("summary") + a.optString("tag")).contains(q)) found.add(a);
		}
		return Reply.json(page(found, 1, 1000).toString());
	}

	private static Reply categories() throws IOException, JSONException {
		JSONArray src = new JSONArray(ContentServer.data("phone/categories.json"));
		JSONArray items = new JSONArray();
		for (int i = 0; i < src.length(); i++) {
			JSONObject c = src.getJSONObject(i);
			items.put(new JSONObject().put("name", c.getString("name")).put("englishName", c.getString("englishName"))
					.put("url", "entries.php?cat=" + c.getString("cat")));
		}
		return Reply.json(new JSONObject().put("items", items).toString());
	}

	private static Reply update(Request r) throws IOException, JSONException {
		JSONObject u = new JSONObject(ContentServer.data("phone/update.json")).optJSONObject(String.valueOf(r.param("app")));
		if (u == null) return null;
		return Reply.json(new JSONObject().put("version", u.getString("version")).put("memo", u.getString("memo"))
				.put("update_url", "http://" + r.host + "/" + u.getString("file")).toString());
	}

	/** The articles with the given category (in cats) or tag; every non-ad article for a null key. */
	private static List<JSONObject> articles(String key, String value) throws IOException, JSONException {
		JSONArray all = new JSONArray(ContentServer.data("phone/articles.json"));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject a = all.getJSONObject(i);
			boolean match = key == null ? !"ad".equals(a.optString("type"))
					: key.equals("tag") ? a.optString("tag").equals(value) : a.getJSONArray("cats").toString().contains("\"" + value + "\"");
			if (match) out.add(a);
		}
		return out;
	}

	/** One page of a list in the feed format: {"total":N,"items":[...]}. */
	private static JSONObject page(List<JSONObject> all, int page, int perPage) throws JSONException {
		JSONArray items = new JSONArray();
		long now = System.currentTimeMillis() / 1000;
		for (int i = (page - 1) * perPage; i >= 0 && i < all.size() && i < page * perPage; i++) {
			JSONObject a = all.get(i);
			String id = a.getString("id");
			JSONObject o = new JSONObject().put("url", "http://m.magazine.example/article/" + id + ".html").put("key", id)
					.put("type", a.optString("type", "article"))
					.put("imageUrl", IMG + a.optString("image", "a" + id + ".png"));
			for (String f : new String[] { "title", "subtitle", "summary", "date", "author", "tag", "updateTime", "link" }) {
				if (a.has(f)) o.put(f, a.getString(f));
			}
			if (a.has("date")) {
				o.put("timestamp", String.valueOf(a.has("age") ? now - 60L * a.getInt("age") : now - 86400L * 30));
			}
			JSONArray blocks = a.optJSONArray("blocks");
			if (blocks != null) {
				JSONArray out = new JSONArray();
				for (int j = 0; j < blocks.length(); j++) {
					JSONArray b = blocks.getJSONArray(j);
					out.put(new JSONObject().put("url", IMG + "a" + id + ".png").put("x", b.getInt(0)).put("y", b.getInt(1))
							.put("width", b.getInt(2)).put("height", b.getInt(3)));
				}
				o.put("blocks", out);
			}
			items.put(o);
		}
		return new JSONObject().put("total", all.size()).put("items", items);
	}
}
