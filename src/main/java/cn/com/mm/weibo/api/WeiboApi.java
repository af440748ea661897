/*
 * Builds a URL-encoded form for sign-in or a multipart body for a post, and sends either by POST
 * to HOSTS[type] plus a path. The answer is read as UTF-8 and parsed into a JSON object. Only
 * indexes 1 to 4 of HOSTS hold a root, so type must lie in that range. Both public calls go
 * through call, which writes the body, the optional picture part and the closing delimiter in that
 * order.
 */
package cn.com.mm.weibo.api;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sign-in and post calls of the four weibo services, chosen by the extra "type" (1 Sina, 2 QQ,
 * 3 163, 4 Sohu). Answers are JSON objects; a refusal carries "error".
 */
public final class WeiboApi {
	/** API roots of the services, indexed by type. */
	static final String[] HOSTS = { null, "http://api.t.sina.example", "http://open.t.qq.example",
			"http://api.t.163.example", "http://api.t.sohu.example" };

	/**
	 * There are only static calls, so no instances are made.
	 */
	private WeiboApi() {
	}

	/** Signs in: {"access_token","uid","name"} or {"error"}. */
	public static JSONObject signIn(int type, String account, String password) throws Exception {
		// Both values are URL-encoded, so an account "a b" is sent as "a+b".
		String form = "username=" + URLEncoder.encode(account, "UTF-8") + "&password="
				+ URLEncoder.encode(password, "UTF-8");
		return call(HOSTS[type] + "/oauth/access_token", "application/x-www-form-urlencoded",
				form.getBytes("UTF-8"), null, null);
	}

	/** Posts the text "status" with the picture part, if any: {"id"} or {"error"}. */
	public static JSONObject upload(int type, String accessToken, String status, FileParameter picture)
			throws Exception {
		String boundary = "weibo" + System.currentTimeMillis();
		// The text part ends without a CRLF, because the next delimiter, written by FileParameter
		// or by call, begins with one.
		byte[] text = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"status\"\r\n\r\n"
				+ status).getBytes("UTF-8");
		// The token travels URL-encoded in the query, not in the multipart body.
		return call(HOSTS[type] + "/statuses/upload?access_token=" + URLEncoder.encode(accessToken, "UTF-8"),
				"multipart/form-data; boundary=" + boundary, text, picture, boundary);
	}

	private static JSONObject call(String url, String type, byte[] body, FileParameter picture, String boundary)
			throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connecting may take up to 15 s and each read up to 30 s before an exception is
			// thrown.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", type);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			if (picture != null)
				picture.write(out, boundary);
			// Only multipart bodies have a boundary, so sign-in gets no closing delimiter.
			if (boundary != null)
				out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			// HttpURLConnection throws here for an HTTP error status, so an "error" answer is
			// parsed only when the server sends it with a success status.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
				answer.write(buf, 0, n);
			in.close();
			// A body that is not a JSON object throws JSONException.
			return new JSONObject(answer.toString("UTF-8"));
		} finally {
			// The connection is disconnected even when writing or reading throws.
			conn.disconnect();
		}
	}
}
