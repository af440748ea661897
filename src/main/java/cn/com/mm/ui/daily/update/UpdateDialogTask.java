/*
 * Shows the plain update alert with the map's memo and formatted version, an OK button wired to
 * UpdateConfirmListener with this task's handler, and a later button wired to UpdateLaterListener.
 */
package cn.com.mm.ui.daily.update;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.uitz.R;

import java.util.Map;

/**
 * Shows a simple update alert dialog.
 */
final class UpdateDialogTask implements Runnable {

    private final Handler handler;
    private final Map updateInfo;
    final AppUpdater outer;

    UpdateDialogTask(final AppUpdater updater,
            final Map map, final Handler handler) {
        outer = updater;
        updateInfo = map;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            View view = LayoutInflater.from(outer.context).inflate(
                    R.layout.update_alert, null);
            ((TextView) view.findViewById(R.id.update_alert_text))
                    .setText((CharSequence) updateInfo.get("memo"));
            ((TextView) view.findViewById(R.id.update_version))
                    .setText(outer.context.getString(R.string.update_text,
                            updateInfo.get("version")));
            // The dialog comes from a plain AlertDialog.Builder and, unlike the forced alert, is
            // not kept on the updater; any exception while building it is dropped silently and no
            // alert appears.
            new AlertDialog.Builder(
                    outer.context).setPositiveButton(R.string.ok,
                    new UpdateConfirmListener(this, updateInfo, handler))
                    .setNegativeButton(R.string.later_alert,
                            new UpdateLaterListener(this)).setView(view)
                    .setTitle(R.string.update_alert).show();
        } catch (Exception exception) {
        }
    }
}
