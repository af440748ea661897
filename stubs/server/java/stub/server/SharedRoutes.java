package stub.server;

/** Endpoints of the content stand-in used by the shared classes of the app. */
final class SharedRoutes {
	static void addAll(ContentServer server) {
	}
}
