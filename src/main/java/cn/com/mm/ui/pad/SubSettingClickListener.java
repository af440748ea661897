/*
 * Builds a fresh settings dialog on each tap, around a flipper whose child 0 is the main page and
 * child 1 the web page. About and support flip forward to the web page, its back button flips
 * back, finish dismisses the dialog, and the version comes from the package manager.
 */
package cn.com.mm.ui.pad;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.uitz.R;

/**
 * Opens the settings dialog over the sub-main screen: about, support, clear cache, version.
 */
final class SubSettingClickListener implements View.OnClickListener {
	final PadSubMainAct_new activity;

	SubSettingClickListener(PadSubMainAct_new padSubMainActNew) {
		activity = padSubMainActNew;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// The content is set after show(), since AlertDialog installs its own layout when first
		// shown and would replace content set before.
		dialog.show();
		dialog.setContentView(R.layout.p_setting_dlg_note);
		MyViewFlipper flipper = (MyViewFlipper) dialog.findViewById(R.id.p_setting_flipper);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View main = inflater.inflate(R.layout.p_setting_main_2, null);
		flipper.addView(main);
		View web = inflater.inflate(R.layout.p_setting_web_2, null);
		flipper.addView(web);
		TextView title = (TextView) web.findViewById(R.id.p_info_title);
		WebView webView = (WebView) web.findViewById(R.id.p_info_content);
		// The info pages come from the web view cache when present, even if expired, and are
		// fetched only otherwise.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		main.findViewById(R.id.p_about).setOnClickListener(
				new SubInfoClickListener(activity, webView, title, flipper, R.string.about_url, R.string.about_bundpic));
		main.findViewById(R.id.p_support).setOnClickListener(
				new SubInfoClickListener(activity, webView, title, flipper, R.string.support_url, R.string.support));
		main.findViewById(R.id.p_setting_finish).setOnClickListener(new SettingFinishClickListener(null, dialog));
		main.findViewById(R.id.p_cache_clean).setOnClickListener(new SettingCacheClickListener(activity));
		web.findViewById(R.id.p_info_back).setOnClickListener(new InfoBackClickListener(activity, flipper));
		// If the package is not found, the stack trace is printed and the version text keeps its
		// layout value.
		try {
			String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			((TextView) main.findViewById(R.id.p_setting_version)).setText(version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
