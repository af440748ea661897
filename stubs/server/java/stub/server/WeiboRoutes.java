package stub.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.ContentServer.Reply;
import stub.server.ContentServer.Request;

/**
 * Stand-in for the four weibo services (Sina, QQ, 163, Sohu; hosts in data/weibo/accounts.txt):
 * sign-in with an account of that file gives a token; a post with the token is stored with its
 * text and picture.
 */
public final class WeiboRoutes {
	/** A post as the stand-in stored it. */
	public static final class Post {
		public final String host, account, text;
		public final byte[] picture;

		Post(String host, String account, String text, byte[] picture) {
			this.host = host;
			this.account = account;
			this.text = text;
			this.picture = picture;
		}
	}

	private static final List<Post> posts = new CopyOnWriteArrayList<>();
	/** token → {host, account} */
	private static final Map<String, String[]> tokens = new ConcurrentHashMap<>();
	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

	/** The posts stored so far, oldest first. */
	public static List<Post> posts() {
		return new ArrayList<>(posts);
	}

	static void addAll(ContentServer server) {
		server.route("/oauth/access_token", WeiboRoutes::signIn);
		server.route("/statuses/upload", WeiboRoutes::upload);
	}

	private static List<String[]> accounts() throws IOException {
		List<String[]> list = new ArrayList<>();
		for (String line : ContentServer.data("weibo/accounts.txt").split("\n")) {
			String[] f = line.split("\t");
			if (!line.startsWith("#") && f.length == 4) list.add(f);
		}
		return list;
	}

	private static boolean isWeibo(String host) throws IOException {
		for (String[] a : accounts()) if (a[0].equals(host)) return true;
		return false;
	}

	private static Reply error(String message) {
		return Reply.json("{\"error\":\"" + message + "\"}");
	}

	/** POST form username, password → {"access_token","uid","name"} or {"error"}. */
	static Reply signIn(Request r) throws IOException {
		if (!isWeibo(r.host)) return null;
		for (String[] a : accounts()) {
			if (!a[0].equals(r.host) || !a[1].equals(r.param("username"))) continue;
			if (!a[2].equals(r.param("password"))) return error("密码错误");
			String token = UUID.randomUUID().toString();
			tokens.put(token, new String[] {r.host, a[1]});
			return Reply.json("{\"access_token\":\"" + token + "\",\"uid\":\"" + a[1] + "\",\"name\":\"" + a[3] + "\"}");
		}
		return error("帐号不存在");
	}

	/** POST ?access_token=, multipart status (text) and pic (file, optional) → {"id"} or {"error"}. */
	static Reply upload(Request r) throws IOException {
		if (!isWeibo(r.host)) return null;
		String[] who = tokens.get(String.valueOf(r.param("access_token")));
		if (who == null || !who[0].equals(r.host)) return error("授权无效");
		Map<String, byte[]> parts = parts(r.body);
		String text = parts.containsKey("status") ? new String(parts.get("status"), StandardCharsets.UTF_8).trim() : "";
		if (text.isEmpty()) return error("内容为空");
		posts.add(new Post(r.host, who[1], text, parts.get("pic")));
		return Reply.json("{\"id\":" + posts.size() + "}");
	}

	/** The parts of a multipart body by name; the boundary is the body's first line. */
	private static Map<String, byte[]> parts(byte[] body) {
		Map<String, byte[]> parts = new HashMap<>();
		String s = new String(body, StandardCharsets.ISO_8859_1);
		int eol = s.indexOf("\r\n");
		if (eol < 0) return parts;
		for (String part : s.split(Pattern.quote(s.substring(0, eol)))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher m = NAME.matcher(part);
			if (head < 0 || !m.find() || m.start() > head || !part.endsWith("\r\n")) continue;
			parts.put(m.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
		}
		return parts;
	}
}
