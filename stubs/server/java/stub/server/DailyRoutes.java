/*
 * Serves the daily article lists on api_app_ios_300.php and search on api_app_ios_120.php from
 * daily/articles.json, which is read and parsed again on each request. Each action filters the
 * articles, pages the result with pagenum and perpage, and sends copies without the data set's
 * filter fields. An unknown action returns null, so another route of the same path can answer.
 */
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Endpoints of the content stand-in used by the daily part of the app. */
final class DailyRoutes {
	/**
	 * Maps action names to the category values in the data; for example, the action news lists
	 * category hot.
	 */
	private static final Map<String, String> SECTIONS = Map.of("news", "hot", "culture", "culture", "style", "style", "life", "life");
	/**
	 * Maps a category value to its Chinese section name, so tag queries can match the section.
	 */
	private static final Map<String, String> SECTION_NAMES = Map.of("hot", "新闻", "culture", "文化", "style", "流行", "life", "生活");

	static void addAll(ContentServer server) {
		server.route("/api_app_ios_300.php", DailyRoutes::lists);
		server.route("/api_app_ios_120.php", DailyRoutes::search);
	}

	private static JSONObject data() throws IOException {
		try {
			return new JSONObject(ContentServer.data("daily/articles.json"));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private static List<JSONObject> articles() throws IOException {
		JSONArray all = data().optJSONArray("articles");
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < all.length(); i++) list.add(all.optJSONObject(i));
		return list;
	}

	private static ContentServer.Reply lists(ContentServer.Request req) throws IOException {
		String action = String.valueOf(req.param("action"));
		List<JSONObject> out = new ArrayList<>();
		if ("start_ad".equals(action)) {
			// The start ad object is returned as stored, without paging or stripping.
			return ContentServer.Reply.json(data().optJSONObject("start_ad").toString());
		} else if ("home".equals(action)) {
			List<JSONObject> all = articles();
			// page strips copies, so all keeps its headline and top fields for the two filters
			// below, which are returned whole and unpaged.
			JSONObject home = page(all, req);
			try {
				home.put("headline", strip(filter(all, a -> a.optBoolean("headline"))));
				home.put("article", strip(filter(all, a -> a.optBoolean("top"))));
			} catch (JSONException e) {
				throw new IOException(e);
			}
			return ContentServer.Reply.json(home.toString());
		} else if ("hot".equals(action)) {
			out = filter(articles(), a -> "article".equals(a.optString("type")));
			// Sorts by comment_count parsed from a string, largest first: counts 3, 12 and 7 come
			// out as 12, 7, 3.
			out.sort((a, b) -> Integer.parseInt(b.optString("comment_count")) - Integer.parseInt(a.optString("comment_count")));
		} else if (SECTIONS.containsKey(action)) {
			out = filter(articles(), a -> SECTIONS.get(action).equals(a.optString("category")));
		} else if ("category".equals(action)) {
			String name = String.valueOf(req.param("name"));
			// Matches when name equals one of the space-separated words of the article's names.
			out = filter(articles(), a -> Arrays.asList(a.optString("names").split(" ")).contains(name));
		} else if ("tag_article_list".equals(action)) {
			// "a|b" is any of a and b; "a b" is all of a and b.
			String[] anyOf = String.valueOf(req.param("tag")).split("\\|");
			out = filter(articles(), a -> {
				Set<String> words = new HashSet<>(Arrays.asList((a.optString("tags") + " " + a.optString("names")).split(" ")));
				words.add(SECTION_NAMES.getOrDefault(a.optString("category"), ""));
				for (String q : anyOf) {
					// For tag "文化|a b", an article matches if its category is culture (whose
					// section name is 文化) or if its tags and names hold both a and b.
					if (!q.trim().isEmpty() && words.containsAll(Arrays.asList(q.trim().split(" +")))) return true;
				}
				return false;
			});
		} else {
			return null;
		}
		return ContentServer.Reply.json(page(out, req).toString());
	}

	private static ContentServer.Reply search(ContentServer.Request req) throws IOException {
		if (!"search".equals(req.param("action"))) return null;
		String q = String.valueOf(req.param("q")).trim();
		// An empty query matches nothing. Title, summary and tags are joined without separators,
		// so a match may span two fields.
		List<JSONObject> out = filter(articles(), a -> !q.isEmpty() && "article".equals(a.optString("type"))
				&& (a.optString("title") + a.optString("summary") + a.optString("tags")).contains(q));
		return ContentServer.Reply.json(page(out, req).toString());
	}

	private interface Test {
		boolean test(JSONObject a);
	}

	private static List<JSONObject> filter(List<JSONObject> all, Test test) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject a : all) if (test.test(a)) out.add(a);
		return out;
	}

	/** {"total": all matches, "list": the slice of page pagenum (from 1) of perpage (10) items}. */
	private static JSONObject page(List<JSONObject> all, ContentServer.Request req) throws IOException {
		int perpage = Math.max(1, req.intParam("perpage", 10));
		// Values below 1 are raised to 1. With pagenum=3 and perpage=10, from = 20, and 25 matches
		// give items 20 to 24.
		int from = (Math.max(1, req.intParam("pagenum", 1)) - 1) * perpage;
		try {
			JSONObject page = new JSONObject();
			page.put("total", String.valueOf(all.size()));
			// The min calls keep both ends inside the list, so a page past the end gives an empty
			// list.
			page.put("list", strip(all.subList(Math.min(from, all.size()), Math.min(from + perpage, all.size()))));
			return page;
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** The articles as the app gets them: without the data set's own filter fields. */
	private static JSONArray strip(List<JSONObject> list) throws IOException {
		JSONArray out = new JSONArray();
		try {
			for (JSONObject a : list) {
				// Round-trips through text so that the removals below change only the copy, not
				// the article that other filters still read.
				JSONObject copy = new JSONObject(a.toString());
				copy.remove("names");
				copy.remove("headline");
				copy.remove("top");
				out.put(copy);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		return out;
	}
}
