/*
 * Base activity giving subclasses a two-item options menu. The first item opens SettingActivity
 * with a slide-up transition; the second stops the app's package and ends the process.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import cn.com.mm.uitz.R;

public class BaseActivity extends Activity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, Menu.FIRST, 0, R.string.setting).setIcon(android.R.drawable.ic_menu_manage);
		menu.add(0, Menu.FIRST + 1, 0, R.string.exit).setIcon(android.R.drawable.ic_menu_info_details);
		return true;
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
			Intent intent = new Intent(this, SettingActivity.class);
			this.startActivity(intent);
			this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			return true;
		case Menu.FIRST+1:
			ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
			// The package stop request goes to the ActivityManager first; System.exit(0) then ends
			// the running process.
			am.restartPackage(this.getPackageName());
			System.exit(0);
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
