package stub.server;

/** Endpoints of the content stand-in used by the weibo part of the app. */
final class WeiboRoutes {
	static void addAll(ContentServer server) {
	}
}
