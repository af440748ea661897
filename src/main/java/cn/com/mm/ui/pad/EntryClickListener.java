/*
 * Opens the picture screen for the curtain at PadEntryAct's static currentIndex, passing that
 * curtain's picture URL and title as extras and sliding the new screen up.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.bean.Curtain;
import cn.com.mm.uitz.R;

final class EntryClickListener implements View.OnClickListener {
    final PadEntryAct activity;

    EntryClickListener(PadEntryAct act)
    {
        this.activity = act;
    }

    @Override
    public final void onClick(View view)
    {
      if (this.activity.curtains != null)
      {
          if (!this.activity.curtains.isEmpty())
          {
              // currentIndex is static, so it is shared by every PadEntryAct. Both bounds are
              // checked before get(): with 3 curtains, index 3 or -1 is ignored instead of
              // throwing.
              if ((PadEntryAct.currentIndex < this.activity.curtains.size() ) && (PadEntryAct.currentIndex >= 0))
              {
                  Curtain curtain = (Curtain) this.activity.curtains.get(PadEntryAct.currentIndex);
                  String picUrl = curtain.picUrl;
                  // Only an empty picture URL stops the launch.
                  if (!"".equals(picUrl))
                  {
                      Intent intent = new Intent(this.activity, PadPicAct.class);
                      Bundle  bundle = new Bundle();
                      bundle.putString("url", picUrl);
                      bundle.putString("title", curtain.title);
                      intent.putExtras(bundle);
                      this.activity.startActivity(intent);
                      this.activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                  }
              }
          }
      }
    }
}
