/*
 * Behaves exactly like CachedCoverCallback; only its type tells the network pass apart.
 */
package cn.com.mm.ui.phone;

import android.widget.ProgressBar;

/** CachedCoverCallback for the network pass. */
final class FetchedCoverCallback extends CachedCoverCallback {
	FetchedCoverCallback(MagazineLoadThread thread, ProgressBar progressBar) {
		super(thread, progressBar);
	}
}
