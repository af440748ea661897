package com.evernote.b.c;

/** STAND-IN for the Evernote SDK's ResourceAttributes: the file name. */
public class k {
	public String fileName;

	public void a(String fileName) {
		this.fileName = fileName;
	}
}
