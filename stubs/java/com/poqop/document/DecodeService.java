package com.poqop.document;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.View;

/** Stand-in for the PDF viewer library's DecodeService: the document (see DecodeServiceBase). */
public interface DecodeService {
	void setContentResolver(ContentResolver contentResolver);

	void setContainerView(View containerView);

	void open(Uri fileUri);

	int getPageCount();

	/** Page width in points. */
	int getPageWidth(int pageIndex);

	/** Page height in points. */
	int getPageHeight(int pageIndex);

	void recycle();
}
