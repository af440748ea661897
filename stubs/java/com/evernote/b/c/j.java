package com.evernote.b.c;

import com.evernote.client.a.a.b_2;

/** STAND-IN for the Evernote SDK's Resource: data, mime type and attributes. */
public class j {
	private b_2 data;
	private String mime;
	public k attributes;

	public void a(b_2 data) {
		this.data = data;
	}

	public void a(String mime) {
		this.mime = mime;
	}

	public void a(k attributes) {
		this.attributes = attributes;
	}

	public b_2 a() {
		return data;
	}

	public String b() {
		return mime;
	}
}
