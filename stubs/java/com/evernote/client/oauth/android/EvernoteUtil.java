package com.evernote.client.oauth.android;

import java.io.InputStream;
import java.security.MessageDigest;

/** STAND-IN for the Evernote SDK's EvernoteUtil: MD5 of a stream, bytes as hex. */
public final class EvernoteUtil {
	public static byte[] hash(InputStream in) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			md.update(buf, 0, n);
		}
		return md.digest();
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
