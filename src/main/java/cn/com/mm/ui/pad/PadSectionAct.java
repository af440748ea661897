/*
 * Builds the left list from the magazine's articles and loads the first section's pages on a
 * background thread. SectionLoadRunnable fetches them, and SectionRightRunnable sets curtains and
 * the right adapter on the main thread. Right-list taps open PadEntryAct from curtains.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.bean.Article;
import cn.com.mm.bean.Article2;
import cn.com.mm.bean.Category2;
import cn.com.mm.bean.SectionItem;
import cn.com.mm.ui.pad.adapter.SectionLeftAdapter;
import cn.com.mm.uitz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a magazine (extra "magazine") on the left, the pages of the section picked on
 * the right.
 */
public class PadSectionAct extends Activity {
	Category2 magazine;
	ListView leftList;
	ListView rightList;
	List curtains;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_section);
		magazine = (Category2) getIntent().getSerializableExtra("magazine");
		((TextView) findViewById(R.id.p_section_title)).setText(magazine.getTitle());
		leftList = (ListView) findViewById(R.id.p_section_left_list);
		rightList = (ListView) findViewById(R.id.p_section_right_list);
		// One left item per article, in the same order, so a left position is also an index into
		// getArticles for loadSection.
		List<SectionItem> items = new ArrayList<SectionItem>();
		for (Article article : magazine.getArticles()) {
			SectionItem item = new SectionItem();
			item.setText(article.getTitle());
			item.setImageUrl(article.getImageUrl());
			items.add(item);
		}
		leftList.setAdapter(new SectionLeftAdapter(this, items, leftList, handler));
		leftList.setOnItemClickListener(new SectionLeftClickListener(this));
		rightList.setOnItemClickListener(new SectionRightClickListener(this));
		findViewById(R.id.p_section_back).setOnClickListener(new PicBackClickListener(this));
		// With no articles nothing is loaded and the right list stays empty.
		if (!items.isEmpty()) {
			loadSection(0);
		}
	}

	/** Loads the pages of the section at position into the right list. */
	void loadSection(int position) {
		// Each call starts its own thread. The right list and curtains show whichever section's
		// result is posted last.
		String url = ((Article2) magazine.getArticles().get(position)).getArticleList();
		new Thread(new SectionLoadRunnable(this, url)).start();
	}
}
