package com.evernote.client.oauth.android;

import android.app.Activity;
import android.os.Bundle;

/** STAND-IN for the Evernote SDK's OAuth screen: accepts at once (result OK) and closes. */
public class EvernoteOAuthActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK);
		finish();
	}
}
