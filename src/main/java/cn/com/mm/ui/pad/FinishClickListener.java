package cn.com.mm.ui.pad;

import android.view.View;

import cn.com.mm.uitz.R;

final class FinishClickListener implements View.OnClickListener {
	final PadAdAct activity;

    FinishClickListener(PadAdAct padAdAct) {
      activity = padAdAct;
    }

    @Override
    public final void onClick(View v) {
      // The transition must be set right after finish to apply to this close.
      activity.finish();
      activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
  }
