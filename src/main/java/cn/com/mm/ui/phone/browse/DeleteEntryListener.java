/*
 * On a long press in the favourites list, asks for confirmation in a dialog. Only OK acts, passing
 * the pressed position to ConfirmDeleteListener; Cancel just closes the dialog.
 */
package cn.com.mm.ui.phone.browse;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.uitz.R;

final class DeleteEntryListener implements AdapterView.OnItemLongClickListener {

	final ListPage owner;

	DeleteEntryListener(ListPage owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {
		new AlertDialog.Builder(owner.context).setMessage(R.string.comfirm_to_delete)
				.setPositiveButton(R.string.ok, new ConfirmDeleteListener(this, pos))
				.setNegativeButton(R.string.cancel, null)
				.show();
		// True marks the long press as consumed by this listener.
		return true;
	}

}
