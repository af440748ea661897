package org.vudroid.pdfdroid.codec;

/** Stand-in for the PDF codec context of the PDF viewer library: it only names the format. */
public class a_2 {
	public final String format = "pdf";
}
