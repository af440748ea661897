/*
 * Builds and shows the update dialog. It inflates update_alert, fills the memo and a formatted
 * version line from the params map, and adds OK and later buttons wired to UpdateConfirmListener
 * and UpdateLaterListener. Any exception while building is caught and logged, so a failure shows
 * no dialog instead of crashing.
 */
package cn.com.mm.ui.pad;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.uitz.R;

import java.util.Map;

/**
 * Shows the update alert dialog.
 */
final class UpdateAlertRunnable implements Runnable {
	final UpdateChecker updateTask;
    /**
     * Read by key: "memo" must hold a CharSequence and "version" fills the update_text format. The
     * same map goes on to UpdateConfirmListener.
     */
    private final Map updateParams;

    UpdateAlertRunnable(UpdateChecker checker, Map params) {
      updateTask = checker;
      updateParams = params;
    }

    @Override
    public final void run() {
      try {
        View layout = LayoutInflater.from(updateTask.activity).inflate(R.layout.update_alert, null);
        TextView memo = (TextView) layout.findViewById(R.id.update_alert_text);
        // A memo that isn't a CharSequence throws ClassCastException, which the catch below turns
        // into a log line.
        memo.setText((CharSequence) updateParams.get("memo"));
        TextView updateVersion = (TextView) layout.findViewById(R.id.update_version);
        String version = updateTask.activity.getString(R.string.update_text, updateParams.get("version"));
        updateVersion.setText(version);

        new AlertDialog.Builder(updateTask.activity)
            .setPositiveButton(R.string.ok, new UpdateConfirmListener(
                UpdateAlertRunnable.this, updateParams))
            .setNegativeButton(R.string.later_alert, new UpdateLaterListener(this))
            .setView(layout).setTitle(R.string.update_alert).show();
      } catch (Exception e) {
        Log.e("", "" + e.getMessage());
      }
    }
  }
