/*
 * Turns a tab's JSON text into Curtain beans with org.json, one per element of the "curtains"
 * array and in the same order.
 */
package cn.com.mm.ui.pad.parse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.com.mm.bean.Curtain;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a tab's curtain list: {"curtains":[{"title","subtitle","intro","imageUrl","thumbUrl",
 * "picUrl","url","hideFlag"}]}.
 */
public final class CurtainParser {
	/** The curtains in order, or null when the text is not such a list. */
	public static List parseCurtains(String json) {
		if (json == null) {
			return null;
		}
		try {
			// Malformed text, a missing "curtains" key or a non-object element throws
			// JSONException, and the whole result becomes null rather than a partial list. An
			// empty array gives an empty list.
			JSONArray array = new JSONObject(json).getJSONArray("curtains");
			List<Curtain> list = new ArrayList<Curtain>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Curtain curtain = new Curtain();
				curtain.title = o.optString("title");
				curtain.subtitle = o.optString("subtitle");
				curtain.intro = o.optString("intro");
				curtain.imageUrl = o.optString("imageUrl");
				curtain.thumbUrl = o.optString("thumbUrl");
				curtain.picUrl = o.optString("picUrl");
				curtain.url = o.optString("url");
				// Only hideFlag defaults to null; TabItemClickListener treats null as visible.
				curtain.hideFlag = o.optString("hideFlag", null);
				list.add(curtain);
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}
}
