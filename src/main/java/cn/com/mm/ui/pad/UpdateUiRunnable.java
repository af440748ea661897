/*
 * Sets the main activity's title and subtitle from texts[0] and texts[1], so the array needs at
 * least two elements. The download label is shown only for the first item.
 */
package cn.com.mm.ui.pad;

import android.view.View;

import cn.com.mm.MyApp;
import cn.com.mm.bean.Category2;
import cn.com.mm.uitz.R;

final class UpdateUiRunnable implements Runnable {
	final PadMainAct_new activity;
    private final String[] texts;
    private final int index;

    UpdateUiRunnable(PadMainAct_new padMainActNew, String[] text, int position) {
      activity = padMainActNew;
      texts = text;
      index = position;
    }

    @Override
    public final void run() {
      // Update the ui of each item.
      activity.titleText.setText(texts[0]);
      activity.subtitleText.setText(texts[1]);
      // For index 0 the label shows the preference stored under the first magazine's id, or
      // download_text when nothing is saved. Any positive index hides it.
      if (index > 0) {
        activity.downloadText.setVisibility(View.GONE);
      } else {
        activity.downloadText.setText(MyApp.preferences.getString(
            ((Category2) activity.magazines.get(0)).getId(), activity.getString(R.string.download_text)));
        activity.downloadText.setVisibility(View.VISIBLE);
      }
    }
  }
