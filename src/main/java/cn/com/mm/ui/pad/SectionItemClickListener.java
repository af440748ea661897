/*
 * Opens PadSectionAct for a tapped gallery item, but only when the tap lands on the item already
 * selected. The chosen Category2 goes to the new screen as the "magazine" extra.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Category2;
import cn.com.mm.uitz.R;

final class SectionItemClickListener implements AdapterView.OnItemClickListener {
	final PadMainAct activity;

    SectionItemClickListener(PadMainAct padMainAct) {
      activity = padMainAct;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // For example, with item 2 selected, tapping item 3 returns here, while tapping item 2 opens
      // it. A null list also returns.
      if (activity.gallery.getSelectedItemPosition() != position || activity.magazines == null) {
        return;
      }
      Category2 category = (Category2) activity.magazines.get(position);
      Intent intent = new Intent(activity, PadSectionAct.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("magazine", category);
      intent.putExtras(bundle);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
  }
