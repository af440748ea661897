package com.poqop.document.c;

/** Stand-in for a listener host of the PDF viewer library: it keeps the object registered with it. */
public class a_2 {
	public Object listener;

	public void a(Object listener) {
		this.listener = listener;
	}
}
