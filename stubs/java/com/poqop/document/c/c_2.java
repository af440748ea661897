package com.poqop.document.c;

/** Stand-in for the page cache of the PDF viewer library: it keeps the view it serves. */
public class c_2 {
	public com.poqop.document.l view;

	public void a(com.poqop.document.l view) {
		this.view = view;
	}
}
