/*
 * Holds the child views of one sub-category list row, so a recycled row can be refilled without
 * looking up its views again.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SubCategoryViewHolder {
	TextView category;
	TextView title;
	TextView author;
	TextView content;
	TextView forwarding;
	TextView comment;
	TextView dateInfo;
	TextView favoriteAction;
	View categoryLine;
	View line;
	View lineFillWidth;
	ImageView image;
	ProgressBar progressBar;
	RelativeLayout actionLayout;
	LinearLayout forwardingLayout;
	LinearLayout commentLayout;
	LinearLayout tagLayout;
}
