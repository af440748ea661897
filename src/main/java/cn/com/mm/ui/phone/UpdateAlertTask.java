/*
 * Builds and shows the update prompt for an UpdateController's activity. It inflates the
 * update_alert layout and fills in the "memo" text and the "version" value from params. The
 * confirm button gets an UpdateConfirmListener with the same params, and the later button an
 * UpdateCancelListener. Any exception while building or showing the dialog is logged and not
 * rethrown.
 */
package cn.com.mm.ui.phone;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.mm.uitz.R;

import java.util.Map;

final class UpdateAlertTask implements Runnable{
    private final Map params;
    final UpdateController owner;

    UpdateAlertTask(UpdateController owner, Map params )
    {
        super();
        this.owner = owner;
        this.params = params;
    }

    public final void run()
    {
        try {
            LayoutInflater factory = LayoutInflater.from(owner.activity);
            View view = factory.inflate(R.layout.update_alert, null);
            ((TextView) view.findViewById(R.id.update_alert_text)).setText((CharSequence) params.get("memo"));
            ((TextView) view.findViewById(R.id.update_version)).setText(owner.activity.getString(R.string.update_text, params.get("version")));

            // params goes to the confirm listener, which reads update_url from it to start the
            // download.
            AlertDialog alert = (new android.app.AlertDialog.Builder(owner.activity)).
                    setPositiveButton(R.string.ok, new UpdateConfirmListener(this, params)).
                    setNegativeButton(R.string.later_alert, new UpdateCancelListener(this)).
                    setView(view).
                    setTitle(R.string.update_alert).show();
        } catch(Exception e) {
            // The log tag is empty, and a null message prints as "null" because of the string
            // concatenation.
            Log.e("", "" + e.getMessage());
        }
    }
}
