/*
 * Caches the views of one feed row, so a recycled row can be rebound without looking each view up
 * again. The fields are package-private and are filled and read directly within the package.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of one feed row. */
final class FirstPageViewHolder {
	View titleArea;
	View contentLayout;
	View actionLayout;
	View tempView;
	TextView author;
	TextView dateText;
	TextView divideFirst;
	TextView divideSecond;
	TextView totalContent;
	TextView title;
	TextView subtitle;
	TextView share;
	TextView store;
	TextView articleTag;
	TextView contentText;
	ImageView image;
	ProgressBar progressBar;
	AbsoluteLayout actionArea;
	RelativeLayout imageLayout;
}
