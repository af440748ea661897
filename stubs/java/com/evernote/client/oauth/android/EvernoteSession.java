package com.evernote.client.oauth.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evernote.edam.notestore.NoteStore;
import com.evernote.thrift.protocol.TBinaryProtocol;
import com.evernote.thrift.transport.THttpClient;
import com.evernote.thrift.transport.TTransportException;

/**
 * STAND-IN for the Evernote SDK's session (sign-in through OAuth, the note store). No Evernote
 * server is reachable here: authenticate starts EvernoteOAuthActivity, which accepts at once; on
 * its OK the session keeps a new token and a user name for the chosen host. The note store is
 * the SDK's own client, talking to the host's note store URL (the content stand-in answers it).
 */
public final class EvernoteSession {
	private final SharedPreferences prefs;
	private final String host;

	public EvernoteSession(Context context, String host) {
		this.prefs = context.getSharedPreferences("evernote_session", 0);
		this.host = host;
	}

	public void authenticate(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, EvernoteOAuthActivity.class).putExtra("host", host), requestCode);
	}

	/** After the OAuth screen: true when the user accepted (its result was OK). */
	public boolean completeAuthentication(int resultCode) {
		if (resultCode != Activity.RESULT_OK) {
			return false;
		}
		prefs.edit().putString("token", Long.toHexString(System.nanoTime())).putString("username", "reader@" + host).commit();
		return true;
	}

	public boolean isLoggedIn() {
		return getAuthToken().length() > 0;
	}

	public String getUsername() {
		return prefs.getString("username", "");
	}

	public void logOut() {
		prefs.edit().clear().commit();
	}

	public String getAuthToken() {
		return prefs.getString("token", "");
	}

	public NoteStore.Client createNoteStore() throws TTransportException {
		return new NoteStore.Client(new TBinaryProtocol(new THttpClient("https://" + host + "/shard/s1/notestore")));
	}
}
