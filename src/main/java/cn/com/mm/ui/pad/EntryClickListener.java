package cn.com.mm.ui.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.bean.Curtain;
import cn.com.mm.uitz.R;

/**
 * Opens the picture screen for the curtain at PadEntryAct.currentIndex.
 */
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
              // currentIndex is a static shared value, so it is range-checked against this
              // activity's list first; an out-of-range index does nothing.
              if ((PadEntryAct.currentIndex < this.activity.curtains.size() ) && (PadEntryAct.currentIndex >= 0))
              {
                  Curtain localItem = (Curtain) this.activity.curtains.get(PadEntryAct.currentIndex);
                  String str2 = localItem.picUrl;
                  // An empty picUrl means there is nothing to show, so the click is ignored.
                  if (!"".equals(str2))
                  {
                      Intent localIntent = new Intent(this.activity, PadPicAct.class);
                      Bundle  localBundle = new Bundle();
                      localBundle.putString("url", str2);
                      localBundle.putString("title", localItem.title);
                      localIntent.putExtras(localBundle);
                      this.activity.startActivity(localIntent);
                      this.activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                  }
              }
          }
      }
    }
}
