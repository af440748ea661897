/*
 * Settings page listing sharing accounts, where each row shows a stored username and a logged-in
 * flag. updateLoginState reads the "sharesp" preferences to fill the rows and the matching
 * loggedIn booleans. It runs in onCreate, in onResume, after the evernote auth result and on every
 * preference change. onClick reads those booleans to either confirm a logout through a per-service
 * listener or start that service's sign-in. A right swipe or the back image closes the page.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.ui.daily.share.EvernoteShareController;
import cn.com.mm.ui.daily.share.InstapaperLoginAct;
import cn.com.mm.ui.daily.share.QQAuthorizationAct;
import cn.com.mm.ui.daily.share.SinaShareAuth;
import cn.com.mm.uitz.R;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

public class SettingShareAct extends Activity implements View.OnClickListener,
		SharedPreferences.OnSharedPreferenceChangeListener {

	private View sinaRow, qqRow, weixinRow, doubanRow, evernoteRow,
			facebookRow, instapaperRow, pocketRow;
	private TextView sinaUsername, sinaLoginFlag;
	private TextView qqUsername, qqLoginFlag;
	private TextView weixinUsername, weixinLoginFlag;
	private TextView doubanUsername, doubanLoginFlag;
	private TextView evernoteUsername, evernoteLoginFlag;
	private TextView facebookUsername, facebookLoginFlag;
	private TextView instapaperUsername, instapaperLoginFlag;
	private TextView pocketUsername, pocketLoginFlag;
	private ImageView backImage;
	
	/**
	 * Each one is true exactly when that service has a non-empty stored username; onClick uses it
	 * to choose between the logout dialog and sign-in.
	 */
	private boolean sinaLoggedIn;
	private boolean qqLoggedIn;
	private boolean evernoteLoggedIn;
	private boolean instapaperLoggedIn;
	private boolean pocketLoggedIn;
	
	SharedPreferences prefs;
	/**
	 * Created on the first evernote sign-in click and kept, so a later 10101 result reaches the
	 * same instance.
	 */
	EvernoteShareController shareHelper;
	
	/**
	 * Replaced on each pocket-row sign-in click; once set, every later activity result is
	 * forwarded to it.
	 */
	Tencent refreshLoginState;

	Handler handler = new Handler();

	/**
	 * Every service follows one rule. A missing or empty username clears the name, shows the
	 * not-logged-in text and clears the flag; otherwise it shows the name and the logged-in text.
	 * All five booleans are rewritten, so repeated calls are harmless.
	 */
	final void updateLoginState() {
		String tmpSinaUsername = prefs.getString("sina_v2_username", "");
		if (TextUtils.isEmpty(tmpSinaUsername)) {
			sinaUsername.setText("");
			sinaLoginFlag.setText(getString(R.string.setting_share_login_no_text));
			sinaLoggedIn = false;
		} else {
			sinaUsername.setText(tmpSinaUsername);
			sinaLoginFlag.setText(getString(R.string.setting_share_login_already_text));
			sinaLoggedIn = true;
		}
		
		String qqtmpUsername = prefs.getString("qq_username", "");
		if (TextUtils.isEmpty(qqtmpUsername)) {
			
			qqUsername.setText("");
			qqLoginFlag.setText(getString(R.string.setting_share_login_no_text));
			qqLoggedIn = false;
		} else {
			qqUsername.setText(qqtmpUsername);
			qqLoginFlag.setText(getString(R.string.setting_share_login_already_text));
			qqLoggedIn = true;
		}
		
		String evernoteTmpUsername = prefs.getString("evernote_username", "");
		if (TextUtils.isEmpty(evernoteTmpUsername)) {
			evernoteUsername.setText("");
			evernoteLoginFlag.setText(getString(R.string.setting_share_login_no_text));
			evernoteLoggedIn = false;
		} else {
			// Only the part before the first "@" is shown, so "user@host" displays as "user"; a
			// name without "@" is shown whole.
			if(evernoteTmpUsername.indexOf("@") >= 0)
				evernoteTmpUsername = evernoteTmpUsername.substring(0,evernoteTmpUsername.indexOf("@"));
			evernoteUsername.setText(evernoteTmpUsername);
			evernoteLoginFlag.setText(getString(R.string.setting_share_login_already_text));
			evernoteLoggedIn = true;
		}
		
		String instapaperTmpUsername = prefs.getString("instapaper_username", "");
		if (TextUtils.isEmpty(instapaperTmpUsername)) {
			instapaperUsername.setText("");
			instapaperLoginFlag.setText(getString(R.string.setting_share_login_no_text));
			instapaperLoggedIn = false;
		} else {
			// Same trimming as the evernote name: "user@host" shows as "user".
			if(instapaperTmpUsername.indexOf("@") >= 0)
				instapaperTmpUsername = instapaperTmpUsername.substring(0,instapaperTmpUsername.indexOf("@"));
			instapaperUsername.setText(instapaperTmpUsername);
			instapaperLoginFlag.setText(getString(R.string.setting_share_login_already_text));
			instapaperLoggedIn = true;
		}
		
		// The pocket row is driven by the "qqzone_username" key, matching the qzone login and
		// logout listeners that onClick uses for this row.
		String pocketUsernameStr = prefs.getString("qqzone_username", "");
		if (TextUtils.isEmpty(pocketUsernameStr)) {
			pocketUsername.setText("");
			pocketLoginFlag.setText(getString(R.string.setting_share_login_no_text));
			pocketLoggedIn = false;
		} else {
			pocketUsername.setText(pocketUsernameStr);
			pocketLoginFlag.setText(getString(R.string.setting_share_login_already_text));
			pocketLoggedIn = true;
		}
		
	}
	
	/**
	 * Raw screen positions and times of the last down and up events, compared on ACTION_UP.
	 */
	float upX = 0.0f, upY = 0.0f, downX = 0.0f, downY = 0.0f;
	long downTime = 0, upTime = 0;

	/**
	 * Sees every touch before the child views do and always passes it on afterwards, so rows still
	 * get their clicks; only a right swipe also closes the page.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){ 
		switch(ev.getAction()){ 
		case MotionEvent.ACTION_DOWN: 
			downX = ev.getRawX(); 
			downY = ev.getRawY(); 
			downTime = System.currentTimeMillis();
			break; 
		case MotionEvent.ACTION_MOVE: 
			break; 
		case MotionEvent.ACTION_UP: 
			upX = ev.getRawX(); 
			upY = ev.getRawY(); 
			upTime = System.currentTimeMillis();
			
			// When upX equals downX the division yields infinity or NaN, but the swipe test below
			// then fails anyway because it needs upX beyond downX.
			final double angle = Math.atan((upY - downY)/(upX - downX)); 
			
			// A swipe must move more than 150 px right and stay under 45 degrees from horizontal.
			// For example, down at x=100 and up at x=300 with y 80 lower gives atan(80/200) ≈ 0.38
			// rad, below π/4 ≈ 0.785, so the page closes.
			if(downX + 150 < upX  && Math.abs(angle) < Math.PI / 4){ 
				// a swipe to the right closes the page
				finish();
				overridePendingTransition(R.anim.stand, R.anim.push_right_out);
				break;
				
			}else if(upTime - downTime < 400 && (downX > upX ? downX - upX < 30 : upX - downX < 30)) {
				// a short tap: nothing is handled here
			}
			break; 
		} 
		
		return super.dispatchTouchEvent(ev);
	} 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10101 goes to the evernote helper, and the rows are refreshed right
		// after it handles the result.
		if (requestCode == 10101 && shareHelper != null) {
			shareHelper.handleAuthResult(requestCode, resultCode);
			updateLoginState();
		}
		// Every result, whatever its request code, is also passed to the Tencent instance once a
		// pocket sign-in has created one.
		if (refreshLoginState != null) {
			refreshLoginState.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Matches the clicked view by identity. A logged-in service gets a confirmation dialog whose
	 * "是" listener does the logout, while any other service starts its sign-in.
	 */
	@Override
	public void onClick(View v) {
		if (v == sinaRow) {
			if (sinaLoggedIn) {
				new AlertDialog.Builder(SettingShareAct.this)
						.setTitle("退出登录")
						.setMessage("是否要退出新浪微博登录？")
						.setPositiveButton("是", new SinaLogoutClickListener(this))
						.setNegativeButton("否", null)
						.show();
			} else {
				SinaShareAuth sinaShareAuth = new SinaShareAuth(this);
				sinaShareAuth.authorize(null, new SinaAuthListener(this));
			}
		} else if (v == qqRow) {
			if (qqLoggedIn) {
				new AlertDialog.Builder(SettingShareAct.this)
						.setTitle("退出登录")
						.setMessage("是否要退出腾讯微博登录？")
						.setPositiveButton("是", new QQLogoutClickListener(this))
						.setNegativeButton("否", null)
						.show();
			} else {
				// Started without a result, so the outcome reaches this page only through the
				// preference listener or the onResume refresh.
				Intent startQQLogin = new Intent(SettingShareAct.this, QQAuthorizationAct.class);
				startActivity(startQQLogin);
				overridePendingTransition(R.anim.down_plus, R.anim.stand);
				
			}

		} else if (v == weixinRow) {

		} else if (v == doubanRow) {

		} else if (v == evernoteRow) {
			if (evernoteLoggedIn) {
				new AlertDialog.Builder(SettingShareAct.this)
						.setTitle("退出登录")
						.setMessage("是否要退出印象笔记登录？")
						.setPositiveButton("是", new EvernoteLogoutClickListener(this))
						.setNegativeButton("否", null)
						.show();
			} else {
				if(shareHelper == null)
					shareHelper = new EvernoteShareController(this);
				// Nothing is signed in until one of the two items is picked;
				// EvernoteTypeClickListener receives its index.
				new AlertDialog.Builder(SettingShareAct.this)
					.setTitle("选择类型")
					.setIcon(android.R.drawable.ic_menu_share)
					.setItems(new String[]{"印象笔记", "Evernote International"}, new EvernoteTypeClickListener(this))
					.setNegativeButton("取消", null).show();
			}
		} else if (v == facebookRow) {

		} else if (v == instapaperRow) {
			if (instapaperLoggedIn) {
				new AlertDialog.Builder(SettingShareAct.this)
						.setTitle("退出登录")
						.setMessage("是否要退出Instapaper登录？")
						.setPositiveButton("是", new InstapaperLogoutClickListener(this))
						.setNegativeButton("否", null)
						.show();
			} else {
				Intent startlogin = new Intent(
						SettingShareAct.this,
						InstapaperLoginAct.class);
				startActivity(startlogin);
				overridePendingTransition(R.anim.down_plus, R.anim.stand);
			}
		} else if (v == pocketRow) {// 应该是QQ空间
			if (pocketLoggedIn) {
				new AlertDialog.Builder(SettingShareAct.this)
					.setTitle("退出登录")
					.setMessage("是否要退出QQ空间登录？")
					.setPositiveButton("是", new QzoneLogoutClickListener(this))
					.setNegativeButton("否", null)
					.show();
			}
			else {
				String APP_ID = "YOUR_QQ_APP_ID";
				// Each click makes a new Tencent instance, and QzoneLoginListener receives the
				// outcome of the "all"-scope login.
				refreshLoginState = Tencent.createInstance(APP_ID, getApplicationContext());
				refreshLoginState.login(SettingShareAct.this, "all", new QzoneLoginListener(this));
			}
		} else if (v == backImage) {
			finish();
			overridePendingTransition(R.anim.stand, R.anim.push_right_out);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both layouts must define every id looked up below, since each found view gets a click
		// listener or text.
		if(MyApp.isHighResolution()){
			setContentView(R.layout.daily_setting_share_1280x720);
		}else {
			setContentView(R.layout.daily_setting_share);
		}
		
		sinaRow = findViewById(R.id.sina_rl);
		qqRow = findViewById(R.id.qq_rl);
		weixinRow = findViewById(R.id.weixin_rl);
		doubanRow = findViewById(R.id.douban_rl);
		evernoteRow = findViewById(R.id.evernote_rl);
		facebookRow = findViewById(R.id.facebook_rl);
		instapaperRow = findViewById(R.id.instapaper_rl);
		pocketRow = findViewById(R.id.pocket_rl);

		sinaUsername = (TextView) findViewById(R.id.sina_username);
		sinaLoginFlag = (TextView) findViewById(R.id.sina_login_flag);
		qqUsername = (TextView) findViewById(R.id.qq_username);
		qqLoginFlag = (TextView) findViewById(R.id.qq_login_flag);
		weixinUsername = (TextView) findViewById(R.id.weixin_username);
		weixinLoginFlag = (TextView) findViewById(R.id.weixin_login_flag);
		doubanUsername = (TextView) findViewById(R.id.douban_username);
		doubanLoginFlag = (TextView) findViewById(R.id.douban_login_flag);
		evernoteUsername = (TextView) findViewById(R.id.evernote_username);
		evernoteLoginFlag = (TextView) findViewById(R.id.evernote_login_flag);
		facebookUsername = (TextView) findViewById(R.id.facebook_username);
		facebookLoginFlag = (TextView) findViewById(R.id.facebook_login_flag);
		instapaperUsername = (TextView) findViewById(R.id.instapaper_username);
		instapaperLoginFlag = (TextView) findViewById(R.id.instapaper_login_flag);
		pocketUsername = (TextView) findViewById(R.id.pocket_username);
		pocketLoginFlag = (TextView) findViewById(R.id.pocket_login_flag);
		backImage = (ImageView) findViewById(R.id.back);
		

		sinaRow.setOnClickListener(this);
		qqRow.setOnClickListener(this);
		weixinRow.setOnClickListener(this);
		doubanRow.setOnClickListener(this);
		evernoteRow.setOnClickListener(this);
		facebookRow.setOnClickListener(this);
		instapaperRow.setOnClickListener(this);
		pocketRow.setOnClickListener(this);
		backImage.setOnClickListener(this);

		// This must be set before the first updateLoginState call.
		prefs = getSharedPreferences("sharesp", MODE_PRIVATE);

		updateLoginState();
		// From here on, any write to "sharesp" reruns updateLoginState.
		prefs.registerOnSharedPreferenceChangeListener(this);

	}

	/** A sign-in that ends after this page resumed (Tencent weibo's) shows when it stores its account. */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The changed key is ignored; all rows are refreshed on any change.
		updateLoginState();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Refreshing here keeps the rows current after returning from a sign-in page that reports
		// nothing back by result.
		updateLoginState();
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
