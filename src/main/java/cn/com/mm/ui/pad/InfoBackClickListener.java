/*
 * Flips the settings dialog's flipper back one child with a right-pushing animation, the reverse
 * of the left push that SubInfoClickListener uses to open an info page. The activity that loads
 * the animations comes from either settings listener or is passed in directly.
 */
package cn.com.mm.ui.pad;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.uitz.R;

/**
 * Flips the settings dialog back from the web page to its main page.
 */
final class InfoBackClickListener implements View.OnClickListener {
	final Context context;
	private final MyViewFlipper flipper;

	InfoBackClickListener(SettingDialogClickListener l, MyViewFlipper f) {
		this(l.activity, f);
	}

	InfoBackClickListener(SettingClickListener l, MyViewFlipper f) {
		this(l.activity, f);
	}

	InfoBackClickListener(Context c, MyViewFlipper f) {
		context = c;
		flipper = f;
	}

	@Override
	public final void onClick(View v) {
		flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
		flipper.showPrevious();
	}
}
