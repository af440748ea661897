/*
 * Builds the gallery screen and starts LoadMagazinesThread, which receives this activity and fills
 * the gallery through the package-visible fields. MagazineLoadingRunnable shows loadingView only
 * while the gallery has no adapter. The setting, print and favourites buttons and the gallery taps
 * each get a listener holding this activity.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Gallery;

import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.pad.adapter.MagazineAdapter;
import cn.com.mm.ui.pad.view.ExitDialog;
import cn.com.mm.uitz.R;

import java.util.List;

/**
 * Older pad home: the magazine covers in a gallery, with settings, print and favourites.
 */
public class PadMainAct extends Activity {
	List magazines;
	AlbumFetcher albumFetcher = new AlbumFetcher();
	MagazineAdapter magazineAdapter;
	Gallery gallery;
	View loadingView;
	Handler handler = new Handler();
	float density;
	Animation inAnimation;
	Animation outAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_main);
		gallery = (Gallery) findViewById(R.id.p_main_gallery);
		loadingView = findViewById(R.id.p_main_load);
		// The push-left animations are loaded once here and kept in fields for code that receives
		// the activity.
		inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
		gallery.setOnItemClickListener(new SectionItemClickListener(this));
		findViewById(R.id.p_main_setting).setOnClickListener(new SettingDialogClickListener(this));
		findViewById(R.id.p_main_print).setOnClickListener(new PrintClickListener(this));
		findViewById(R.id.p_main_store).setOnClickListener(new StoreClickListener(this));
		new LoadMagazinesThread(this).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press opens an exit dialog, given this handler, instead of closing the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			new ExitDialog(this).setupAndShow(handler);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
