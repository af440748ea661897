/*
 * Opens PadStoreAct from the main activity and slides it up. It sends no extras and uses
 * startActivity, so no result comes back here.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.view.View;

import cn.com.mm.uitz.R;

final class StoreClickListener implements View.OnClickListener {
	final PadMainAct activity;

    StoreClickListener(PadMainAct padMainAct) {
      activity = padMainAct;
    }

    @Override
    public final void onClick(View v) {
      Intent intent = new Intent(activity, PadStoreAct.class);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
  }
