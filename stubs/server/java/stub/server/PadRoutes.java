package stub.server;

/** Endpoints of the content stand-in used by the pad part of the app. */
final class PadRoutes {
	static void addAll(ContentServer server) {
	}
}
