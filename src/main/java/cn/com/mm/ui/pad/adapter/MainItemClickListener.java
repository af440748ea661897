/*
 * A tap on a main pager page opens PadSubMainAct_new for a result with request code 136. The page
 * position is passed as "msg_index", and the new screen slides up.
 */
package cn.com.mm.ui.pad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.ui.pad.PadSubMainAct_new;
import cn.com.mm.uitz.R;

final class MainItemClickListener implements View.OnClickListener
{
    final MainItemPagerAdapter owner;
    private final int position;

    MainItemClickListener(MainItemPagerAdapter owner, int position)
    {
        this.owner = owner;
        // The position is fixed when MainItemPagerAdapter builds the page, so each page has its
        // own listener.
        this.position = position;
    }
    
    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(owner.context, PadSubMainAct_new.class);
        intent.putExtra("msg_index", this.position);
        ((Activity)owner.context).startActivityForResult(intent, 136);
        ((Activity)this.owner.context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
