/*
 * Editor action handler for the search box: on the search action or IME_NULL (an Enter key press)
 * it hides the keyboard, drops focus, then searches non-empty text or shows a cannot-be-empty
 * toast. It always returns false, so the event is not consumed.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.uitz.R;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final MainActivity_daily activity;

	SearchEditorActionListener(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}
	
	@Override
	public final boolean onEditorAction(final TextView v, final int action, final KeyEvent event) {
		switch (action) {
		case EditorInfo.IME_NULL:
			//$FALL-THROUGH$
		case EditorInfo.IME_ACTION_SEARCH:
			// 隐藏软键盘
			final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus() must be non-null here, or this throws before the search runs.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			activity.searchKeyword.clearFocus();
			final String keyword = activity.searchKeyword.getText().toString();
			// Text made only of spaces counts as non-empty and is searched.
			if(!"".equals(keyword)) {
				activity.search(keyword);
			}else {
				final Toast toast = Toast.makeText(activity, R.string.can_not_be_null, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		default:
			break;
		}
		return false;
	}
}
