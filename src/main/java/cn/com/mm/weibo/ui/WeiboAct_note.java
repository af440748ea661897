/*
 * Shows a chooser of share targets for a text and optional image. onCreate takes the text from an
 * ACTION_SEND intent or from the "content" and "imageUrl" extras, and copies both into a Bundle
 * that each target forwards. A target button checks the network, starts an authorization screen
 * with a "type" code or a mail ACTION_SEND, then finishes this activity. onPause and onResume
 * report to the analytics agent.
 */
package cn.com.mm.weibo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.com.mm.config.DeviceInfo;
import cn.com.mm.uitz.R;
import cn.com.mm.util.FileUtil;

import java.io.File;

public class WeiboAct_note extends Activity implements View.OnClickListener{
	Button sinaButton=null;
	Button qqButton=null;
	Button suhuButton=null;
	Button weibo163Button=null;
	Button cancelButton=null;
	Button mailButton=null;
	/**
	 * Bound to the looper of the thread that creates the activity, so posted tasks run on the main
	 * thread.
	 */
	private Handler handler=new Handler();
	private Intent intent;
	/**
	 * Built in onCreate and reused by every authorization click; each click adds its own "type"
	 * before forwarding it.
	 */
	private Bundle extras;
	public String content;
	public String imageUrl;
	/**
	 * Returns true only when an active network exists and reports itself available. Otherwise it
	 * shows a dialog asking whether to set up the network and posts WeiboNoteNoNetworkTask, and
	 * callers then skip their action.
	 */
	private boolean checkNetwork() {
		boolean bisConnFlag = false;
		ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conManager.getActiveNetworkInfo() != null) {
			bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
		}

		if (!bisConnFlag) {
			new AlertDialog.Builder(WeiboAct_note.this)
					.setTitle("没有可用的网络")
					.setMessage("是否对网络进行设置？")
					.setPositiveButton("是", new WeiboNoteNetworkYesListener(this))
					.setNeutralButton("否", new WeiboNoteNetworkNoListener(this)).show();
		}
		if (bisConnFlag) {
			return true;
		} else {
			handler.post(new WeiboNoteNoNetworkTask(this));
			return false;
		}


	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.p_print_weibo_sina:
			if (checkNetwork()) {
				// The screen depends on DeviceInfo.version: a value starting with "3" selects
				// SINAAuthorizationAct, any other the _note variant. The same rule holds for each
				// authorization target.
				if (DeviceInfo.version.startsWith("3")) {
					intent = new Intent(WeiboAct_note.this,	SINAAuthorizationAct.class);
				} else {
					intent = new Intent(WeiboAct_note.this,SINAAuthorizationAct_note.class);
				}
				// Type codes sent are 1 for Sina, 2 for QQ, 3 for the 163 button and 4 for Suhu.
				extras.putInt("type", 1);
				intent.putExtras(extras);
				WeiboAct_note.this.startActivity(intent);
				overridePendingTransition(R.anim.zooin, R.anim.zoomout);
				// Finishing right after the start keeps this chooser off the back stack.
				this.finish();
			}
			break;
		case R.id.p_print_weibo_qq:
			if (checkNetwork()) {
				if (DeviceInfo.version.startsWith("3")) {
					intent = new Intent(WeiboAct_note.this,QQAuthorizationAct.class);
				} else {
					intent = new Intent(WeiboAct_note.this,QQAuthorizationAct_note.class);
				}
				extras.putInt("type", 2);
				intent.putExtras(extras);
				WeiboAct_note.this.startActivity(intent);
				overridePendingTransition(R.anim.zooin, R.anim.zoomout);
				this.finish();
			}
			break;
		case R.id.p_print_weibo_suhu:
			if (checkNetwork()) {
				if (DeviceInfo.version.startsWith("3")) {
					intent = new Intent(WeiboAct_note.this, SUHUAuthorizationAct.class);
				} else {
					intent = new Intent(WeiboAct_note.this,SUHUAuthorizationAct_note.class);
				}
				extras.putInt("type", 4);
				intent.putExtras(extras);
				WeiboAct_note.this.startActivity(intent);
				overridePendingTransition(R.anim.zooin, R.anim.zoomout);
				this.finish();
			}

			break;
		case R.id.p_print_weibo_163:
			if (checkNetwork()) {
				if (DeviceInfo.version.startsWith("3")) {
					intent = new Intent(WeiboAct_note.this,	TAuthorizationAct.class);
				} else {
					intent = new Intent(WeiboAct_note.this,TAuthorizationAct_note.class);
				}
				extras.putInt("type", 3);
				intent.putExtras(extras);
				WeiboAct_note.this.startActivity(intent);
				overridePendingTransition(R.anim.zooin, R.anim.zoomout);
				this.finish();
			}

			break;
		case R.id.p_print_weibo_mail:
			if (checkNetwork()) {
				try {
					// Mail uses content as the subject. When imageUrl is set, it attaches the file
					// at FileUtil.getLocalPath(imageUrl) as is, without the ".png" suffix the T
					// fillers add.
					Intent it = new Intent(Intent.ACTION_SEND);
					it.putExtra(Intent.EXTRA_SUBJECT, content);
					if (imageUrl != null) {
						String filePath = FileUtil.getLocalPath(imageUrl);
						it.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
					}
					it.setType("plain/text");
					startActivity(it);
				} catch (Exception e) {
					// If startActivity throws, for instance when no app handles ACTION_SEND, a
					// failure toast is shown, and the activity still finishes.
					Toast
					.makeText(WeiboAct_note.this,
							R.string.fail_to_mail, 200).show();
				}
				this.finish();
			}

			break;
		case R.id.p_print_weibo_cancle:
			// Cancel finishes without checking the network.
			this.finish();

			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_print_weibo);
		Intent intent = getIntent();
		// A shared text arrives as EXTRA_TEXT with no image, so imageUrl stays null and the
		// targets receive a null imageUrl.
		if (intent != null && intent.getAction() != null
				&& intent.getAction().equals(Intent.ACTION_SEND)) {
			content = intent.getStringExtra(Intent.EXTRA_TEXT);
		} else {
			Bundle extras = intent.getExtras();
			content = extras.getString("content");
			imageUrl = extras.getString("imageUrl");
		}
		this.sinaButton=(Button) this.findViewById(R.id.p_print_weibo_sina);
		this.sinaButton.setOnClickListener(this);
		this.qqButton=(Button) this.findViewById(R.id.p_print_weibo_qq);
		this.qqButton.setOnClickListener(this);
		this.weibo163Button=(Button) this.findViewById(R.id.p_print_weibo_163);
		this.weibo163Button.setOnClickListener(this);
		this.suhuButton=(Button) this.findViewById(R.id.p_print_weibo_suhu);
		this.suhuButton.setOnClickListener(this);
		this.cancelButton=(Button) this.findViewById(R.id.p_print_weibo_cancle);
		this.cancelButton.setOnClickListener(this);
		this.mailButton=(Button) this.findViewById(R.id.p_print_weibo_mail);
		this.mailButton.setOnClickListener(this);
		// The Bundle is filled after both branches, so onClick forwards the values resolved here.
		extras = new Bundle();
		extras.putString("content", content);
		extras.putString("imageUrl", imageUrl);
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}


}
