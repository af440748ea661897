/*
 * Activity that reads a Category2 from the "magazine" extra, titles the screen with it and shows
 * its articles through GridItemAdapter. The grid adapter and PrintItemClickListener read the same
 * getArticles list, so a tap position maps directly to an article. The back button is wired to
 * PrintBackClickListener.
 */
package cn.com.mm.ui.pad.print;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.mm.bean.Category2;
import cn.com.mm.ui.pad.adapter.GridItemAdapter;
import cn.com.mm.uitz.R;

/**
 * The print edition of a magazine (extra "magazine"): its pages in a grid; a tap shows one big.
 */
public class PadPrintMainAct extends Activity {
	/**
	 * Set in onCreate and read later by PrintItemClickListener.
	 */
	Category2 magazine;
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_print_main);
		magazine = (Category2) getIntent().getSerializableExtra("magazine");
		((TextView) findViewById(R.id.p_print_title)).setText(magazine.getTitle());
		gridView = (GridView) findViewById(R.id.p_print_grid);
		gridView.setAdapter(new GridItemAdapter(this, magazine.getArticles(), gridView, new Handler()));
		gridView.setOnItemClickListener(new PrintItemClickListener(this));
		findViewById(R.id.p_print_back).setOnClickListener(new PrintBackClickListener(this));
	}
}
