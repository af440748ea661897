/*
 * Shows a grid of thumbnails for the photo paths passed in by the single-picture screen and hands
 * a page index back as the result code; the back key returns -1, which that screen ignores.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import cn.com.mm.MyApp;
import cn.com.mm.ui.daily.adapter.ThumbGridAdapter;
import cn.com.mm.uitz.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PicThumbAct extends Activity {
	private String title;
	private GridView gridView;
	private View backView;
	private ArrayList imageUrls = new ArrayList();
	private ThumbGridAdapter gridAdapter;
	private Handler handler = new Handler(); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.isLargeScreen())
			setContentView(R.layout.daily_pic_thumbs_1280x720);
		else
			setContentView(R.layout.daily_pic_thumbs);
		gridView = (GridView) findViewById(R.id.thumb_gird);
		backView = findViewById(R.id.entry_back);
		backView.setOnClickListener(new PicThumbCloseClickListener(this));
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The intent must carry extras; the url list is read under this class's name as the key.
		title = extras.getString("title");

		imageUrls = extras
				.getStringArrayList(PicThumbAct.class.getName());
		// Without urls the grid gets no adapter and stays empty, though the click listener is
		// still set.
		if (imageUrls != null && !imageUrls.isEmpty()) {
			gridAdapter = new ThumbGridAdapter(this, imageUrls, gridView, handler);
			gridView.setAdapter(gridAdapter);
		}

		gridView.setOnItemClickListener(new PicThumbItemClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// -1 lies outside every page index, so the caller keeps its current page; it also
			// equals Activity.RESULT_OK, which the caller does not check.
			setResult(-1);
			finish();
			overridePendingTransition(R.anim.stand, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
