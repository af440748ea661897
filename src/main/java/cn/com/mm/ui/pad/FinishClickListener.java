/*
 * Closes either one dialog or a whole activity, as chosen by the constructor. The dialog form
 * dismisses only that dialog; the activity form finishes PadAdAct with a slide-right transition.
 */
package cn.com.mm.ui.pad;

import android.app.AlertDialog;
import android.view.View;

import cn.com.mm.uitz.R;

final class FinishClickListener implements View.OnClickListener {
	final PadAdAct activity;
	private final AlertDialog dialog;

    FinishClickListener(PadAdAct padAdAct) {
      activity = padAdAct;
      dialog = null;
    }

    // The settings dialog's finish button closes only the dialog.
    FinishClickListener(SettingDialogClickListener l, AlertDialog d) {
      activity = null;
      dialog = d;
    }

    @Override
    public final void onClick(View v) {
      // This early return matters because the dialog constructor leaves activity null, so going on
      // to finish would fail.
      if (dialog != null) {
        dialog.dismiss();
        return;
      }
      activity.finish();
      activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
  }
