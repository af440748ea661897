/*
 * Closes the scroll viewer when its back button is clicked, with a push-down exit animation.
 */
package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.uitz.R;

/**
 * 滚动视图返回按钮监听
 */
final class ScrollBackClickListener implements View.OnClickListener {
    final ScrollViewActivity activity;

    ScrollBackClickListener(ScrollViewActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.finish();
        // Called right after finish so the animation applies to this exit.
        activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }
}
