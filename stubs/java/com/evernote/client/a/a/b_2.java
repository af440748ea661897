package com.evernote.client.a.a;

import java.io.File;

/** STAND-IN for the Evernote SDK's FileData: the MD5 hash of a file and the file. */
public class b_2 {
	private final byte[] hash;
	public final File file;

	public b_2(byte[] hash, File file) {
		this.hash = hash;
		this.file = file;
	}

	public byte[] a() {
		return hash;
	}
}
