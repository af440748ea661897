/*
 * Shell page opener that shows PicMainAct under the page key "gallery".
 */
package cn.com.mm.ui.daily.activity;

final class GalleryRunnable extends ShellPageRunnable {
	GalleryRunnable(final MainActivity_daily mainDaily) {
		super(mainDaily, "gallery", PicMainAct.class);
	}
}
