/*
 * Checks Instapaper credentials against the authenticate endpoint and, on success, stores them in
 * the "sharesp" preferences and closes the login activity with RESULT_OK. Either way, the outcome
 * is also announced by posting a success or failure runnable to the activity's handler.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.daily.AppLogger;
import cn.com.mm.uitz.R;

import java.net.URLEncoder;

final class InstapaperLoginTask implements Runnable {

    InstapaperLoginTask(InstapaperLoginSubmitListener owner, String username, String password) {
        this.owner = owner;
        this.username = username;
        this.password = password;
    }
    
    final InstapaperLoginSubmitListener owner;
    private final String username;
    private final String password;
    @Override
    public final void run() {
        Context context = owner.activity;
        boolean loginResult = false;
        // Both values go through String.valueOf before encoding, so a null becomes the text "null"
        // rather than an exception.
        String urlStr = "https://www.instapaper" + ".com/api/authenticate?username="
                + URLEncoder.encode(String.valueOf(username))
                + "&password=" + URLEncoder.encode(String.valueOf(password));
        String result = HttpUtil.getString(urlStr);
        AppLogger.debug("InstapaperUtils Login result:" + result);
        // Only a reply body of exactly "200" counts as success; any other body, including null,
        // keeps loginResult false and nothing is saved.
        if ("200".equals(result)) {
            loginResult = true;
            SharedPreferences prefs = context
                    .getSharedPreferences("sharesp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("instapaper_username", username);
            editor.putString("instapaper_password", password);
            editor.commit();
        }

        if (loginResult) {
            owner.activity.handler.post(new InstapaperLoginSuccessRunnable(this));
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finish();
            owner.activity.overridePendingTransition(R.anim.stand, R.anim.down_reduce);
        } else {
            owner.activity.handler.post(new InstapaperLoginFailureRunnable(this));
        }
    }
}
