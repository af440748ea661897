/*
 * Receives the curtain list and start index by intent and hands the list to the PageView and its
 * PageHost adapter. The shown index is kept in a static field that the listeners and
 * currentCurtain read.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.com.mm.bean.Curtain;
import cn.com.mm.ui.pad.view.PageHost;
import cn.com.mm.ui.pad.view.PageView;
import cn.com.mm.uitz.R;

import java.util.List;

/**
 * Article pages: one web page per curtain, paged sideways; big picture, favourite, back and home.
 */
public class PadEntryAct extends Activity {
	/** The page shown, read by EntryClickListener. */
	static int currentIndex;
	List curtains;
	PageView pageView;
	TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_entry);
		curtains = (List) getIntent().getSerializableExtra("curtains");
		// The field is static, so the value outlives this instance and each newly opened entry
		// screen overwrites it. It defaults to 0 when no index extra is given.
		currentIndex = getIntent().getIntExtra("index", 0);
		titleText = (TextView) findViewById(R.id.p_entry_title);
		pageView = (PageView) findViewById(R.id.p_entry_pager);
		pageView.pages = curtains;
		pageView.progressBar = findViewById(R.id.p_entry_load);
		pageView.setAdapter(new PageHost(pageView));
		EntryPageChangeListener pageChangeListener = new EntryPageChangeListener(this);
		pageView.setOnPageChangeListener(pageChangeListener);
		// onPageSelected is called by hand after setCurrentItem, so the title and state are set
		// even when the pager reports no change, as for index 0.
		pageView.setCurrentItem(currentIndex);
		pageChangeListener.onPageSelected(currentIndex);
		findViewById(R.id.p_entry_pic).setOnClickListener(new EntryClickListener(this));
		findViewById(R.id.p_entry_store).setOnClickListener(new EntryStoreClickListener(this));
		// Back and home share one listener type, told apart only by the number passed.
		findViewById(R.id.p_entry_back).setOnClickListener(new EntryBackClickListener(this, 0));
		findViewById(R.id.p_entry_home).setOnClickListener(new EntryBackClickListener(this, 2));
	}

	Curtain currentCurtain() {
		return (Curtain) curtains.get(currentIndex);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first event of a held key. The hardware back key
		// then runs the same code as the on-screen back button.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			new EntryBackClickListener(this, 0).onClick(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
