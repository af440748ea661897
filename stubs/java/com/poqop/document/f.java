package com.poqop.document;

import android.content.ContentResolver;
import android.net.Uri;

/** Stand-in for the document model of the PDF viewer library (see h). */
public interface f {
	void a(ContentResolver resolver);

	void a(l view);

	void a(Uri uri);

	/** Page width in points. */
	float a(int page);

	/** Page height in points. */
	float b(int page);

	int c();

	void d();
}
