/*
 * Builds and shows the settings dialog each time the view is clicked. It picks a layout for the
 * device and fills its MyViewFlipper with two pages: a main page and a web page. The about and
 * support listeners share one WebView, title view and flipper. They load content into the web
 * page, and the back listener on the web page returns to the main page. The main page also shows
 * the app's version name, a finish button that closes the dialog and a cache-cleaning button. The
 * nested listeners reach the activity through this listener.
 */
package cn.com.mm.ui.pad;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.config.DeviceInfo;
import cn.com.mm.config.DisplayConfig;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.uitz.R;

//设置对话框
final class SettingDialogClickListener implements View.OnClickListener {
	final PadMainAct activity;
	
	SettingDialogClickListener(PadMainAct act)
	{
		this.activity = act;
	}
	
	@Override
	public final void onClick(View v)
	{
	  AlertDialog dialog = new AlertDialog.Builder(activity).create();
		
	  // The dialog is shown before setContentView, so the layout chosen below is set on a dialog
	  // that is already showing.
	  dialog.show();
	  DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
	  // The density read here is stored on the activity, so later code can read the same value.
	  activity.density = metrics.density;
	  
	  // A dense, wide screen gets the note layout; for example, density 1.5 with screenWidth 800
	  // qualifies. Otherwise an OS version string starting with "3" selects p_setting_dlg_2, and
	  // anything else selects the phone layout.
	  if (activity.density > 1.0F && DisplayConfig.screenWidth > 767.0F)
      {
          dialog.setContentView(R.layout.p_setting_dlg_note);
      }
      else 
      {
          if (DeviceInfo.osVersion.startsWith("3"))
          {
              dialog.setContentView(R.layout.p_setting_dlg_2);
          }else {
              dialog.setContentView(R.layout.p_setting_dlg_phone);
          }
      }
	  
	  // Each layout must contain p_setting_flipper. The main page is added first and the web page
	  // second, so their order is the flipper's child order.
	  MyViewFlipper flipper = (MyViewFlipper)dialog.findViewById(R.id.p_setting_flipper);
	  
	  LayoutInflater inflater = LayoutInflater.from(activity);
	  View main = inflater.inflate(R.layout.p_setting_main_2, null);
	  flipper.addView(main);

	  View web = inflater.inflate(R.layout.p_setting_web_2, null);
	  flipper.addView(web);
	  
	  TextView title = (TextView)web.findViewById(R.id.p_info_title);
	  WebView webView = (WebView)web.findViewById(R.id.p_info_content);
	  // The info WebView serves cached content when it has it and goes to the network otherwise.
	  webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	  
	  main.findViewById(R.id.p_about).setOnClickListener(new DialogAboutClickListener(this, webView, title, flipper));
	  main.findViewById(R.id.p_support).setOnClickListener(new DialogSupportClickListener(this, webView, title, flipper));
	  main.findViewById(R.id.p_setting_finish).setOnClickListener(new FinishClickListener(this, dialog));
	  
	  PackageManager packageManager = activity.getPackageManager();
	  try
	  {
	      // If the package lookup fails, the stack trace is printed and the version label keeps
	      // its layout text.
	      String version = packageManager.getPackageInfo(activity.getPackageName(), 0).versionName;
	      ((TextView)main.findViewById(R.id.p_setting_version)).setText(version);
	  }
	  catch (PackageManager.NameNotFoundException e)
	  {
	      e.printStackTrace();
	  }
	  
	  main.findViewById(R.id.p_cache_clean).setOnClickListener(new CleanCacheClickListener(this));
	  
	  web.findViewById(R.id.p_info_back).setOnClickListener(new InfoBackClickListener(this, flipper));
	}
}
