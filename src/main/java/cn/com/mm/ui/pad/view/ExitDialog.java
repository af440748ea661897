/*
 * Builds and shows the exit confirmation dialog. setupAndShow sets the layout and reads
 * shortcut_flag from the private "shortcut" preferences. It then wires the exit and cancel buttons
 * to listener objects that get this dialog, and places and shows the window. When the flag is set,
 * a ShortcutRunnable is posted to the caller's Handler, so it runs in a later message rather than
 * during setup.
 */
package cn.com.mm.ui.pad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import cn.com.mm.uitz.R;
import cn.com.mm.util.AppHelper;

public final class ExitDialog extends Dialog {
	
	Context context;
	CheckBox shortcutCheckbox;
	private Button exitButton;
	private Button cancelButton;
	RelativeLayout shortcutLayout;
	SharedPreferences prefs;
	private Window dialogWindow = null;
	
	public ExitDialog(Context context) {
		
		super(context, R.style.dialog_exit);
		this.context = context;
	}
	
	public final void setupAndShow(final Handler handler) {
		
		setContentView(R.layout.exit);
		prefs = context.getSharedPreferences("shortcut", Context.MODE_PRIVATE);
		// An unwritten preference reads as false, so nothing is posted and the exit listener is
		// built with false.
		Boolean shortcutFlag = prefs.getBoolean("shortcut_flag", false);
		final AppHelper appHelper = new AppHelper(context);
		
		shortcutCheckbox = (CheckBox) findViewById(R.id.shortcut_checkbox);
		exitButton = (Button) findViewById(R.id.exit_button);
		cancelButton = (Button) findViewById(R.id.cancle_button);
		shortcutLayout = (RelativeLayout) findViewById(R.id.shortcut_rl);

		shortcutLayout.setVisibility(View.VISIBLE);
		if(shortcutFlag){
			handler.post(new ShortcutRunnable(this));
		}
		
		exitButton.setOnClickListener(new ExitClickListener(this, shortcutFlag, appHelper));
		cancelButton.setOnClickListener(new CancelClickListener(this));

		// The window is read only after setContentView. y = 20 moves the centred dialog 20 pixels
		// off centre vertically, and alpha 0.9 leaves it slightly see-through.
		dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 20;
		lp.alpha = 0.9f;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		
		this.show();
	}
}
