package stub.server;

/** Endpoints of the content stand-in used by the phone part of the app. */
final class PhoneRoutes {
	static void addAll(ContentServer server) {
	}
}
