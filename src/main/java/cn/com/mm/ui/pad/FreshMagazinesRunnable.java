/*
 * A subclass that adds nothing: run is inherited, so fresh results go through the same adapter and
 * loading-view steps.
 */
package cn.com.mm.ui.pad;

/**
 * Shows the magazines fetched from the network in the gallery, as CachedMagazinesRunnable does
 * the cached ones.
 */
final class FreshMagazinesRunnable extends CachedMagazinesRunnable {
	FreshMagazinesRunnable(LoadMagazinesThread loadMagazinesThread) {
		super(loadMagazinesThread);
	}
}
