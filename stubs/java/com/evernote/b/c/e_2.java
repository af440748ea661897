package com.evernote.b.c;

import java.util.ArrayList;
import java.util.List;

/** STAND-IN for the Evernote SDK's Note: title, ENML content and resources. */
public class e_2 {
	public String title;
	public String content;
	public final List<j> resources = new ArrayList<j>();

	public void a(String title) {
		this.title = title;
	}

	public void b(String content) {
		this.content = content;
	}

	public void a(j resource) {
		resources.add(resource);
	}
}
