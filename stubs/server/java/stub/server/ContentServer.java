package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * Stand-in for every content host the app names (all placeholders). The app reaches it through
 * the JVM's proxy setting (http.proxyHost/http.proxyPort), so each request line carries the
 * absolute URL: host, path and query. Routes are keyed by path; what no route answers is served
 * from data/files/HOST/PATH when that file exists.
 */
public final class ContentServer {
	/** One route: answers a request or returns null to fall through. */
	public interface Route {
		Reply handle(Request request) throws Exception;
	}

	/** The parts of a request the routes read. */
	public static final class Request {
		public final String method, host, path;
		public final Map<String, String> params = new LinkedHashMap<>();
		public final Map<String, String> cookies = new LinkedHashMap<>();
		public final byte[] body;

		Request(HttpExchange ex) throws IOException {
			URI uri = ex.getRequestURI();
			method = ex.getRequestMethod();
			String h = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
			host = h == null ? "" : h.replaceFirst(":\\d+$", "");
			path = uri.getRawPath();
			parse(uri.getRawQuery());
			try (InputStream in = ex.getRequestBody()) {
				body = in.readAllBytes();
			}
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(body, StandardCharsets.UTF_8));
			}
			String cookie = ex.getRequestHeaders().getFirst("Cookie");
			if (cookie != null) {
				for (String c : cookie.split(";\\s*")) {
					int i = c.indexOf('=');
					if (i > 0) cookies.put(c.substring(0, i), c.substring(i + 1));
				}
			}
		}

		private void parse(String query) {
			if (query == null || query.isEmpty()) return;
			for (String pair : query.split("&")) {
				int i = pair.indexOf('=');
				String k = i < 0 ? pair : pair.substring(0, i);
				String v = i < 0 ? "" : pair.substring(i + 1);
				params.put(decode(k), decode(v));
			}
		}

		private static String decode(String s) {
			try {
				return URLDecoder.decode(s, "UTF-8");
			} catch (Exception e) {
				return s;
			}
		}

		public String param(String name) {
			return params.get(name);
		}

		public int intParam(String name, int fallback) {
			try {
				return Integer.parseInt(params.get(name).trim());
			} catch (Exception e) {
				return fallback;
			}
		}
	}

	/** A reply: status, content type and body. */
	public static final class Reply {
		final int status;
		final String type;
		final byte[] body;
		final Map<String, String> headers = new LinkedHashMap<>();

		public Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		public static Reply text(String type, String body) {
			return new Reply(200, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
		}

		public static Reply json(String body) {
			return text("application/json", body);
		}

		public Reply header(String name, String value) {
			headers.put(name, value);
			return this;
		}
	}

	/** The folder of the data set: stubs/server/data, found from the working directory. */
	public static final File DATA = new File(System.getProperty("stub.data", "stubs/server/data"));

	private final Map<String, List<Route>> routes = new LinkedHashMap<>();
	private HttpServer server;

	/** Adds a route for a path such as /api_app_ios_300.php (any host); routes of one path are tried in turn. */
	public ContentServer route(String path, Route route) {
		routes.computeIfAbsent(path, k -> new ArrayList<>()).add(route);
		return this;
	}

	/** Starts on a free loopback port and points the JVM's proxy setting at it. */
	public ContentServer start() throws IOException {
		Routes.addAll(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::serve);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		System.setProperty("http.nonProxyHosts", "");
		return this;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** A reply built from JSON. */
	interface JsonReply {
		Reply get() throws IOException, JSONException;
	}

	/** The reply; a JSONException of the data is an IOException. */
	static Reply call(JsonReply reply) throws IOException {
		try {
			return reply.get();
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** Reads a file of the data set as UTF-8 text. */
	public static String data(String name) throws IOException {
		return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
	}

	private void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			Request req = new Request(ex);
			reply = null;
			for (Route route : routes.getOrDefault(req.path, List.of())) {
				if (reply == null) reply = route.handle(req);
			}
			if (reply == null) reply = file(req);
		} catch (Exception e) {
			reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private static Reply file(Request req) throws IOException {
		File f = new File(DATA, "files/" + req.host + req.path);
		if (!f.isFile()) return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		String type = Files.probeContentType(f.toPath());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Files.copy(f.toPath(), out);
		return new Reply(200, type == null ? "application/octet-stream" : type, out.toByteArray());
	}
}
