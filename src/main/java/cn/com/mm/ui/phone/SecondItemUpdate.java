package cn.com.mm.ui.phone;

import android.view.View;
import android.widget.TextView;

/** FirstItemUpdate for the network pass. */
final class SecondItemUpdate extends FirstItemUpdate {
	SecondItemUpdate(MagazineLoadThread thread, View view, TextView text, int cid) {
		super(thread, view, text, cid);
	}
}
