/*
 * Opens ThumbViewActivity with the album's photo names and title. Its result comes back under the
 * activity's requestCode.
 */
package cn.com.mm.ui.phone;

import android.content.Intent;
import android.view.View;

import cn.com.mm.uitz.R;

/** Opens the album's thumbnails; the picked index comes back in onActivityResult. */
final class ScrollThumbClickListener implements View.OnClickListener {
	final ScrollViewActivity activity;

	ScrollThumbClickListener(ScrollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// With no photos, the tap does nothing.
		if (!activity.photoNames.isEmpty()) {
			Intent intent = new Intent(activity, ThumbViewActivity.class);
			// The list is stored under ThumbViewActivity's class name as the extra key.
			intent.putStringArrayListExtra(ThumbViewActivity.class.getName(), activity.photoNames);
			intent.putExtra("title", activity.picInfo.getTitle());
			// ThumbItemClickListener returns the picked index as the result code.
			activity.startActivityForResult(intent, activity.requestCode);
			activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		}
	}
}
