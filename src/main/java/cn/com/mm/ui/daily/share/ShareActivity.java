/*
 * Edits and sends one share. onCreate reads the extras, sends mail at once for type 8, and
 * otherwise shows the edit screen. onClick cancels, sends the user to the service's login when no
 * user name is stored, or starts the service's own send. Every send ends in shareDone on the main
 * thread, which hides progress, counts a success and closes.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.ui.daily.activity.SettingShareAct;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.uitz.R;
import cn.com.mm.util.FileUtil;

import com.tencent.tauth.Tencent;

import java.io.File;

/**
 * Sends a share picked in ShareDialog (extra type): 0 Sina weibo, 1 Tencent weibo, 4 Evernote,
 * 6 Instapaper, 8 e-mail, 9 QQ zone. Without a login for the service it opens that login first.
 */
public class ShareActivity extends Activity implements View.OnClickListener {
	/**
	 * These arrays are indexed by type 0..9; empty slots mark types not sent here, and a type of
	 * 10 or more throws ArrayIndexOutOfBoundsException.
	 */
	static final String[] NAMES = { "新浪微博", "腾讯微博", "", "", "印象笔记", "", "Instapaper", "", "邮件", "QQ空间" };
	static final String[] USER_KEYS = { "sina_v2_username", "qq_username", "", "", "evernote_username", "",
			"instapaper_username", "", "", "qqzone_username" };
	static final String[] PLATFORMS = { "Sina", "Tencent", "", "", "Evernote", "", "Instapaper", "", "Email", "Qzone" };

	String content, url, imageUrl, linkId;
	int fromType, type;
	EditText contentEdit;
	View progressView;
	SharedPreferences prefs;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		content = extras.getString("content");
		url = extras.getString("url");
		imageUrl = extras.getString("imageurl");
		// The extra key is spelled "lindid". A caller using any other key leaves linkId null, and
		// the share is never counted.
		linkId = extras.getString("lindid");
		fromType = extras.getInt("fromtype");
		type = extras.getInt("type");
		prefs = getSharedPreferences("sharesp", MODE_PRIVATE);
		// Mail needs no login and no edit screen, so it returns before setContentView and
		// progressView stays null.
		if (type == 8) {
			sendMail();
			finish();
			return;
		}
		setContentView(R.layout.daily_share_edit_dailymedia);
		((TextView) findViewById(R.id.share_edit_title)).setText("分享到" + NAMES[type]);
		contentEdit = (EditText) findViewById(R.id.share_edit_content);
		// For fromType 0 with a URL, the URL is appended after a space: content "Read this" and
		// url "u" give "Read this u".
		contentEdit.setText(fromType == 0 && url != null ? content + " " + url : content);
		progressView = findViewById(R.id.share_edit_progress);
		findViewById(R.id.share_edit_send).setOnClickListener(this);
		findViewById(R.id.share_edit_cancel).setOnClickListener(this);
	}

	final void sendMail() {
		Intent mail = new Intent(Intent.ACTION_SEND);
		mail.setType("text/plain");
		mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title_pre));
		mail.putExtra(Intent.EXTRA_TEXT, url == null ? content : content + "\n" + url);
		startActivity(Intent.createChooser(mail, NAMES[8]));
		// Counted as a success as soon as the chooser opens, whether or not a mail is sent.
		shareDone(true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.share_edit_cancel) {
			finish();
			overridePendingTransition(R.anim.stand, R.anim.down_reduce);
			return;
		}
		// The stored user name is checked on every tap, so after a login elsewhere the next tap
		// sends.
		if (TextUtils.isEmpty(prefs.getString(USER_KEYS[type], ""))) {
			Toast.makeText(this, "请先登录" + NAMES[type], Toast.LENGTH_SHORT).show();
			// Types with no login screen of their own, such as 4 and 9, go to SettingShareAct.
			Class login = type == 0 ? SINAAuthorizationAct.class : type == 1 ? QQAuthorizationAct.class
					: type == 6 ? InstapaperLoginAct.class : SettingShareAct.class;
			startActivity(new Intent(this, login));
			return;
		}
		String text = contentEdit.getText().toString();
		progressView.setVisibility(View.VISIBLE);
		// An image is attached only when FileUtil maps imageUrl to an existing local file;
		// otherwise path is null and only the text is sent.
		String path = imageUrl == null ? null : FileUtil.getImagePath(imageUrl);
		path = path != null && new File(path).isFile() ? path : null;
		if (type == 4) {
			new EvernoteShareController(this).share(text, path, new EvernoteShareCallback(this));
		} else if (type == 6) {
			new Thread(new InstapaperAddTask(this, prefs.getString("instapaper_username", ""),
					prefs.getString("instapaper_password", ""), text)).start();
		} else if (type == 9) {
			// QQ zone is given the remote imageUrl itself, not the local path.
			Bundle params = new Bundle();
			params.putString("title", getString(R.string.share_title_pre));
			params.putString("summary", text);
			params.putString("targetUrl", url);
			params.putString("imageUrl", imageUrl);
			Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext()).shareToQzone(this, params,
					new QzoneShareListener(this));
		} else {
			// Only types 0 and 1 reach here: type 0 reads the Sina token, and any other type reads
			// qq_token.
			new Thread(new WeiboShareTask(this, prefs.getString(type == 0 ? "sina_v2_token" : "qq_token", ""), text,
					path)).start();
		}
	}

	/** The share ended: count it, tell the user; a success closes the screen. */
	final void shareDone(boolean ok) {
		// Null on the mail path, which never inflates the layout.
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}
		if (!ok) {
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// Tracking runs only on success and only with a non-empty linkId.
		if (linkId != null && !"".equals(linkId)) {
			ShareTrackingHelper.reportShare(linkId, PLATFORMS[type].toLowerCase());
			AdAnalytics.logShare(this, PLATFORMS[type], linkId);
		}
		if (type != 4) {
			Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
		}
		// Success always closes the screen; failure returns earlier and keeps it open for another
		// try.
		finish();
	}
}
