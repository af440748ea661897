package stub.server;

/** Every route of the content stand-in: one class an area, each adding its endpoints. */
final class Routes {
	static void addAll(ContentServer server) {
		SharedRoutes.addAll(server);
		DailyRoutes.addAll(server);
		DailyAccountRoutes.addAll(server);
		DailyMediaRoutes.addAll(server);
		PhoneRoutes.addAll(server);
		PhoneScreenRoutes.addAll(server);
		PadRoutes.addAll(server);
		WeiboRoutes.addAll(server);
		EvernoteRoutes.addAll(server);
	}
}
