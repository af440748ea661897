/*
 * Builds and shows a fresh settings dialog on each click. The dialog is shown first, then given a
 * layout chosen by screen density and width or by OS version. A flipper in it holds a main page
 * and a web page. About and Support load into the web page's shared WebView and flip to it, the
 * info back button uses InfoBackClickListener, and the version line comes from the package info.
 * Every listener built here keeps this object, through which it reaches the main activity.
 */
package cn.com.mm.ui.pad;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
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

final class SettingClickListener implements View.OnClickListener {
	final PadMainAct_new activity;

    SettingClickListener(PadMainAct_new padMainActNew) {
      activity = padMainActNew;
    }

    @Override
    public final void onClick(View v) {
      AlertDialog dialog = new AlertDialog.Builder(activity).create();
      // The dialog is shown before its layout is set, following the usual AlertDialog pattern of
      // calling show before setContentView for a custom layout.
      dialog.show();

      DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
      activity.density = metrics.density; // 屏幕密度（像素比例：0.75/1.0/1.5）

      // For example, density 1.5 and width 800 pick the note layout. Density 1.0 with an OS
      // version starting with "3" picks p_setting_dlg_2, and anything else gets the phone layout.
      // Both tests are strict: width must exceed 767 and density must exceed 1.
      if (activity.density > 1 && DisplayConfig.screenWidth > 767) {
        dialog.setContentView(R.layout.p_setting_dlg_note);

      } else {
        if (DeviceInfo.osVersion.startsWith("3")) {
          dialog.setContentView(R.layout.p_setting_dlg_2);
        } else {
          dialog.setContentView(R.layout.p_setting_dlg_phone);
        }
      }
      // Every layout choice must contain p_setting_flipper, or flipper is null and addView fails.
      final MyViewFlipper flipper = (MyViewFlipper) dialog.findViewById(R.id.p_setting_flipper);

      // Feedback and About contents
      final LayoutInflater inflater = LayoutInflater.from(activity);
      View genMain = inflater.inflate(R.layout.p_setting_main_2, null);
      // The main page is added first so the flipper shows it first. The web page is added second,
      // so showNext from the main page reaches it.
      flipper.addView(genMain);

      // Feedback and about web pages
      View genWeb = inflater.inflate(R.layout.p_setting_web_2, null);
      flipper.addView(genWeb);
      final TextView contentTitle = (TextView) genWeb.findViewById(R.id.p_info_title);
      final WebView contentWebView = (WebView) genWeb.findViewById(R.id.p_info_content);
      WebSettings webSettings = contentWebView.getSettings();
      // Set the WebView relational settings.
      webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

      // Various Buttons
      genMain.findViewById(R.id.p_about).setOnClickListener(
          new AboutClickListener(this, contentWebView, contentTitle, flipper));

      genMain.findViewById(R.id.p_support).setOnClickListener(
          new SupportClickListener(this, contentWebView, contentTitle, flipper));

      genMain.findViewById(R.id.p_setting_finish).setOnClickListener(new SettingFinishClickListener(this, dialog));

      // Set version text.
      PackageManager packageManager = activity.getPackageManager();
      PackageInfo packInfo;
      // If the package name is not found, only a stack trace is logged and the version text keeps
      // whatever the layout holds.
      try {
        packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
        String version = packInfo.versionName;
        TextView versionText = (TextView) genMain.findViewById(R.id.p_setting_version);
        versionText.setText(version);
      } catch (NameNotFoundException e) {
        e.printStackTrace();
      }
      // 清除缓存
      genMain.findViewById(R.id.p_cache_clean).setOnClickListener(new SettingCacheClickListener(this));

      genWeb.findViewById(R.id.p_info_back).setOnClickListener(new InfoBackClickListener(this, flipper));
    }

  }
