package stub.server;

/** Every route of the content stand-in, one line an endpoint group. */
final class Routes {
	static void addAll(ContentServer server) {
	}
}
