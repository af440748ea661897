package com.poqop.document.models;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the PDF viewer library's DecodingProgressModel (the decoding progress): it keeps the listeners added to it. */
public class DecodingProgressModel {
	private final List<Object> listeners = new ArrayList<Object>();

	/**
	 * Stored only and never notified, unlike the library's model.
	 */
	public void addEventListener(Object listener) {
		listeners.add(listener);
	}
}
