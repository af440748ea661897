package stub.server;

/** Endpoints of the content stand-in used by the daily part of the app. */
final class DailyRoutes {
	static void addAll(ContentServer server) {
	}
}
