/*
 * Reads what a screen shows. texts walks a view tree depth first and collects the text of every
 * TextView, but skips any subtree whose root is not VISIBLE. waitForText polls through
 * TestSupport.waitFor until one collected text contains the target.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.com.mm.TestSupport;

/** Test helpers for the phone screens: read the visible texts, wait for one. */
public final class Screens {
	private Screens() {
	}

	/** The texts of the visible TextViews under the view. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		// A hidden parent hides everything under it, so its children are never visited.
		if (view.getVisibility() != View.VISIBLE) return out;
		if (view instanceof TextView) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out;
	}

	/** Waits until a visible text under the view holds the given text. */
	public static void waitForText(View view, String text) {
		TestSupport.waitFor(() -> texts(view).stream().anyMatch(t -> t.contains(text)));
	}
}
