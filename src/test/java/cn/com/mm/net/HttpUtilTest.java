package cn.com.mm.net;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.server.ContentServer;
import stub.server.ContentServer.Reply;
import stub.server.ContentServer.Request;

public class HttpUtilTest {
	private ContentServer server;
	private Request last;

	@Before
	public void setUp() throws Exception {
		server = new ContentServer();
		server.route("/echo.php", req -> {
			last = req;
			return Reply.text("text/plain", req.method + " " + req.params);
		});
		server.route("/broken.php", req -> new Reply(500, "text/plain", "oops".getBytes(StandardCharsets.UTF_8)));
		server.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void getGivesTheBodyOrNull() {
		assertEquals("GET {q=杂志}", HttpUtil.get("http://www.magazine.example/echo.php?q=%E6%9D%82%E5%BF%97"));
		assertEquals("GET {}", HttpUtil.fetch("http://api.dailyfeed.example/echo.php"));
		assertNull(HttpUtil.getString("http://www.magazine.example/missing.php"));
		assertNull(HttpUtil.getContent("http://www.magazine.example/broken.php"));
		assertNull(HttpUtil.get("not a url"));
	}

	@Test
	public void postSendsFormAndFile() {
		Map<String, String> form = new LinkedHashMap<>();
		form.put("linkid", "7");
		form.put("content", "好文 & 好图");
		assertEquals("POST {linkid=7, content=好文 & 好图}", HttpUtil.post("http://api.dailyfeed.example/echo.php", form));

		String answer = HttpUtil.post("http://api.dailyfeed.example/echo.php", form, "pic", "a.png", new byte[] { 1, 2, 3 });
		assertEquals("POST {}", answer);
		String body = new String(last.body, StandardCharsets.ISO_8859_1);
		assertTrue(body.contains("name=\"content\"\r\n\r\n" + new String("好文 & 好图".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1)));
		assertTrue(body.contains("name=\"pic\"; filename=\"a.png\"\r\nContent-Type: application/octet-stream\r\n\r\n\u0001\u0002\u0003\r\n"));
		assertNull(HttpUtil.post("http://api.dailyfeed.example/broken.php", form));
	}
}
