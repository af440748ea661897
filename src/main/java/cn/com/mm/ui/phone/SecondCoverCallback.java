package cn.com.mm.ui.phone;

import android.widget.ProgressBar;

/** FirstCoverCallback for the network pass. */
final class SecondCoverCallback extends FirstCoverCallback {
	SecondCoverCallback(MagazineLoadThread thread, ProgressBar progressBar) {
		super(thread, progressBar);
	}
}
