/*
 * Maps a PageConfig's type string to a Loadable page, built into the given flipper with the given
 * handler. The literal goes first in each equals, so a null type matches nothing and falls through
 * to the IndexPage feed.
 */
package cn.com.mm.ui.phone.browse;

import android.content.Context;
import android.os.Handler;

import cn.com.mm.data.config.PageConfig;
import cn.com.mm.ui.pad.view.MyViewFlipper;

/** Builds the page a PageConfig names into a flipper: as a tab, or pushed from More (with back). */
public final class PageFactory {
	private PageFactory() {
	}

	public static Loadable create(Context context, PageConfig config, MyViewFlipper flipper, Handler handler,
			boolean fromMore) {
		// Only the category and gallery pages receive fromMore; rank, albums and search are built
		// the same way from either place, and favourites always passes true.
		if ("category".equals(config.type)) return new CategoryPage(context, config, flipper, handler, fromMore);
		if ("gallery".equals(config.type)) return new GalleryPage(context, config, flipper, handler, fromMore);
		if ("rank".equals(config.type)) return new RankScreen(context, config, flipper, handler);
		if ("albums".equals(config.type)) return new AlbumsPage(context, config, flipper, handler);
		if ("favorites".equals(config.type)) return new ListPage(context, config, flipper, handler, true);
		if ("search".equals(config.type)) return new SearchScreen(context, config, flipper, handler);
		// A list page, like the default feed, uses the four-argument constructor from More and the
		// five-argument one with true as a tab.
		if ("list".equals(config.type)) {
			return fromMore ? new PageScreen(context, config, flipper, handler) : new PageScreen(context, config, flipper,
					handler, true);
		}
		// Any type not named above, or a null type, reaches this line.
		return fromMore ? new IndexPage(context, config, flipper, handler) : new IndexPage(context, config, flipper,
				handler, true);
	}
}
