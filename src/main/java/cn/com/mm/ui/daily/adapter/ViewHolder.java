/*
 * Holds the views of one article page, so EntryAdapter and its helpers can reach them without
 * looking them up again. For example, TopAdFetchThread reaches the top ad view through topAd.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Views of the article page (daily_entry_item). */
final class ViewHolder {
	ImageView topAd, bottomAd;
	WebView content;
	ProgressBar progressBar;
	TextView discussNum, transpondNum;
	ListView discussList;
	View transpondNumLl, discussNumLl, discussOrForwardContainer, bottomView, topView;
	LinearLayout pdfContainer, promptLl;
}
