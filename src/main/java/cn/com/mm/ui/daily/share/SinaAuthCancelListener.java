/*
 * Click handler that dismisses the Sina authorization screen with the downward exit animation,
 * without starting authorization.
 */
package cn.com.mm.ui.daily.share;

import android.view.View;

import cn.com.mm.uitz.R;

final class SinaAuthCancelListener implements View.OnClickListener {

    SinaAuthCancelListener(SINAAuthorizationAct sinaAuthorizationAct) {
        owner = sinaAuthorizationAct;
    }

    final SINAAuthorizationAct owner;

    @Override
    public final void onClick(View v) {
        owner.finish();
        owner.overridePendingTransition(R.anim.stand, R.anim.down_reduce);
    }
}
