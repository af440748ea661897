package cn.com.mm.net.parser;

/**
 * Parsers of the content server's answers, one section an area. The format of each endpoint is
 * listed in stubs/server/README.
 */
public class AlbumFetcher {

	// shared

	// daily

	// phone

	// pad

	// weibo
}
