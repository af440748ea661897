/*
 * Wraps an EvernoteSession for one activity. The constructor opens a session on the stored host,
 * or the first of HOSTS. startAuth switches the host and starts sign-in, and the activity must
 * pass its result to handleAuthResult for the user name to be recorded. share keeps the callback
 * and runs EvernoteShareTask, which is given only this controller; buildNoteBody escapes text for
 * note markup.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.evernote.client.oauth.android.EvernoteSession;

/**
 * Evernote sign-in (印象笔记 in China or Evernote International) and saving a share as a note.
 * The login state is kept in prefs "sharesp" (evernote_username, evernote_host).
 */
public final class EvernoteShareController {
	/** Told how a note share ended. */
	public interface ShareCallback {
		void onShareSucceeded();

		void onShareFailed();
	}

	/**
	 * Indexed by startAuth's type; any index outside 0..1 throws ArrayIndexOutOfBoundsException.
	 */
	static final String[] HOSTS = { "app.yinxiang.com", "www.evernote.com" };

	final Context context;
	EvernoteSession client;
	ShareCallback callback;
	private final SharedPreferences prefs;

	public EvernoteShareController(Activity activity) {
		this.context = activity;
		this.prefs = activity.getSharedPreferences("sharesp", Context.MODE_PRIVATE);
		this.client = new EvernoteSession(activity, prefs.getString("evernote_host", HOSTS[0]));
	}

	/** Starts the sign-in with the service at index type (0 China, 1 International); result 10101. */
	public void startAuth(int type) {
		// The host is saved before the session is rebuilt, so a later controller reopens the same
		// service.
		prefs.edit().putString("evernote_host", HOSTS[type]).commit();
		client = new EvernoteSession(context, HOSTS[type]);
		client.authenticate((Activity) context, 10101);
	}

	public void handleAuthResult(int requestCode, int resultCode) {
		// Results with other request codes are ignored, so the activity can pass every result
		// through here.
		if (requestCode == 10101 && client.completeAuthentication(resultCode)) {
			prefs.edit().putString("evernote_username", client.getUsername()).commit();
		}
	}

	public void logout() {
		client.logOut();
		prefs.edit().remove("evernote_username").remove("evernote_host").commit();
	}

	/** Saves content (and the image at the local path imagePath, if any) as a new note. */
	public void share(String content, String imagePath, ShareCallback callback) {
		// Kept in a field because the task receives only this controller.
		this.callback = callback;
		new EvernoteShareTask(this).execute((Object[]) new String[] { content, imagePath });
	}

	/** The text of a note paragraph: content with the XML characters escaped. */
	static String buildNoteBody(String content) {
		if (content == null) {
			return "";
		}
		// & is replaced first, so the entities added for < and > are not escaped twice. For
		// example, "a<b&c" becomes "a&lt;b&amp;c".
		return content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
