/*
 * Builds and shows the forced update alert. The update_alert layout is filled with the map's memo
 * and with its version formatted into update_text. An UpdateAlertDialog is then stored on the
 * updater, so the confirm listener can mark it confirmed. Update now starts the download through
 * ForcedUpdateConfirmListener with this task's handler, and exit goes to ForcedUpdateExitListener.
 * Any failure is printed and no alert is shown.
 */
package cn.com.mm.ui.daily.update;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.ui.daily.dialog.UpdateAlertDialog;
import cn.com.mm.uitz.R;

import java.util.Map;

/**
 * Shows the forced update alert dialog with update-now and exit buttons.
 */
final class ForcedUpdateDialogTask implements
        Runnable {

    private final Map updateInfo;
    private final Context context;
    private final Handler handler;
    final AppUpdater outer;

    ForcedUpdateDialogTask(final AppUpdater updater,
            final Map map, final Context context,
            final Handler handler) {
        outer = updater;
        updateInfo = map;
        this.context = context;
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
            // The dialog is built on the context passed to this task, while inflation and strings
            // use the updater's context.
            outer.alertDialog = new UpdateAlertDialog(context);
            outer.alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, outer.context
                    .getString(R.string.update_now), new ForcedUpdateConfirmListener(
                    this, updateInfo, handler));
            outer.alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, outer.context
                    .getString(R.string.update_exit), new ForcedUpdateExitListener(this));
            outer.alertDialog.setView(view);
            outer.alertDialog.setTitle(R.string.update_alert);
            outer.alertDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
