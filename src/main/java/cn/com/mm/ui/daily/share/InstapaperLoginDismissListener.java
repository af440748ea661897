/*
 * Click handler with the same effect as InstapaperLoginCloseListener: the login screen finishes
 * with RESULT_CANCELED and the downward exit animation.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.view.View;

import cn.com.mm.uitz.R;

final class InstapaperLoginDismissListener implements View.OnClickListener {

    InstapaperLoginDismissListener(InstapaperLoginAct activity) {
        owner = activity;
    }

    private InstapaperLoginAct owner;

    @Override
    public final void onClick(View v) {
        owner.setResult(Activity.RESULT_CANCELED);
        owner.finish();
        owner.overridePendingTransition(R.anim.stand, R.anim.down_reduce);
    }
}
