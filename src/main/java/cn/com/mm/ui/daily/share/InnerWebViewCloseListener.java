/*
 * Click handler that closes the inner web view activity, sliding it out to the right while the
 * screen beneath stays still.
 */
package cn.com.mm.ui.daily.share;

import android.view.View;

import cn.com.mm.uitz.R;

final class InnerWebViewCloseListener implements View.OnClickListener {
    InnerWebViewCloseListener(InnerWebViewActivity act) {
        this.activity = act;
    }

    private InnerWebViewActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
    }
}
