/*
 * Opens a confirmation dialog on the settings dialog's activity. Only OK does work, by handing off
 * to CleanCacheConfirmListener; Cancel has a null listener, so it just closes the dialog.
 */
package cn.com.mm.ui.pad;

import android.app.AlertDialog;
import android.view.View;

import cn.com.mm.uitz.R;

/**
 * Asks for confirmation before cleaning the cache.
 */
final class CleanCacheClickListener implements View.OnClickListener {

    CleanCacheClickListener(SettingDialogClickListener l) {
      dialogOwner = l;
    }

    final SettingDialogClickListener dialogOwner;

    @Override
    public final void onClick(View v) {
      new AlertDialog.Builder(dialogOwner.activity)
          .setMessage(R.string.comfirm_to_clean_cache)
          .setPositiveButton(R.string.ok, new CleanCacheConfirmListener(this))
          .setNegativeButton(R.string.cancel, null).show();
    }
  }
