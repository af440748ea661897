/*
 * Opens PadPrintMainAct for the magazine selected in the gallery. It passes the Category2 as a
 * serializable extra under "magazine" and slides the new screen up.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.bean.Category2;
import cn.com.mm.ui.pad.print.PadPrintMainAct;
import cn.com.mm.uitz.R;

final class PrintClickListener implements View.OnClickListener {
	final PadMainAct activity;

    PrintClickListener(PadMainAct padMainAct) {
      activity = padMainAct;
    }

    @Override
    public final void onClick(View v) {
      // With no magazines loaded the tap does nothing, which also keeps get from indexing an empty
      // list.
      if (activity.magazines == null || activity.magazines.isEmpty()) {
        return;
      }
      Category2 category = (Category2) activity.magazines.get(activity.gallery.getSelectedItemPosition());
      Intent intent = new Intent(activity, PadPrintMainAct.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("magazine", category);
      intent.putExtras(bundle);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
  }
