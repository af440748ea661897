package org.vudroid.pdfdroid.codec;

/** Stand-in for the PDF viewer library's PdfContext (the PDF codec): it only names the format. */
public class PdfContext {
	public final String format = "pdf";
}
